/*
 * Base class for the app's fragments: it styles the action bar, injects dependencies, arguments
 * and views, and connects the home button to the host activity. onActivityCreated does this in a
 * fixed order, so subclasses must call super before they use injected fields or views. Home-button
 * subscriptions go into one composite, which onDestroyView clears together with the view bindings.
 * The static largeTitle and setLargeTitle helpers accept any RxComponent, not only fragments.
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.android.gms.analytics.HitBuilders;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.util.CustomTypefaceSpan;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxFragment;
import com.ixnerex.hitster.util.Spanalot;

import java.lang.reflect.Method;

import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class BaseFragment extends RxFragment {

    /**
     * Holds the home handlers added by onActivityCreated and setHomeAsBack. clear() unsubscribes
     * them but leaves the composite usable, so a recreated view can add new handlers without
     * stacking the old ones.
     */
    private final CompositeSubscription homeSubscriptions = new CompositeSubscription();

    public BaseFragment() {
        // Gives every instance an empty bundle, so getArgument and Dart.inject have something to
        // read even when the caller sets no arguments.
        setArguments(new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBar actionBar = activity().getActionBar();

        if (actionBar != null) {
            // Hidden API, so it is called through reflection
            try {
                Method setShowHideAnimationEnabled =
                        actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);

                setShowHideAnimationEnabled.invoke(actionBar, false);
            } catch (Exception e) {
            	e.printStackTrace();
            }

            actionBar.setLogo(R.drawable.hitster_logo);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.show();
        }

        // Order matters: dependencies first, then arguments into Dart fields, then views into
        // ButterKnife fields. ButterKnife reads getView(), so it depends on onCreateView having
        // returned a view.
        HitsterApp.component(getActivity()).inject(this);
        Dart.inject(this, getArguments());
        ButterKnife.inject(this, getView());
        activity().invalidateOptionsMenu();

        if (activity() instanceof HostActivity) {
            getHostActivity().showDrawerIndicatorEnabled(true);
            getHostActivity().setPlayRadioButtonVisibility(false);

            // The home handlers live until this fragment's view is destroyed.
            homeSubscriptions.add(getHostActivity().optionItemSelects(android.R.id.home)
                    .takeUntil(getHostActivity().destroys())
                    .subscribe(menuItem -> {
                        getHostActivity().hideOverlay();
                        getHostActivity().toggleMenu();
                    }));

            activity()
                    .createOptionMenus()
                    .subscribe(menu -> {
                        menu.getMenu().clear();
                    });

            // Uses the runtime class's simple name, so each subclass is reported as its own
            // screen, for example ChangeEmailFragment.
            getHostActivity().getTrackerLazy().get().setScreenName(this.getClass().getSimpleName());
            getHostActivity().getTrackerLazy().get().send(new HitBuilders.AppViewBuilder().build());
        }
    }

    public void hideActionBar() {
        ActionBar actionBar = getActivity().getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.clear();
    }

    @Override
    public void onDestroyView() {
        homeSubscriptions.clear();
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    public HostActivity getHostActivity() {
        // Throws ClassCastException under any other activity; onActivityCreated guards with
        // instanceof, but setHomeAsBack does not.
        return (HostActivity) getActivity();
    }

    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key) {
        // The cast is unchecked, so a type mismatch only shows up as a ClassCastException where
        // the caller assigns the result.
        return (T) getArguments().get(key);
    }

    public <T> T getArgument(String key, T defaultValue) {
        @SuppressWarnings("unchecked")
        T object = getArgument(key);

        // Falls back when the key is absent or maps to null; for example, getArgument("page", 1)
        // returns 1 for an empty bundle.
        return object != null ? object : defaultValue;
    }

    public void setHomeAsBack() {
        ActionBar actionBar = activity().getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        getHostActivity().showDrawerIndicatorEnabled(false);

        // Home closes the side menu if it is open and then goes back; the handler ends with the
        // view or the activity.
        homeSubscriptions.add(getHostActivity().optionItemSelects(android.R.id.home)
                .takeUntil(getHostActivity().destroys())
                .subscribe(menuItem -> {
                    if (getHostActivity().isMenuShowed()) {
                        getHostActivity().hideMenu();
                    }
                    getHostActivity().back();
                }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static Spanalot largeTitle(RxComponent over, int resId) {
        return largeTitle(over, over.getString(resId));
    }

    public static Spanalot largeTitle(RxComponent over, String title) {
        // Shows the title in the bundled CintaBold font at 1.2 times the normal size.
        return new Spanalot(title, new CustomTypefaceSpan("sans-serif", TypefaceUtils.load(over.activity().getAssets(), "fonts/CintaBold.otf")), new RelativeSizeSpan(1.2f));
    }

    public static void setLargeTitle(RxComponent over, int resId) {
        setLargeTitle(over, over.getString(resId));
    }

    public static void setLargeTitle(RxComponent over, String title) {
        ActionBar actionBar = over.activity().getActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(largeTitle(over, title));

            // Only a HostActivity gets a back handler here; a fragment passed as over, such as
            // ChangeEmailFragment, fails this check. This handler is kept in no composite and
            // lasts until the activity is destroyed.
            if (over instanceof HostActivity) {
                HostActivity hostActivity = (HostActivity) over;

                hostActivity.optionItemSelects(android.R.id.home)
                        .takeUntil(hostActivity.destroys())
                        .subscribe(menuItem -> {
                            hostActivity.back();
                        });
            }
        }
    }
}
