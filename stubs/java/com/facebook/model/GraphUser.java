// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
package com.facebook.model;

import standin.SignIn;

public class GraphUser {
    final SignIn account;

    public GraphUser(SignIn account) {
        this.account = account;
    }

    public String getId() {
        return Long.toString(account.id);
    }

    public String getName() {
        return account.name;
    }

    public String getFirstName() {
        return account.firstName;
    }

    public String getLastName() {
        return account.lastName;
    }

    /** "email" (null when the setting gives none); other properties are null */
    public Object getProperty(String propertyName) {
        return "email".equals(propertyName) ? account.email : null;
    }
}
