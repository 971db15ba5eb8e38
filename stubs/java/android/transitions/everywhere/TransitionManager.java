// Stand-in for the package name the app imports for Transitions-Everywhere: the served library
// (com.andkulikov:transitionseverywhere) lives in com.transitionseverywhere, so this hands on to it.
package android.transitions.everywhere;

import android.view.ViewGroup;

public class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        com.transitionseverywhere.TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
