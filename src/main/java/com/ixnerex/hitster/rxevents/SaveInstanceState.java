/*
 * Event carrying the Bundle to write state into; outState() returns the same public field.
 */
package com.ixnerex.hitster.rxevents;

import android.os.Bundle;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class SaveInstanceState implements AndroidEvent {

    public Bundle outState;

    public Bundle outState() {
        return outState;
    }
}
