// Stand-in for the JiGuang verification SDK, a sign-in service not served here: only what
// com.zalrito.jgaar.JiGuangManager calls.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
