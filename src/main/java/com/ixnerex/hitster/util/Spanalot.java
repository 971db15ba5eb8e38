package com.ixnerex.hitster.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A text built piece by piece, each piece carrying its own spans:
 * {@code new Spanalot("Ann", bold).append(": ").append("hi")}.
 */
public class Spanalot extends SpannableStringBuilder {

    public Spanalot(CharSequence text, Object... spans) {
        append(text, spans);
    }

    public Spanalot append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans)
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    @Override
    public Spanalot append(CharSequence text) {
        super.append(text);
        return this;
    }
}
