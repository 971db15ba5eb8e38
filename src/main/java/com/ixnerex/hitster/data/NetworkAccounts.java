/*
 * Groups an optional NetworkAccount for each of six social networks and lets the whole set travel
 * in a Parcel or through Java serialization. The accounts are written and read back in one fixed
 * order, so adding or moving a network means changing writeToParcel and the Parcel constructor
 * together.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class NetworkAccounts implements Parcelable, Serializable {
    NetworkAccount vkontakte;
    NetworkAccount facebook;
    NetworkAccount odnoklassniki;
    NetworkAccount twitter;
    NetworkAccount gplus;
    NetworkAccount lastfm;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A network with no linked account is null here. writeParcelable writes a null marker for
        // it and readParcelable then returns null, so the gaps survive the round trip.
        dest.writeParcelable(this.vkontakte, 0);
        dest.writeParcelable(this.facebook, 0);
        dest.writeParcelable(this.odnoklassniki, 0);
        dest.writeParcelable(this.twitter, 0);
        dest.writeParcelable(this.gplus, 0);
        dest.writeParcelable(this.lastfm, 0);
    }

    public NetworkAccounts() {
    }

    private NetworkAccounts(Parcel in) {
        this.vkontakte = in.readParcelable(NetworkAccount.class.getClassLoader());
        this.facebook = in.readParcelable(NetworkAccount.class.getClassLoader());
        this.odnoklassniki = in.readParcelable(NetworkAccount.class.getClassLoader());
        this.twitter = in.readParcelable(NetworkAccount.class.getClassLoader());
        this.gplus = in.readParcelable(NetworkAccount.class.getClassLoader());
        this.lastfm = in.readParcelable(NetworkAccount.class.getClassLoader());
    }

    public static final Creator<NetworkAccounts> CREATOR = new Creator<NetworkAccounts>() {
        @Override
        public NetworkAccounts createFromParcel(Parcel source) {
            return new NetworkAccounts(source);
        }

        @Override
        public NetworkAccounts[] newArray(int size) {
            return new NetworkAccounts[size];
        }
    };

    public static final NetworkAccounts EMPTY = new NetworkAccounts();
}
