/*
 * Second sign-up step: the user picks an avatar image and enters names and a phone number, then
 * continue sends a profile update. onCreateView inflates the layout. onActivityCreated injects
 * dependencies and wires the image picker, whose result sets photoPath and shows the picture. It
 * also wires the continue click, which builds form data from photoPath and the text fields and
 * calls updateProfile. On success the returned user is stored, the login state advances to SIGNUP3
 * and the host activity shows the next fragment.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.ExtensionTypedFile;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.modules.RxImageSrc;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.ThickCircle;
import com.ixnerex.hitster.util.EditTexts;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class SignUp2Fragment extends BaseLoginFragment {

    /**
     * Each Lazy creates its dependency on the first get() and reuses it, so nothing is built until
     * the picker or continue handler needs it.
     */
    @Inject Lazy<UsersApi> hitsterApiLazy;
    @Inject Lazy<Picasso> picassoLazy;
    @Inject @ThickCircle Lazy<Transformation> transformationLazy;
    @Inject Lazy<Persistence> persistenceLazy;

    @InjectView(R.id.signup_pic_wrapper) View signupPicWrapper;
    @InjectView(R.id.signup_pic)         ImageView signupPic;
    @InjectView(R.id.login)              EditText firstName;
    @InjectView(R.id.email)              EditText lastName;
    @InjectView(R.id.password)           EditText phone;

    @InjectView(R.id.btn_continue)       View mBtnContinue;

    /**
     * Absolute path of the most recently picked image. It is null until a pick arrives, and the
     * continue handler relies on that null to reject the form.
     */
    String photoPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_signup2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any Lazy field is read; both the image subscriber and the click handler
        // dereference them.
        HitsterApp.component(getActivity()).inject(SignUp2Fragment.this);

        // The placeholder stays until a picked file replaces it.
        signupPic.setImageResource(R.drawable.circle_placeholder);

        // Clicks on the picture wrapper drive RxImageSrc, which emits picked files.
        // takeUntil(destroys()) ends the subscription when the fragment is destroyed, so no
        // callback touches a dead ImageView.
        new RxImageSrc(this, savedInstanceState, ViewObservable.clicks(signupPicWrapper), 6584, false)
            .result()
            .takeUntil(destroys())
            .subscribe(new Action1<File>() {
                @Override public void call(File file) {
                    // Each emission overwrites photoPath, so only the latest pick is uploaded.
                    photoPath = file.getAbsolutePath();
                    // fit().centerCrop() scales the image to the ImageView bounds and crops the
                    // overflow before the injected transformation is applied.
                    picassoLazy.get()
                        .load(file)
                        .fit().centerCrop()
                        .transform(transformationLazy.get())
                        .into(signupPic);
                }
            });

        // Reformats the phone number as the user types, following the default locale's
        // conventions.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        ViewObservable.clicks(mBtnContinue)
            .share();

        mBtnContinue.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Without a picked photo no request is built; the user only sees the
                // avatar_is_mandatory alert.
                if (photoPath == null) {
                    RxAlertDialog.alert(activity(), R.string.avatar_is_mandatory).subscribe();
                } else {
                    // A stored current user is required here; its id selects which profile is
                    // updated.
                    User user = persistenceLazy.get().currentUser();
                    // The photo is labelled image/png with extension png whatever file was picked.
                    ExtensionTypedFile photo = new ExtensionTypedFile("image/png", new File(photoPath), "png");
                    Map<String, Object> formData = new HashMap<String, Object>();

                    // Keys use the user[...] bracket form; names are trimmed. The language is the
                    // device locale's ISO code, e.g. "en" for an English locale.
                    formData.put("user[first_name]", EditTexts.trim(firstName));
                    formData.put("user[last_name]",  EditTexts.trim(lastName));
                    formData.put("user[language]",   Locale.getDefault().getLanguage());
                    if (photo != null) {
                        formData.put("user[photo]", photo);
                    }

                    // RxObservables.loadingFirst wraps updateProfile into Effect<User> values,
                    // which RxActionz.effects below splits into progress, error and success
                    // handling.
                    Observable<com.meoyawn.effect.Effect<User>> signup3 = RxObservables.loadingFirst(hitsterApiLazy.get().updateProfile(user.getId(), formData));

                    signup3
                        .takeUntil(destroys())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxActionz.effects(
                            RxActionz.progress(activity(), R.string.sending),
                            Errors.showDialog(activity()),
                            new Action1<User>() {
                                // The returned user is saved before navigation. The login state is
                                // stored as the enum ordinal, so reordering LoginState constants
                                // changes the meaning of stored values.
                                @Override public void call(User user) {
                                    persistenceLazy.get().currentUser(user);
                                    persistenceLazy.get().loginState(LoginState.SIGNUP3.ordinal());
                                    getHostActivity().showSignUp3Fragment();
                                }
                            })
                        );
                }
            }
        });
    }

}
