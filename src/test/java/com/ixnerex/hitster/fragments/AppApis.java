package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.UsersApi;

/** The app's own API interfaces, for tests that read back what the stand-in server stored. */
public final class AppApis {

    public static UsersApi users() {
        ProfileFragment f = new ProfileFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.usersApiLazy.get();
    }

    public static DialogsApi dialogs() {
        DialogsFragment f = new DialogsFragment();
        HitsterApp.component(Jobs.app()).inject(f);
        return f.dialogsApi.get();
    }
}
