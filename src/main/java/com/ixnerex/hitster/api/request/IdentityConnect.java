package com.ixnerex.hitster.api.request;

import com.ixnerex.hitster.data.UserAbstract;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Connects a social network account to the signed-in user: {"identity": {"provider", "uid", ...}}.
 */
@Getter
@AllArgsConstructor
public class IdentityConnect {
    UserAbstract identity;
}
