package com.ixnerex.hitster.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier of the Picasso transformation injected under this name (see HitsterObjectGraph).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ThickCircle {
}
