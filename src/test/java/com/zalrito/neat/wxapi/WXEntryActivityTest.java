/*
 * Checks WXEntryActivity's state check end to end. setUp saves saved-state as the request state,
 * and callbackFor sends a successful response with a given state through Example.weChatAnswers,
 * asserts the entry finished, and returns the first WxAPIUtils log line. A matching state passes
 * the auth code on as success, and any other state gives ERR_COMM with the mismatch message.
 */
package com.zalrito.neat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;
import com.unity3d.playerididentity.WxAPIUtils;
import com.zalrito.neat.Example;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        WxAPIUtils.setRequest(Example.WX_APP_ID, "saved-state");
    }

    private String callbackFor(String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = state;
        resp.code = "auth-code";
        assertTrue(Example.weChatAnswers(resp).isFinishing());
        // Taking get(0) relies on the log being empty at the start of each test, so the first line
        // is this response's callback.
        return ShadowLog.getLogsForTag(WxAPIUtils.TAG).get(0).msg;
    }

    @Test
    public void passesTheAuthCodeOnForTheSavedState() {
        assertEquals("success: auth-code", callbackFor("saved-state"));
    }

    @Test
    public void reportsAnErrorForAnotherState() {
        assertEquals("error " + BaseResp.ErrCode.ERR_COMM + ": resp state does not match request state for wechat login",
                callbackFor("forged-state"));
    }
}
