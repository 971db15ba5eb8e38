/*
 * EditText helpers for reading trimmed text and replacing text with the cursor left at its end.
 */
package com.ixnerex.hitster.util;

import android.widget.EditText;

public class EditTexts {

    public static String trim(EditText et){
        String fieldText = et.getText().toString();
        return fieldText.trim();
    }

    public static void setText(EditText et, CharSequence text) {
        et.setText(text);
        // Moves the cursor to the end of the new text so typing continues after it.
        et.setSelection(et.length());
    }
}
