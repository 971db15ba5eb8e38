/*
 * Holds a device token record as a Lombok bean: its numeric ids, secret, type code and timestamps.
 * It is Serializable but not Parcelable.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class DeviceTokenResponse implements Serializable {
    @Getter
    @Setter
    int id;
    @Getter
    @Setter
    String secret;
    @Getter
    @Setter
    int typeCd;
    @Getter
    @Setter
    int userId;
    @Getter
    @Setter
    Date createdAt;
    @Getter
    @Setter
    Date updatedAt;

}
