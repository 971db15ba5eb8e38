/*
 * Retrofit interface for authentication: password login with a wrapped SignIn body, sign-up, login
 * through an external identity, and a password restore request. The two login methods share a name
 * and differ only in their body type. restorePassword returns the raw Response.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.request.CreateUser;
import com.ixnerex.hitster.api.request.IdentityLogin;
import com.ixnerex.hitster.api.request.SignIn;
import com.ixnerex.hitster.api.request.UserContainer;
import com.ixnerex.hitster.data.User;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface LoginApi {

    @POST("/v1/users/login")
    Observable<User> login(@Body UserContainer<SignIn> signIn);

    @POST("/v1/users")
    Observable<User> signup(@Body CreateUser signIn);

    @POST("/v1/users/identities/login")
    Observable<User> login(@Body IdentityLogin user);

    @POST("/v1/users/restore_password")
    Observable<Response> restorePassword(@Query("email") String email);
}
