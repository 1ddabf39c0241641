// Stand-in for the JiGuang SMS SDK, a sign-in service not served here: only what
// com.zalrito.jgaar.JiGuangManager calls.
package cn.jpush.sms.listener;

public interface SmscodeListener {
    void getCodeSuccess(String messageId);

    void getCodeFail(int code, String message);
}
