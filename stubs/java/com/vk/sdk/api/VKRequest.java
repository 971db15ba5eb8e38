// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
package com.vk.sdk.api;

/** Runs on the calling thread; the listener hears of it before executeWithListener returns. */
public class VKRequest {
    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {}

        public void onError(VKError error) {}
    }

    public interface Call {
        void run(VKRequestListener listener);
    }

    final Call call;

    public VKRequest(Call call) {
        this.call = call;
    }

    public void executeWithListener(VKRequestListener listener) {
        call.run(listener);
    }
}
