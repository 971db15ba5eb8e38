/*
 * Binds the two view fields of a LoadReviewsModule from a source view, looking each one up by id
 * and casting it, and clears them again on reset; RxBase triggers the binding through
 * ButterKnife.inject.
 */
package com.ixnerex.hitster.modules;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.MultiStateView;

public class LoadReviewsModule$$ViewInjector<T extends LoadReviewsModule> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string names the field in ButterKnife's error when the id is absent from
        // the source.
        view = finder.findRequiredView(source, R.id.state_song, "field 'mStateSong'");
        target.mStateSong = finder.castView(view, R.id.state_song, "field 'mStateSong'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = finder.castView(view, android.R.id.list, "field 'list'");
    }

    @Override
    public void reset(T target)
    {
        target.mStateSong = null;
        target.list = null;
    }
}
