package com.ixnerex.hitster.data;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A complaint about a comment.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Report implements Serializable {
    String id;
    Type type;

    /**
     * The reasons, in the order of the items of R.array.comment_reports (picked by index).
     */
    public enum Type {
        SPAM, ABUSE, OTHER
    }
}
