package com.ixnerex.hitster.api.request;

import com.ixnerex.hitster.data.UserAbstract;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Logs in with a social network account: {"identity": {"provider", "uid", ...}}.
 */
@Getter
@AllArgsConstructor
public class IdentityLogin {
    UserAbstract identity;
}
