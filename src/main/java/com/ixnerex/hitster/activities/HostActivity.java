/*
 * Hosts the app's screens as fragments in one container, together with a side drawer menu, a
 * floating player button and a dimmed overlay for pop-up content. onCreate injects dependencies
 * and views, wires the drawer toggle to lifecycle streams and, on a fresh start, picks the first
 * screen from the persisted login state. Once the user is in, startApp unlocks the drawer, pushes
 * the player and routes any intent extras. Most show* methods build a fragment and hand it to
 * showFragment, which records an analytics screen view and adds the swap to the back stack. back()
 * unwinds handlers, overlay, player panel, drawer and stack in turn.
 */
package com.ixnerex.hitster.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melnykov.fab.FloatingActionButton;
import com.parse.ParseInstallation;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Notifications;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.SearchModel;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserList;
import com.ixnerex.hitster.fragments.AlbumFragment;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.ArtistFragment;
import com.ixnerex.hitster.fragments.AwardFragment;
import com.ixnerex.hitster.fragments.ChangeEmailFragment;
import com.ixnerex.hitster.fragments.ChangePasswordFragment;
import com.ixnerex.hitster.fragments.ChartsFragment;
import com.ixnerex.hitster.fragments.ChatRoomMessagesFragment;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.DialogsFragment;
import com.ixnerex.hitster.fragments.EditProfileFragment;
import com.ixnerex.hitster.fragments.LoginEmailFragment;
import com.ixnerex.hitster.fragments.LoginForgotFragment;
import com.ixnerex.hitster.fragments.LoginRootFragment;
import com.ixnerex.hitster.fragments.MenuFragment;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.fragments.NotificationSettingsFragment;
import com.ixnerex.hitster.fragments.NotificationsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.PodcastEpisodeFragment;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.RadioFragment;
import com.ixnerex.hitster.fragments.ReviewFragment;
import com.ixnerex.hitster.fragments.SearchFragment;
import com.ixnerex.hitster.fragments.SearchModelFragment;
import com.ixnerex.hitster.fragments.SelectSongFragment;
import com.ixnerex.hitster.fragments.SettingsFragment;
import com.ixnerex.hitster.fragments.SignUp1Fragment;
import com.ixnerex.hitster.fragments.SignUp2Fragment;
import com.ixnerex.hitster.fragments.SignUp3Fragment;
import com.ixnerex.hitster.fragments.SignUp4Fragment;
import com.ixnerex.hitster.fragments.SignUpFragment;
import com.ixnerex.hitster.fragments.SocialSettingsFragment;
import com.ixnerex.hitster.fragments.SongFragment;
import com.ixnerex.hitster.fragments.UserListFragment;
import com.ixnerex.hitster.modules.GCMModule;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxActivity;
import com.ixnerex.hitster.util.RxGoogle;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.SoftKeyboard;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * postCreates, configurationChanges, optionItemSelects, destroys and getBackPresses are not
 * declared here and come from RxActivity.
 */
public class HostActivity extends RxActivity {

  /**
   * Used as the Log tag in showFragment.
   */
  static String T = HostActivity.class.getSimpleName();

  /**
   * Dagger's Lazy defers building each API client and the tracker until its first get(). Later
   * get() calls return that same instance, which is why the code calls get() at each use instead
   * of keeping the result.
   */
  @Inject Lazy<UsersApi> usersApiLazy;
  @Inject Lazy<NewsApi> newsApiLazy;
  @Inject Lazy<Tracker> trackerLazy;
  /**
   * Holds the user token, login state ordinal, current user and first-launch flag that onCreate
   * and startApp read.
   */
  @Inject Persistence persistence;

  @Inject Lazy<GoogleApiClient> clientLazy;
  @Inject Lazy<DialogsApi> dialogsApi;
  /**
   * Its state is restored on every onResume.
   */
  @Inject PodcastPersiter podcastPersiter;

//  view related stuff
  @InjectView(R.id.drawer_layout) DrawerLayout drawer;
  /**
   * Starts out null and is set by ButterKnife.inject in onCreate; overlay is the dim layer that
   * hideOverlay hides, and overlayContainer holds the overlay fragment's views.
   */
  @InjectView(R.id.fab) FloatingActionButton fab;
  @InjectView(R.id.overlay) LinearLayout overlay;
  @InjectView(R.id.overlay_container) LinearLayout overlayContainer;

  /**
   * Created in onCreate. showDrawerIndicatorEnabled dereferences it, so that method must not be
   * called earlier.
   */
  private ActionBarDrawerToggle toggle;
  /**
   * Reassigned in both onCreate and startApp so that onDrawerOpened refreshes the instance
   * currently in the drawer.
   */
  private MenuFragment menuFragment;

  /**
   * Carries no extras, so processIntent does nothing for it and the login state alone picks the
   * screen.
   */
  public static Intent newInstance(Context context) {
    return new Intent(context, HostActivity.class);
  }

  /**
   * processIntent maps this "action" extra to showPlayer(true, null), which marks the player as
   * opened from the service.
   */
  public static Intent newInstanceStartPlayer(Context context) {
    Intent intent = new Intent(context, HostActivity.class);
    intent.putExtra("action", "showPlayer");
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before anything below, since every @Inject field, starting with trackerLazy, is
    // null until this call.
    HitsterApp.component(this).inject(this);

    // Records the activity itself as a screen; each later screen gets its own view hit in
    // showFragment.
    trackerLazy.get().setScreenName(getClass().getSimpleName());
    trackerLazy.get().send(new HitBuilders.AppViewBuilder().build());
    trackerLazy.get().enableAdvertisingIdCollection(true);

    setContentView(R.layout.activity_main);
    // Has to follow setContentView, because the injector looks the ids up in the layout just
    // inflated.
    ButterKnife.inject(this);

    // Runs on every create, including recreation, so menuFragment always refers to the instance
    // now in the drawer.
    getFragmentManager().beginTransaction().replace(R.id.left_drawer, menuFragment = new MenuFragment()).commit();

    toggle = new ActionBarDrawerToggle(this, drawer, R.drawable.ic_drawer, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
    drawer.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    drawer.setDrawerListener(toggle);

    // syncState after post-create aligns the indicator with the drawer's restored open or closed
    // state. takeUntil(destroys()) ends all three subscriptions with the activity, so the toggle
    // and activity are not kept alive by them.
    postCreates().takeUntil(destroys()).subscribe(x -> toggle.syncState());
    configurationChanges().takeUntil(destroys()).subscribe(x -> toggle.onConfigurationChanged(x.getNewConfig()));
    optionItemSelects(android.R.id.home).takeUntil(destroys()).subscribe(toggle::onOptionsItemSelected);

    // Opens the player with no radio, then logs a "Player"/"Button" event.
    fab.setOnClickListener(view -> {
      showPlayer(false, (Radio) null);
      sendEvent("Player", "Button");
    });
    // A tap on the dim area outside the content closes the overlay; the no-op listener below stops
    // taps on the content from reaching this one.
    overlay.setOnClickListener(view -> hideOverlay());
    overlayContainer.setOnClickListener(view -> { /* consumes clicks on the overlay content */ });

    // Only one DrawerListener is kept, so this one forwards all four callbacks to the toggle, as
    // the earlier registration did, and adds a menu refresh each time the drawer opens.
    drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        toggle.onDrawerSlide(drawerView, slideOffset);
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        toggle.onDrawerOpened(drawerView);
        if (menuFragment != null) menuFragment.refresh();
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        toggle.onDrawerClosed(drawerView);
      }

      @Override
      public void onDrawerStateChanged(int newState) {
        toggle.onDrawerStateChanged(newState);
      }
    });

    // Only on a fresh start. On recreation the FragmentManager restores the back stack itself, so
    // pushing a screen here would duplicate it.
    if (savedInstanceState == null) {
      // Kept locked closed through login and sign-up; startApp unlocks it.
      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      // Without a token, any saved state, such as MAIN or a sign-up step, is overwritten with
      // LOGIN, so the user restarts at the login root.
      if(persistence.userToken()==null) persistence.loginState(LoginState.LOGIN.ordinal());
      // The state is stored as an enum ordinal and mapped back through values(). Reordering
      // LoginState changes what saved values mean, and an ordinal out of range throws. A constant
      // with no case below leaves the container empty.
      switch (LoginState.values()[persistence.loginState()]) {
        case MAIN: {
          startApp();
          break;
        }
        case LOGIN: {
          showLoginRootFragment();
          break;
        }
        case EMAIL:{
          showLoginEmailFragment();
          break;
        }
        case SIGNUP1: {
          showSignUp1Fragment();
          break;
        }
        case SIGNUP2:{
          showSignUp2Fragment();
          break;
        }
        case SIGNUP3:{
          showSignUp3Fragment();
          break;
        }
        case SIGNUP4: {
          showSignUp4Fragment();
          break;
        }
      }
    }
  }

  public void startApp() {
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    // Empties the back stack so back cannot return to login or sign-up screens once the app is
    // entered.
    clearBackstack();

    // analytics
    User currentUser = persistence.currentUser();
    // Tags later analytics hits with the user's id.
    trackerLazy.get().set("&uid", currentUser.getId());
    new GCMModule(this);
    User user = persistence.currentUser();
    if(user != null){
      PreferenceManager.getDefaultSharedPreferences(this).edit().putString("acra.user.email", user.getEmail()).apply();
    }
    if(persistence.firstLaunch()){
      persistence.firstLaunch(false);
    }

    // Puts a new menu instance in the drawer now that the user is logged in and the drawer is
    // unlocked.
    getFragmentManager().beginTransaction().replace(R.id.left_drawer, menuFragment = new MenuFragment()).commit();

    // Sends the last known location as user[latitude] and user[longitude] form parameters. Errors
    // are only logged, so a missing location or a failed update does not affect startup.
    RxGoogle.lastLocation(this)
            .flatMap(location -> {
                final Map<String, Object> params = new HashMap<>();
                params.put("user[latitude]", location.getLatitude());
                params.put("user[longitude]", location.getLongitude());
                return RxUsers.update(persistence, usersApiLazy.get(), params);
            })
            .subscribe(Actions.empty(),
                    e -> Timber.e(e, ""),
                    () -> Timber.d("done with location"));
    // The player is pushed before the intent's target, so a deep-linked screen sits on top of it.
    // For example, showSong gives the stack [Player, Song]; back pops to Player, and back again
    // finishes the activity because only one entry is left.
    showPlayer();
    processIntent(getIntent());
  }

  /**
   * Intents delivered to the running activity, such as from newInstanceStartPlayer, take the same
   * route as the launch intent in startApp.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    processIntent(intent);
  }

  /**
   * Dispatches on the "action" extra. An intent without extras is ignored, and an unrecognised or
   * missing action falls through to the push-payload branch at the end.
   */
  private void processIntent(Intent intent) {
    if (intent != null) {
      if (intent.getExtras() != null) {
        String action = intent.getStringExtra("action");
        if ("showUser".equals(action)) {
          String userId = intent.getStringExtra("userId");
          showProfile(userId);
        } else if ("showDialog".equals(action)) {
          String userId = intent.getStringExtra("userId");
          // The dialog request runs on the io scheduler, and its result is observed on the main
          // thread because showDialogMessages commits a fragment transaction.
          RxObservables.loading(dialogsApi.get().createDialog(userId))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(RxActionz.effects(null, Errors.log(), dialog -> showDialogMessages(dialog)));
        } else if ("showSong".equals(action)) {
          // The extra must be a MiniSong; any other serialized type throws ClassCastException
          // here, and the same holds for the article and radio casts.
          MiniSong song = (MiniSong) intent.getSerializableExtra("song");
          showSong(song);
        } else if ("showArticle".equals(action)) {
          Article article = (Article) intent.getSerializableExtra("article");
          showArticle(article);
        } else if ("showPlayer".equals(action)) {
          showPlayer(true, (Radio) null);
        } else if ("showChatRoom".equals(action)) {
          showChatRoom((Radio) intent.getSerializableExtra("radio"));
        }else{
          // Reads the JSON under "com.parse.Data". getString throws JSONException when news_id is
          // absent, and the catch below only prints it, so such payloads open nothing.
          String data = intent.getExtras().getString("com.parse.Data");
          if(data != null) {
            try {
              JSONObject json = new JSONObject(data);
              String news_id = json.getString("news_id");
              if (news_id != null) {
                RxObservables.loading(newsApiLazy.get().getArticle(news_id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxActionz.effects(null, Errors.log(), article -> {
                          showArticle(article);
                        }));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  public void showDrawerIndicatorEnabled(boolean enabled) {
    toggle.setDrawerIndicatorEnabled(enabled);
  }

  protected void clearBackstack() {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued and not
    // immediate, so it runs before transactions committed after it, not at once.
    getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  @Override protected void attachBaseContext(Context newBase) {
    // The base context must be wrapped here, before any view is inflated, for Calligraphy's fonts
    // to apply to this activity's layouts.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override public final boolean onMenuItemSelected(int featureId, MenuItem item) {
    // Below API 18 the condensed title is replaced by its plain String form, which drops any
    // spans. The method is final, so subclasses cannot skip this step.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && item.getTitleCondensed() != null) {
      item.setTitleCondensed(item.getTitleCondensed().toString());
    }
    return super.onMenuItemSelected(featureId, item);
  }

  public Lazy<Tracker> getTrackerLazy() {
    return trackerLazy;
  }

  public void sendEvent(String category, String action) {
    sendEvent(category, action, null);
  }

  /**
   * The analytics event is always sent first. The value then goes to the Parse installation under
   * category_action: null becomes the current Date and a String is parsed as an int. For example,
   * sendEvent("Menu", "Open") stores "Menu_Open" with the current time. A non-numeric String
   * throws before the Parse write.
   */
  public void sendEvent(String category, String action, Object param_value) {
    trackerLazy.get().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    if(param_value == null) param_value = new Date();
    else if(param_value instanceof  String) param_value = Integer.parseInt((String) param_value);

    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
    installation.put(category+"_"+action, param_value);
    installation.saveInBackground();
  }

  @Override public boolean onKeyUp(int keyCode, KeyEvent msg) {
    // Consumes BACK on key up and routes it through back(), so the default back handling never
    // runs for it.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      back();
      return true;
    }
    return super.onKeyUp(keyCode, msg);
  }

  /**
   * Returns whether the overlay was showing. back() relies on this to stop after closing the
   * overlay instead of also popping a screen.
   */
  public boolean hideOverlay() {
    if (overlay.getVisibility() == View.VISIBLE) {
      overlay.setVisibility(View.GONE);
      overlayContainer.removeAllViews();
      return true;
    }
    return false;
  }

  /**
   * Back order: the back-press handlers (e.g. leave a full-screen video), hide the keyboard, close the overlay, let the player close its panel, close the
   * drawer, then pop a screen. With no screen, or only one entry left on the back stack, the
   * activity finishes instead of showing an empty container.
   */
  public void back() {
    // The first back-press handler that returns true ends the call. For example, if the overlay is
    // visible, hideOverlay closes it and nothing else happens; if the top screen is the player and
    // closePlayerPanel returns true, the stack is left untouched.
    for (rx.functions.Func0<Boolean> handler : getBackPresses()) if (handler.call()) return;
    if(getTopFragment()!= null) SoftKeyboard.hide(getTopFragment().getView());

    if (getTopFragment() == null) finish();
    else if (!hideOverlay()) {
      if (getTopFragment() instanceof PlayerFragment) {
        PlayerFragment f = (PlayerFragment) getTopFragment();
        if (f.closePlayerPanel()) {
          return;
        }
      }
      if (isMenuShowed()) hideMenu();
      else{
        if (getFragmentManager().getBackStackEntryCount() <= 1) finish();
        else getFragmentManager().popBackStackImmediate();
      }
    }
  }

  public void showMenu() {
    drawer.openDrawer(Gravity.START);
  }

  public void hideMenu() {
    drawer.closeDrawer(Gravity.START);
  }

  public boolean isMenuShowed() {
    return drawer.isDrawerOpen(Gravity.START);
  }

  /**
   * The "Menu"/"Open" event is sent whether this call opens or closes the drawer.
   */
  public void toggleMenu() {
    if (isMenuShowed()) hideMenu();
    else showMenu();
    sendEvent("Menu", "Open");
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach only the fragment currently in the container. A request made by a screen that
    // is no longer on top is not forwarded to it.
    final Fragment fragment = getTopFragment();
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public Fragment getTopFragment() {
    // Looks only at R.id.container, so a fragment shown by showOverlay in overlay_container is
    // never returned.
    return getFragmentManager().findFragmentById(R.id.container);
  }

  /**
   * Modules built with this activity bind to the screen being shown: while a screen fades out, its
   * view is still in the container ahead of the new one.
   */
  @Override public View getView() {
    // Falls back to the activity's own view when the container is empty, such as before the first
    // screen commits.
    return getTopFragment() != null ? getTopFragment().getView() : super.getView();
  }

  public void showFragment(Fragment fragment) {
    // Each screen is reported to analytics under its class name before the transaction.
    trackerLazy.get().setScreenName(fragment.getClass().getSimpleName());
    trackerLazy.get().send(new HitBuilders.AppViewBuilder().build());
    Log.i(T, "Sho fragment: " + fragment.getClass().getSimpleName());
    // commit is asynchronous, so getTopFragment still returns the previous screen right after this
    // call. The back stack entry is named by class, so showing the same screen twice adds two
    // entries.
    getFragmentManager().beginTransaction()
        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
            android.R.animator.fade_in, android.R.animator.fade_out)
        .replace(R.id.container, fragment)
        .addToBackStack(fragment.getClass().getName())
        .commit();
    // Closes the drawer after every navigation, including choices made from the menu.
    hideMenu();
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, not just the first.
    podcastPersiter.restoreState();
  }

  private void showOverlay(Fragment fragment) {
    // Not added to the back stack, so back closes it through hideOverlay rather than a pop.
    // Replacing keeps at most one overlay fragment, and no analytics hit is sent.
    getFragmentManager().beginTransaction()
        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
            android.R.animator.fade_in, android.R.animator.fade_out)
        .replace(R.id.overlay_container, fragment)
        .commit();
    overlay.setVisibility(View.VISIBLE);
  }

  public void showLoginRootFragment() {
    showFragment(new LoginRootFragment());
  }

  public void showLoginEmailFragment() {
    showFragment(new LoginEmailFragment());
  }

  /** The sign-in screen's R.string.forgot_password link (android:onClick in login_signin). */
  public void showLoginForgotFragment(View link) {
    // The View argument fits the android:onClick signature and is not read.
    showFragment(new LoginForgotFragment());
  }

  public void showRegistrFragment() {
    showFragment(new SignUpFragment());
  }

  /**
   * SIGNUP1 to SIGNUP4 in onCreate resume at these four steps.
   */
  public void showSignUp1Fragment(){
    showFragment(new SignUp1Fragment());
  }

  public void showSignUp2Fragment(){
    showFragment(new SignUp2Fragment());
  }

  public void showSignUp3Fragment(){
    showFragment(new SignUp3Fragment());
  }

  public void showSignUp4Fragment(){
    showFragment(new SignUp4Fragment());
  }



  public void setPlayRadioButtonVisibility(boolean visible) {
    // GONE also removes the button from layout, not just from view.
    fab.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void showNews() {
    showFragment(new NewsFragment());
  }

  public void showCharts() {
    showFragment(new ChartsFragment());
  }

  public void showSelectSong(DialogMessagesFragment dialogMessages) {
    showFragment(SelectSongFragment.newInstance(dialogMessages));
  }

  public void showNotifications() {
    showFragment(new NotificationsFragment());
  }

  public void showAlbum(MiniAlbum album) {
    showFragment(AlbumFragment.newInstance(album));
  }

  public void showArticle(Article article) {
    showFragment(ArticleFragment.newInstance(article));
  }

  public void showArtist(MiniArtist artist) {
    showFragment(ArtistFragment.newInstance(artist));
  }

  public void showAward(AwardProgress awardProgress) {
    showOverlay(AwardFragment.newInstance(awardProgress));
  }

  public void showDialogMessages(Dialog dialog) {
    showFragment(DialogMessagesFragment.newInstance(dialog));
  }

  public void showDialogs()  {
    showFragment(DialogsFragment.newInstance());
  }

  public void showEditProfile() {
    showFragment(EditProfileFragment.newInstance());
  }
  public void showEditProfile(ProfileFragment profileFragment) {
    showFragment(EditProfileFragment.newInstance(profileFragment));
  }

  public void showPlayer() {
    // The form startApp uses: not from the service and with no radio.
    showPlayer(false, (Radio) null);
  }

  public void showPlayer(boolean fromService, Radio radio) {
    showFragment(PlayerFragment.newInstance(fromService, radio));
  }

  public void showPlayer(boolean fromService, Radio radio, List<Radio> queue) {
    showFragment(PlayerFragment.newInstance(fromService, radio, queue));
  }

  public void showPlayer(boolean fromService, Podcast podcast) {
    showFragment(PlayerFragment.newInstance(fromService, podcast));
  }

  public void showPlayerAndStartHitster(boolean fromService, Radio radio) {
    showFragment(PlayerFragment.newInstanceStartHitster(fromService, radio));
  }

  public void showPlayer(List<Radio> queue) {
    showFragment(PlayerFragment.newInstance(queue));
  }

  public void showProfile(String userId) {
    showFragment(ProfileFragment.newInstance(userId));
  }

  public void showProfile(MiniUser user) {
    // Passes only the id, so the result matches showProfile(String) with the same id.
    showFragment(ProfileFragment.newInstance(user.getId()));
  }

  public void showReview(ReviewTarget reviewTarget, Song song, float effect, SongFragment fragmentSong) {
    // These four overloads are resolved at compile time from the declared types of the item and
    // caller arguments, so each caller type reaches its own ReviewFragment factory.
    showFragment(ReviewFragment.newInstance(reviewTarget, song, effect, fragmentSong));
  }

  public void showReview(ReviewTarget reviewTarget, Song song, float effect, PlayerFragment fragmentPlayer) {
    showFragment(ReviewFragment.newInstance(reviewTarget, song, effect, fragmentPlayer));
  }


  public void showReview(ReviewTarget reviewTarget, PodcastEpisode episode, float effect, PlayerFragment fragmentPlayer) {
    showFragment(ReviewFragment.newInstance(reviewTarget, episode, effect, fragmentPlayer));
  }

  public void showReview(ReviewTarget reviewTarget, PodcastEpisode episode, float effect, PodcastEpisodeFragment fragmentPlayer) {
    showFragment(ReviewFragment.newInstance(reviewTarget, episode, effect, fragmentPlayer));
  }

  public void showSearch(String searchText){
    showFragment(SearchFragment.newInstance(searchText));
  }

  public void showSearchModel(SearchModel model, String searchText){
    showFragment(SearchModelFragment.newInstance(model, searchText));
  }

  public void showSong(MiniSong song) {
    showFragment(SongFragment.newInstance(song));
  }

  public void showUsersList(String url, UserList type) {
    showFragment(UserListFragment.newInstance(url, type));
  }

  public void showUsersList(String url, UserList type, DialogsFragment fragmentDialogs) {
    // Unlike the two-argument form, passes the dialogs screen along through newInstanceSelectUser.
    showFragment(UserListFragment.newInstanceSelectUser(fragmentDialogs, url, type));
  }

  public void showChatRoom(Radio radio) {
    showFragment(ChatRoomMessagesFragment.newInstance(radio));
  }

  public void showSettings() {
    showFragment(SettingsFragment.newInstance());
  }

  public void showSettingsEmail(SettingsFragment f) {
    showFragment(ChangeEmailFragment.newInstance(f));
  }

  public void showSettingsPassword(SettingsFragment f) {
    showFragment(ChangePasswordFragment.newInstance(f));
  }

  public void showSettingsSocial() {
    // Unlike the email and password settings screens, no SettingsFragment is passed here.
    showFragment(SocialSettingsFragment.newInstance());
  }

  public void showSettingsNotification(SettingsFragment f, Notifications type) {
    showFragment(NotificationSettingsFragment.newInstance(f, type));
  }

  public void showPodcast(Podcast podcast) {
    showFragment(PodcastFragment.newInstance(podcast));
  }

  public void showPodcastEpisode(PodcastEpisode podcastEpisode) {
    showFragment(PodcastEpisodeFragment.newInstance(podcastEpisode));
  }

  public void showRadio(Radio radio) {
    showFragment(RadioFragment.newInstance(radio));
  }

  public void showRadio(Radio radio, ArrayList<Radio> allRadios) {
    // Passes the full radio list along with the selected radio.
    showFragment(RadioFragment.newInstance(radio, allRadios));
  }


}
