/*
 * Builds a single foreground-service notification with play, next and close buttons once, at
 * construction. After that it edits the notification's content view in place and re-posts it
 * whenever the item or play state changes. Play and next clicks broadcast MediaButton.ACTION to
 * the given component with the button as an extra, and close starts PlayerService with a shutdown
 * action. The same text, cover and play state are mirrored onto a RemoteControlClient.
 * updateState() uses that client outside any try, so setRemoteControlClient() must be called
 * before updateState().
 */
package com.ixnerex.hitster.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.Song;

import timber.log.Timber;

public class NotificationMetadataDrawer {
    /**
     * Tag for the Log.d call in draw().
     */
    static String T = "NotificationMetadataDrawer";

    private Service service;

    /**
     * The one notification built in the constructor. draw() and updateState() change its
     * contentView and re-post it.
     */
    private Notification last;

    private RemoteControlClient remoteControlClient;


    public NotificationMetadataDrawer(Service service, final ComponentName component) {
        this.service = service;

        final Intent play = new Intent(MediaButton.ACTION).setComponent(component).putExtra(MediaButton.ACTION, MediaButton.PLAY_PAUSE);
        final Intent next = new Intent(MediaButton.ACTION).setComponent(component).putExtra(MediaButton.ACTION, MediaButton.NEXT);
        final Intent close = new Intent(service, PlayerService.class).setAction("com.ixnerex.hitster.ACTION_SHUTDOWN");

        // Distinct request codes 2 and 3 keep these two broadcasts as separate PendingIntents.
        // Intent matching ignores extras, so a shared code would make both buttons send the same
        // button.
        final PendingIntent playPending = PendingIntent.getBroadcast(service, 2, play, 0);
        final PendingIntent nextPending = PendingIntent.getBroadcast(service, 3, next, 0);
        final PendingIntent closePending = PendingIntent.getService(service, 0 , close, 0);

        RemoteViews view = new RemoteViews(service.getPackageName(), R.layout.notification_normal);

        view.setOnClickPendingIntent(R.id.notification_play, playPending);
        view.setOnClickPendingIntent(R.id.notification_next, nextPending);
        view.setOnClickPendingIntent(R.id.notification_close, closePending);


        // Tapping the notification body opens HostActivity through newInstanceStartPlayer.
        last = new NotificationCompat.Builder(service)
                .setSmallIcon(R.drawable.ic_player_notification)
                .setContent(view)
                .setContentIntent(PendingIntent.getActivity(
                        service, 0, HostActivity.newInstanceStartPlayer(service), 0))
                .build();
    }

    /**
     * For a radio item, the lines show the current song's artist and title, or an empty artist and
     * the station name. For a podcast item, they show the episode name and description, or an
     * empty first line and the podcast name.
     */
    public void draw(Bitmap cover, PlayerItem playerItem) {
        Log.d(T,"draw"+playerItem);

        last.contentView.setImageViewBitmap(R.id.notification_cover, cover);
        if (playerItem.isRadio()){
            Song current = playerItem.getRadio().getCurrentSong();
            if(current != null) {
                last.contentView.setTextViewText(R.id.notification_artist, current.getArtist().getName());
                last.contentView.setTextViewText(R.id.notification_title, current.getName());
            } else {
                last.contentView.setTextViewText(R.id.notification_artist, "");
                last.contentView.setTextViewText(R.id.notification_title, playerItem.getRadio().getName());
            }
        } else {
            PodcastEpisode current = playerItem.getPodcast().getCurrentEpisode();
            if(current != null) {
                last.contentView.setTextViewText(R.id.notification_artist, current.getName());
                last.contentView.setTextViewText(R.id.notification_title, current.getDescription());
            } else {
                last.contentView.setTextViewText(R.id.notification_artist, "");
                last.contentView.setTextViewText(R.id.notification_title, playerItem.getPodcast().getName());
            }
        }




        last.tickerText = playerItem.getName();
        // Re-posting is what makes the in-place view edits above visible.
        startForeground();

        // The client receives its own mutable copy of the cover. Any failure here is logged and
        // swallowed, so the notification already posted stays in place.
        try {
            if (playerItem.isRadio()) {
                Song current = playerItem.getRadio().getCurrentSong();
                remoteControlClient.editMetadata(false)
                        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, cover.copy(cover.getConfig(), true))
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, current != null ? current.getArtist().getName() : "")
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, current != null ? current.getName() : playerItem.getRadio().getName())
                        .apply();
            } else {

                PodcastEpisode current = playerItem.getPodcast().getCurrentEpisode();
                remoteControlClient.editMetadata(false)
                        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, cover.copy(cover.getConfig(), true))
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, current != null ? current.getName() : "")
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, current != null ? current.getName() : playerItem.getPodcast().getName())
                        .apply();

            }
        } catch (Exception e){
            Timber.e(e, "");
        }
    }

    /**
     * A PLAY type means playback is paused: it shows the play icon and PLAYSTATE_PAUSED. Any other
     * type shows the pause icon and PLAYSTATE_PLAYING.
     */
    public void updateState(RadioPlayer.PlayButtonType playButtonType) {
        last.contentView.setImageViewResource(R.id.notification_play,
                playButtonType == RadioPlayer.PlayButtonType.PLAY ? R.drawable.ic_play : R.drawable.ic_pause);
        startForeground();

        remoteControlClient.setPlaybackState(playButtonType == RadioPlayer.PlayButtonType.PLAY
                ? RemoteControlClient.PLAYSTATE_PAUSED
                : RemoteControlClient.PLAYSTATE_PLAYING);
    }

    void startForeground() {
        // A fixed id means every call replaces the same notification instead of adding another.
        service.startForeground(
                123123,
                last);
    }

    public void clear() {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }

    public void setRemoteControlClient(RemoteControlClient remoteControlClient) {
        this.remoteControlClient = remoteControlClient;
    }
}
