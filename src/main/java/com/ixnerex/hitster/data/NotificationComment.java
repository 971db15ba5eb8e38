/*
 * The notification about a Comment, held as parent; NotificationBase.TypeResolver picks it for
 * type COMMENT.
 */
package com.ixnerex.hitster.data;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NotificationComment extends NotificationBase {
    Comment parent;
}
