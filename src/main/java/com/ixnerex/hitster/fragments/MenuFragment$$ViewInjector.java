/*
 * Connects MenuFragment's drawer fields to the views of its inflated layout and disconnects them
 * again. The fragment calls inject from onActivityCreated through ButterKnife.inject, and calls
 * reset from onDestroyView through ButterKnife.reset. The fields hold views only between those two
 * calls.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

/**
 * Binds the drawer's rows. Every lookup is required, so drawer_menu must hold all eight ids.
 */
public class MenuFragment$$ViewInjector<T extends MenuFragment> implements ButterKnife.Injector<T> {
  /**
   * The lookups run in field order. The first missing id throws and stops binding, so the later
   * fields stay unset. The quoted field name is only used in that error's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_parent, "field 'profileParent'");
    target.profileParent = view;
    view = finder.findRequiredView(source, R.id.menu_news, "field 'menuNews'");
    target.menuNews = view;
    view = finder.findRequiredView(source, R.id.menu_search, "field 'menuSearch'");
    target.menuSearch = view;
    view = finder.findRequiredView(source, R.id.menu_activity, "field 'menuActivity'");
    target.menuActivity = view;
    view = finder.findRequiredView(source, R.id.menu_messages, "field 'menuMessages'");
    target.menuMessages = view;
    view = finder.findRequiredView(source, R.id.unread_count, "field 'unreadCount'");
    // Only unreadCount is cast to a widget type, because refresh() calls setText on it. The other
    // rows get click listeners and nothing more, so they stay plain Views.
    target.unreadCount = (TextView) finder.castView(view, R.id.unread_count, "field 'unreadCount'");
    view = finder.findRequiredView(source, R.id.menu_profile, "field 'menuProfile'");
    target.menuProfile = view;
    view = finder.findRequiredView(source, R.id.menu_listen_hitster, "field 'menuListenHitster'");
    target.menuListenHitster = view;
  }

  /**
   * After reset refresh() finds unreadCount null and does nothing.
   */
  @Override public void reset(T target) {
    target.profileParent = null;
    target.menuNews = null;
    target.menuSearch = null;
    target.menuActivity = null;
    target.menuMessages = null;
    target.unreadCount = null;
    target.menuProfile = null;
    target.menuListenHitster = null;
  }
}
