package com.ixnerex.hitster.api.ok;

import android.content.Context;
import android.net.Uri;

import com.ixnerex.hitster.R;

/**
 * Odnoklassniki's OAuth: the page that asks the user, the address it returns to, and the token
 * read from that address.
 */
public class Ok {
    /**
     * The authorization page; the system property hitster.ok.auth points it elsewhere.
     */
    static final String AUTH = System.getProperty("hitster.ok.auth", "https://connect.ok.ru/oauth/authorize");

    public static String redirectUrl(Context context) {
        return "ok" + context.getString(R.string.ok_app_id) + "://authorize";
    }

    /**
     * The page of the token flow: the token comes back in the redirect's fragment.
     */
    public static String authUrl(Context context) {
        return Uri.parse(AUTH).buildUpon()
                .appendQueryParameter("client_id", context.getString(R.string.ok_app_id))
                .appendQueryParameter("scope", "VALUABLE_ACCESS;GET_EMAIL")
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("redirect_uri", redirectUrl(context))
                .build().toString();
    }

    /**
     * Reads access_token and session_secret_key from the redirect's fragment (or query); null when
     * the redirect carries no token, e.g. an error or a refusal.
     */
    public static OkAccessToken parseRedirectUrl(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf('#');
        if (start < 0) {
            start = url.indexOf('?');
        }
        // The parameters are read as the query of a dummy address.
        Uri params = Uri.parse("x://x?" + (start < 0 ? "" : url.substring(start + 1)));
        String token = params.getQueryParameter("access_token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        return new OkAccessToken(token, params.getQueryParameter("session_secret_key"));
    }
}
