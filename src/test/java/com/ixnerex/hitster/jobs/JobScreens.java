package com.ixnerex.hitster.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.Jobs;

import java.time.Duration;
import java.util.function.Supplier;

/** Test helpers for jobs 16-19: lay the screen out and find shown views by their text. */
final class JobScreens {

    /** Taps a row of the drawer menu. The drawer is opened and closed unanimated: an animated one never settles here. */
    static void menu(HostActivity host, int row) {
        DrawerLayout drawer = host.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        Jobs.idle();
        host.findViewById(row).performClick();
        drawer.closeDrawer(Gravity.START, false);
        Jobs.idle();
    }

    /** Runs the next frame: lists apply their adapters' changes and lay their rows out. (The tests' tall screen shows them all.) */
    static void layout(HostActivity host) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The first shown TextView under root whose text contains the given text ("=text": is it), or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        // "=text" asks for exactly that text
        if (shown != null && (text.startsWith("=") ? shown.equals(text.substring(1)) : shown.contains(text))) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits, laying the screen out each time, until a view showing the text appears under the top screen. */
    static TextView shown(HostActivity host, String text) {
        return shown(host, () -> host.getTopFragment().getView(), text);
    }

    static TextView shown(HostActivity host, Supplier<View> root, String text) {
        TextView[] found = new TextView[1];
        try {
            Jobs.until("\"" + text + "\" shown", () -> {
                layout(host);
                return (found[0] = find(root.get(), text)) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root.get(), new StringBuilder()));
        }
        return found[0];
    }

    /** The first view of the given class under root, or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static StringBuilder texts(View root, StringBuilder out) {
        if (root == null || root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) out.append('|').append(((TextView) root).getText());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** Clicks the view or its nearest clickable ancestor. */
    static void click(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Jobs.idle();
    }
}
