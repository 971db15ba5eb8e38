package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user of a social network, the same for every network. A plain bean, so Persistence can store it
 * as JSON and read it back.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserAbstract implements HasFullName, Serializable {
    SocialNetwork provider;
    String uid;
    String firstName;
    String lastName;
    String username;
    String email;

    /**
     * The profile fields this user can fill, under the user[...] keys of UsersApi.updateProfile;
     * names the network lacks are left out.
     */
    public Map<String, Object> updateMap() {
        Map<String, Object> map = new HashMap<>();
        if (firstName != null) {
            map.put("user[first_name]", firstName);
        }
        if (lastName != null) {
            map.put("user[last_name]", lastName);
        }
        return map;
    }
}
