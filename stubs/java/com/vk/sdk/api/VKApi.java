// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk.api;

import com.vk.sdk.api.methods.VKApiUsers;

public class VKApi {
    public static VKApiUsers users() {
        return new VKApiUsers();
    }
}
