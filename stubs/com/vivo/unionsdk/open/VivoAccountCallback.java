// Stand-in for vivo's sign-in callback (not served).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String userId, String accessToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
