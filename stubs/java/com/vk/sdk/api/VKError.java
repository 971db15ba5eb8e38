// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk.api;

public class VKError {
    public static final int VK_CANCELED = -102;
    public static final int VK_API_ERROR = -101;

    public final int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override public String toString() {
        return "VKError " + errorCode;
    }
}
