/*
 * Event wrapping a Menu; findItem delegates straight to Menu.findItem, which returns null for an
 * unknown id.
 */
package com.ixnerex.hitster.rxevents;

import android.view.Menu;
import android.view.MenuItem;

import lombok.Getter;

@Getter
public class PrepareOptionMenu implements AndroidEvent {

    Menu menu;

    public PrepareOptionMenu(Menu menu) {
        this.menu = menu;
    }

    public MenuItem findItem(int itemId){
        return menu.findItem(itemId);
    }

}
