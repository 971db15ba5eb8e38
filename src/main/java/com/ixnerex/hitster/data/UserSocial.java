package com.ixnerex.hitster.data;

import com.facebook.model.GraphUser;
import com.google.android.gms.plus.model.people.Person;
import com.ixnerex.hitster.api.ok.OkUser;
import com.ixnerex.hitster.api.request.IdentityConnect;
import com.ixnerex.hitster.api.request.IdentityLogin;
import com.twitter.sdk.android.core.TwitterSession;
import com.vk.sdk.api.model.VKApiUserFull;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A signed-in social network account, turned into the requests that log in with it or connect it.
 */
@Data
@AllArgsConstructor
public class UserSocial {
    UserAbstract user;

    public static UserSocial from(GraphUser user) {
        return new UserSocial(new UserAbstract(SocialNetwork.FACEBOOK, user.getId(), user.getFirstName(),
                user.getLastName(), null, (String) user.getProperty("email")));
    }

    /**
     * Google gives one display name; it stands as the first name.
     */
    public static UserSocial from(Person person) {
        return new UserSocial(new UserAbstract(SocialNetwork.GPLUS, person.getId(), person.getDisplayName(), null,
                null, null));
    }

    /**
     * VK hands the e-mail over with the access token, not with the user.
     */
    public static UserSocial from(VKApiUserFull user, String email) {
        return new UserSocial(new UserAbstract(SocialNetwork.VKONTAKTE, String.valueOf(user.id),
                user.first_name, user.last_name, null, email));
    }

    public static UserSocial from(OkUser user) {
        return new UserSocial(new UserAbstract(SocialNetwork.ODNOKLASSNIKI, user.getUid(), user.getFirstName(),
                user.getLastName(), null, user.getEmail()));
    }

    public static UserSocial from(TwitterSession session) {
        return new UserSocial(new UserAbstract(SocialNetwork.TWITTER, String.valueOf(session.getUserId()),
                null, null, session.getUserName(), null));
    }

    /**
     * Last.fm's real name stands as the first name; its user name is the username.
     */
    public static UserSocial from(de.umass.lastfm.User user) {
        return new UserSocial(new UserAbstract(SocialNetwork.LASTFM, user.getId(), user.getRealname(), null,
                user.getName(), null));
    }

    public IdentityLogin identityLogin() {
        return new IdentityLogin(user);
    }

    public IdentityConnect identityConnect() {
        return new IdentityConnect(user);
    }
}
