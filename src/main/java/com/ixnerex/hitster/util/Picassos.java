/*
 * Pauses Picasso requests carrying a given tag while a RecyclerView scrolls and resumes them once
 * it stops; the two-argument overload uses the shared TAG.
 */
package com.ixnerex.hitster.util;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class Picassos {

  public static final Object TAG = new Object();

  public static void sync(final Picasso picasso, RecyclerView recyclerView, final Object tag) {
    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so both dragging and settling pause the tag.
        if (newState == 0) {
          picasso.resumeTag(tag);
        } else {
          picasso.pauseTag(tag);
        }
      }
    });
  }

  public static void sync(Picasso picasso, RecyclerView recyclerView) {
    sync(picasso, recyclerView, TAG);
  }

}
