/*
 * Checks, one layout at a time, that each layout resource inflates under the app theme and
 * contains the listed views with the listed classes. The parameterized runner calls `layouts` once
 * to split every table row into a layout name and its bindings. It then builds one instance per
 * row and runs `inflatesWithEveryBoundView` on each, so every row is reported as its own case.
 * Names are turned into resource ids by reflection on `R.layout`, `R.id` and `android.R.id`, and
 * class names into classes through `PACKAGES` and a fallback rule. Two layouts get extra checks,
 * and `activity_artist` is checked inside the `msv` layout.
 */
package com.ixnerex.hitster.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixnerex.hitster.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the code inflates inflates, and holds each view the code binds in it (ButterKnife
 * injectors, findViewById, RemoteViews ids) with the class the code casts it to. The table is
 * read from the injectors and holders: "layout id=Class ...", "." is the root, "android.x" is
 * android.R.id.x.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Each row holds words separated by single spaces. The first word is a field name of
     * `R.layout`; each later word is "id=SimpleClassName". Example: "search_row .=TextView" checks
     * that the root of `search_row` is a `TextView`. A double space would produce an empty binding
     * and break the split in the test. A row with only a name would check inflation alone.
     */
    private static final String[] LAYOUTS = {
            "activity_main drawer_layout=DrawerLayout fab=FloatingActionButton overlay=LinearLayout overlay_container=LinearLayout",
            "activity_article article_comments_list=RecyclerView comment_field=EditText send_comment=Button",
            "article_header article_genre_layout=LinearLayout article_header_title=TextView article_text=VideoEnabledWebView post_date=TextView post_views=TextView post_comments=TextView",
            "show_more_comments .=MultiStateView load_more_text=TextView inline_state=MultiStateView",
            "comment_item comment_profile_pic=ImageView comment_profile_name=TextView comment_text=TextView comment_time=TextView comment_rating=TextView",
            "article_item post_pic=DynamicHeightImageView post_title=TextView post_text=TextView article_genre_layout=LinearLayout post_date=TextView post_views=TextView post_comments=TextView",
            "list_in_msv_with_refresh android.list=EmptyRecyclerView news_refresh=SwipeRefreshLayout android.empty=TextView news_state=MultiStateView",
            "top_chart_item song_item=View song_img=ImageView song_name=TextView song_artist=TextView song_rating=ProgressBar rates_number=TextView song_number=TextView",
            "song_item song_item=View song_img=ImageView song_name=TextView song_artist=TextView song_rating=ProgressBar rates_number=TextView song_number=TextView",
            "search_row .=TextView",
            "search_results radios_container=LinearLayout podcasts_container=LinearLayout users_container=LinearLayout artists_container=LinearLayout tracks_container=LinearLayout albums_container=LinearLayout search_state=MultiStateView radios_header=TextView podcasts_header=TextView users_header=TextView artists_header=TextView tracks_header=TextView albums_header=TextView",
            "album_in_artist album_img=ImageView album_title=TextView album_artist=TextView album_rating=ProgressBar",
            "radio_list_item radio_img=ImageView radio_name=TextView radio_state=ImageView radio_listeners=TextView",
            "podcast_list_item image=ImageView podcast_name=TextView podcaster_name=TextView episodes_count=TextView",
            "user_item user_profile_pic=ImageView user_name=TextView follower_holder=View",
            "artist_item artist_img=ImageView artist_name=TextView song_rating=ProgressBar",
            "all_albums_d .=TextView",
            "all_tracks_d .=TextView",
            "track_in_album track_no=TextView track_name=TextView song_rating=ProgressBar rates_number=TextView",
            "genre_badge .=TextView",
            "genre_badge_select .=CheckBox",
            "genre_badge_select2 .=CheckBox",
            "activity_artist rated_img=DynamicHeightImageView rated_title=TextView rated_subtitle=TextView rated_rating=ProgressBar genre_layout=LinearLayout artist_bio=TextView artist_albums=LinearLayout artist_related_artists=RecyclerView related_artists_header=View",
            "msv msv=MultiStateView",
            "related_artist_album related_img=ImageView related_text=TextView related_subtitle=TextView related_stars=ProgressBar",
            "album_header rated_img=DynamicHeightImageView rated_title=TextView rated_subtitle=TextView rated_rating=ProgressBar rated_year=TextView genre_layout=LinearLayout album_tracks=LinearLayout album_desc_header=TextView album_desc=TextView related_albums_header=TextView related_albums=RecyclerView album_reviews_header=TextView",
            "song_header album_cover=ImageView song_rating=ProgressBar rates_number=TextView genre_layout=LinearLayout description=TextView song_name=TextView artist_album=TextView song_header=View song_description_header=TextView",
            "review_item comment_profile_pic=ImageView comment_profile_name=TextView review_subject=TextView review_mark=TextView comment_text=TextView comment_time=TextView comment_rating=TextView",
            "activity_song android.list=RecyclerView rate_song=RatingBar state_song=MultiStateView",
            "activity_award award_img=ImageView award_title=TextView award_desc=TextView award_progress=ProgressBar award_progress_text=TextView",
            "award_item award_holder=View award_img=ImageView award_name=TextView award_progress=ProgressBar",
            "activity_change_email current_email=EditText",
            "activity_change_password current_password=EditText new_password=EditText repeat_password=EditText",
            "activity_edit_profile settings_photo=ImageView settings_cover=ImageView settings_change_photo=LinearLayout settings_change_cover=LinearLayout settings_first_name=EditText settings_last_name=EditText settings_city=EditText settings_bio=EditText",
            "activity_notification_settings award_new=Switch message_new=Switch review_vote=Switch comment_vote=Switch follower_new=Switch comment_reply=Switch",
            "settings_scroll settings_change_password=LinearLayout settings_social_accounts=TextView settings_email_notifications=TextView settings_push_notifications=TextView settings_rate_app=TextView settings_contact_developers=TextView settings_web_version=TextView settings_privacy_policy=TextView settings_logout=TextView settings_email=TextView settings_email_container=LinearLayout",
            "activity_social_networks vk_login_text=TextView settings_vk_container=View settings_vk_name=TextView settings_vk_icon=ImageView facebook_login_button=LoginButton facebook_login_text=TextView settings_facebook_container=View settings_facebook_name=TextView settings_facebook_icon=ImageView ok_login_text=TextView settings_ok_container=View settings_ok_name=TextView settings_ok_icon=ImageView gplus_login_text=TextView settings_gplus_container=View settings_gplus_name=TextView settings_gplus_icon=ImageView twitter_login_button=TwitterLoginButton twitter_login_text=TextView settings_twitter_container=View settings_twitter_name=TextView settings_twitter_icon=ImageView last_login_text=TextView settings_lastfm_container=View settings_lastfm_name=TextView settings_lastfm_icon=ImageView",
            "login_main signup=TextView signin=TextView rules_and_politic=TextView vk_login_button=View vk_login_text=TextView facebook_login_button=LoginButton facebook_login_text=TextView facebook_login_view=View ok_login_button=FrameLayout ok_login_text=TextView",
            "login_email email=EditText btn_continue=FrameLayout",
            "login_forgot email=EditText btn_continue_text=TextView btn_continue=FrameLayout signup=Button signin=Button",
            "login_signin email=EditText password=EditText btn_continue_text=TextView btn_continue=FrameLayout signup=Button signin=Button",
            "login_signup2 signup_pic_wrapper=View signup_pic=ImageView login=EditText email=EditText password=EditText btn_continue=View",
            "login_signup3 genres_flow=FlowLayout btn_continue=View btn_continue_text=TextView login_root=LinearLayout genres_state=MultiStateView",
            "login_signup4 btn_continue=View btn_continue_text=TextView facebook_login_button=LoginButton facebook_login_text=TextView facebook_login_view=View vk_login_button=View vk_login_text=TextView last_login_button=View last_login_text=TextView twitter_login_button=TwitterLoginButton twitter_login_view=View twitter_login_text=TextView gplus_login_view=View gplus_login_text=TextView",
            "lastfm_login last_login=EditText last_password=EditText last_login_button=Button",
            "chat_room_messages_list android.list=RecyclerView message=EditText send=Button container=SoftKeyboardLinearLayout",
            "dialog_messages_list android.list=RecyclerView plus=View message=EditText send=Button container=SoftKeyboardLinearLayout",
            "dialog_message_item message=TextView time=TextView",
            "dialog_message_item_orange message=TextView time=TextView",
            "dialog_message_item_song cover=ImageView song=TextView artist=TextView album=TextView time=TextView",
            "dialog_message_item_song_orange cover=ImageView song=TextView artist=TextView album=TextView time=TextView",
            "list_simple android.list=RecyclerView",
            "dialog_item photo=ImageView name=TextView message=TextView unread=ImageView date=TextView",
            "list_in_multistate android.list=RecyclerView user_state=MultiStateView",
            "profile_header user_cover=DynamicHeightImageView user_fullname=TextView user_city=TextView user_bio=TextView user_profile_pic=ImageView followers=TextView following=TextView follow_btn_state=MultiStateView follow_btn_frame=View follow_btn_text=TextView user_feed=TextView user_settings_btn=View messages=View my_score=Button profile_tabs=LinearLayout user_info=LinearLayout profile_prefs=ScoresView back=View",
            "score_item score_genre=Button score_points=TextView",
            "notification_article notification_profile_pic=ImageView notification_date=TextView notification_text=TextView article_img=ImageView article_name=TextView article_desc=TextView article_mini_item=View",
            "notification_award notification_profile_pic=ImageView notification_date=TextView notification_text=TextView award_holder=View award_img=ImageView award_name=TextView award_progress=ProgressBar",
            "notification_song notification_profile_pic=ImageView notification_date=TextView notification_text=TextView song_item=View song_img=ImageView song_name=TextView song_artist=TextView song_rating=ProgressBar rates_number=TextView song_number=TextView",
            "notification_follower notification_profile_pic=ImageView notification_date=TextView notification_text=TextView user_profile_pic=ImageView user_name=TextView follower_holder=View",
            "notification_review notification_profile_pic=ImageView notification_date=TextView notification_text=TextView comment_profile_pic=ImageView comment_profile_name=TextView review_subject=TextView review_mark=TextView comment_text=TextView comment_time=TextView comment_rating=TextView",
            "notification_comment notification_profile_pic=ImageView notification_date=TextView notification_text=TextView comment_profile_pic=ImageView comment_profile_name=TextView comment_text=TextView comment_time=TextView comment_rating=TextView",
            "notification_normal notification_play=ImageView notification_next=View notification_close=View notification_cover=ImageView notification_artist=TextView notification_title=TextView",
            "activity_podcast list=RecyclerView",
            "podcast_header cover=ImageView podcast_name=TextView author_name=TextView download=ImageView download_progress=ProgressBar play=View",
            "podcast_footer info=TextView",
            "podcast_episode_list_item episode_number=TextView episode_name=TextView podcast_name=TextView author_name=TextView rating=RatingBar rating_count=TextView podcast_state=ImageView download=ImageView delete=ImageView download_progress=ProgressBar download_percent=TextView download_layout=LinearLayout",
            "activity_podcast_episode rate_song=RatingBar list=RecyclerView",
            "podcast_episode_header episode_name=TextView podcast_name=TextView author_name=TextView rating=RatingBar rating_count=TextView image=ImageView info=TextView download=ImageView download_progress=ProgressBar play=View",
            "podcast_episode_review_list_item profile_pic=ImageView author_name=TextView subject_text=TextView notification_text=TextView article_desc=TextView notification_date=TextView",
            "activity_radio radio_name=TextView listeners_count=TextView image=ImageView info=TextView play=View",
            "activity_review review_subject=EditText review_text=EditText review_rating=RatingBar song_text=TextView",
            "playlist_header fav_state=MultiStateView horiz_radio_scroller=EmptyRecyclerView genres_list=HorizontalScrollView empty_favs=TextView genres=Button recommended=Button popular=Button podcasts=Button genres_flow=FlowLayout genres_state=MultiStateView",
            "fav_radio_item radio_img=ImageView radio_name=TextView",
            "sliding_player sliding_layout=SlidingUpPanelLayout player_play_pause=ImageButton player_next=View notification=TextView player_progress=CircularProgressBar player_seek=SeekBar elapsed=TextView duration=TextView btn_share=ImageButton chat=ImageButton player_volume=SeekBar android.list=RecyclerView song_rating=RatingBar song_labels=LinearLayout song_name=TextView song_artist=TextView player_image=ImageView",
            "chat_room_text_item photo=ImageView text=TextView",
            "chat_room_bot_item song=TextView photo=ImageView text=TextView",
            "msv__loading loading=View",
            "msv__error_network error_title=TextView tap_to_retry=View",
            "msv__error_unknown error_title=TextView tap_to_retry=View",
            "drawer_menu profile_img=ImageView profile_parent=LinearLayout drawer_profile_name=TextView drawer_profile_city=TextView"
    };
    /**
     * Package prefixes, each ending in a dot, for classes that are neither in `android.widget` nor
     * in the app's widgets package. `viewClass` prepends the prefix to the simple name, so
     * "RecyclerView" resolves to `android.support.v7.widget.RecyclerView`.
     */
    private static final Map<String, String> PACKAGES = Map.of(
            "RecyclerView", "android.support.v7.widget.", "DrawerLayout", "android.support.v4.widget.",
            "SwipeRefreshLayout", "android.support.v4.widget.", "FloatingActionButton", "com.melnykov.fab.",
            "FlowLayout", "org.apmem.tools.layouts.", "CircularProgressBar", "fr.castorflex.android.circularprogressbar.",
            "SlidingUpPanelLayout", "com.sothree.slidinguppanel.", "LoginButton", "com.facebook.widget.",
            "TwitterLoginButton", "com.twitter.sdk.android.core.identity.");

    /**
     * The layout's field name in `R.layout`. It is also the case name shown by the runner.
     */
    private final String layout;
    /**
     * The row's bindings, each still in "id=Class" form until the test splits it.
     */
    private final String[] bindings;

    public LayoutsTest(String layout, String[] bindings) {
        this.layout = layout;
        this.bindings = bindings;
    }

    /**
     * `{0}` names each case after its first constructor argument, the layout name, so a failure
     * points at the layout.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        List<Object[]> all = new ArrayList<>();
        for (String row : LAYOUTS) {
            // For "msv msv=MultiStateView", `words` is `["msv", "msv=MultiStateView"]`. The copy
            // skips index 0, leaving one binding.
            String[] words = row.split(" ");
            String[] bindings = new String[words.length - 1];
            System.arraycopy(words, 1, bindings, 0, bindings.length);
            // The array is in the order of the constructor's parameters: layout, then bindings.
            all.add(new Object[]{words[0], bindings});
        }
        return all;
    }

    /**
     * Resolves a simple class name from the table to a class. "View" maps directly to
     * `android.view.View`, which is outside both default packages. A name with no entry in
     * `PACKAGES` falls back by name: the six app widgets listed get the app's widgets package, and
     * any other name gets `android.widget`, so "TextView" becomes `android.widget.TextView`. A
     * name that resolves to no class throws `ClassNotFoundException`, which fails that case.
     */
    private static Class<?> viewClass(String name) throws ClassNotFoundException {
        if (name.equals("View")) return View.class;
        String pkg = PACKAGES.get(name);
        if (pkg == null) {
            // The regex must match the whole name, so "MultiStateView" matches but a longer name
            // that merely contains it does not.
            pkg = name.matches("MultiStateView|EmptyRecyclerView|DynamicHeightImageView|ScoresView|SoftKeyboardLinearLayout|VideoEnabledWebView")
                    ? "com.ixnerex.hitster.widgets." : "android.widget.";
        }
        return Class.forName(pkg + name);
    }

    /**
     * A name prefixed "android." is looked up in the framework's `android.R.id` after dropping the
     * eight-character prefix, so "android.list" reads `android.R.id.list`. Any other name is
     * looked up in the app's `R.id`. An unknown name throws `NoSuchFieldException`, so a typo in
     * the table fails the case instead of passing.
     */
    private static int id(String name) throws ReflectiveOperationException {
        return name.startsWith("android.")
                ? android.R.id.class.getField(name.substring(8)).getInt(null)
                : R.id.class.getField(name).getInt(null);
    }

    /**
     * Passing the parent with `attachToRoot` false lets the root's layout attributes resolve
     * against a `FrameLayout` while the inflated view stays detached. The returned root is the
     * inflated layout itself, not the parent.
     */
    private View inflate(Context context, int res, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    @Test
    public void inflatesWithEveryBoundView() throws Exception {
        // Inflating under `AppTheme` lets layouts that reference theme attributes resolve them.
        // The plain application context might not carry that theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // An unknown layout name throws `NoSuchFieldException` here, before any inflation.
        int res = R.layout.class.getField(layout).getInt(null);
        FrameLayout parent = new FrameLayout(context);
        View root = inflate(context, res, parent);
        // Bindings for `activity_artist` are looked up through the `msv` wrapper, matching how the
        // screen is shown at run time.
        if (layout.equals("activity_artist")) {
            // ArtistFragment shows it through Views.states: inside the MultiStateView of layout msv.
            ViewGroup msv = (ViewGroup) inflate(context, R.layout.msv, parent);
            // After the swap, "." refers to the `MultiStateView`, and ids are found by searching
            // down through it into the artist layout.
            msv.addView(root);
            root = msv;
        }
        for (String binding : bindings) {
            // For "android.list=EmptyRecyclerView", `b` is `["android.list",
            // "EmptyRecyclerView"]`. "." checks the root itself instead of searching for an id.
            String[] b = binding.split("=");
            View view = b[0].equals(".") ? root : root.findViewById(id(b[0]));
            // The messages name the layout, the id and the actual class, so a failing row can be
            // found without a debugger.
            assertNotNull(layout + " lacks " + b[0], view);
            assertTrue(layout + ": " + b[0] + " is a " + view.getClass().getName() + ", not a " + b[1],
                    viewClass(b[1]).isInstance(view));
        }
        // Beyond the binding checks, the genre row must already hold exactly three children, each
        // a `TextView`.
        if (layout.equals("article_item")) {
            // Layouts.drawRecycledGenres reuses three TextViews already in the genre row.
            ViewGroup genres = root.findViewById(R.id.article_genre_layout);
            assertEquals(3, genres.getChildCount());
            for (int i = 0; i < 3; i++) assertTrue(genres.getChildAt(i) instanceof TextView);
        }
        // Applying `RemoteViews` inflates the layout under their restrictions, so a view class
        // they do not allow fails here even if normal inflation succeeded.
        if (layout.equals("notification_normal")) {
            // The player's notification shows it as RemoteViews, which refuse other view classes.
            assertNotNull(new RemoteViews(context.getPackageName(), res).apply(context, parent));
        }
    }
}
