// Stand-in for Unity's sign-in helper for WeChat, which belongs to Unity's sign-in package and
// can't be had here. It keeps the game's login request (app id and state), gives the real WeChat
// API object for the game's activity, and hands each login result to android.util.Log under the
// tag "WxAPIUtils", where the example and the tests read it.
package com.unity3d.playerididentity;

import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WxAPIUtils {
    public static final String TAG = "WxAPIUtils";

    private static String appId;
    private static String reqState;

    /** Called by the game when it sends its login request to WeChat. */
    public static void setRequest(String wxAppId, String state) {
        appId = wxAppId;
        reqState = state;
    }

    public static IWXAPI getIwxapi() {
        return WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, appId, false);
    }

    public static String getReqState() {
        return reqState;
    }

    public static void invokeSuccessCallback(String code) {
        Log.i(TAG, "success: " + code);
    }

    public static void invokeErrorCallback(int errCode, String errStr) {
        Log.i(TAG, "error " + errCode + ": " + errStr);
    }
}
