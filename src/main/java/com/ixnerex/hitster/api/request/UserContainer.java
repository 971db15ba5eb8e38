package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Wraps a request body under "user": {"user": {...}}.
 */
@Getter
@AllArgsConstructor
public class UserContainer<T> {
    T user;
}
