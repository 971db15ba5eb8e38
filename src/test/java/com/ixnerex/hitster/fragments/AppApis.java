/*
 * Hands tests the app's own API clients. Each method injects a fresh fragment from the app's
 * Dagger component and returns the lazy field that fragment holds, so each client is built by the
 * same graph the screens use. signUp drives LoginApi and blocks until its single result arrives.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.request.CreateUser;

/** The app's own API interfaces, for tests that read back what the stand-in server stored. */
public final class AppApis {

    public static LoginApi login() {
        SignUpFragment f = new SignUpFragment();
        // The fragment serves only as an injection target; it is never attached or shown.
        HitsterApp.component(Jobs.app()).inject(f);
        return f.loginApiLazy.get();
    }

    /** A new account on the stand-in server, made through the app's LoginApi. */
    public static void signUp(String username, String email, String password) {
        // toBlocking().single() waits for the one response and throws if the call fails, so a
        // refused sign-up stops the calling test.
        login().signup(new CreateUser(username, email, password)).toBlocking().single();
    }

    public static UsersApi users() {
        ProfileFragment f = new ProfileFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.usersApiLazy.get();
    }

    public static CommentsApi comments() {
        ArticleFragment f = new ArticleFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.apiLazy.get();
    }

    public static ReviewsApi reviews() {
        ReviewFragment f = new ReviewFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.reviewsApiLazy.get();
    }

    public static DialogsApi dialogs() {
        DialogsFragment f = new DialogsFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.dialogsApi.get();
    }
}
