/*
 * Seven states: LOGIN, EMAIL, four SIGNUP steps, then MAIN.
 */
package com.ixnerex.hitster.data;

public enum LoginState {
    LOGIN, EMAIL, SIGNUP1, SIGNUP2, SIGNUP3, SIGNUP4, MAIN
}
