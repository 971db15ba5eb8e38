/*
 * Fills an article detail header with genre chips, a title, a footer drawn by ArticleFooterHolder,
 * and a web view that loads the article page. draw pushes one Article through all four parts. The
 * web view is tied to the hosting RxActivity: links off the news host open in another app, and
 * full-screen video hides the action bar and pauses the radio. Back presses reach the chrome
 * client, and the activity's resume and pause events drive the web view until the activity is
 * destroyed.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.util.RxActivity;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.VideoEnabledWebChromeClient;
import com.ixnerex.hitster.widgets.VideoEnabledWebView;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func0;

import timber.log.Timber;

public class ArticleHeaderHolder {

    /**
     * Base of every article URL, read once when the class loads from the system property
     * hitster.news.url, with a built-in default when the property is unset.
     */
    private static final String BASE_URL = System.getProperty("hitster.news.url", "https://api.newsradio.example");

    @InjectView(R.id.article_genre_layout)
    LinearLayout articleGenreLayout;
    @InjectView(R.id.article_header_title)
    TextView articleHeaderTitle;
    @InjectView(R.id.article_text)
    VideoEnabledWebView webView;
    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    Lazy<Persistence> persistenceLazy;
    @Inject
    Lazy<GenresApi> genresApiLazy;
    @Inject
    Lazy<RadioPlayer> playerLazy;
    final ArticleFooterHolder footerDrawer;

    /**
     * Dependencies are injected before the views are bound, and the footer holder finds its own
     * views under the same root.
     */
    public ArticleHeaderHolder(final View rootView) {
        HitsterApp.component(rootView.getContext()).inject(this);
        ButterKnife.inject(this, rootView);
        footerDrawer = new ArticleFooterHolder(rootView);
    }

    public void draw(Article data) {
        // The web view's context must be an RxActivity or this cast throws ClassCastException. Its
        // destroys stream bounds the genre drawing and the web view subscriptions.
        RxActivity activity = (RxActivity) webView.getContext();
        Layouts.drawGenres(articleGenreLayout, data.getGenres(), genresApiLazy.get(), activity.destroys());
        articleHeaderTitle.setText(data.getSubject());
        footerDrawer.draw(data);
        webview(data, activity);
    }

    void webview(Article data, final RxActivity activity) {
        // Returning true consumes every long click, so the web view's default long-press handling
        // never runs.
        webView.setOnLongClickListener(v -> true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs that start with BASE_URL and have its authority load inside the web
                // view. Any other URL goes to an ACTION_VIEW intent, and returning true stops the
                // web view from loading it.
                final String baseAuthority = Uri.parse(BASE_URL).getEncodedAuthority();
                final boolean override = !(url.startsWith(BASE_URL) && baseAuthority != null
                        && baseAuthority.equalsIgnoreCase(Uri.parse(url).getEncodedAuthority()));
                if (override) {
                    try {
                        activity.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // A failed intent is only logged, and override is still returned as true,
                        // so the web view does not load the link either.
                        Timber.w(e, "No activity can open the link");
                    }
                }
                return override;
            }
        });

        final VideoEnabledWebChromeClient client = new VideoEnabledWebChromeClient(
                activity.findViewById(R.id.article_container), Views.root(activity), new View(activity), webView) {
            @Override
            public void onHideCustomView() {
                // The action bar is shown before the custom view is torn down, and hidden only
                // after super has shown the custom view. Both calls skip a null action bar.
                if (activity.getActionBar() != null)
                    activity.getActionBar().show();
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (activity.getActionBar() != null)
                    activity.getActionBar().hide();
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // When the web view asks for a video poster, the radio player is paused if it is
                // playing. Returning null supplies no poster bitmap.
                if (playerLazy.get().isPlaying())
                    playerLazy.get().playPause();
                return null;
            }
        };

        List<Func0<Boolean>> bPs = activity.getBackPresses();
        // The client's onBackPressed joins the activity's back-press handlers. Each call to draw
        // adds one more entry here and one more pair of subscriptions below.
        bPs.add(client::onBackPressed);

        webView.setWebChromeClient(client);

        // takeUntil ends both subscriptions once the activity emits a destroy event.
        activity.resumes().takeUntil(activity.destroys()).subscribe(resume -> webView.onResume());
        activity.pauses().takeUntil(activity.destroys()).subscribe(pause -> webView.onPause());

        String url = String.format("%s/v1/news/%s.html?user_token=%s",
                BASE_URL, data.getId(), persistenceLazy.get().userToken());
        // The log line leaves out the user_token query parameter that the loaded URL carries.
        Timber.d("%s/v1/news/%s.html", BASE_URL, data.getId());
        webView.loadUrl(url);
    }


}
