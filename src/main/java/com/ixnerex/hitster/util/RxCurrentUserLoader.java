/*
 * Supplies the signed-in User by combining a locally persisted copy with a fresh copy fetched from
 * UsersApi, and each fetched copy is written back to Persistence. Both dependencies are held as
 * dagger Lazy, so each is only created on first get(). equals, hashCode and toString compare and
 * print the two Lazy fields.
 */
package com.ixnerex.hitster.util;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.User;

import dagger.Lazy;

import rx.Observable;

public class RxCurrentUserLoader {
    Lazy<Persistence> persistenceLazy;
    Lazy<UsersApi> hitsterApiLazy;

    public RxCurrentUserLoader(Lazy<Persistence> persistenceLazy, Lazy<UsersApi> hitsterApiLazy) {
        this.persistenceLazy = persistenceLazy;
        this.hitsterApiLazy = hitsterApiLazy;
    }

    public Observable<User> saved() {
        // The lookup runs on each subscription. Any exception from creating Persistence or reading
        // the user is sent to onError rather than thrown to the subscriber.
        return Observable.create(subscriber -> {
            try {
                Persistence persistence = persistenceLazy.get();

                Subscriberz.justOrError(subscriber, persistence.currentUser());
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }

    public Observable<User> currentUser() {
        // cache() lets both branches below share one request. The user id is read right away, when
        // currentUser() is called, not when someone subscribes.
        Observable<User> loaded = loaded().cache();

        // With a saved user A and a fetched user B, the stream emits A then B. If saved() fails,
        // it falls back to loaded alone and emits only B.
        return saved()
                .flatMap(x -> loaded.startWith(x))
                .onErrorResumeNext(x -> loaded);
    }

    public Observable<User> loaded() {
        String id = persistenceLazy.get().userId();

        // doOnNext stores each fetched user, so a later saved() returns it.
        if (id != null)
            return hitsterApiLazy.get().getUser(id)
                    .doOnNext(y -> persistenceLazy.get().currentUser(y));
        else
            return Observable.error(new Exception("not logged in"));
    }

    public Lazy<Persistence> getPersistenceLazy() {
        return persistenceLazy;
    }

    public Lazy<UsersApi> getHitsterApiLazy() {
        return hitsterApiLazy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof RxCurrentUserLoader))
            return false;
        RxCurrentUserLoader other = (RxCurrentUserLoader) o;
        // Null-safe comparison: two null fields count as equal.
        if (persistenceLazy == null ? other.persistenceLazy != null
                : !persistenceLazy.equals(other.persistenceLazy))
            return false;
        if (hitsterApiLazy == null ? other.hitsterApiLazy != null
                : !hitsterApiLazy.equals(other.hitsterApiLazy))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Multiplying by 59 mixes both fields into one hash. A null field contributes 0, which
        // matches how equals treats nulls.
        result = result * 59 + (persistenceLazy == null ? 0 : persistenceLazy.hashCode());
        result = result * 59 + (hitsterApiLazy == null ? 0 : hitsterApiLazy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.util.RxCurrentUserLoader(persistenceLazy=" + persistenceLazy
                + ", hitsterApiLazy=" + hitsterApiLazy + ")";
    }
}
