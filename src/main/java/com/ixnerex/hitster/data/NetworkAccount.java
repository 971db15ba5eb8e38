/*
 * Holds one linked social-network account (an id, a full name and a uid) in a form that can travel
 * in a Parcel or through Java serialization, with Lombok generating accessors, equals, hashCode
 * and toString.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class NetworkAccount implements Parcelable, Serializable {
    String id;
    String fullName;
    String uid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fullName);
        dest.writeString(this.uid);
    }

    public NetworkAccount() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them. Swapping either side would
     * mix up id, fullName and uid.
     */
    private NetworkAccount(Parcel in) {
        this.id = in.readString();
        this.fullName = in.readString();
        this.uid = in.readString();
    }

    public static final Creator<NetworkAccount> CREATOR = new Creator<NetworkAccount>() {
        @Override
        public NetworkAccount createFromParcel(Parcel source) {
            return new NetworkAccount(source);
        }

        @Override
        public NetworkAccount[] newArray(int size) {
            return new NetworkAccount[size];
        }
    };
}
