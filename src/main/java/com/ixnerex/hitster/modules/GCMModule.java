/*
 * Registers the device for push messages unless the stored registration is already marked current.
 * The constructor injects dependencies and checks Google Play services. If the stored version
 * equals 1423 and a registration ID is stored, it does nothing more. Otherwise it gets an ID from
 * RxGCM and sends it to the server. Only after the server responds does it save the ID and 1423,
 * then log the ID or the error.
 */
package com.ixnerex.hitster.modules;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.request.DeviceToken;
import com.ixnerex.hitster.api.request.DeviceTokenRequest;
import com.ixnerex.hitster.util.RxActivity;
import com.ixnerex.hitster.util.RxGCM;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GCMModule extends RxBase {

    @Inject
    Lazy<Persistence> persistenceLazy;
    @Inject
    Lazy<UsersApi> usersApiLazy;

    public GCMModule(RxActivity activity) {
        super(activity);
        HitsterApp.component(component().activity()).inject(this);
        if (checkPlayServices(activity)) {
            // Skips registration when upToDateRegId holds, so a device already registered under
            // 1423 does not contact the server again.
            if (!upToDateRegId()) {
                RxGCM.register(activity).flatMap(regId -> {
                    // The server response is discarded, and the registration ID is passed on in
                    // its place.
                    Observable<String> registerA = usersApiLazy.get().register(new DeviceTokenRequest(new DeviceToken(regId))).map(response -> regId);
                    return registerA;
                }).doOnNext(regId -> {
                    Persistence persistence = persistenceLazy.get();
                    persistence.registrationId(regId);
                    persistence.lastVersion(1423);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(registeredId -> {
                    Timber.d("%s", registeredId);
                }, throwable -> {
                    Timber.e(throwable, "");
                });
            }
        }
    }

    /**
     * Any result code other than SUCCESS returns false, and no registration is attempted.
     */
    static boolean checkPlayServices(Context activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        boolean result = resultCode == ConnectionResult.SUCCESS;
        return result;
    }

    /**
     * Both conditions must hold. For example, lastVersion 1423 with an empty stored ID gives
     * false, and the device registers again.
     */
    boolean upToDateRegId() {
        Persistence persistence = persistenceLazy.get();
        return persistence.lastVersion() == 1423 && !TextUtils.isEmpty(persistence.registrationId());
    }
}
