// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public class VKUIHelper {
    static Activity topActivity;

    public static void onCreate(Activity activity) {
        topActivity = activity;
    }

    public static void onResume(Activity activity) {
        topActivity = activity;
    }

    public static void onDestroy(Activity activity) {
        if (topActivity == activity) topActivity = null;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        VKSdk.processActivityResult(requestCode, resultCode, data);
    }
}
