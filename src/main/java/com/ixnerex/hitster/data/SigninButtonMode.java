/*
 * Three sign-in button modes; no behavior is attached to them here.
 */
package com.ixnerex.hitster.data;

public enum SigninButtonMode {
    LOGIN,
    SIGNUP_CONNECT,
    SETTINGS_CONNECT
}
