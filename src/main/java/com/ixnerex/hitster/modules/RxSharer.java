/*
 * Asks the API for a share URL for a Sharable, then opens a share chooser with the text "subject -
 * url". One constructor adds an upload menu item and shares its fixed item on each selection; the
 * other shares each item a stream emits. Both show a loading progress while the request runs, show
 * an error dialog on failure, handle results on the main thread, and stop when the component is
 * destroyed. Each share also reports a category, action and id event to the host activity.
 */
package com.ixnerex.hitster.modules;

import android.content.Intent;
import android.util.Pair;
import android.view.MenuItem;

import com.dmitriy.tarasov.android.intents.IntentUtils;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.data.Sharable;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.rxevents.CreateOptionMenu;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxObservables;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxSharer extends RxBase {

    @Inject
    Lazy<HitsterApi> hitsterApiLazy;

    public RxSharer(RxComponent component, Sharable sharable) {
        super(component);

        // Injection must come before the subscriptions, because url() reads hitsterApiLazy and a
        // stream can emit as soon as it is subscribed.
        HitsterApp.component(component().activity()).inject(this);

        component().createOptionMenus().takeUntil(component.destroys()).subscribe(
                (CreateOptionMenu menu) -> menu.inflate(R.menu.upload)
        );

        // Each menu selection starts its own URL request; selections made while a request is
        // running start further requests.
        component().optionItemSelects(R.id.menu_upload)
                .flatMap((MenuItem val) -> RxObservables.loading(url(sharable)))
                .takeUntil(component.destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        RxActionz.progress(component.activity(), R.string.loading),
                        Errors.showDialog(component.activity()),
                        value -> effect(component, sharable, value)
                ));
    }

    public RxSharer(RxComponent component, Observable<? extends Sharable> ssharable) {
        super(component);

        HitsterApp.component(component().activity()).inject(this);

        // Each item is paired with its URL so effect() receives the item that produced that URL.
        ssharable.flatMap(sharable -> RxObservables.loading(
                url(sharable).map(url -> Pair.create(sharable, url))
        ))
                .takeUntil(component.destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        RxActionz.progress(component.activity(), R.string.loading),
                        Errors.showDialog(component.activity()),
                        sv -> effect(component, sv.first, sv.second)
                ));
    }

    /**
     * Nothing happens when sharable is null. With share() returning "Hello" and a URL payload of
     * "X", the text is "Hello - X".
     */
    private static void effect(RxComponent component, Sharable sharable, Wrapped<String> value) {
        if (sharable != null) {
            String subject = sharable.share();

            String text = String.format(
                    "%s - %s",
                    subject,
                    value.getData()
            );

            // The first argument, the subject, is null; the title only goes into the body text.
            Intent intent = IntentUtils.shareText(null, text);

            // The cast throws ClassCastException if the component's activity is not a
            // HostActivity. MiniSong and Song both report under the "Song" category.
            HostActivity hostActivity = (HostActivity) component.activity();
            if (sharable instanceof Article) {
                hostActivity.sendEvent("News", "Share", ((Article) sharable).getId());
            } else if (sharable instanceof MiniSong) {
                hostActivity.sendEvent("Song", "Share", ((MiniSong) sharable).getId());
            } else if (sharable instanceof Radio) {
                hostActivity.sendEvent("Radio", "Share", ((Radio) sharable).getId());
            } else if (sharable instanceof Podcast) {
                hostActivity.sendEvent("Podcast", "Share", ((Podcast) sharable).getId());
            } else if (sharable instanceof PodcastEpisode){
                PodcastEpisode episode = (PodcastEpisode) sharable;
                hostActivity.sendEvent("Episode", "Share", episode.getId());
                if (episode.getPodcast() != null) {

                }

            } else if (sharable instanceof Song){
                Song song = (Song) sharable;
                hostActivity.sendEvent("Song", "Share", song.getId());
                if (song.getRadio() != null) {

                }

            }
            // createChooser makes the user pick a target app each time, with the chooser titled by
            // the share_via string.
            component.startActivity(Intent.createChooser(intent, component.getString(R.string.share_via)));
        }

    }

    /**
     * get() on the Lazy resolves the API on first use, so this needs the constructor's injection
     * to have run.
     */
    Observable<Wrapped<String>> url(Sharable sharable) {
        return hitsterApiLazy.get().url(sharable.urlType(), sharable.getId());
    }
}
