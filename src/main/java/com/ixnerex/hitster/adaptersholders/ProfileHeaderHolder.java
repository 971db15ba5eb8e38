/*
 * Shows the header of a user profile: the cover, avatar, name, city, bio, follower and following
 * counts, a follow or edit button, a messages button and two tabs. The constructor injects its
 * dependencies and wires the tab toggle. Each draw call computes whether the profile is the
 * signed-in user's own, fills the views, and subscribes to clicks for editing, settings,
 * messaging, following and the follower lists. Every subscription ends when the shared stopper
 * observable emits.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.Follow;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserList;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.util.CustomTypefaceSpan;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.Spanalot;
import com.ixnerex.hitster.util.ThinCircle;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.ixnerex.hitster.widgets.MultiStateView;
import com.ixnerex.hitster.widgets.ScoresView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Header of user profile fragment
 */
public class ProfileHeaderHolder extends DrawingViewHolder<User> {

	// bound by ProfileHeaderHolder$$ViewInjector
	DynamicHeightImageView mUserCover;
	TextView mUserFullname;
	TextView mUserCity;
	TextView mUserBio;
	ImageView mUserProfilePic;
	TextView followers;
	TextView following;
	MultiStateView followBtnState;
	View followBtnFrame;
	TextView followBtnText;
	TextView userFeed;
	View userSettingsBtn;
	View messagesBtn;
	Button myScore;
	LinearLayout profileTabs;
	LinearLayout userInfo;
	ScoresView profilePrefs;
	View back;

	/**
	 * Each Lazy creates its dependency only on the first get(), so drawing a header that never
	 * follows or opens a dialog never builds those APIs.
	 */
	@ThinCircle @Inject Lazy<Transformation> transformationLazy;
	private ProfileFragment fragmentProfile;
	@Inject Lazy<Persistence> persistenceLazy;
	@Inject Lazy<Picasso> picassoLazy;
	@Inject Lazy<UsersApi> hitsterApiLazy;
	@Inject Lazy<DialogsApi> dialogsApi;

	/**
	 * Terminates every click and result subscription through takeUntil, so they end together with
	 * the screen that supplies it.
	 */
	final Observable<?> stopper;

	/**
	 * Reported to the click observer passed to the constructor: SCORE for the score tab and
	 * ACTIVITY for the feed tab.
	 */
	public enum Tab {SCORE, ACTIVITY}

	/**
	 * Only OK results carrying this request code pass the activity result filter in draw.
	 */
	public static final int REQUEST_CODE = 1234;


	/**
	 * Injection runs before any lazy field is read. startWith sends a synthetic feed click, so the
	 * feed tab starts selected and clicks receives ACTIVITY once during construction.
	 */
	public ProfileHeaderHolder(ProfileFragment fragmentProfile, View view, final Observer<Tab> clicks, Observable<?> stopper) {
		super(view);
		this.stopper = stopper;
		this.fragmentProfile = fragmentProfile;
		HitsterApp.component(getContext()).inject(this);
		String.valueOf(R.layout.profile_header);
		// init tabs click listeners
		Observable.merge(ViewObservable.clicks(userFeed), ViewObservable.clicks(myScore))
			  .startWith(OnClickEvent.create(userFeed))
			  .takeUntil(stopper)
			  .subscribe(new Action1<OnClickEvent>() {
				  @Override
				  public void call(OnClickEvent onClickEvent) {
					  View view = onClickEvent.view();
					  // Clicking the tab that is already selected emits nothing, so a Tab value is
					  // sent only when the selection really changes.
					  if (!view.isSelected()) {
						  myScore.setSelected(false);
						  userFeed.setSelected(false);
						  view.setSelected(true);
						  clicks.onNext(view == myScore ? Tab.SCORE : Tab.ACTIVITY);
					  }
				  }
			  });
	}


	boolean isMe;


	@Override
	public void draw(final int position, final User user) {
		super.draw(position, user);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getHostActivity().back();
			}
		});

		User currentUser = persistenceLazy.get().currentUser();
		// Without a signed-in user the profile is treated as someone else's.
		isMe = currentUser != null && user.getId().equals(currentUser.getId());

		draw(user, isMe);

		// share() makes the edit and follow chains use one click source, so each click on the
		// frame reaches both filters and exactly one of them passes it, based on the current value
		// of isMe.
		Observable<OnClickEvent> followOnClick = ViewObservable.clicks(followBtnFrame).share();

		followOnClick.filter(new Func1<OnClickEvent, Boolean>() {
			@Override
			public Boolean call(OnClickEvent onClickEvent) {
				return isMe;
			}
		}).takeUntil(stopper).subscribe(new Action1<OnClickEvent>() {
			@Override
			public void call(OnClickEvent onClickEvent) {
				fragmentProfile.getHostActivity().showEditProfile(fragmentProfile);
				getHostActivity().sendEvent( "Profile", "Edit");
			}
		});
		// The settings button only gets a click handler on the user's own profile; for others
		// draw(User, boolean) hides it.
		if( isMe){
			ViewObservable.clicks(userSettingsBtn).takeUntil(stopper).subscribe(new Action1<OnClickEvent>() {
				@Override
				public void call(OnClickEvent onClickEvent) {
					getHostActivity().showSettings();
					getHostActivity().sendEvent( "Profile", "Settings");
				}
			});
		}
		// Messaging shows only on another user's profile that the signed-in user follows. A click
		// creates a dialog off the main thread and opens it on the main thread; errors are logged.
		if( user.isFollow() && !isMe ) {
			messagesBtn.setVisibility(View.VISIBLE);
			messagesBtn.setOnClickListener(view -> {
				RxObservables.loading(dialogsApi.get()
					.createDialog(user.getId())
				).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(RxActionz.effects(null, Errors.log(), dialog -> {
						getHostActivity().showDialogMessages(dialog);
					}))
				;
			});
		}else {
			messagesBtn.setVisibility(View.GONE);
		}
		getContext().activityResults()
			.filter( ActivityResult.ok( REQUEST_CODE ) )
			.takeUntil( stopper )
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( (result) -> {
			});

		followOnClick.filter(new Func1<OnClickEvent, Boolean>() {
			@Override
			public Boolean call(OnClickEvent onClickEvent) {
				return !isMe;
			}
		}).flatMap(new Func1<OnClickEvent, Observable<com.meoyawn.effect.Effect<Follow>>>() {
			@Override
			public Observable<com.meoyawn.effect.Effect<Follow>> call(OnClickEvent e) {
				UsersApi api = hitsterApiLazy.get();

				// The request is chosen at click time from user.isFollow(), which the success
				// handler updates, so successive clicks alternate between follow and unfollow.
				Observable<Follow> res = user.isFollow()
					? api.unfollow(user.getId()).map(new Func1<Response, Follow>() {
					@Override
					public Follow call(Response response) {
						return new Follow(false, user.getFollowersCount() - 1);
					}
				})
					: api.follow(user.getId()).map(new Func1<Response, Follow>() {
					@Override
					public Follow call(Response response) {
						// The count is worked out locally: a user with 10 followers shows 11 after
						// follow, and 9 after unfollow.
						return new Follow(true, user.getFollowersCount() + 1);
					}
				});
				return RxObservables.loading(res.subscribeOn(Schedulers.io()));
			}
		}).takeUntil(stopper).observeOn(AndroidSchedulers.mainThread())
			.subscribe(RxActionz.contentOnError(followBtnState,
				new Action1<Follow>() {
					@Override
					public void call(Follow follow) {
						// The model is updated along with the views, so the next click computes
						// its count from the new value, e.g. 11 followers after a follow turns
						// into 10 after the next unfollow.
						drawFollowersCount(follow.getFollowersCount());
						user.setFollowersCount(follow.getFollowersCount());
						user.setFollow(follow.isFollowing());
						drawIsFollowing(follow.isFollowing());
						getHostActivity().sendEvent("Profile", "Follow", user.getId());
					}
				}));

		ViewObservable.clicks(followers).takeUntil(stopper).subscribe(new Action1<OnClickEvent>() {
			@Override
			public void call(OnClickEvent onClickEvent) {
				fragmentProfile.getHostActivity().showUsersList(user.getId(), UserList.FOLLOWERS);
			}
		});


		ViewObservable.clicks(following).takeUntil(stopper).subscribe(new Action1<OnClickEvent>() {
			@Override
			public void call(OnClickEvent onClickEvent) {
				fragmentProfile.getHostActivity().showUsersList(user.getId(), UserList.FOLLOWING);
			}
		});

	}



	/**
	 * Fills every view from the user. An empty cover or photo shows the placeholder image instead
	 * of loading one.
	 */
	void draw(User user, boolean isMe){
		profilePrefs.draw(user.getPreferences());
		if (!Photos.isEmpty(user.getCover())) {
			Photo cover = user.getCover().cropBigOrThumbGiant();
			// The height ratio is set before loading, so the cover view takes the shape of the
			// picture while it loads.
			mUserCover.setHeightRatio(cover.ratio());
			picassoLazy.get().load(cover.getUrl()).placeholder(R.drawable.placeholder).into(mUserCover);
		} else
			mUserCover.setImageResource(R.drawable.placeholder);
		mUserFullname.setText(RxUsers.fullName(user));
		Views.setTextOrHide(mUserCity, user.getCity());
		Views.setTextOrHide(mUserBio, user.getStatus());
		int followersCount = user.getFollowersCount();
		// Needed for the following count; drawFollowersCount builds its own span.
		CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif",
			TypefaceUtils.load(getContext().getAssets(), "fonts/CintaBold.otf"));
		drawFollowersCount(followersCount);
		int followingCount = user.getFollowingCount();
		// Shows the number in the bold font, then a space and the plural word chosen for that
		// count, e.g. "1 following" or "5 following".
		following.setText(new Spanalot(String.valueOf(followingCount), new Object[]{span}).append(" ").append(res().getQuantityString(R.plurals.following, followingCount)));

		if (!Photos.isEmpty(user.getPhoto())) {
			Photo photo = user.getPhoto().getThumbGiant();
			picassoLazy.get().load(photo.getUrl())
				.placeholder(R.drawable.circle_placeholder)
				.transform(transformationLazy.get())
				.into(mUserProfilePic);
		} else {
			mUserProfilePic.setImageResource(R.drawable.circle_placeholder);
		}

		// On the own profile the button reads edit and the settings button keeps its layout
		// visibility; on another's profile it shows follow or unfollow.
		if (isMe) {
			followBtnText.setText(R.string.edit);
		} else {
			userSettingsBtn.setVisibility(View.GONE);
			boolean isFollowing = user.isFollow();
			drawIsFollowing(isFollowing);
		}
		myScore.setText(isMe ? R.string.my_score : R.string.score);
		userFeed.setText(isMe ? R.string.my_activity : R.string.user_feed);
	}

	/**
	 * Labels the action the next click performs: unfollow when already following, follow
	 * otherwise.
	 */
	void drawIsFollowing(boolean isFollowing) {
		followBtnText.setText(isFollowing ? R.string.unfollow : R.string.follow);
	}

	/**
	 * Rebuilds the follower text on its own so the follow result can refresh the count without
	 * redrawing the whole header.
	 */
	void drawFollowersCount(int followersCount) {
		CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif",
			TypefaceUtils.load(getContext().getAssets(), "fonts/CintaBold.otf"));
		followers.setText(new Spanalot(String.valueOf(followersCount), new Object[]{span}).append(" ").append(res().getQuantityString(R.plurals.followers, followersCount)));
	}


}
