/*
 * Retrofit interface that lists news articles by page number and fetches a single article by id,
 * both as Observables.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Article;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface NewsApi {

    @GET("/v1/news")
    Observable<PagedCollection<Article>> getNews(@Query("page") int page);

    @GET("/v1/news/{id}")
    Observable<Article> getArticle(@Path("id") String id);

}
