// Stand-in for the JiGuang SMS SDK, a sign-in service not served here: only what
// com.zalrito.jgaar.JiGuangManager calls. It answers at once, on the caller's thread. In place of a
// carrier it delivers each code as android.util.Log under the tag "SMS" ("<phone>: <code>"), where
// the example and the tests read it, and keeps it until that number checks it.
package cn.jpush.sms;

import android.content.Context;
import android.util.Log;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SMSSDK {
    public static final String TAG = "SMS";

    public static final int ERR_NOT_INIT = 200;
    public static final int ERR_BAD_PHONE = 201;
    public static final int ERR_WRONG_CODE = 202;

    private static final SMSSDK INSTANCE = new SMSSDK();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sentCodes = new HashMap<>();
    private Context context;

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        this.context = context;
    }

    public void getSmsCodeAsyn(String phone, String tempId, SmscodeListener listener) {
        if (context == null) {
            listener.getCodeFail(ERR_NOT_INIT, "the SMS SDK is not initialised");
        } else if (phone == null || !phone.matches("\\d{11}")) {
            listener.getCodeFail(ERR_BAD_PHONE, "the phone number is not 11 digits");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            sentCodes.put(phone, code);
            Log.i(TAG, phone + ": " + code);
            listener.getCodeSuccess(UUID.randomUUID().toString());
        }
    }

    public void checkSmsCodeAsyn(String phone, String code, SmscheckListener listener) {
        if (context == null) {
            listener.checkCodeFail(ERR_NOT_INIT, "the SMS SDK is not initialised");
        } else if (code != null && code.equals(sentCodes.get(phone))) {
            sentCodes.remove(phone);
            listener.checkCodeSuccess(UUID.randomUUID().toString());
        } else {
            listener.checkCodeFail(ERR_WRONG_CODE, "wrong code");
        }
    }
}
