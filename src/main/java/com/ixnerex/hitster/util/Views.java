package com.ixnerex.hitster.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.TextFragment;
import com.ixnerex.hitster.widgets.MultiStateView;

import java.util.List;

import rx.functions.Action1;

public class Views {

    /**
     * Inflates with the parent's context and layout params, without attaching to the parent.
     */
    public static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the left and right padding to a dimension, keeping top and bottom.
     */
    public static void setSidePaddingsRes(View view, int dimenRes) {
        int side = view.getResources().getDimensionPixelSize(dimenRes);
        view.setPadding(side, view.getPaddingTop(), side, view.getPaddingBottom());
    }

    /**
     * Joins the fragments, each styled by its style's span when it has one.
     */
    public static CharSequence spanalot(Context context, List<TextFragment> fragments) {
        Spanalot text = new Spanalot("");
        for (TextFragment f : fragments)
            text.append(f.getFragment() == null ? "" : f.getFragment(),
                    f.getStyle() == null ? new Object[0] : new Object[]{f.getStyle().span(context)});
        return text;
    }

    public static void forEachChild(Action1<View> action, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) action.call(group.getChildAt(i));
    }

    /**
     * VISIBLE or GONE, for all the views together.
     */
    public static void setVisible(boolean visible, View... views) {
        for (View v : views) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The activity's content frame, which holds the view given to setContentView.
     */
    public static ViewGroup root(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * A multi-state view (R.layout.msv, id R.id.msv) whose content is the given layout.
     */
    public static MultiStateView states(Context context, int contentLayout) {
        MultiStateView states = msv(context);
        LayoutInflater.from(context).inflate(contentLayout, states, true);
        return states;
    }

    /**
     * A multi-state view (R.layout.msv, id R.id.msv) whose content is the given view.
     */
    public static MultiStateView states(Context context, View content) {
        MultiStateView states = msv(context);
        states.addView(content);
        return states;
    }

    static MultiStateView msv(Context context) {
        return (MultiStateView) LayoutInflater.from(context).inflate(R.layout.msv, null, false);
    }

    /**
     * A list row holding a centred spinner, used as the footer while a page loads.
     */
    public static View loadingView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.inline_loading_height)));
        row.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }
}
