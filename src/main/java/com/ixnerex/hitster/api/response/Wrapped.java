/*
 * Keeps the value of whatever JSON property Jackson meets, discarding its key.
 */
package com.ixnerex.hitster.api.response;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import lombok.Data;

@Data
public class Wrapped<T> {
    T data;
    @JsonAnySetter
    public void set(String key, T data) {
        this.data = data;
    }
}
