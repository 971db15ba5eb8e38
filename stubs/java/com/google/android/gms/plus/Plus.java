// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// Google+ sign-in: the signed-in person is the account of standin.SignIn ("google").
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static final class PlusOptions {
        final String serverClientId;

        PlusOptions(Builder builder) {
            serverClientId = builder.serverClientId;
        }

        public static final class Builder {
            String serverClientId;

            public Builder setServerClientId(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            public PlusOptions build() {
                return new PlusOptions(this);
            }
        }
    }
}
