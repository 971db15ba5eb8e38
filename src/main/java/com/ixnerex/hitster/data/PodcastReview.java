package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A review of a podcast episode. Unlike Review it carries the full User and a fractional rating, and
 * its karma is read from "carma".
 */
@Data
@NoArgsConstructor
public class PodcastReview implements HasId, Serializable {
    String id;
    String subject;
    String text;
    int mark;
    float rating;
    int carma;
    Date createdAt;
    User user;
}
