package com.ixnerex.hitster.api.ok;

import retrofit.http.GET;

import rx.Observable;

/**
 * The Odnoklassniki REST API. Its adapter's interceptor adds the method, the fields, the token and
 * the signature to every call.
 */
public interface OkApi {
    @GET("/fb.do")
    Observable<OkUser> getCurrentUser();
}
