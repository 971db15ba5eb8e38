/*
 * Shows a single award taken from the fragment arguments: its title and description, plus either
 * the earned image or a progress bar with text. onActivityCreated reads the AwardProgress and
 * chooses between the two displays by comparing dumbProgress() with getMax().
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.Photos;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

public class AwardFragment extends BaseFragment {
    /**
     * The "award" key must match the one onActivityCreated reads with getArgument.
     */
    public static AwardFragment newInstance(AwardProgress award) {
        AwardFragment f = new AwardFragment();
        f.getArguments().putSerializable("award", award);
        return f;
    }

    AwardProgress award;
    @InjectView(R.id.award_img) ImageView awardImg;
    @InjectView(R.id.award_title) TextView awardTitle;
    @InjectView(R.id.award_desc) TextView awardDesc;
    @InjectView(R.id.award_progress) ProgressBar awardProgress;
    @InjectView(R.id.award_progress_text) TextView progressText;

    @Inject Lazy<Picasso> picassoLazy;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs here and again in onActivityCreated. Each run assigns a fresh Lazy
        // wrapper.
        HitsterApp.component(getActivity()).inject(this);
        return inflater.inflate(R.layout.activity_award, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HitsterApp.component(getActivity()).inject(this);
        award = (AwardProgress) getArgument("award");

        int max = award.getMax();
        int progress = award.dumbProgress();
        // At or above max, the award counts as earned. For example, with max 10, a progress of 10
        // hides the bar and text. A progress of 7 shows the bar at 7 of 10 and formats the text
        // from 7 and 10.
        if (progress >= max) {
            awardProgress.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            Photos photo = award.getPhoto();
            if (!Photos.isEmpty(photo)) {
                // Loads the original-size photo, showing the empty-award image until it arrives.
                picassoLazy.get().load(photo.getOriginal().getUrl()).placeholder(R.drawable.empty_award).into(awardImg);
            } else {
                awardImg.setImageResource(R.drawable.empty_award);
            }
        } else {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(getString(R.string.award_progress_d_d, progress, max));
            awardProgress.setVisibility(View.VISIBLE);
            awardProgress.setMax(max);
            awardProgress.setProgress(progress);
            // An unearned award always shows the empty-award image, whatever photo it carries.
            awardImg.setImageResource(R.drawable.empty_award);
        }
        awardTitle.setText(award.getTitle());
        awardDesc.setText(award.getDescription());
    }
}
