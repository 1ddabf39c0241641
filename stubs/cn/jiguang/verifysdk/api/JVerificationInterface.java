// Stand-in for the JiGuang verification SDK, a sign-in service not served here: only what
// com.zalrito.jgaar.JiGuangManager calls. It answers at once, on the caller's thread. init needs a
// context; the other calls need a successful init, and pre-login and login also need mobile data,
// since the carrier checks the number over its own network. Tokens and message ids are fresh
// random ids.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class JVerificationInterface {
    public static final String TAG = "JVerification";

    /**
     * Success is 0 for every call in this stub, unlike the real JiGuang verification SDK, which
     * reports success with its own nonzero code for each call.
     */
    public static final int CODE_OK = 0;
    public static final int EVENT_AUTH_PAGE_SHOWN = 1;
    public static final int EVENT_LOGIN_PRESSED = 2;
    public static final int ERR_NO_CONTEXT = 100;
    public static final int ERR_NOT_INIT = 101;
    public static final int ERR_NO_MOBILE_DATA = 102;
    public static final int ERR_BAD_PHONE = 103;
    public static final int ERR_BAD_PARAM = 104;

    private static boolean debug;
    private static boolean initSuccess;
    private static String preLoginResult;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initSuccess = context != null;
        answer(callback, initSuccess ? CODE_OK : ERR_NO_CONTEXT, initSuccess ? "init success" : "init needs a context");
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        int code = readiness(context);
        if (code == CODE_OK && preLoginResult == null) {
            preLoginResult = "pre-login token " + UUID.randomUUID();
        }
        String message = code == CODE_OK ? preLoginResult : describe(code);
        log(code, message);
        listener.onResult(code, message);
    }

    public static void clearPreLoginCache() {
        preLoginResult = null;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        int code = readiness(context);
        if (code != CODE_OK) {
            log(code, describe(code));
            listener.onResult(code, describe(code), null);
            return;
        }
        // The stub fires both page events at once with no page shown; the real SDK opens an
        // authorization page and reports a press only when the user taps login.
        if (settings.authPageEventListener != null) {
            settings.authPageEventListener.onEvent(EVENT_AUTH_PAGE_SHOWN, "auth page shown");
            settings.authPageEventListener.onEvent(EVENT_LOGIN_PRESSED, "login pressed");
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String token = UUID.randomUUID().toString();
        log(code, token);
        listener.onResult(code, token, telephony.getSimOperatorName());
    }

    public static void getSmsCode(Context context, String phone, String signId, String tempId, RequestCallback<String> callback) {
        int code = !initSuccess ? ERR_NOT_INIT
                : phone == null || !phone.matches("\\d{11}") ? ERR_BAD_PHONE
                : signId == null || signId.isEmpty() || tempId == null || tempId.isEmpty() ? ERR_BAD_PARAM
                : CODE_OK;
        answer(callback, code, code == CODE_OK ? UUID.randomUUID().toString() : describe(code));
    }

    /** The error that keeps a number from being verified now, or CODE_OK. */
    private static int readiness(Context context) {
        if (!initSuccess) {
            return ERR_NOT_INIT;
        }
        return checkVerifyEnable(context) ? CODE_OK : ERR_NO_MOBILE_DATA;
    }

    private static String describe(int code) {
        switch (code) {
            case ERR_NOT_INIT: return "the SDK is not initialised";
            case ERR_NO_MOBILE_DATA: return "mobile data is not connected";
            case ERR_BAD_PHONE: return "the phone number is not 11 digits";
            default: return "signId and tempId are needed";
        }
    }

    private static void answer(RequestCallback<String> callback, int code, String message) {
        log(code, message);
        callback.onResult(code, message);
    }

    private static void log(int code, String message) {
        if (debug) {
            Log.d(TAG, "[" + code + "] " + message);
        }
    }
}
