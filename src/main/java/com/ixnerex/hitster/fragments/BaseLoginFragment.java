/*
 * Base for login screens: runs the shared fragment setup, then hides the action bar.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;

public class BaseLoginFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hideActionBar();
    }
}
