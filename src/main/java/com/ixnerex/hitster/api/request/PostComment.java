package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * {"comment": {"text", "recipient_id"}}; the recipient is null for a comment that answers no one.
 */
@Getter
public class PostComment {
    final Fields comment;

    public PostComment(String text, String recipientId) {
        this.comment = new Fields(text, recipientId);
    }

    @Getter
    @AllArgsConstructor
    public static class Fields {
        String text;
        String recipientId;
    }
}
