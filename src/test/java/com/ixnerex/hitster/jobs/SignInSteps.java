package com.ixnerex.hitster.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.fragments.Jobs;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the sign-in job tests share: the stored state, typing, and the alert a screen shows. */
final class SignInSteps {

    static Persistence persistence() {
        return new Persistence(Jobs.app(), new ObjectMapper());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Jobs.idle();
    }

    /** Clicks the shown view whose text is the given string resource. */
    static void clickText(Activity activity, int stringId) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(stringId),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Jobs.idle();
    }

    /** The message of the alert shown last, once it is no progress dialog; null while none is. */
    static String alert() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog) return null;
        CharSequence message = shadowOf(dialog).getMessage();
        return message == null ? null : message.toString();
    }
}
