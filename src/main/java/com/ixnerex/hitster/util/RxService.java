package com.ixnerex.hitster.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnerex.hitster.rxevents.Destroy;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A started (not bound) service whose onDestroy is a stream, so what onCreate registers can be
 * undone by a destroys() subscriber.
 */
public class RxService extends Service {
    final Subject<Destroy, Destroy> destroys = PublishSubject.create();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        destroys.onNext(Destroy.INSTANCE);
        destroys.onCompleted();
        super.onDestroy();
    }

    public Observable<Destroy> destroys() {
        return destroys;
    }
}
