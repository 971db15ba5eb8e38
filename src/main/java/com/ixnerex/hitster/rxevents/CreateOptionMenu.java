/*
 * Event pairing an options Menu with the MenuInflater that fills it, so subscribers can inflate
 * menu resources and then look up items.
 */
package com.ixnerex.hitster.rxevents;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import lombok.Getter;

@Getter
public class CreateOptionMenu implements AndroidEvent {

    Menu menu;
    MenuInflater inflater;

    public CreateOptionMenu(
            Menu menu,
            MenuInflater inflater) {
        this.menu = menu;
        this.inflater = inflater;
    }

    /**
     * Returns this so calls chain: inflate(a).inflate(b) adds both resources to the same menu.
     */
    public CreateOptionMenu inflate(int menuId) {
        inflater.inflate(menuId, menu);
        return this;
    }

    public MenuItem findItem(int itemId) {
        return menu.findItem(itemId);
    }

}
