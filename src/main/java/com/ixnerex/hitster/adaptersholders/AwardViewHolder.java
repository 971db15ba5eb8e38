/*
 * Shows one AwardProgress as either an earned award or one still in progress. draw chooses between
 * them by comparing dumbProgress with getMax. An earned award hides the bar and loads the award's
 * original photo; an unearned one shows the bar over the empty award image. getAwardHolder hands
 * out the bound container view.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.Photos;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

public class AwardViewHolder extends DrawingViewHolder<AwardProgress> {

    View awardHolder;

    ImageView awardImage;

    TextView mAwardName;

    ProgressBar awardProgress;

    @Inject
    Lazy<Picasso> picassoLazy;


    public AwardViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, AwardProgress award) {
        super.draw(position, award);
        int max = award.getMax();
        int progress = award.dumbProgress();
        // Reaching or passing the maximum counts as earned, e.g. max 5 with progress 5 or 7. With
        // max 0, progress 0 also counts as earned.
        if (progress >= max) {
            awardProgress.setVisibility(View.GONE);
            Photos photo = award.getPhoto();
            if (!Photos.isEmpty(photo)) {
                picassoLazy.get().load(photo.getOriginal().getUrl())
                        .placeholder(R.drawable.empty_award)
                        .into(awardImage);
            } else {
                awardImage.setImageResource(R.drawable.empty_award);
            }
        } else {
            awardProgress.setVisibility(View.VISIBLE);
            // setMax must come before setProgress because ProgressBar clamps progress to its
            // current max. A recycled bar left at max 3 would otherwise turn 7 of 10 into 3.
            awardProgress.setMax(max);
            awardProgress.setProgress(progress);
            // Stops a photo load still pending from an earned award this holder drew earlier, so
            // it cannot replace the empty image.
            picassoLazy.get().cancelRequest(awardImage);
            awardImage.setImageResource(R.drawable.empty_award);
        }
        mAwardName.setText(award.getTitle());
    }

    public View getAwardHolder() {
        return awardHolder;
    }
}
