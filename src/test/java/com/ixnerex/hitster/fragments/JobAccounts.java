package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.request.CreateUser;
import com.ixnerex.hitster.api.request.SignIn;
import com.ixnerex.hitster.api.request.UserContainer;
import com.ixnerex.hitster.data.User;

/** More of the host's part for the job tests: accounts of their own, and reading an app object's field. */
public final class JobAccounts {

    static LoginApi loginApi() {
        SignUpFragment login = new SignUpFragment();
        HitsterApp.component(Jobs.app()).inject(login);
        return login.loginApiLazy.get();
    }

    /** Creates an account on the server (which outlives each test) and signs in with it. */
    public static User signUp(String password) {
        String email = "u" + System.nanoTime() + "@example.com";
        loginApi().signup(new CreateUser(null, email, password)).toBlocking().single();
        return Jobs.signIn(email, password);
    }

    public static boolean canSignIn(String email, String password) {
        return loginApi().login(new UserContainer<>(new SignIn(email, password)))
                .map(user -> true).onErrorReturn(e -> false).toBlocking().single();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
