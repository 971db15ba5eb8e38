// Stand-in for the VK Android SDK 1.x (com.vk.sdk), whose service can't be had here: the members the app
// calls. A login completes with the account of standin.SignIn ("vk", -Dhitster.vk.account=...) and is a
// cancelled login when none is set; the API answers from the account the access token names.
// No captcha is ever asked here (no VK server), so the dialog has nothing to show.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
    final VKError error;

    public VKCaptchaDialog(VKError error) {
        this.error = error;
    }

    public void show() {}
}
