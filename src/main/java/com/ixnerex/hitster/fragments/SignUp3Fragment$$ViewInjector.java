/*
 * Binds the genre sign-up screen's view fields to views in the inflated layout. inject finds each
 * required view by resource id and casts it to the field's type. reset nulls all five fields so
 * the fragment holds no views once they are torn down.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SignUp3Fragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.SignUp3Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.genres_flow, "field 'genresFlow'");
    target.genresFlow = finder.castView(view, R.id.genres_flow, "field 'genresFlow'");
    // The continue button is kept as a plain View, while its label is bound separately as a
    // TextView.
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    target.mBtnContinue = view;
    view = finder.findRequiredView(source, R.id.btn_continue_text, "field 'btnContinueText'");
    target.btnContinueText = finder.castView(view, R.id.btn_continue_text, "field 'btnContinueText'");
    view = finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
    target.loginRoot = finder.castView(view, R.id.login_root, "field 'loginRoot'");
    view = finder.findRequiredView(source, R.id.genres_state, "field 'genresState'");
    target.genresState = finder.castView(view, R.id.genres_state, "field 'genresState'");
  }

  /**
   * Clears the same five fields that inject set.
   */
  @Override public void reset(T target) {
    target.genresFlow = null;
    target.mBtnContinue = null;
    target.btnContinueText = null;
    target.loginRoot = null;
    target.genresState = null;
  }
}
