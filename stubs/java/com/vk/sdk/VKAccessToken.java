// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import standin.SignIn;

public class VKAccessToken {
    /** here: the account's setting value, which the stand-in API reads back */
    public String accessToken;
    public String userId;
    public String email;

    VKAccessToken(SignIn account) {
        accessToken = account.value;
        userId = Long.toString(account.id % Integer.MAX_VALUE);
        email = account.email;
    }

    public static VKAccessToken tokenFromSharedPreferences(Context context, String key) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return value == null ? null : new VKAccessToken(SignIn.parse("vk", value));
    }

    public void saveTokenToSharedPreferences(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(key, accessToken).apply();
    }
}
