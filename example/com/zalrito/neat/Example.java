// Does a Unity game's part (and WeChat's, for the login answer) under Robolectric, which is
// Android's host here, and prints what the game would get back. It is no test and asserts
// nothing; the README's start command runs it with its inputs as system properties.
package com.zalrito.neat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.example.install.Install;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import cn.jpush.sms.SMSSDK;

import com.unity3d.player.UnityPlayer;
import com.unity3d.playerididentity.WxAPIUtils;
import com.zalrito.jgaar.JiGuangManager;
import com.zalrito.neat.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner supplies working android.* classes for the activity, logs, toasts and
 * started intents used below.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static final String WX_APP_ID = "wx0123456789abcdef";
    private static final List<String> TAGS = Arrays.asList(UnityPlayer.TAG, WxAPIUtils.TAG, SMSSDK.TAG, "TAG");

    /**
     * This is the index in ShadowLog's entries up to which report has already looked, so each
     * report shows only what the latest call logged.
     */
    private int logsSeen;
    /**
     * This holds the toast count at the last report; a rise means new toasts, but only the latest
     * one's text is printed.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.setupActivity(Activity.class);
        // WxAPIUtils.getIwxapi builds the WeChat API object from this activity, so it must be set
        // before the game's calls.
        UnityPlayer.currentActivity = game;

        File apk = new File(System.getProperty("apk", "update.apk"));
        String path = apk.getPath();
        // A real file at the path (the apk property, default update.apk in the working directory)
        // is copied into the activity's external files dir, where InstallTest shows installs going
        // through a file-provider URI; otherwise the path goes on as given.
        if (apk.isFile()) {
            File download = new File(game.getExternalFilesDir(null), apk.getName());
            Files.copy(apk.toPath(), download.toPath(), StandardCopyOption.REPLACE_EXISTING);
            path = download.getPath();
        }
        report("Install.InstallApk(" + path + ")", Install.InstallApk(path));

        String phone = System.getProperty("phone", "13800138000");
        JiGuangManager jiGuang = new JiGuangManager();
        // The two names are the game object and method for UnitySendMessage, so results of later
        // calls show up as JiGuang.OnResult under the Unity tag.
        jiGuang.Init(true, "JiGuang", "OnResult");
        report("Init", "void");
        report("IsInitSuccess", jiGuang.IsInitSuccess());
        report("IsVerifyEnable", jiGuang.IsVerifyEnable());
        jiGuang.PreLogin();
        report("PreLogin", "void");
        jiGuang.LoginAuth("OnLogin");
        report("LoginAuth(OnLogin)", "void");
        jiGuang.GetSmsCode(phone, "sign", "template");
        report("GetSmsCode(" + phone + ")", "void");
        jiGuang.GetSMSSDKCode(phone, "template");
        report("GetSMSSDKCode(" + phone + ")", "void");
        // Unless the code property is set, the check uses the code the SMS stub logged for this
        // phone, which matches what the stub stored; with no delivery it is null.
        String code = System.getProperty("code", deliveredSmsCode(phone));
        jiGuang.CheckSmsCodeAsyn(phone, code, "OnSmsOk", "OnSmsFail");
        report("CheckSmsCodeAsyn(" + phone + ", " + code + ")", "void");
        jiGuang.Clear();
        report("Clear", "void");

        // The entry compares the response's state with this saved one, and WXEntryActivityTest
        // shows a mismatch ending in an ERR_COMM error.
        WxAPIUtils.setRequest(WX_APP_ID, "login-state");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = Integer.getInteger("wxErrCode", BaseResp.ErrCode.ERR_OK);
        resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "refused in WeChat";
        resp.state = System.getProperty("wxState", "login-state");
        resp.code = "wechat-auth-code";
        report("WeChat answers errCode " + resp.errCode + ", state " + resp.state + "; entry finished",
                weChatAnswers(resp).isFinishing());
    }

    /** The last code the SMS stand-in delivered to this phone, or null. */
    public static String deliveredSmsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SMSSDK.TAG)) {
            // The last matching line wins, and the value starts after the phone and ": ", so
            // "13800138000: 042137" gives 042137.
            if (item.msg.startsWith(phone + ": ")) {
                code = item.msg.substring(phone.length() + 2);
            }
        }
        return code;
    }

    /** WeChat's part: sends the response to the game as the WeChat app does, then starts the entry. */
    public static WXEntryActivity weChatAnswers(BaseResp resp) {
        // This is the application context, differing only in reporting WeChat's package name as
        // its own.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.zalrito.neat";
        args.content = "weixin://sendresp?appid=" + WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(weChat, args);
        // The intent that send started is taken from Robolectric's record, and the entry built
        // from it goes through setup before it is returned.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * It prints the call and its result, then what the call left behind: new log entries under
     * TAGS, the latest new toast and every activity started on the application.
     */
    private void report(String call, Object returned) {
        System.out.println(call + " -> " + returned);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            if (TAGS.contains(logs.get(logsSeen).tag)) {
                System.out.println("  " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // the next report starts empty.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started.getAction() + " " + started.getData() + " "
                    + started.getType() + " flags 0x" + Integer.toHexString(started.getFlags()));
        }
    }
}
