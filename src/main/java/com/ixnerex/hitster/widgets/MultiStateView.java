/*
 * Switches a frame between its content children and one lazily inflated view per non-content
 * state, keeping the current state and the state views it has made. setState decides visibility;
 * onViewAdded applies the same rule to content added later, and onFinishInflate applies the
 * initial state from XML once the children exist. Error views pass retry clicks to whatever
 * listener is set at click time.
 */
package com.ixnerex.hitster.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnerex.hitster.R;

/**
 * Shows its content, a loading view, or an error view (network or other) with a tap-to-retry
 * control. The views of each state come from the msv* attributes, by default the msv__* layouts;
 * they are inflated when first shown. Every child that is not a state view is content.
 */
public class MultiStateView extends FrameLayout {

    /** msvState's values are the ordinals: content 0, loading 1, errorNetwork 2, errorGeneral 3. */
    public enum ContentState {
        CONTENT, LOADING, ERROR_NETWORK, ERROR_GENERAL
    }

    final int loadingLayout, errorUnknownLayout, errorNetworkLayout;
    final int errorTitleUnknown, errorTitleNetwork, tapToRetry;
    /**
     * Indexed by ordinal; the CONTENT slot is never filled.
     */
    final View[] stateViews = new View[ContentState.values().length];
    ContentState state;
    OnClickListener tapToRetryListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        loadingLayout = a.getResourceId(R.styleable.MultiStateView_msvLoadingLayout, R.layout.msv__loading);
        errorUnknownLayout = a.getResourceId(R.styleable.MultiStateView_msvErrorUnknownLayout, R.layout.msv__error_unknown);
        errorNetworkLayout = a.getResourceId(R.styleable.MultiStateView_msvErrorNetworkLayout, R.layout.msv__error_network);
        errorTitleUnknown = a.getResourceId(R.styleable.MultiStateView_msvErrorTitleUnknownStringId, R.string.error_title_unknown);
        errorTitleNetwork = a.getResourceId(R.styleable.MultiStateView_msvErrorTitleNetworkStringId, R.string.error_title_network);
        tapToRetry = a.getResourceId(R.styleable.MultiStateView_msvErrorTapToRetryStringId, R.string.tap_to_retry);
        // Defaults to 0, content; the value must be one of the four ordinals, since it indexes
        // values() directly.
        int initial = a.getInt(R.styleable.MultiStateView_msvState, 0);
        a.recycle();
        state = ContentState.values()[initial];
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only now, so the initial state's visibility is applied
        // here.
        setState(state);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // State views are skipped because setState decides their visibility itself.
        if (!isStateView(child)) child.setVisibility(state == ContentState.CONTENT ? VISIBLE : GONE);
    }

    public ContentState getState() {
        return state;
    }

    public void setState(ContentState state) {
        this.state = state;
        // The slot is assigned before addView runs, so onViewAdded already sees the new child as a
        // state view and leaves it alone.
        if (state != ContentState.CONTENT && stateViews[state.ordinal()] == null)
            addView(stateViews[state.ordinal()] = inflateState(state));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A state view is shown only if it belongs to the current state; every other child is
            // content and is shown only in CONTENT.
            boolean shown = isStateView(child) ? child == stateViews[state.ordinal()] : state == ContentState.CONTENT;
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    /**
     * Called when the tap-to-retry control of an error view is clicked.
     */
    public void setOnTapToRetryClickListener(OnClickListener listener) {
        tapToRetryListener = listener;
    }

    boolean isStateView(View child) {
        // Compared by identity; empty slots are null and never match a real child.
        for (View v : stateViews) if (v == child) return true;
        return false;
    }

    View inflateState(ContentState state) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (state == ContentState.LOADING) return inflater.inflate(loadingLayout, this, false);
        boolean network = state == ContentState.ERROR_NETWORK;
        View view = inflater.inflate(network ? errorNetworkLayout : errorUnknownLayout, this, false);
        TextView title = (TextView) view.findViewById(R.id.error_title);
        // Title and retry views are optional in a custom layout; any that is missing is skipped.
        if (title != null) title.setText(network ? errorTitleNetwork : errorTitleUnknown);
        View retry = view.findViewById(R.id.tap_to_retry);
        if (retry instanceof TextView) ((TextView) retry).setText(tapToRetry);
        (retry != null ? retry : view).setOnClickListener(v -> {
            if (tapToRetryListener != null) tapToRetryListener.onClick(v);
        });
        return view;
    }
}
