package com.ixnerex.hitster.util;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViews {

  public static LinearLayoutManager listView(RecyclerView rv) {
    return linear(rv, LinearLayoutManager.VERTICAL);
  }

  public static LinearLayoutManager horizontalListView(RecyclerView rv) {
    return linear(rv, LinearLayoutManager.HORIZONTAL);
  }

  private static LinearLayoutManager linear(RecyclerView rv, int orientation) {

    rv.setHasFixedSize(true);
    rv.setItemAnimator(new DefaultItemAnimator());
    // A changed row keeps its holder: a ViewsAdapter row is one View, which a second (change
    // animation) holder can't attach again ("Called attach on a child which is not detached").
    ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

    LinearLayoutManager llm = new LinearLayoutManager(rv.getContext(), orientation, false);
    llm.setSmoothScrollbarEnabled(true);
    rv.setLayoutManager(llm);

    return llm;
  }

}
