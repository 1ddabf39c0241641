// Stand-in for the JiGuang verification SDK, a sign-in service not served here: only what
// com.zalrito.jgaar.JiGuangManager calls.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
