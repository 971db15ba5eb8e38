/*
 * Runs the player's background plumbing as an Android service. onCreate wires a
 * RemoteControlClient and NotificationMetadataDrawer to media buttons and subscribes to the
 * player's item, progress and play-button streams, which keep the notification's cover, metadata
 * and state current. It also pauses playback when audio becomes noisy or a call rings or goes
 * off-hook. Each stream subscription ends with destroys(), and a last destroys() subscriber
 * releases the player and undoes every registration. Item handling and progress polling share
 * lastTime and progressSubscription on the main thread, and onStartCommand lets a shutdown intent
 * stop the service.
 */
package com.ixnerex.hitster.player;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.MediaButtonsReceiver;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.util.ImageBitmapLoader;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxService;

import dagger.Lazy;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerService extends RxService {
    static String T = "PlayerService";

    /**
     * Each Lazy defers creating its dependency until the first get() and returns that same
     * instance on later calls.
     */
    @Inject Lazy<ImageBitmapLoader> loaderLazy;
    @Inject Lazy<AudioManager> audioManagerLazy;
    @Inject Lazy<RadioPlayer> playerLazy;

    RemoteControlClient remoteControlClient;

    TelephonyManager telephonyManager;

    NotificationMetadataDrawer nmd;

    public static final int REQUEST_SHUTDOWN = 2;

    public static final String ACTION_SHUTDOWN = "com.ixnerex.hitster.ACTION_SHUTDOWN";

    public PlayerService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen before anything else here, because every later step reads the
        // Lazy fields.
        HitsterApp.component(this).inject(this);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        ComponentName mediaButtonReceiver = new ComponentName(this, MediaButtonsReceiver.class);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mediaButtonReceiver);
        // The pending intent broadcasts ACTION_MEDIA_BUTTON explicitly to MediaButtonsReceiver, so
        // remote-control presses reach the same receiver registered with the AudioManager below.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        remoteControlClient = new RemoteControlClient(mediaPendingIntent);
        // Only next, stop and play/pause are advertised as transport controls.
        remoteControlClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                RemoteControlClient.FLAG_KEY_MEDIA_STOP |
                RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);

        nmd = new NotificationMetadataDrawer(this, mediaButtonReceiver);
        nmd.setRemoteControlClient(remoteControlClient);

        playerLazy.get().newPlayerItemListener()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroys())
                .subscribe(playerItem -> {
                });

        playerLazy.get().newPlayerItemListener()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroys())
                .subscribe(playerItem -> {
                    Log.d(T, "newPlayerItemListener " + playerItem);
                    // Cancels the previous item's poller so at most one progress subscription
                    // runs; a podcast item leaves none running.
                    if (progressSubscription != null) progressSubscription.unsubscribe();
                    String imageUrl;
                    if (playerItem.isRadio()) {
                        Radio r = playerItem.getRadio();

                        imageUrl = r.getCover();

                        // Refresh the current song info and cover at most every 5 seconds
                        progressSubscription = playerLazy.get().progress()
                                .throttleFirst(250, TimeUnit.MILLISECONDS)
                                .takeUntil(destroys())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(progress -> {
                                    // throttleFirst lets at most one tick per 250 ms through, and
                                    // this check thins that further. Because lastTime starts at 0,
                                    // the first tick passes at once. Ticks at +250 through +5000
                                    // ms then fail, since the test is strict, and the one at +5250
                                    // reloads. current() is checked again because the item may
                                    // have changed since this subscription started.
                                    Date now = new Date();
                                    if (now.getTime() - lastTime > 5000 && playerLazy.get().current().isRadio()) {
                                        lastTime = now.getTime();
                                        playerLazy.get().reloadInfo();
                                        // currentItem is captured for the draw callback, which
                                        // runs later on the main thread.
                                        PlayerItem currentItem = playerLazy.get().current();
                                        String loadUrl = "";
                                        try {
                                            // Any missing link in this chain throws; the exception
                                            // is printed, loadUrl keeps its initial value, and the
                                            // load below still runs.
                                            loadUrl = currentItem.getRadio().getCurrentSong().getAlbum().getPhoto().getNormal().getUrl();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        RxObservables.loading(loaderLazy.get().load(loadUrl))
                                                .takeUntil(destroys())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(RxActionz.effects(
                                                        null,
                                                        error -> Log.e(T, "", error),
                                                        success -> nmd.draw(success, currentItem)
                                                ));
                                    }
                                });
                    }
                    else {
                        // Podcasts use the original-size photo and get no periodic refresh, while
                        // radios start from the station cover.
                        imageUrl = playerItem.getPodcast().getPhoto().getOriginal().getUrl();
                    }

                    // Shows the new item's first cover: loaded on the io scheduler, drawn on the
                    // main thread, with errors only logged.
                    RxObservables.loading(loaderLazy.get().load(imageUrl))
                            .takeUntil(destroys())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RxActionz.effects(
                                    null,
                                    error -> Log.e(T, "", error),
                                    success -> nmd.draw(success, playerItem)
                            ));
                });

        // skip(1) drops the stream's first emission and distinctUntilChanged drops repeats, so
        // updateState runs only when the button state actually changes, on the io scheduler.
        playerLazy.get().playButtons()
                .skip(1)
                .takeUntil(destroys())
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .subscribe(x -> nmd.updateState(x));

        final NoisyAudioStreamReceiver receiver = new NoisyAudioStreamReceiver();
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiver, intentFilter);

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        AudioManager audioManager = audioManagerLazy.get();
        audioManager.registerMediaButtonEventReceiver(new ComponentName(this, MediaButtonsReceiver.class));
        audioManager.registerRemoteControlClient(remoteControlClient);

        // Teardown mirrors setup. A freshly built ComponentName matches the registered one because
        // ComponentName compares by package and class name.
        destroys()
                .subscribe(x -> {
                    nmd.clear();
                    playerLazy.get().release();
                    audioManager.unregisterRemoteControlClient(remoteControlClient);
                    audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, MediaButtonsReceiver.class));
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    unregisterReceiver(receiver);
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int returnValue = super.onStartCommand(intent, flags, startId);

        // A null intent, or any action other than ACTION_SHUTDOWN, leaves the service running, and
        // the superclass's start mode is returned unchanged.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ACTION_SHUTDOWN:
                        stopSelf();
                        break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Registered in onCreate and unregistered on destroy; it acts only on the noisy action and
     * only while the player reports playing.
     */
    class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (playerLazy.get().isPlaying()) playerLazy.get().playPause();
            }
        }
    }

    /**
     * Listens for call-state changes only; it is attached in onCreate and detached with
     * LISTEN_NONE on destroy.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing or off-hook pauses playback. Nothing resumes playback after the call.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (playerLazy.get().isPlaying()) playerLazy.get().playPause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:

                    break;
            }
        }
    };

    /**
     * Epoch milliseconds of the last metadata reload. It is shared across items and never reset,
     * so a newly selected radio may wait up to about 5 s for its first refresh.
     */
    private long lastTime = 0;

    /**
     * The current radio item's progress poller; it is replaced on each new item and is null until
     * the first radio item arrives.
     */
    private Subscription progressSubscription;
}
