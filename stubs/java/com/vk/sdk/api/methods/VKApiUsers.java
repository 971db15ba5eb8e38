// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk.api.methods;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;

import standin.SignIn;

public class VKApiUsers {
    /** users.get: the user the current access token belongs to, or an API error without a token. */
    public VKRequest get() {
        return new VKRequest(listener -> {
            VKAccessToken token = VKSdk.getAccessToken();
            if (token == null) {
                listener.onError(new VKError(VKError.VK_API_ERROR));
                return;
            }
            VKList<VKApiUserFull> users = new VKList<>();
            users.add(new VKApiUserFull(SignIn.parse("vk", token.accessToken)));
            listener.onComplete(new VKResponse(users));
        });
    }
}
