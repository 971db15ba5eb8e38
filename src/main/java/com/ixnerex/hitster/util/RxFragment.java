/*
 * Republishes this fragment's lifecycle callbacks as events on one shared BehaviorSubject, and
 * each typed stream filters that subject with ofType. Menu clicks go through a list of handler
 * functions: optionItemSelects subscriptions add handlers, and onOptionsItemSelected asks each one
 * in turn. onDestroy clears the handlers and completes the subject, which ends every stream.
 */
package com.ixnerex.hitster.util;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.rxevents.AndroidEvent;
import com.ixnerex.hitster.rxevents.ConfigurationChange;
import com.ixnerex.hitster.rxevents.Create;
import com.ixnerex.hitster.rxevents.CreateOptionMenu;
import com.ixnerex.hitster.rxevents.Destroy;
import com.ixnerex.hitster.rxevents.Pause;
import com.ixnerex.hitster.rxevents.Resume;
import com.ixnerex.hitster.rxevents.SaveInstanceState;
import com.ixnerex.hitster.rxevents.Start;
import com.ixnerex.hitster.rxevents.Stop;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;

import uk.co.plusonesoftware.modular.fragment.ModularFragment;

public class RxFragment extends ModularFragment implements RxComponent {

    /**
     * A BehaviorSubject replays only the latest event to a new subscriber. For example,
     * subscribing to resumes() right after onResume yields Resume at once, but after onPause it
     * yields nothing until the next onResume.
     */
    final Subject<AndroidEvent, AndroidEvent> events = BehaviorSubject.create();
    /**
     * Handlers are kept in registration order, and each returns true when it has consumed the
     * item.
     */
    final List<Func1<MenuItem, Boolean>> optionItemSelects = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A fresh start, with a null bundle, is signalled with the shared Create.EMPTY instead of
        // wrapping null.
        events.onNext(savedState != null ? new Create(savedState) : Create.EMPTY);
    }

    public Observable<Create> creates() {
        return events.ofType(Create.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        events.onNext(Start.INSTANCE);
    }

    @Override
    public Observable<Start> starts() {
        return events.ofType(Start.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        events.onNext(Resume.INSTANCE);
    }

    @Override
    public HostActivity activity() {
        // Throws ClassCastException if the host activity is not a HostActivity, and returns null
        // while the fragment is detached.
        return (HostActivity) getActivity();
    }

    @Override
    public Observable<Resume> resumes() {
        return events.ofType(Resume.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        events.onNext(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    public Observable<ActivityResult> activityResults() {
        return events.ofType(ActivityResult.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        events.onNext(new CreateOptionMenu(menu, inflater));
    }

    @Override
    public Observable<CreateOptionMenu> createOptionMenus() {
        return events.ofType(CreateOptionMenu.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        events.onNext(new ConfigurationChange(newConfig));
    }

    @Override
    public Observable<ConfigurationChange> configurationChanges() {
        return events.ofType(ConfigurationChange.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        events.onNext(new SaveInstanceState(outState));
    }

    @Override
    public Observable<SaveInstanceState> saveInstanceStates() {
        return events.ofType(SaveInstanceState.class);
    }

    @Override
    public void onPause() {
        // Pause is emitted before the superclass handles the pause, so subscribers act while the
        // fragment is still resumed. Stop and Destroy below follow the same order.
        events.onNext(Pause.INSTANCE);
        super.onPause();
    }

    @Override
    public Observable<Pause> pauses() {
        return events.ofType(Pause.class);
    }

    @Override
    public void onDestroyView() {
        // The same Destroy event is sent here as in onDestroy, so destroys() fires both when the
        // view is torn down and when the fragment is destroyed.
        events.onNext(Destroy.INSTANCE);
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        events.onNext(Stop.INSTANCE);
        super.onStop();
    }

    @Override
    public Observable<Stop> stops() {
        return events.ofType(Stop.class);
    }

    @Override
    public void onDestroy() {
        // Handlers are cleared first so no menu click reaches one after destruction. Completing
        // the subject then ends every typed stream at once.
        optionItemSelects.clear();
        events.onNext(Destroy.INSTANCE);
        events.onCompleted();
        super.onDestroy();
    }

    @Override
    public Observable<Destroy> destroys() {
        // skip(1) drops the replayed latest event: a view rebuilt from the back stack must not end
        // its new streams on the old view's Destroy.
        return events.skip(1).ofType(Destroy.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first handler that returns true wins. Items that no handler claims fall through to
        // the superclass.
        for (Func1<MenuItem, Boolean> supportedItem : optionItemSelects)
            if (supportedItem.call(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Observable<MenuItem> optionItemSelects(final int... ids) {
        // Each subscription installs its own handler. With optionItemSelects(1, 2) subscribed, a
        // click on item 2 is emitted, the handler returns true, and later handlers and the
        // superclass are never consulted.
        return Observable.create(subscriber -> {
            // handler that emits items matching one of the given ids
            Func1<MenuItem, Boolean> func = item -> {
                for(int id : ids)
                    if (item.getItemId() == id) {
                        subscriber.onNext(item);
                        return true;
                    }
                return false;
            };
            // remove the handler when the subscriber unsubscribes
            subscriber.add(Subscriptions.create(() -> optionItemSelects.remove(func)));
            // The handler is appended, so earlier subscriptions get the first chance at an item
            // that several of them match.
            optionItemSelects.add(func);
        });
    }

}
