/*
 * Connects a Unity game to the phone-number verification SDK and the SMS SDK. Each public method
 * starts an SDK request, and its callback packs the result into a JSON object that is sent to a
 * Unity object through UnitySendMessage, called by reflection. Init must run first. It stores the
 * target object name, the default callback method and the debug flag that later callbacks read,
 * and it starts both SDKs. LoginAuth and CheckSmsCodeAsyn let the caller choose which Unity method
 * gets the final result; the other callbacks use the method set in Init.
 */
package com.zalrito.jgaar;

import android.app.Activity;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JiGuangManager 
{
	/**
	 * Unity GameObject that receives every callback; it stays null until Init runs.
	 */
	private String CallObjName;
	/**
	 * Default Unity method for callbacks. The final result of LoginAuth and both outcomes of
	 * CheckSmsCodeAsyn go to method names the caller passes instead.
	 */
	private String CallFuncName;
	private boolean IsDebug;
	private Activity _unityActivity;
	/**
	 * Reads the static UnityPlayer.currentActivity by reflection on first use and caches it. If
	 * the class or field is missing, the exception is swallowed and null is returned, and the next
	 * call tries the lookup again.
	 */
	private Activity getActivity()
	{
		if (_unityActivity == null)
		{
			try
			{
				Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
				_unityActivity = (Activity)classtype.getDeclaredField("currentActivity").get(classtype);
			}
			catch (ClassNotFoundException e) {}
			catch (IllegalAccessException e) {}
			catch (NoSuchFieldException e) {}
		}
		return _unityActivity;
	}


	/**
	 * Calls the static UnitySendMessage(object, method, message) by reflection. It returns false
	 * instead of throwing when the class or method is absent or the call itself throws, and no
	 * caller here checks the result.
	 */
	private boolean callUnity(String objName, String funcName, String arg1)
	{
		try
		{
			Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");

			Method m = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);
			m.invoke(classtype, objName, funcName, arg1);
		}
		catch (ClassNotFoundException e) {return false;}
		catch (NoSuchMethodException e) {return false;}
		catch (IllegalAccessException e) {return false;}
		catch (InvocationTargetException e) {return false;}
		return true;
	}
	/**
	 * Always returns true. Besides the toast, it sends a fixed greeting to the FromAndroid method
	 * of the "Main Camera" object.
	 */
	private boolean showToast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
		callUnity("Main Camera", "FromAndroid", "hello unity, this is Android");
		return true;
	}
	public void Init(boolean IsDebug, String CallObjName, String CallFuncName)
	{
		this.CallObjName = CallObjName;
		this.CallFuncName = CallFuncName;
		this.IsDebug = IsDebug;
		JVerificationInterface.setDebugMode(IsDebug);
		// Passes a timeout of 5000 to the SDK's init. The result arrives later in the callback,
		// not as a return value.
		JVerificationInterface.init(getActivity(), 5000, new RequestCallback<String>() {

			@Override
			public void onResult(int code, String result) {
				// Read through the outer instance, so the callback uses the flag as it stands when
				// the result arrives.
				if(JiGuangManager.this.IsDebug)
				{
					Toast.makeText(getActivity(), "code =" + code + "msg =" + result, Toast.LENGTH_SHORT).show();
				}
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("msg", result);
				// Example: code 0 and result "ok" become {"code":0,"msg":"ok"}. The key order is
				// not fixed, because the map is a HashMap.
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}
		});

		// The SMS SDK is started separately, right after the verification init call and without
		// waiting for its result.
		SMSSDK.getInstance().initSdk(getActivity());
	}
	/**
	 * Reports the SDK's own init flag. A toast appears only in debug mode and only when the flag
	 * is false.
	 */
	public boolean IsInitSuccess()
	{
		if (!JVerificationInterface.isInitSuccess()) {
			if (IsDebug) {
				Toast.makeText(getActivity(), "当前认证未进行初始化", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
			
		return true;
	}
	/**
	 * Asks the SDK whether the current network allows verification, with the same toast-on-failure
	 * pattern as IsInitSuccess.
	 */
	public boolean IsVerifyEnable()
	{
		if (!JVerificationInterface.checkVerifyEnable(getActivity())) {
			if (IsDebug) {
				Toast.makeText(getActivity(), "当前网络环境不支持认证", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return true;
	}
	public void PreLogin()
	{
		JVerificationInterface.preLogin(getActivity(), 5000, new PreLoginListener() {

			@Override
			public void onResult(int code, String message) {
				if (JiGuangManager.this.IsDebug)
					Toast.makeText(getActivity(), "[" + code + "]message=" + message, Toast.LENGTH_SHORT).show();

				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("msg", message);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}
		});
	}
	/**
	 * Drops the SDK's cached pre-login result.
	 */
	public void Clear()
	{
		JVerificationInterface.clearPreLoginCache();
	}
	/**
	 * Produces two streams of results: auth-page events go to the default method, with the event's
	 * cmd as "code", and the final verification goes to callFunc with the keys code, operator and
	 * content.
	 */
	public void LoginAuth(String callFunc)
	{
		LoginSettings settings = new LoginSettings();
		settings.setAutoFinish(true);
		// 15*1000 gives a timeout of 15000.
		settings.setTimeout(15*1000);
		settings.setAuthPageEventListener(new AuthPageEventListener() {
			
			@Override
			public void onEvent(int cmd, String msg) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", cmd);
				resultMap.put("msg", msg);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}
		});
		JVerificationInterface.loginAuth(getActivity(), settings,new VerifyListener() {
			@Override
			public void onResult(final int code, final String content, final String operator) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("operator", operator);
				resultMap.put("content", content);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, callFunc, resultjson.toString());
			}
		});
	}
	/***
	 * 使用极光自身短信发送
	 * @param phonenum
	 */
	public void GetSmsCode(final String phonenum,String signId,String tempId)
	{
		// Uses the verification SDK's own SMS sending. The result code and message are forwarded
		// unchanged to the default method.
		JVerificationInterface.getSmsCode(getActivity(),phonenum,signId, tempId, new RequestCallback<String>() {
			@Override
			public void onResult(int code, String result) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("msg", result);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}
		});
	}
	/***
	 * 短信平台短信发送
	 * @param phonenum
	 * @param tempId
	 */
	public void GetSMSSDKCode(final String phonenum, final String tempId)
	{
		SMSSDK.getInstance().getSmsCodeAsyn(phonenum, tempId, new SmscodeListener() {

			@Override
			public void getCodeSuccess(String messageId) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				// The success callback carries no code, so a fixed 3000 is reported with messageId
				// as "msg". Unity can tell success from failure only by this value.
				resultMap.put("code", 3000);
				resultMap.put("msg", messageId);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}

			@Override
			public void getCodeFail(int code, String message) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("msg", message);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, JiGuangManager.this.CallFuncName, resultjson.toString());
			}
		});
	}
	/**
	 * On success the token is put under "code" and the phone number under "msg", and both go to
	 * CallOkFuncName. On failure the SDK's code and message go to CallFailFuncName.
	 */
	public void CheckSmsCodeAsyn(final String phonenum, String smsCode,final String CallOkFuncName,final String CallFailFuncName)
	{
		SMSSDK.getInstance().checkSmsCodeAsyn(phonenum, smsCode, new SmscheckListener() {
			@Override
			public void checkCodeSuccess(String token) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", token);
				resultMap.put("msg", phonenum);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, CallOkFuncName, resultjson.toString());
			}

			@Override
			public void checkCodeFail(int code, String message) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", code);
				resultMap.put("msg", message);
				JSONObject resultjson = new JSONObject(resultMap);
				callUnity(JiGuangManager.this.CallObjName, CallFailFuncName, resultjson.toString());
			}
		});
	}
}
