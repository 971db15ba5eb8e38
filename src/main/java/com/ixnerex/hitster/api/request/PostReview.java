/*
 * Carries one MicroReview as the review body, through a Lombok getter and an all-fields
 * constructor.
 */
package com.ixnerex.hitster.api.request;

import com.ixnerex.hitster.data.MicroReview;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * {"review": {"subject", "text", "mark"}}
 */
@Getter
@AllArgsConstructor
public class PostReview {
    MicroReview review;
}
