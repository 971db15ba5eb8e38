/*
 * Opens and closes the soft keyboard for a view through the system's InputMethodManager, which imm
 * looks up from the view's context.
 */
package com.ixnerex.hitster.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {

    /**
     * Hides the keyboard shown for the view's window; a null view is ignored.
     */
    public static void hide(View view) {
        if (view == null) return;
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void show(View view) {
        // Focus comes first, since the keyboard is shown for the focused view.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
