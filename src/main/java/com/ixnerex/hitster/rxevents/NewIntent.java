/*
 * Event wrapping a single Intent, read through the generated getter.
 */
package com.ixnerex.hitster.rxevents;

import android.content.Intent;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class NewIntent implements AndroidEvent {

    Intent intent;
}
