package com.ixnerex.hitster.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.Lazy;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Provides way to asynchronously load {@link Bitmap} objects.
 */
public class ImageBitmapLoader {

    Lazy<Picasso> picassoLazy;

    public ImageBitmapLoader(Lazy<Picasso> picassoLazy) {
        this.picassoLazy = picassoLazy;
    }

    /**
     * Loads a resource pointed by a url, into a {@link Bitmap} object.
     * While the '{@code url}'-pointed resource is loading, it shows the placeholder resource '{@code placeholderResId}'.
     *
     * It returns a {@link Observable} that emits as item the downloaded {@link Bitmap}, as soon as it completes.
     *
     * Subscribing multiple times to the {@link Observable} starts the download again from 0%.
     *
     * If the download is interrupted/cancelled (subscriber unsubscribes), the downloading will be cancelled, too.
     *
     * @param url the URL of the bitmap image to load.
     * @param placeholderResId the resource id of a placeholder drawable.
     *
     * @return an {@link Observable} that emits the downloaded {@link Bitmap}.
     */
    public Observable<Bitmap> load(String url, int placeholderResId) {
        // Each subscription builds its own Target and Picasso request, so every subscriber
        // triggers a separate load.
        return Observable.create(subscriber -> {
            Target target = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Subscriberz.just(subscriber, bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    subscriber.onError(new Exception(String.format("could not load %s", url)));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                    // placeholderResId must resolve to a BitmapDrawable, otherwise this cast
                    // throws ClassCastException.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)placeHolderDrawable;
                    // The placeholder is emitted as a normal item, so subscribers receive it ahead
                    // of the downloaded bitmap and may see two items.
                    subscriber.onNext(bitmapDrawable.getBitmap());
                }
            };

            // Registered before the request starts, so unsubscribing at any point cancels it. The
            // lambda also keeps target reachable while the subscription is held.
            subscriber.add(Subscriptions.create(() -> picassoLazy.get().cancelRequest(target)));

            picassoLazy.get().load(url)
                    .placeholder(placeholderResId)
                    .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height)
                    .into(target);

        });
    }

    /**
     * Loads synchronously (on calling thread) a resource pointed by a url, into a {@link Bitmap} object.
     *
     * It returns a {@link Observable} that emits as item the downloaded {@link Bitmap}, as soon as it completes.
     *
     * Subscribing multiple times to the {@link Observable} starts the download again from 0%.
     *
     * @param url the URL of the bitmap image to load.
     *
     * @return an {@link Observable} that emits the downloaded {@link Bitmap}.
     */
    public Observable<Bitmap> load(String url) {
        // get() blocks, so the download runs on whichever thread subscribes.
        return Observable.create(subscriber -> {
            try {
                Bitmap bitmap = picassoLazy.get()
                        .load(url)
                        .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height)
                        .get();
                Subscriberz.just(subscriber, bitmap);
            } catch (IOException e) {
                // Only IOException is routed to onError here.
                subscriber.onError(e);
            }
        });
    }

    public Lazy<Picasso> getPicassoLazy() {
        return picassoLazy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageBitmapLoader)) {
            return false;
        }
        ImageBitmapLoader other = (ImageBitmapLoader) o;
        // Two loaders are equal when they hold equal Lazy instances, or both hold null.
        return picassoLazy == null ? other.picassoLazy == null : picassoLazy.equals(other.picassoLazy);
    }

    @Override
    public int hashCode() {
        // A null picassoLazy hashes to 59.
        return (picassoLazy == null ? 0 : picassoLazy.hashCode()) + 59;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.util.ImageBitmapLoader(picassoLazy=" + picassoLazy + ")";
    }

}
