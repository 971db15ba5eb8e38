package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A push registration id, sent as the token's secret.
 */
@Getter
@AllArgsConstructor
public class DeviceToken {
    String secret;
}
