/*
 * Lets the signed-in user edit their profile photo, cover image, names, city and status.
 * onActivityCreated injects dependencies and fills the views from the persisted current user. It
 * also wires two image pickers whose callbacks record the chosen file paths, and adds a save menu
 * item. Saving builds a form map with result(), sends it through RxUsers.update, stores the
 * returned user and replaces the back stack with the profile screen. The back key does the same
 * navigation without saving. The picker callbacks and result() share photoPath and coverPath, and
 * every Rx subscription ends at destroys().
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.ExtensionTypedFile;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.modules.RxImageSrc;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RoundCorners;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxUsers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;

public class EditProfileFragment extends BaseFragment {

	/**
	 * Each Lazy resolves its dependency on the first get() and returns that same instance
	 * afterwards.
	 */
	@Inject Lazy<Picasso> picassoLazy;
	@Inject Lazy<UsersApi> usersApiLazy;
	@Inject Lazy<Persistence> persistenceLazy;
	@Inject Lazy<Transformation> transformationLazy;
	/**
	 * The RoundCorners qualifier selects a different Transformation binding, applied to the cover
	 * image; the unqualified one is applied to the profile photo.
	 */
	@Inject @RoundCorners Lazy<Transformation> roundedTransformationLazy;

    @InjectView(R.id.settings_photo)
    ImageView photoImg;

    @InjectView(R.id.settings_cover)
    ImageView coverImg;

    @InjectView(R.id.settings_change_photo)
    LinearLayout changePhoto;

    @InjectView(R.id.settings_change_cover)
    LinearLayout changeCover;

	@InjectView(R.id.settings_first_name)
	EditText firstName;

	@InjectView(R.id.settings_last_name)
	EditText lastName;

	@InjectView(R.id.settings_city)
	EditText city;

	@InjectView(R.id.settings_bio)
	EditText bio;

	/**
	 * Read once from persistence in onActivityCreated; if null, the images keep their layout
	 * defaults and the text fields stay empty.
	 */
	private User user;

	/**
	 * Null until the user picks an image, and reset to null if the picker returns nothing;
	 * result() only uploads an image whose path is non-null.
	 */
	String photoPath;
	String coverPath;

    public static EditProfileFragment newInstance() {
        EditProfileFragment f = new EditProfileFragment();
        return f;
    }
	
	 /**
	  * Sets the profile fragment as target with request code 0; the other factory leaves the
	  * target unset.
	  */
	 public static EditProfileFragment newInstance(ProfileFragment fragmentProfile) {
	        EditProfileFragment f = new EditProfileFragment();
	        f.setTargetFragment(fragmentProfile, 0);
	        return f;
	    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_profile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Must run before any Lazy field below is touched, since those fields are null until
        // injection.
        HitsterApp.component(getActivity()).inject(this);

        ActionBar actionBar = getActivity().getActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(largeTitle(this, R.string.edit_profile));
        }




		user = persistenceLazy.get().currentUser();
        if (user != null) {
            Photos photo = user.getPhoto();
            // Both a null Photos and a Photos whose firstNonNull() is null fall back to the static
            // placeholder, so Picasso is only given a real URL.
            if(photo != null && photo.firstNonNull() != null) {
                picassoLazy.get().load(photo.firstNonNull().getUrl()).placeholder(R.drawable.circle_placeholder).fit().centerCrop().transform(transformationLazy.get()).into(photoImg);
            } else {
                photoImg.setImageResource(R.drawable.circle_placeholder);
            }
            Photos cover = user.getCover();
            if(cover != null && cover.firstNonNull() != null) {
                picassoLazy.get().load(cover.firstNonNull().getUrl()).placeholder(R.drawable.rounded_placeholder).fit().centerCrop().transform(roundedTransformationLazy.get()).into(coverImg);
            } else {
                coverImg.setImageResource(R.drawable.rounded_placeholder);
            }
            EditTexts.setText(firstName, user.getFirstName());
            EditTexts.setText(lastName, user.getLastName());
            EditTexts.setText(city, user.getCity());
            EditTexts.setText(bio, user.getStatus());
        }

        // Clicks on changePhoto drive the picker. The result is the chosen File, or null, which
        // clears the pending upload and restores the placeholder.
        new RxImageSrc(this, state, ViewObservable.clicks(changePhoto), 6574, false)
				.result().takeUntil(destroys()).subscribe(x -> {
            if (x != null) {
                photoPath = x.getAbsolutePath();
                picassoLazy.get().load(x).placeholder(R.drawable.circle_placeholder).transform(transformationLazy.get()).fit().centerCrop().into(photoImg);
            } else {
                photoPath = null;
                photoImg.setImageResource(R.drawable.circle_placeholder);
            }
        });

        // Same flow as the photo picker, but it writes coverPath and uses the rounded placeholder
        // and transformation.
        new RxImageSrc(this, state, ViewObservable.clicks(changeCover), 8574, false)
                .result().takeUntil(destroys()).subscribe(x -> {
            if (x != null) {
                coverPath = x.getAbsolutePath();
                picassoLazy.get().load(x).placeholder(R.drawable.rounded_placeholder).transform(roundedTransformationLazy.get()).fit().centerCrop().into(coverImg);
            } else {
                coverPath = null;
                coverImg.setImageResource(R.drawable.rounded_placeholder);
            }
        });

        // Adds the save menu item each time the host emits an options-menu creation, until this
        // fragment is destroyed.
        getHostActivity().createOptionMenus()
                .takeUntil(destroys())
                .subscribe(x -> x.inflate(R.menu.save));

        // Each save tap starts a new update built from the current field values. Results are moved
        // to the main thread because the success callback touches the fragment manager and the
        // host activity.
        getHostActivity().optionItemSelects(R.id.menu_save)
                .flatMap(x -> RxUsers.update(persistenceLazy.get(), usersApiLazy.get(), result()))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.saving),
                        Errors.showDialog(getActivity()),
                        x -> {
							// Stores the server's returned user before navigating, so the profile
							// screen reads the updated data.
							persistenceLazy.get().currentUser(x);
							// Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every
							// back-stack entry, not just this fragment.
							getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); //remove from backstack
                            getHostActivity().showProfile(user.getId());
                        }));
    }

	@Override
	public void onResume() {
		super.onResume();
		// The root view must be focusable in touch mode and hold focus, or it never receives the
		// back key event.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener( new View.OnKeyListener()
		{
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
				// Acting only on ACTION_UP handles one back press once, not on both down and up;
				// returning true consumes the key so the default back handling does not also run.
				if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
				{
					getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); //remove from backstack
					getHostActivity().showProfile(user.getId());
					return true;
				}
				return false;
			}
		} );
	}

	/**
	 * Builds the update form in the server's user[...] field names. The four text fields are
	 * always sent, trimmed. Images are added only when a new one was picked. For example, picking
	 * only a new photo yields five entries: the four text fields plus user[photo].
	 */
	private Map<String, Object> result() {
		Map<String, Object> map = new HashMap<>();
		map.put("user[first_name]", EditTexts.trim(firstName));
		map.put("user[last_name]", EditTexts.trim(lastName));
		map.put("user[city]", EditTexts.trim(city));
		map.put("user[status]", EditTexts.trim(bio));
        if(photoPath != null) {
            map.put("user[photo]", new ExtensionTypedFile("image/jpeg", new File(photoPath), "jpg"));
        }
        if(coverPath != null) {
            map.put("user[cover]", new ExtensionTypedFile("image/jpeg", new File(coverPath), "jpg"));
        }
		return map;
	}
}
