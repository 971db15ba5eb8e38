/*
 * Contract for a screen component that exposes its lifecycle callbacks, menu creation and activity
 * results as Observable event streams. Alongside these streams it offers the hosting RxActivity,
 * the root View, strings and resources, and ways to start other activities. Code written against
 * this interface can react to lifecycle events without subclassing.
 */
package com.ixnerex.hitster.util;

import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;

import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.rxevents.ConfigurationChange;
import com.ixnerex.hitster.rxevents.CreateOptionMenu;
import com.ixnerex.hitster.rxevents.Destroy;
import com.ixnerex.hitster.rxevents.Pause;
import com.ixnerex.hitster.rxevents.Resume;
import com.ixnerex.hitster.rxevents.SaveInstanceState;
import com.ixnerex.hitster.rxevents.Start;
import com.ixnerex.hitster.rxevents.Stop;

import rx.Observable;

public interface RxComponent {
    RxActivity activity();

    View getView();

    Observable<Start> starts();

    Observable<Stop> stops();

    Observable<Destroy> destroys();

    Observable<Pause> pauses();

    Observable<Resume> resumes();

    Observable<ConfigurationChange> configurationChanges();

    Observable<SaveInstanceState> saveInstanceStates();

    Observable<CreateOptionMenu> createOptionMenus();

    Observable<ActivityResult> activityResults();

    /**
     * menuIds is varargs, so callers may pass any number of menu ids, including none.
     */
    Observable<MenuItem> optionItemSelects(int... menuIds);

    String getString(int id);

    String getString(int id, Object... args);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int code);

    Resources getResources();
}
