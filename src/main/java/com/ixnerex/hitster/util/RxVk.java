package com.ixnerex.hitster.util;

import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx wrappers of the VK SDK.
 */
public class RxVk {

    /**
     * The signed-in VK user (users.get with the current access token). Each subscription sends a
     * new request; a VK error is delivered through onError as a VKException.
     */
    public static Observable<VKApiUserFull> currentUser() {
        return Observable.create((Subscriber<? super VKApiUserFull> subscriber) ->
                VKApi.users().get().executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        VKList<VKApiUserFull> users = (VKList<VKApiUserFull>) response.parsedModel;
                        if (!users.isEmpty()) {
                            subscriber.onNext(users.get(0));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VKError error) {
                        subscriber.onError(new VKException(error));
                    }
                }));
    }

    /**
     * Carries the VK error so subscribers can read it through getError.
     */
    public static class VKException extends Exception {
        final VKError error;

        public VKException(VKError error) {
            super(String.valueOf(error));
            this.error = error;
        }

        public VKError getError() {
            return error;
        }
    }
}
