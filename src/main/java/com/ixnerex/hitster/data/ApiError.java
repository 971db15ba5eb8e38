/*
 * Serializable holder for an error's id, code and message; Lombok @Data adds accessors, equals and
 * hashCode.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApiError implements Serializable {
    String id;
    Integer code;
    String message;

    public ApiError(String id, Integer code, String message) {
        this.id = id;
        this.code = code;
        this.message = message;
    }

    public ApiError() {
    }
}
