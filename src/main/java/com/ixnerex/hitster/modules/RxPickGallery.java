/*
 * Opens the system content picker for images each time the trigger stream emits, until the
 * component is destroyed, and exposes the picked images as files. result() listens for OK activity
 * results with this request code and resolves each returned content URI to a file path through
 * MediaResolver.
 */
package com.ixnerex.hitster.modules;

import android.content.Intent;

import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.util.MediaResolver;
import com.ixnerex.hitster.util.RxComponent;

import java.io.File;

import rx.Observable;

public class RxPickGallery extends RxBase {

    final int requestCode;

    public RxPickGallery(RxComponent component, Observable<?> actionz, int requestCode) {
        super(component);
        this.requestCode = requestCode;

        actionz.takeUntil(component.destroys()).subscribe(x -> {
            component.startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE),
                    requestCode
            );
        });
    }

    public Observable<File> result() {
        return component().activityResults()
                .filter(ActivityResult.ok(requestCode))
                .flatMap(actionz -> {
                    Intent data = actionz.getData();

                    if (data != null) {
                        return Observable.just(new File(MediaResolver.getPath(component().activity(), data.getData())));
                    }

                    // A result with no data intent is dropped rather than emitted as an error or
                    // null.
                    return Observable.empty();
                });
    }
}
