/*
 * Turns an incoming push message into a system notification that opens HostActivity on a user,
 * song, article or dialog screen. onHandleIntent reads the message text and the first id extra
 * present, fetches the matching record and its picture through the injected APIs, and posts the
 * notification through an Rx subscription. Each picture stream first emits the launcher bitmap
 * from def() and then the loaded picture, so a notification is posted and then replaced under the
 * same tag and id. The helpers build PendingIntents whose request code is the numeric id.
 */
package com.ixnerex.hitster;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.ImageBitmapLoader;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class GCMIntentService extends IntentService {

    /**
     * Log tag for the debug line in onHandleIntent.
     */
    static String T=GCMIntentService.class.getSimpleName();

    /**
     * Each Lazy builds its client on the first get() call, so a message that fetches nothing never
     * creates it.
     */
    @Inject
    Lazy<UsersApi> usersApiLazy;

    @Inject
    Lazy<ImageBitmapLoader> loader;

    @Inject
    Lazy<SongsApi> songsApiLazy;

    @Inject
    Lazy<NewsApi> newsApiLazy;


    /**
     * IntentService uses this name for its worker thread.
     */
    public GCMIntentService() {
        super(GCMIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Flattens every extra into "key=value;" pairs for the debug log only.
        String extrasStrign="";
        if (intent.getExtras()!=null){
            for (String key: intent.getExtras().keySet()) {
                extrasStrign+=key+"="+intent.getExtras().get(key)+";";
            }
        }
        Log.d(T, intent.getAction()+" "+ extrasStrign);
        // Fills the Lazy fields used by the picture helpers, so it must run before any of them.
        HitsterApp.component(this).inject(this);

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        Bundle extras = intent.getExtras();
        // With no extras nothing is posted, but the wakeful intent is still completed below.
        if (extras!=null && !extras.isEmpty()){
            switch (gcm.getMessageType(intent)){
                case "gcm":{
                    String message = extras.getString("message");
                    // One builder is shared by both emissions of a stream; each emission sets a
                    // new large icon and builds again.
                    final NotificationCompat.Builder b = new NotificationCompat.Builder(this)
                            .setTicker(message)
                            .setContentTitle(getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_player_notification)
                            .setContentText(message).setAutoCancel(true)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                    final NotificationManagerCompat m=NotificationManagerCompat.from(this);
                    // Failures in the API or image loads are passed to this logger instead of
                    // reaching the notification code.
                    Action1<Throwable> e= Errors.log();
                    String user_id = extras.getString("user_id");
                    // Only the first id found is used, checked in the order user_id, song_id,
                    // news_id, user_id_for_dialog.
                    if (user_id!=null){
                        // For user_id "42" this posts ("user", 42) with the launcher icon, then
                        // posts it again with the user's thumbnail, replacing the first.
                        userPic(user_id).subscribe(x->{
                            Notification n=b.setLargeIcon(x).setContentIntent(user(user_id)).build();
                            // Ids must be decimal int strings, since Integer.parseInt throws on
                            // anything else.
                            m.notify("user", Integer.parseInt(user_id), n);
                        }, e);
                    }
                    else {
                        String song_id = extras.getString("song_id");
                        if (song_id!=null){
                            songPic(song_id).subscribe(x->{
                                Notification n=b.setLargeIcon(x).setContentIntent(song(song_id)).build();
                                m.notify("song", Integer.parseInt(song_id), n);
                            }, e);
                        }
                        else {
                            String news_id = extras.getString("news_id");
                            if (news_id!=null){
                                news(news_id).subscribe(x->{
                                    Notification n=b.setLargeIcon(x.second).setContentIntent(article(x.first)).build();
                                    // The notification id comes from the fetched article, not from
                                    // the news_id extra.
                                    m.notify("article", Integer.parseInt(x.first.getId()), n);
                                }, e);
                            }
                            else {
                                String user_id_for_dialog = extras.getString("user_id_for_dialog");
                                if (user_id_for_dialog!=null){
                                    userPic(user_id_for_dialog).subscribe(x->{
                                        Notification n=b.setLargeIcon(x).setContentIntent(dialog(user_id_for_dialog)).build();
                                        m.notify("dialog", Integer.parseInt(user_id_for_dialog), n);
                                    }, e);
                                }
                            }
                        }
                    }
                }
                break;
                // Deleted-messages and send-error types are received but produce no notification.
                case GoogleCloudMessaging.MESSAGE_TYPE_MESSAGES_DELETED:
                    break;
                case GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR:
                    break;
            }
        }
        // Reached on every path, after the subscriptions above are set up.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Activity intents of one kind differ only in extras, which PendingIntent matching ignores, so
     * the id is used as request code and the intent action keeps kinds apart; FLAG_CANCEL_CURRENT
     * swaps in the new extras.
     */
    PendingIntent dialog(String id){
        Intent i=new Intent(this, HostActivity.class);
        // The action separates the four kinds, so a user and a song with the same id do not share
        // one PendingIntent.
        i.setAction("showDialog");
        i.putExtra("action", "showDialog");
        i.putExtra("userId", id);
        return PendingIntent.getActivity(this, Integer.parseInt(id), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    PendingIntent user(String id){
        Intent i=new Intent(this, HostActivity.class);
        i.setAction("showUser");
        i.putExtra("action", "showUser");
        i.putExtra("userId", id);
        return PendingIntent.getActivity(this, Integer.parseInt(id), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    PendingIntent song(String id){
        Intent i=new Intent(this, HostActivity.class);
        i.setAction("showSong");
        i.putExtra("action", "showSong");
        // The song screen receives a MiniSong built from the id alone.
        i.putExtra("song", (java.io.Serializable) new MiniSong(id));
        return PendingIntent.getActivity(this, Integer.parseInt(id), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    PendingIntent article(Article article){
        Intent i=new Intent(this, HostActivity.class);
        i.setAction("showArticle");
        i.putExtra("action", "showArticle");
        i.putExtra("article", (java.io.Serializable) article);
        // Request code comes from the article's own id, matching the notification id used for it.
        return PendingIntent.getActivity(this, Integer.parseInt(article.getId()), i, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    Observable<Pair<AwardProgress, Bitmap>> award(String id){
        return null;
    }

    Observable<Bitmap> userPic(String id){
        // A user without a photo makes flatMap emit nothing, so only the default bitmap is emitted
        // and one notification is posted.
        return usersApiLazy.get().getUser(id).flatMap(u->Photos.isEmpty(u.getPhoto())?
                Observable.<Bitmap>empty():loader.get().load(u.getPhoto().getThumbNormal().getUrl())).startWith(def());
    }

    Observable<Bitmap> songPic(String id){
        return songsApiLazy.get().getSong(id).flatMap(s->{
            // Reads the picture from the song's album, not the song itself.
            Photos p = s.getAlbum().getPhoto();
            return Photos.isEmpty(p)?
                    Observable.<Bitmap>empty():loader.get().load(p.getThumbNormal().getUrl());
        }).startWith(def());
    }

    Observable<Pair<Article, Bitmap>> news(String id){
        // startWith sits inside flatMap so the default bitmap is paired with the fetched article
        // too; an article without a photo yields just that one pair.
        return newsApiLazy.get().getArticle(id).flatMap(a->
                (Photos.isEmpty(a.getPhoto())?
                        Observable.<Bitmap>empty():loader.get().load(a.getPhoto().getCrop_1().getUrl())).startWith(def()).map(b->Pair.create(a, b)));
    }

    // fallback large icon shown until the real picture is loaded
    Bitmap def() {
        // The cast requires ic_launcher to resolve to a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
        return bd.getBitmap();
    }

}
