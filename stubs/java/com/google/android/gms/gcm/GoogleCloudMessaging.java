// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// GCM: register hands out this app's registration id (made once, kept in SharedPreferences until
// unregister); getMessageType reads the intent's "message_type" extra, "gcm" when there is none.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_MESSAGES_DELETED = MESSAGE_TYPE_DELETED;

    final SharedPreferences preferences;

    GoogleCloudMessaging(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gms.gcm", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public synchronized void unregister() throws IOException {
        preferences.edit().remove("registration_id").apply();
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
