package com.ixnerex.hitster.util;

import android.view.View;

public class Reflections {

    /**
     * Builds a view holder through its public constructor taking the row view.
     */
    public static <VH> VH viewHolder(Class<VH> vhClass, View view) {
        try {
            return vhClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No public (View) constructor in " + vhClass, e);
        }
    }
}
