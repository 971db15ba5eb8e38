/*
 * A Lombok @Data bean; UserSocial.from turns its uid, names and e-mail into an Odnoklassniki
 * UserAbstract.
 */
package com.ixnerex.hitster.api.ok;

import com.ixnerex.hitster.data.HasFullName;

import lombok.Data;

/**
 * The Odnoklassniki user of users.getCurrentUser.
 */
@Data
public class OkUser implements HasFullName {
    String uid;
    String firstName;
    String lastName;
    String email;
}
