/*
 * Receives the WeChat SDK's returning intent, passes it to the shared API object with this
 * activity as handler, and turns the outcome into a WxAPIUtils success or error callback. An auth
 * response succeeds only when its error code is OK and its state equals the stored request state.
 */
package com.zalrito.neat.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.playerididentity.WxAPIUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "PLAYERID.WX.ENTRY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxAPIUtils.getIwxapi().handleIntent(getIntent(), this);
        // Closes at once, so the activity shows no screen of its own.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp: get resp");
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp rep = (SendAuth.Resp) resp;
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                WxAPIUtils.invokeErrorCallback(resp.errCode, resp.errStr);
            } else if (!WxAPIUtils.getReqState().equals(rep.state)) {
                WxAPIUtils.invokeErrorCallback(BaseResp.ErrCode.ERR_COMM, "resp state does not match request state for wechat login");
            } else {
                WxAPIUtils.invokeSuccessCallback(rep.code);
            }
        } else {
            // Any response other than an auth response goes to the error callback with its own
            // code and message.
            WxAPIUtils.invokeErrorCallback(resp.errCode, resp.errStr);
        }
        finish();
    }
}
