/*
 * Renders one MiniUser row. The constructor injects the Picasso and Transformation providers
 * through the app component. draw then loads the user's thumbnail through Picasso with the
 * injected transformation, or the blank placeholder drawable when there is no photo, and sets the
 * full name text. The follower holder view is exposed through a getter.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RxUsers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class UserViewHolder extends DrawingViewHolder<MiniUser> {

    @InjectView(R.id.user_profile_pic)
    ImageView mUserProfilePic;
    @InjectView(R.id.user_name)
    TextView mUserName;
    @InjectView(R.id.follower_holder)
    View followerHolder;

    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    Lazy<Transformation> transformationLazy;

    public UserViewHolder(View itemView) {
        super(itemView);
        // Injection runs in the constructor, so both Lazy fields are set before any draw call;
        // Picasso and the transformation are only created on the first get.
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, MiniUser item) {
        super.draw(position, item);
        // The base draw runs even for a null item; only the bindings below are skipped, so the
        // picture and name keep whatever they showed before.
        if (item == null) return;
        Photos photo = item.getPhoto();
        if (!Photos.isEmpty(photo)) {
            picassoLazy.get().load(photo.getThumbGiant().getUrl())
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(mUserProfilePic);
        } else {
            // With no photo, the blank drawable still goes through Picasso, so it gets the same
            // transformation as real thumbnails.
            picassoLazy.get().load(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(mUserProfilePic);
        }
        mUserName.setText(RxUsers.fullName(item));
    }

    public View getFollowerHolder() {
        return followerHolder;
    }
}
