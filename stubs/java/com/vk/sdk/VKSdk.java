// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
// authorize hands the login's result to the top activity (VKUIHelper), request code 61992, RESULT_OK or
// RESULT_CANCELED, as the SDK's login screen does; VKUIHelper.onActivityResult then gives the listener the
// new token, or access denied.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

import standin.SignIn;

public class VKSdk {
    public static final int VK_SDK_REQUEST_CODE = 61992;

    static VKSdkListener listener;
    static String appId;
    static volatile VKAccessToken accessToken;

    public static void initialize(VKSdkListener listener, String appId) {
        VKSdk.listener = listener;
        VKSdk.appId = appId;
    }

    public static void initialize(VKSdkListener listener, String appId, VKAccessToken token) {
        initialize(listener, appId);
        if (token != null) accessToken = token;
    }

    public static void authorize(String... scope) {
        Activity activity = VKUIHelper.topActivity;
        if (activity == null) return;
        boolean signedIn = SignIn.signIn("vk") != null;
        SignIn.deliverResult(activity, VK_SDK_REQUEST_CODE, signedIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
    }

    public static VKAccessToken getAccessToken() {
        return accessToken;
    }

    public static void logout() {
        accessToken = null;
        SignIn.signOut("vk");
    }

    static void processActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VK_SDK_REQUEST_CODE) return;
        SignIn account = SignIn.current("vk");
        if (resultCode == Activity.RESULT_OK && account != null) {
            accessToken = new VKAccessToken(account);
            if (listener != null) listener.onReceiveNewToken(accessToken);
        } else if (listener != null) {
            listener.onAccessDenied(new VKError(VKError.VK_CANCELED));
        }
    }
}
