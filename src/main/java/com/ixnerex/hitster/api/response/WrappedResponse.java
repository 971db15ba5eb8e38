/*
 * Response whose payload is a map under one unknown key; unwrap returns the value.
 */
package com.ixnerex.hitster.api.response;

import java.util.Map;

public class WrappedResponse<T> extends Resp<Map<String, T>> {
    @Override
    public void setResponse(Map<String, T> response) {
        this.response = response;
    }
    public T unwrap() {
        // An empty map throws NoSuchElementException; with several entries the map's iteration
        // order picks one.
        return response.values().iterator().next();
    }
}
