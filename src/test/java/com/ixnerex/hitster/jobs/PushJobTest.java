/*
 * Checks push messaging end to end: a newly signed-up user's registration token is stored and the
 * server accepts its removal, and each kind of GCM message becomes a tagged notification whose tap
 * opens its screen. push sends the broadcast, starts GCMIntentService by hand with the intent the
 * receiver started, waits for the notification and launches HostActivity with the notification's
 * saved intent. The messages test runs push for four kinds in a row, then taps the first
 * notification again.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixnerex.hitster.GCMIntentService;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.JobAccounts;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import dagger.Lazy;
import retrofit.client.Response;

/** The device token reaches the server; a GCM message becomes a notification whose tap opens its screen. */
@RunWith(Jobs.Runner.class)
public class PushJobTest {

    @Test
    public void registrationSendsTheDeviceToken() {
        JobAccounts.signUp("secret1");
        HostActivity host = Jobs.launch();
        // A one-element array lets the polling lambda keep the token it read.
        String[] token = new String[1];
        // Polls the "persistence" preferences until "registration_id" holds a value.
        Jobs.until("the stored registration", () -> (token[0] = Jobs.app().getSharedPreferences("persistence",
                Context.MODE_PRIVATE).getString("registration_id", null)) != null);
        // Takes the users API from the host's "usersApiLazy" field, so the call is made as the
        // signed-in user.
        UsersApi users = JobAccounts.<Lazy<UsersApi>>field(host, "usersApiLazy").get();
        // the server removes only a token it holds for this user
        Response removed = users.unregister(token[0]).toBlocking().single();
        // Status 200 shows the server held this token for the user.
        assertEquals(200, removed.getStatus());
    }

    /** The GCM message goes through the receiver; the tap starts the host with the notification's intent. */
    static void push(String key, String tag, Class<? extends Fragment> screen) {
        // The message text is "push " + key, and the key carries "1" as the id the notification
        // points to.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "push " + key).putExtra(key, "1");
        Jobs.app().sendBroadcast(message);
        Jobs.idle();
        // The receiver only starts the service; its intent is checked to name GCMIntentService and
        // then run through create and startCommand here.
        Intent started = shadowOf(Jobs.app()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) Jobs.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        // Polls for the notification with this tag and id 1.
        Jobs.until("the " + tag + " notification", () -> (shown[0] = shadowOf(manager).getNotification(tag, 1)) != null);
        assertEquals("push " + key, shadowOf(shown[0]).getContentText().toString());

        // The notification's pending intent keeps the intent it would start; building HostActivity
        // with it stands in for the tap.
        Intent tap = shadowOf(shown[0].contentIntent).getSavedIntent();
        HostActivity host = Robolectric.buildActivity(HostActivity.class, tap).setup().get();
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment()));
    }

    @Test
    public void messagesBecomeNotificationsThatOpenTheirScreens() throws Exception {
        JobAccounts.signUp("secret1");
        push("user_id", "user", ProfileFragment.class);
        push("song_id", "song", SongFragment.class);
        push("news_id", "article", ArticleFragment.class);
        push("user_id_for_dialog", "dialog", DialogMessagesFragment.class);
        // the later notifications share the id 1; the user one's tap still opens the profile
        NotificationManager manager = (NotificationManager) Jobs.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification("user", 1).contentIntent.send();
        // Sending the user notification's intent starts an activity whose "action" extra is
        // "showUser".
        assertEquals("showUser", shadowOf(Jobs.app()).getNextStartedActivity().getStringExtra("action"));
    }
}
