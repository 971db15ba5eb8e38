/*
 * The sign-in body, holding the e-mail and password and exposing them through Lombok getters.
 */
package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class SignIn {
    String email;
    String password;
}
