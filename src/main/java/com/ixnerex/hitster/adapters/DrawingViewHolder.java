/*
 * Base row holder that binds its annotated view fields with ButterKnife on construction and keeps
 * the last item passed to draw, which getT returns. Its context helpers cast the row's context to
 * RxActivity or HostActivity and throw ClassCastException when it is not one.
 */
package com.ixnerex.hitster.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.util.RxActivity;

public class DrawingViewHolder<T> extends RecyclerView.ViewHolder {
	protected T t;

	public DrawingViewHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
	}

	public void draw(int position, T t) {
		this.t = t;
	}

	protected RxActivity getContext() {
		return (RxActivity) itemView.getContext();
	}

	protected Resources res() {
		return itemView.getResources();
	}
	public HostActivity getHostActivity() {
		return (HostActivity) itemView.getContext();
	}

	public T getT() {
		return t;
	}

}
