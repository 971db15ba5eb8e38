package com.ixnerex.hitster.api.response;

import lombok.Data;

/**
 * A body that holds its content under "response".
 */
@Data
public class Resp<T> {
    protected T response;
}
