/*
 * Pairs a following flag with a follower count.
 */
package com.ixnerex.hitster.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class Follow implements Serializable{

    /**
     * Binds the field to the JSON key is_following when Jackson reads or writes it.
     */
    @JsonProperty(value = "is_following")
    boolean isFollowing;
    int followersCount;

    public Follow(boolean isFollowing, int followersCount) {
        this.isFollowing = isFollowing;
        this.followersCount = followersCount;
    }
}
