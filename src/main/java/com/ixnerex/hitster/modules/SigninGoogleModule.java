/*
 * Drives a Google Plus sign-in control: it keeps a GoogleApiClient connected while the activity is
 * started, mirrors the connection state in the bound views, and publishes Loading and Success
 * effects on socialUsers. The constructor wires click streams and activity lifecycle streams, all
 * ending on destroy. A click while connected asks to confirm logout, while a click while
 * disconnected may start a resolution. connect emits Loading(true), and onConnected or
 * onConnectionFailed later emits Loading(false).
 */
package com.ixnerex.hitster.modules;

import android.content.IntentSender;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Account;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.meoyawn.effect.Effect;
import com.meoyawn.effect.Loading;
import com.meoyawn.effect.Success;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxGoogle;
import com.ixnerex.hitster.util.Subscriberz;

import javax.inject.Inject;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SigninGoogleModule extends RxBase
  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  /**
   * Shared by the resolution start, the error dialog and the activity result filter, so an OK
   * result from either reaches connect().
   */
  static final int REQUEST_GOOGLE_LOGIN = 123123;

  //required
  final SigninButtonMode buttonMode;

  //view, 'optional'
  @Optional @InjectView(R.id.gplus_login_view) View loginView;
  @Optional @InjectView(R.id.settings_gplus_container) View settingsContainer;

  //view, required
  @InjectView(R.id.gplus_login_text) TextView signInButton;

  //views of the settings screen
  @Optional @InjectView(R.id.settings_gplus_name) TextView fullName;
  @Optional @InjectView(R.id.settings_gplus_icon) ImageView icon;

  @Inject GoogleApiClient client;

  /**
   * A PublishSubject does not replay, so subscribers to result() only see effects emitted after
   * they subscribe.
   */
  final PublishSubject<Effect<UserSocial>> socialUsers = PublishSubject.create();

  public SigninGoogleModule(RxComponent activity, SigninButtonMode buttonMode)
  {
    super(activity);
    this.buttonMode = buttonMode;

    // Sets client, which the following lines dereference.
    HitsterApp.component(component().activity()).inject(this);

    client.registerConnectionCallbacks(this);
    client.registerConnectionFailedListener(this);

    final Observable<OnClickEvent> clicks;
    // Login screens listen on the button, settings screens on the container; with neither, both
    // click pipelines complete without firing. share() lets the two pipelines below use one
    // listener.
    if (loginView != null) {
      clicks = ViewObservable.clicks(signInButton).share();
    } else if (settingsContainer != null) {
      clicks = ViewObservable.clicks(settingsContainer).share();
    } else {
      clicks = Observable.empty();
    }

    // Connected clicks show a confirm dialog with the current display name; only a confirmed
    // choice proceeds to logout.
    clicks.filter(x -> client.isConnected())
        .flatMap(x -> RxAlertDialog.confirm(
            activity.activity(),
            activity.getString(R.string.com_facebook_loginview_logged_in_as, Plus.PeopleApi.getCurrentPerson(client).getDisplayName()),
            R.string.logout
        ))
        .filter(x -> x)
        .flatMap(x -> {
          // Stays disabled until onConnected or onConnectionFailed re-enables it after the
          // reconnect below.
          signInButton.setEnabled(false);
          return logout(client);
        })
        .takeUntil(activity.destroys())
        .subscribe(status -> {
          // Disconnect the Google Client
          client.disconnect();
          // Attempt to reconnect.
          client.connect();
        });

    // Disconnected clicks go through RxGoogle.connections; a result with a resolution launches it,
    // and its OK result returns through activityResults.
    clicks.filter(x -> !client.isConnected())
        .flatMap(x -> RxGoogle.connections(client))
        .takeUntil(activity.destroys())
        .subscribe(res -> {
          if (res.hasResolution()) {
            try {
              res.startResolutionForResult(activity.activity(), REQUEST_GOOGLE_LOGIN);
            } catch (IntentSender.SendIntentException e) {
              // resolution could not be started, try connecting again
              connect();
            }
          }
        });

    // Start connects and stop disconnects, so the client is only connected while the activity is
    // started.
    activity.starts()
        .takeUntil(activity.destroys())
        .subscribe(x -> connect());

    activity.activity().activityResults()
        .filter(ActivityResult.ok(REQUEST_GOOGLE_LOGIN))
        .takeUntil(activity.destroys())
        .subscribe(x -> connect());

    activity.stops()
        .takeUntil(activity.destroys())
        .subscribe(x -> client.disconnect());

    // take(1) unregisters the callbacks once, on the first destroy.
    activity.destroys().take(1).subscribe(x -> {
      client.unregisterConnectionCallbacks(this);
      client.unregisterConnectionFailedListener(this);
    });
  }

  public Observable<Effect<UserSocial>> result()
  {
    return socialUsers;
  }

  /**
   * Static and touches no module views. It clears the default account before revoking access.
   * Unsubscribing cancels the pending revoke, and its result is passed to the subscriber.
   */
  public static Observable<Status> logout(GoogleApiClient client)
  {
    return Observable.create(subscriber -> {
      //Sign the user out of the app
      final Account account = Plus.AccountApi;
      account.clearDefaultAccount(client);

      //And revoke the app's access
      final PendingResult<Status> result = account.revokeAccessAndDisconnect(client);
      subscriber.add(Subscriptions.create(result::cancel));
      result.setResultCallback(status -> Subscriberz.just(subscriber, status));
    });
  }

  @Override
  public void onConnectionFailed(ConnectionResult result)
  {
    Timber.d("connection failed with result %s", result);

    // Restores the disconnected look and re-enables the button so the user can retry.
    if (fullName != null) {
      fullName.setText("");
    }
    if (icon != null) {
      icon.setColorFilter(component().getResources().getColor(R.color.hitster_grey), PorterDuff.Mode.SRC_ATOP);
    }
    signInButton.setText(R.string.connect_googleplus);
    if (loginView != null) {
      loginView.setBackgroundResource(R.color.white_transparent_30);
    }
    signInButton.setEnabled(true);

    // Errors with a resolution are left for the click pipeline to resolve; errors without one get
    // the Play Services error dialog.
    if (!result.hasResolution()) {
      GooglePlayServicesUtil.getErrorDialog(
          result.getErrorCode(),
          component().activity(),
          REQUEST_GOOGLE_LOGIN)
          .show();
    }

    socialUsers.onNext(Loading.<UserSocial>effect(false));
  }

  @Override
  public void onConnected(Bundle bundle)
  {
    final Person me = Plus.PeopleApi.getCurrentPerson(client);

    if (fullName != null) {
      fullName.setText(me.getDisplayName());
    }
    if (icon != null) {
      icon.setColorFilter(component().getResources().getColor(R.color.gplus_red), PorterDuff.Mode.SRC_ATOP);
    }
    signInButton.setText(loggedIn());
    if (loginView != null) {
      loginView.setBackgroundResource(R.color.gplus_red);
    }
    signInButton.setEnabled(true);

    // Success is emitted before Loading(false), so subscribers have the user before loading ends.
    socialUsers.onNext(Success.from(UserSocial.from(me)));
    socialUsers.onNext(Loading.<UserSocial>effect(false));
  }

  @Override
  public void onConnectionSuspended(int i)
  {
    Timber.d("connection suspended with code %d", i);
  }

  void connect()
  {
    // The button stays disabled until a connection callback re-enables it.
    signInButton.setEnabled(false);

    // Avoids a second connect while one is already in progress, but Loading(true) is still emitted
    // on every call.
    if (!client.isConnecting()) {
      client.connect();
    }

    socialUsers.onNext(Loading.<UserSocial>effect(true));
  }

  /**
   * Chooses the label for the connected state: SETTINGS_CONNECT shows R.string.googleplus, and any
   * other mode shows R.string.account_connected.
   */
  int loggedIn()
  {
    final int result;
    switch (buttonMode) {
      case SETTINGS_CONNECT:
        result = R.string.googleplus;
        break;
      default:
        result = R.string.account_connected;
        break;
    }
    return result;
  }
}
