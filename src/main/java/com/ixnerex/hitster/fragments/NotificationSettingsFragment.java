/*
 * Edits one set of notification preferences, email or push, chosen by the Notifications value
 * passed in the arguments. On creation the six switches are drawn from the stored current user's
 * matching settings. Pressing save gathers the switch states, serializes them to JSON with
 * Jackson, and sends them through RxUsers.update under a form key that depends on the channel. The
 * returned user is stored as the current user. gather and draw are inverses over the same six
 * flags.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.InjectView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.NotificationSettings;
import com.ixnerex.hitster.data.Notifications;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.rxevents.CreateOptionMenu;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxUsers;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NotificationSettingsFragment extends BaseFragment {

    @Inject Lazy<UsersApi> usersApiLazy;
    @Inject Lazy<ObjectMapper> objectMapperLazy;
    @Inject Lazy<Persistence> persistenceLazy;

    @InjectView(R.id.award_new) Switch awardNew;
    @InjectView(R.id.message_new) Switch messageNew;
    @InjectView(R.id.review_vote) Switch reviewVote;
    @InjectView(R.id.comment_vote) Switch commentVote;
    @InjectView(R.id.follower_new) Switch followerNew;
    @InjectView(R.id.comment_reply) Switch commentReply;

    /**
     * Read from the arguments in onActivityCreated; selects both which settings are drawn and
     * which key map() writes.
     */
    Notifications notifications;

    /**
     * The target fragment and the "notifications" argument key are set here, and onActivityCreated
     * reads back the same key.
     */
    public static NotificationSettingsFragment newInstance(SettingsFragment tf, Notifications notifications) {
        NotificationSettingsFragment f = new NotificationSettingsFragment();
        f.getArguments().putSerializable("notifications", notifications);
        f.setTargetFragment(tf, 0);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_notification_settings,
                                container,
                                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        notifications = (Notifications)getArgument("notifications");

        // Injection must precede the first persistenceLazy, usersApiLazy or objectMapperLazy get()
        // below.
        HitsterApp.component(this.getActivity()).inject(this);

        setLargeTitle(this, notifications.getTitle());
        setHomeAsBack();

        // The save menu is inflated each time the activity creates its options menu, until
        // destroys() emits.
        activity().createOptionMenus()
                  .takeUntil(destroys())
                  .subscribe(NotificationSettingsFragment::inflateSaveMenu);

        // Each tap on the save item starts one update request. While it runs a progress dialog
        // shows the saving text, errors appear in a dialog, and a successful result is stored by
        // saveUser on the main thread.
        activity().optionItemSelects(R.id.menu_save)
                  .flatMap(this::updateSettings)
                  .takeUntil(destroys())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(RxActionz.effects(RxActionz.progress(this.getActivity(), R.string.saving),
                                     Errors.showDialog(this.getActivity()),
                                     this::saveUser));

        User user = persistenceLazy.get().currentUser();

        // With no stored user, or a Notifications value other than EMAIL or PUSH, draw is not
        // called and the switches keep their layout defaults.
        if(user != null) {
            switch (notifications) {
                case EMAIL:
                    draw(user.getEmailNotificationSettings());
                    break;
                case PUSH:
                    draw(user.getNotificationSettings());
                    break;
                default:
                    break;
            }
        }
    }

    private static void inflateSaveMenu(CreateOptionMenu x) {
        x.inflate(R.menu.save);
    }

    /**
     * The menu item is ignored; the request body comes entirely from map() at the moment of the
     * tap.
     */
    private Observable updateSettings(MenuItem x) {
        return RxUsers.update(persistenceLazy.get(),
                              usersApiLazy.get(),
                              map());
    }

    private void saveUser(User x) {
        persistenceLazy.get().currentUser(x);
    }

    /**
     * Builds a single entry, for example {"user[notification_settings]": "<JSON of the six
     * flags>"} for PUSH. If serialization throws, or the channel is neither EMAIL nor PUSH, the
     * map comes back empty.
     */
    Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();

        try {
            String value = objectMapperLazy.get().writeValueAsString(gather());

            switch (notifications) {
                case EMAIL:
                    map.put("user[email_notification_settings]", value);
                    break;
                case PUSH:
                    map.put("user[notification_settings]", value);
                    break;
                default:
                    break;
            }
        } catch(JsonProcessingException cause) {
        }

        return map;
    }

    /**
     * Argument order must match the NotificationSettings constructor, since six booleans in the
     * wrong order would still compile.
     */
    NotificationSettings gather() {
        return new NotificationSettings(awardNew.isChecked(),
                                        messageNew.isChecked(),
                                        reviewVote.isChecked(),
                                        commentVote.isChecked(),
                                        followerNew.isChecked(),
                                        commentReply.isChecked());
    }

    /**
     * Mirrors gather flag by flag, so drawing settings and then gathering them gives the same
     * values back.
     */
    void draw(NotificationSettings settings) {
        awardNew.setChecked(settings.isAwardsNew());
        messageNew.setChecked(settings.isMessagesNew());
        reviewVote.setChecked(settings.isReviewsVote());
        commentVote.setChecked(settings.isCommentsVote());
        followerNew.setChecked(settings.isFollowersNew());
        commentReply.setChecked(settings.isCommentsReply());
    }
}
