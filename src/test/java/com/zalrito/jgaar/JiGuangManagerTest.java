/*
 * Drives JiGuangManager against the verification and SMS stubs and reads what it sent to the game
 * back from the Unity log through sentTo. Each test makes a fresh activity and manager and starts
 * with an empty log, so message 0 for Obj.Func is the report from the test's own Init and later
 * calls are counted from index 1.
 */
package com.zalrito.jgaar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.sms.SMSSDK;

import com.unity3d.player.UnityPlayer;
import com.zalrito.neat.Example;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDKs keep their state for the whole process, as in the game: the call before Init runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JiGuangManagerTest {
    /**
     * Eleven digits is the only form both SMS paths accept.
     */
    private static final String PHONE = "13800138000";

    private Activity game;
    private JiGuangManager manager;

    @Before
    public void setUp() {
        game = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = game;
        manager = new JiGuangManager();
    }

    /** What reached UnitySendMessage for obj.func, oldest first. */
    private static List<JSONObject> sentTo(String objFunc) throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // The prefix is obj.func plus ": ", so the substring skips its length plus 2, and
            // "Obj.Func: {"code":0}" gives {"code":0}; lines for other targets such as Obj.Login
            // are skipped.
            if (item.msg.startsWith(objFunc + ": ")) {
                sent.add(new JSONObject(item.msg.substring(objFunc.length() + 2)));
            }
        }
        return sent;
    }

    @Test
    public void a_callsBeforeInitGetAnError() throws Exception {
        assertFalse(manager.IsInitSuccess());
        manager.PreLogin();
        // With no Init the manager has no game object or method, and UnitySendMessage joins the
        // two nulls into "null.null"; this holds only while a_ runs before any test has
        // initialised the static SDK state.
        assertEquals(JVerificationInterface.ERR_NOT_INIT, sentTo("null.null").get(0).getInt("code"));
    }

    @Test
    public void j2_initReportsAndVerificationFollowsTheNetwork() throws Exception {
        manager.Init(true, "Obj", "Func");
        assertEquals(JVerificationInterface.CODE_OK, sentTo("Obj.Func").get(0).getInt("code"));
        assertTrue(manager.IsInitSuccess());
        // Robolectric's default active network is a connected mobile one, which the stub's check
        // requires.
        assertTrue(manager.IsVerifyEnable());

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network checkVerifyEnable is false, and the manager also toasts the
        // reason.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(manager.IsVerifyEnable());
        assertEquals("当前网络环境不支持认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j3_preLoginThenLoginAuthAndClear() throws Exception {
        manager.Init(false, "Obj", "Func");
        manager.PreLogin();
        manager.PreLogin();
        manager.Clear();
        manager.PreLogin();
        List<JSONObject> preLogins = sentTo("Obj.Func");
        // Message 0 is Init, 1 and 2 are the two PreLogins sharing the cached token, and 3 comes
        // after Clear with a new token.
        assertEquals(JVerificationInterface.CODE_OK, preLogins.get(1).getInt("code"));
        assertEquals(preLogins.get(1).getString("msg"), preLogins.get(2).getString("msg"));
        assertNotEquals(preLogins.get(2).getString("msg"), preLogins.get(3).getString("msg"));

        manager.LoginAuth("Login");
        List<JSONObject> events = sentTo("Obj.Func");
        // The two page events land at 4 and 5 on Obj.Func, while the login result itself goes to
        // Obj.Login.
        assertEquals(JVerificationInterface.EVENT_AUTH_PAGE_SHOWN, events.get(4).getInt("code"));
        assertEquals(JVerificationInterface.EVENT_LOGIN_PRESSED, events.get(5).getInt("code"));
        JSONObject login = sentTo("Obj.Login").get(0);
        assertEquals(JVerificationInterface.CODE_OK, login.getInt("code"));
        assertFalse(login.getString("content").isEmpty());
        assertTrue(login.has("operator"));
    }

    @Test
    public void j4_smsCodeThroughVerificationChecksTheNumber() throws Exception {
        manager.Init(false, "Obj", "Func");
        manager.GetSmsCode(PHONE, "sign", "template");
        // Seven digits fail the stub's 11-digit check, giving ERR_BAD_PHONE at index 2.
        manager.GetSmsCode("1380013", "sign", "template");
        List<JSONObject> sent = sentTo("Obj.Func");
        assertEquals(JVerificationInterface.CODE_OK, sent.get(1).getInt("code"));
        assertEquals(JVerificationInterface.ERR_BAD_PHONE, sent.get(2).getInt("code"));
    }

    @Test
    public void j5_smsSdkCodeChecksOnlyTheCodeSent() throws Exception {
        manager.Init(false, "Obj", "Func");
        manager.GetSMSSDKCode(PHONE, "template");
        assertEquals(3000, sentTo("Obj.Func").get(1).getInt("code"));
        // The code is read from the SMS log line the stub wrote when sending.
        String code = Example.deliveredSmsCode(PHONE);

        // The wrong code always differs from the sent one: 000000, or 111111 if 000000 was sent. A
        // failed check leaves the stored code in place, so the right code still passes next.
        manager.CheckSmsCodeAsyn(PHONE, code.equals("000000") ? "111111" : "000000", "Ok", "Fail");
        assertEquals(SMSSDK.ERR_WRONG_CODE, sentTo("Obj.Fail").get(0).getInt("code"));
        manager.CheckSmsCodeAsyn(PHONE, code, "Ok", "Fail");
        // On success the manager passes the phone number back in msg.
        assertEquals(PHONE, sentTo("Obj.Ok").get(0).getString("msg"));
    }
}
