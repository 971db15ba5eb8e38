package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.request.SignIn;
import com.ixnerex.hitster.api.request.UserContainer;
import com.ixnerex.hitster.data.User;

/** More of the host's part for the job tests: accounts of their own, and reading an app object's field. */
public final class JobAccounts {

    /** Creates an account on the server (which outlives each test) and signs in with it. */
    public static User signUp(String password) {
        String email = "u" + System.nanoTime() + "@example.com";
        AppApis.signUp(null, email, password);
        return Jobs.signIn(email, password);
    }

    public static boolean canSignIn(String email, String password) {
        return AppApis.login().login(new UserContainer<>(new SignIn(email, password)))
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
