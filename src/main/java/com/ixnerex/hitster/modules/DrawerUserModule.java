/*
 * Fills the navigation drawer's profile header with the current user and keeps it current. The
 * constructor injects dependencies, then feeds one shared success action from two sources: the
 * loader's loaded() stream once, and the saved user on every fragment resume. success caches the
 * user and draws the photo or a placeholder, the name and the city. When both names are empty, it
 * also sends the stored VK profile to the server. Clicks on the header open the cached user's
 * profile. The three subscriptions made in the constructor all end when the fragment is destroyed.
 */
package com.ixnerex.hitster.modules;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserAbstract;
import com.ixnerex.hitster.rxevents.Resume;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxCurrentUserLoader;
import com.ixnerex.hitster.util.RxFragment;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.ThinCircle;
import com.ixnerex.hitster.util.Views;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DrawerUserModule extends RxBase {

    @InjectView(R.id.profile_img)
    ImageView profileImg;

    @InjectView(R.id.profile_parent)
    LinearLayout profileParent;

    @Inject
    Lazy<Picasso> picassoLazy;
    @ThinCircle
    @Inject
    Lazy<Transformation> transformLazy;
    @Inject
    Lazy<RxCurrentUserLoader> currentUserLoaderLazy;
    @Inject
    Lazy<Persistence> persistenceLazy;
    @Inject
    Lazy<UsersApi> usersApiLazy;

    /**
     * Last user delivered to success. It is null until the first load, and clicks on the header
     * are ignored while it is null.
     */
    User user;


    @InjectView(R.id.drawer_profile_name)
    TextView mDrawerProfileName;
    @InjectView(R.id.drawer_profile_city)
    TextView mDrawerProfileCity;


    public DrawerUserModule(final RxFragment fragment) {
        super(fragment);
        // Fills the @Inject Lazy fields. It must run before any of them is read below, or get()
        // would be called on null.
        HitsterApp.component(component().activity()).inject(this);

        final Action1<User> success = new Action1<User>() {
            @Override
            public void call(User user) {
                DrawerUserModule.this.user = user;
                // With a photo, Picasso loads the giant thumbnail through the circle transform
                // into profileImg. Without one, the drawable placeholder is shown instead.
                if (!Photos.isEmpty(user.getPhoto())) {
                    Photo photo = user.getPhoto().getThumbGiant();
                    picassoLazy.get().
                            load(photo.getUrl()).
                            transform(transformLazy.get()).into(profileImg);
                } else {
                    profileImg.setImageResource(R.drawable.circle_placeholder);
                }
                Views.setTextOrHide(mDrawerProfileName, RxUsers.fullName(user));
                Views.setTextOrHide(mDrawerProfileCity, user.getCity());

                // Runs only when first and last name are both empty and a VK user is stored. The
                // VK user's update map is sent for this user id, and the returned user is saved as
                // current before the result is observed on the main thread.
                if (TextUtils.isEmpty(user.getFirstName()) && TextUtils.isEmpty(user.getLastName())) {
                    UserAbstract vkUser = persistenceLazy.get().vkApiUser();
                    if (vkUser != null) {
                        RxObservables.loading(usersApiLazy.get().updateProfile(user.getId(), vkUser.updateMap())
                                .doOnNext(newUser -> persistenceLazy.get().currentUser(newUser))
                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(this));
                    }
                }
            }
        };

        // Loading runs on an io thread, but results are observed on the main thread because
        // success writes to views.
        RxObservables.loading(currentUserLoaderLazy.get().loaded())
                .subscribeOn(Schedulers.io())
                .takeUntil(fragment.destroys())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(success));

        ViewObservable.clicks(profileParent, false).takeUntil(fragment.destroys()).subscribe(new Action1<OnClickEvent>() {
            @Override
            public void call(OnClickEvent onClickEvent) {

                if (user!=null) {
                    // The header view's context must be a HostActivity, or this cast throws. The
                    // profile opens with the cached user's mini form, and an analytics event
                    // "Menu"/"Profile" is sent.
                    HostActivity hostActivity = (HostActivity) component().getView().getContext();
                    hostActivity.showProfile(user.mini());

                    getHostActivity().sendEvent("Menu", "Profile");
                }

            }

        });

        // On each resume, the saved user is read again and pushed through success. Errors are
        // logged and replaced with an empty stream inside flatMap, so one failed read does not end
        // the resume subscription.
        fragment.resumes().takeUntil(fragment.destroys())
                .flatMap(new Func1<Resume, Observable<User>>() {
                    @Override
                    public Observable<User> call(Resume resume) {
                        return currentUserLoaderLazy.get().saved()
                                .doOnError(Errors.log())
                                .onErrorResumeNext(Observable.<User>empty());
                    }
                }).subscribe(success, Errors.log());
    }
}
