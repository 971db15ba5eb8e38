package com.ixnerex.hitster.util;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.HasFullName;
import com.ixnerex.hitster.data.User;
import com.meoyawn.effect.Effect;

import java.util.Map;

import rx.Observable;

public class RxUsers {

    /**
     * First and last name joined by a space, leaving out the missing parts, so a user without
     * names gives "".
     */
    public static String fullName(HasFullName user) {
        String first = user.getFirstName() == null ? "" : user.getFirstName().trim();
        String last = user.getLastName() == null ? "" : user.getLastName().trim();
        return first.isEmpty() || last.isEmpty() ? first + last : first + " " + last;
    }

    /**
     * Updates the stored user's profile with the given fields. The caller stores the returned
     * user.
     */
    public static Observable<Effect<User>> update(Persistence persistence, UsersApi api, Map<String, Object> fields) {
        return RxObservables.loading(api.updateProfile(persistence.userId(), fields));
    }
}
