/*
 * Builds the sign-up body by nesting the three values in a Fields object under user, with getters
 * through which a serializer reaches that nesting.
 */
package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The sign-up body: {"user": {"username", "email", "password"}}.
 */
@Getter
public class CreateUser {
    final Fields user;

    public CreateUser(String username, String email, String password) {
        this.user = new Fields(username, email, password);
    }

    @Getter
    @AllArgsConstructor
    public static class Fields {
        String username;
        String email;
        String password;
    }
}
