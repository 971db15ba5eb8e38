/*
 * A Runnable that calls onPlayerPanelOpen on the held PlayerFragment, so that callback can be
 * handed to anything that takes a Runnable.
 */
package com.ixnerex.hitster.fragments;

final class PlayerPanelOpenRunnable implements Runnable {

    private final PlayerFragment fragment;

    private PlayerPanelOpenRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Runnable create(PlayerFragment fragment) {
        return new PlayerPanelOpenRunnable(fragment);
    }

    public static Runnable of(PlayerFragment fragment) {
        return new PlayerPanelOpenRunnable(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread invokes run; nothing here changes threads.
        fragment.onPlayerPanelOpen();
    }
}
