/*
 * Review value with subject, text and integer mark, readable through Lombok getters, with
 * generated equality and toString, and no setters.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MicroReview implements Serializable {
    String subject;
    String text;
    int mark;

    public MicroReview(String subject, String text, int mark) {
        this.subject = subject;
        this.text = text;
        this.mark = mark;
    }
}
