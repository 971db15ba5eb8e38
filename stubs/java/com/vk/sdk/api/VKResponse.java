// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk.api;

public class VKResponse {
    /** the answer, e.g. a VKList of VKApiUserFull for users.get */
    public final Object parsedModel;

    public VKResponse(Object parsedModel) {
        this.parsedModel = parsedModel;
    }
}
