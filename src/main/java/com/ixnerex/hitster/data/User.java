/*
 * Models a user's profile, follow counts, preferences, notification settings and session token as
 * a Jackson-mapped object that can also travel as an Android Parcelable or through Java
 * serialization. writeToParcel and the private Parcel constructor are a matched pair that write
 * and read every field in one fixed sequence, so a new field must go at the same position in both.
 * put passes the id, token and whole object to Persistence, and mini builds a smaller MiniUser
 * from a subset of the fields.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixnerex.hitster.Persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode; it skips toString because the class declares
 * its own.
 */
@Data
@JsonIgnoreProperties("full_name")
public class User implements Parcelable, HasFullName, HasId, Serializable {

    /**
     * Android needs this public static CREATOR to rebuild User instances and arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    String id;
    Photos cover;
    Photos photo;
    String firstName;
    String lastName;
    String username;
    String city;
    String country;
    String status;
    Gender gender;
    int followersCount;
    int followingCount;
    /**
     * Maps the JSON key is_follow onto this flag.
     */
    @JsonProperty("is_follow") boolean isFollow;
    /**
     * Starts as an empty list, so the Parcel constructor has a list for readTypedList to fill.
     */
    List<Score> preferences = new ArrayList<>();
    String role;
    NotificationSettings notificationSettings;
    NotificationSettings webNotificationSettings;
    NotificationSettings emailNotificationSettings;
    NetworkAccounts networkAccounts;
    String email;
    String language;
    String authenticationToken;

    public User() {

    }

    // Reads fields in the same order as writeToParcel writes them
    private User(Parcel in) {
        id = in.readString();
        cover = in.readParcelable(Photos.class.getClassLoader());
        photo = in.readParcelable(Photos.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        city = in.readString();
        country = in.readString();
        status = in.readString();
        int tmpGender = in.readInt();
        // Reverses the encoding in writeToParcel: -1 means null, and any other value is an
        // ordinal, so a gender written as ordinal 2 reads back as Gender.values()[2]. Both ends
        // must use the same enum constant order.
        gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        followersCount = in.readInt();
        followingCount = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 written for isFollow.
        isFollow = in.readByte() != 0;
        in.readTypedList(preferences, Score.CREATOR);
        role = in.readString();
        notificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
        webNotificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
        emailNotificationSettings = in.readParcelable(NotificationSettings.class.getClassLoader());
        networkAccounts = in.readParcelable(NetworkAccounts.class.getClassLoader());
        email = in.readString();
        language = in.readString();
        authenticationToken = in.readString();
    }

    public User(String id, Photos cover, Photos photo, String firstName, String lastName, String username, String city, String country, String status, Gender gender, int followersCount, int followingCount, boolean isFollow, List<Score> preferences, String role, NotificationSettings notificationSettings, NotificationSettings webNotificationSettings, NotificationSettings emailNotificationSettings, NetworkAccounts networkAccounts, String email, String language, String authenticationToken) {
        this.id = id;
        this.cover = cover;
        this.photo = photo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.city = city;
        this.country = country;
        this.status = status;
        this.gender = gender;
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.isFollow = isFollow;
        this.preferences = preferences;
        this.role = role;
        this.notificationSettings = notificationSettings;
        this.webNotificationSettings = webNotificationSettings;
        this.emailNotificationSettings = emailNotificationSettings;
        this.networkAccounts = networkAccounts;
        this.email = email;
        this.language = language;
        this.authenticationToken = authenticationToken;
    }

    /**
     * Hands the id and token to Persistence first, then the whole user object.
     */
    public void put(Persistence persistence) {
        persistence.userId(id);
        persistence.userToken(authenticationToken);
        persistence.currentUser(this);
    }

    public MiniUser mini() {
        // The arguments must stay in the parameter order of MiniUser's constructor. City, counts,
        // settings, email and token are left out.
        return new MiniUser(id, firstName, lastName, username, photo, cover, role, isFollow, language);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Flags of 0 are passed to the nested parcelables, so they are written with no special
        // flags.
        dest.writeParcelable(cover, 0);
        dest.writeParcelable(photo, 0);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(username);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(status);
        // A gender cannot be written as an ordinal when it is null, so -1 stands for null. For
        // example, a null gender is written as -1 and read back as null.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeInt(followersCount);
        dest.writeInt(followingCount);
        dest.writeByte(isFollow ? (byte) 1 : (byte) 0);
        // Writes the size and each Score, and the constructor reads them back with Score.CREATOR.
        dest.writeTypedList(preferences);
        dest.writeString(role);
        dest.writeParcelable(notificationSettings, 0);
        dest.writeParcelable(webNotificationSettings, 0);
        dest.writeParcelable(emailNotificationSettings, 0);
        dest.writeParcelable(networkAccounts, 0);
        dest.writeString(email);
        dest.writeString(language);
        dest.writeString(authenticationToken);
    }

    @Override
    public String toString() {
        // Lists every field by hand in declaration order, including the email and authentication
        // token.
        return "com.ixnerex.hitster.data.User(id=" + id + ", cover=" + cover + ", photo=" + photo + ", firstName="
                + firstName + ", lastName=" + lastName + ", username=" + username + ", city=" + city + ", country="
                + country + ", status=" + status + ", gender=" + gender + ", followersCount=" + followersCount
                + ", followingCount=" + followingCount + ", isFollow=" + isFollow + ", preferences=" + preferences
                + ", role=" + role + ", notificationSettings=" + notificationSettings + ", webNotificationSettings="
                + webNotificationSettings + ", emailNotificationSettings=" + emailNotificationSettings
                + ", networkAccounts=" + networkAccounts + ", email=" + email + ", language=" + language
                + ", authenticationToken=" + authenticationToken + ")";
    }

}
