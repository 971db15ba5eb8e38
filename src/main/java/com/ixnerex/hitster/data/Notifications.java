package com.ixnerex.hitster.data;

import com.ixnerex.hitster.R;

/**
 * The kinds of notification settings, each with its screen title.
 */
public enum Notifications {
    EMAIL(R.string.email_notifications),
    PUSH(R.string.push_notifications);

    final int title;

    Notifications(int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }
}
