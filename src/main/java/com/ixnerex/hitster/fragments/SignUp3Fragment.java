/*
 * Genre-selection sign-up step. onActivityCreated styles children already in the flow layout, then
 * loads genres and adds one checkbox badge per genre. Each badge's check change flows through a
 * PublishSubject to a subscriber that recounts checked badges and enables continue only at three
 * or more. Continue sends the checked ids, comma-joined, to createScore; on success it advances
 * the login state to SIGNUP4 and shows the next fragment. Checked state is never cached:
 * getCheckedGeners reads it from the views each time.
 */
package com.ixnerex.hitster.fragments;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.Lists;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SignUp3Fragment extends BaseLoginFragment {

    @InjectView(R.id.genres_flow) FlowLayout genresFlow;
    @InjectView(R.id.btn_continue) View mBtnContinue;
    @InjectView(R.id.btn_continue_text) TextView btnContinueText;
    @InjectView(R.id.login_root) LinearLayout loginRoot;
    @InjectView(R.id.genres_state) MultiStateView genresState;


    /**
     * Created on the first get() after injection in onActivityCreated.
     */
    @Inject Lazy<GenresApi> genresApiLazy;
    @Inject Lazy<UsersApi> usersApiLazy;
    @Inject Lazy<Persistence> persistenceLazy;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_signup3, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must precede every Lazy get() below.
        HitsterApp.component(getActivity()).inject(SignUp3Fragment.this);

        // Styles children of genresFlow before any genre badges are added. The cast requires each
        // such child to be a TextView; each gets an orange checkable background and the plus/check
        // right drawable.
        Views.forEachChild(new Action1<View>() {
            @Override public void call(View v) {
                TextView tv = (TextView) v;
                Resources res = getResources();
                tv.setBackgroundDrawable(Drawables.checkableColoredStates(getActivity(), res.getColor(R.color.hitster_orange)));
                Drawables.setRight(right(res), tv);
            }
        }, genresFlow);

        // Relays every checkbox change to the button-state subscriber below; the load callback and
        // that subscriber share this one instance.
        final Subject<CompoundButton, CompoundButton> checks = PublishSubject.create();
        // Results are moved to the main thread before badges are inflated and added.
        // RxActionz.states receives genresState together with the success action.
        RxObservables.loading(genresApiLazy.get().genres())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(destroys())
            .subscribe(RxActionz.states(genresState, new Action1<Wrapped<List<Genre>>>() {
                @Override public void call(Wrapped<List<Genre>> wrapped) {
                    for (Genre genre : wrapped.getData()) {
                        CheckBox cb = (CheckBox) Views.inflate(genresFlow, R.layout.genre_badge_select);
                        // The genre id string becomes the view id, and getCheckedGeners returns
                        // these ids, so a genre with id "12" is sent as 12. A non-numeric id
                        // throws NumberFormatException.
                        cb.setId(Integer.parseInt(genre.getId()));
                        cb.setText(genre.getName());
                        // Each badge uses its genre's parsed color for the checkable background.
                        cb.setBackgroundDrawable(Drawables.checkableColoredStates(getActivity(), genre.parsedColor()));
                        Drawables.setRight(right(getResources()), cb);
                        Views.setSidePaddingsRes(cb, R.dimen.genre_select_badge_padding);
                        // The emitted button is only a signal: the subscriber ignores it and
                        // recounts all badges.
                        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                checks.onNext(buttonView);
                            }
                        });
                        // Badges are appended after any children from the layout, and
                        // getCheckedGeners scans them all.
                        genresFlow.addView(cb);
                    }
                }
            }));


        // Continue is enabled only once at least three genres are checked
        checks
            .startWith((CompoundButton) null)
            .takeUntil(destroys())
            .subscribe(new Action1<CompoundButton>() {
                // startWith(null) makes this run once at subscription, so the button starts grey
                // and unclickable with zero checked.
                @Override public void call(CompoundButton button) {
                    // Two checked leaves continue grey; checking a third turns it orange and
                    // clickable; unchecking back to two disables it again.
                    if (getCheckedGeners().size() < 3) {
                        mBtnContinue.setClickable(false);
                        mBtnContinue.setBackgroundResource(R.color.hitster_grey);
                    } else {
                        mBtnContinue.setClickable(true);
                        mBtnContinue.setBackgroundResource(R.color.hitster_orange);
                    }
                }
            });

        // Android's setOnClickListener makes the view clickable again after the grey state set
        // above, so the handler re-checks the count itself.
        mBtnContinue.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Recounted at click time rather than taken from the last emission.
                final List<Integer> selected = getCheckedGeners();

                if (selected.size() >= 3) {
                    // Lists.join with "," turns checked ids such as [3, 7, 12] into "3,7,12" for
                    // the stored user id.
                    RxObservables.loading(usersApiLazy.get().createScore(persistenceLazy.get().userId(), Lists.join(",", selected)))
                        .takeUntil(destroys())
                        .subscribe(RxActionz.effects(
                            RxActionz.progress(activity(), R.string.saving),
                            Errors.showDialog(activity()),
                            new Action1<Wrapped<?>>() {
                                // The response body is ignored; only success matters. The SIGNUP4
                                // ordinal is stored before the next fragment is shown.
                                @Override public void call(Wrapped<?> scoreWrapped) {
                                    persistenceLazy.get().loginState(LoginState.SIGNUP4.ordinal());
                                    getHostActivity().showSignUp4Fragment();
                                }
                            })
                        );
                }
            }
        });
    }

    /**
     * Walks the direct children of genresFlow in layout order. It counts only CompoundButtons that
     * are checked and returns their view ids, or an empty list when none is checked.
     */
    final List<Integer> getCheckedGeners() {
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < genresFlow.getChildCount(); i++) {
            View com = genresFlow.getChildAt(i);
            if (com instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) com;
                if (cb.isChecked()) {
                    result.add(cb.getId());
                }
            }
        }

        return result;
    }

    /**
     * Returns a new StateListDrawable built from the plus and check icons on every call, so no two
     * badges share one instance.
     */
    static StateListDrawable right(Resources res) {
        return Drawables.checks(res.getDrawable(R.drawable.icon_plus), res.getDrawable(R.drawable.icon_check));
    }
}
