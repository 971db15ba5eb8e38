/*
 * Carries one DeviceToken, the push id's secret, through a Lombok getter and constructor.
 */
package com.ixnerex.hitster.api.request;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * {"device_token": {...}}
 */
@Getter
@AllArgsConstructor
public class DeviceTokenRequest {
    DeviceToken deviceToken;
}
