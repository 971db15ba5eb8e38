/*
 * Shows a choice dialog each time the trigger stream emits and turns the chosen index into a file:
 * 0 picks from the gallery, 1 takes a photo, and 2, offered only when hasDelete is true, yields a
 * null File to mean delete. The two pickers get request codes fromGallery + 5 and fromGallery - 5,
 * and result() merges all three outputs.
 */
package com.ixnerex.hitster.modules;

import android.os.Bundle;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;

import java.io.File;

import rx.Observable;

public class RxImageSrc extends RxBase {

    Observable<File> files;

    public RxImageSrc(RxComponent component, Bundle state, Observable<?> actionz, int fromGallery, boolean hasDelete) {
        super(component);

        // share() lets the three filters below use one upstream subscription, so each trigger
        // opens one dialog rather than one per filter.
        Observable<Integer> actions = actionz.flatMap(x -> RxAlertDialog.list(
                component.activity(),
                hasDelete
                        ? R.array.gallery_camera_delete
                        : R.array.gallery_camera
        )).share();

        files = Observable.merge(
                new RxPickGallery(component, actions.filter(x -> x == 0), fromGallery + 5).result(),
                new RxTakePhoto(component, state, actions.filter(x -> x == 1), fromGallery - 5).result(),
                hasDelete
                        ? actions.filter(x -> x == 2).map(x -> (File) null)
                        : Observable.empty()
        );
    }

    public Observable<File> result() {
        return files;
    }
}
