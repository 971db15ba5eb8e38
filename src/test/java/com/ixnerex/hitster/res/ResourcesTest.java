/*
 * Checks that resources the main sources name, or specific ones the code relies on, exist and load
 * in the shape the code expects. `everyResourceTheCodeNamesLoads` scans the Java sources under
 * `src/main/java` for `R.type.name` references. It resolves each one through the generated `R`
 * classes and loads it with the `Resources` call that fits its type, collecting every failure into
 * one report. The other tests load named drawables, strings, arrays and a menu, and check their
 * classes, lengths or formatted output. All tests share one `Resources` taken from a context
 * themed with `AppTheme`.
 */
package com.ixnerex.hitster.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.SearchView;

import com.ixnerex.hitster.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources the code reads by id exist, in the form the code reads them in. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * The theme wrapper lets drawables and menus that refer to theme attributes resolve them.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final Resources res = context.getResources();

    @Test
    public void everyResourceTheCodeNamesLoads() throws Exception {
        // The lookbehind rejects a reference preceded by a word character or a dot, so
        // `android.R.string.ok` and fully qualified `R` names are skipped and only the app's own
        // short `R` references count. Ids are not collected; only these eight resource types are.
        Pattern ref = Pattern.compile("(?<![\\w.])R\\.(string|plurals|array|color|dimen|drawable|menu|layout)\\.(\\w+)");
        TreeSet<String> names = new TreeSet<>();
        // The path is relative to the working directory, so the scan only finds sources when the
        // test runs from the module directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // The generated `R.java` is excluded.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java")
                    && !p.getFileName().toString().equals("R.java"))::iterator) {
                // Matches are stored as "type/name", for example "string/search_for_s". The
                // `TreeSet` drops repeats and keeps the report sorted.
                Matcher m = ref.matcher(read(f));
                while (m.find()) names.add(m.group(1) + "/" + m.group(2));
            }
        }
        // This floor guards against an empty scan, for example a wrong working directory, which
        // would otherwise pass with nothing checked.
        assertTrue(names.size() > 200);
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            String[] tn = name.split("/");
            // The name is nested class `R$string`, `R$layout` and so on. A name with no field in
            // `R` throws `NoSuchFieldException`, which is not caught and fails at once, unlike a
            // resource that is declared but fails to load.
            int id = Class.forName("com.ixnerex.hitster.R$" + tn[0]).getField(tn[1]).getInt(null);
            try {
                switch (tn[0]) {
                    case "string": res.getString(id); break;
                    // Quantity 2 is used only to select a plural form. The call fails if the
                    // plural cannot be resolved.
                    case "plurals": res.getQuantityString(id, 2); break;
                    case "array": res.getStringArray(id); break;
                    case "color": res.getColor(id); break;
                    case "dimen": res.getDimension(id); break;
                    // The one-argument `getDrawable` resolves without a theme, the same form the
                    // other tests use.
                    case "drawable": res.getDrawable(id); break;
                    // The default covers "menu" and "layout". The layout parser is opened to prove
                    // the XML loads, then closed.
                    default: res.getResourceName(id); res.getLayout(id).close();
                }
            } catch (Resources.NotFoundException e) {
                // Failures are gathered rather than thrown one by one, so a single run lists every
                // missing resource.
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) fail("missing: " + missing);
    }

    private static String read(Path f) {
        try {
            // The file is decoded with the platform's default charset. Only ASCII reference names
            // need to survive the decoding.
            return new String(Files.readAllBytes(f));
        } catch (IOException e) {
            // The checked `IOException` is rethrown unchecked, so a read failure ends the test
            // with its cause.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void drawablesHaveTheShapesTheCodeCastsTo() {
        // GCMIntentService casts the launcher icon; util/Drawables tints these layers.
        assertTrue(res.getDrawable(R.drawable.ic_launcher) instanceof BitmapDrawable);
        // The layer is found by its layer id, so the layer's position in the list does not matter,
        // but it must be a `GradientDrawable`.
        LayerDrawable badge = (LayerDrawable) res.getDrawable(R.drawable.cornered_shape_with_line);
        assertTrue(badge.findDrawableByLayerId(R.id.layer_colored) instanceof GradientDrawable);
        for (int id : new int[]{R.drawable.cornered_shape_with_line_shorter, R.drawable.cornered_shape_with_line_shorter_unchecked}) {
            // In these two drawables the first layer, at index 0, is the one checked for a
            // `GradientDrawable`.
            assertTrue(((LayerDrawable) res.getDrawable(id)).getDrawable(0) instanceof GradientDrawable);
        }
        // Row dividers of DividerItemDecoration need a height of their own.
        for (int id : new int[]{R.drawable.comment_divider, R.drawable.notification_divider, R.drawable.radio_divider}) {
            // A shape with no size has an intrinsic height of -1, which this check rejects.
            assertTrue(res.getDrawable(id).getIntrinsicHeight() > 0);
        }
    }

    @Test
    public void stringsTakeTheArgumentsTheCodePasses() {
        // CommentActionsModule acts on the chosen index: reply, up, down, report, profile.
        assertEquals(5, res.getStringArray(R.array.comment_options).length);
        // The array needs exactly three entries.
        assertEquals(3, res.getStringArray(R.array.gallery_camera_delete).length);
        String rules = res.getString(R.string.rules_and_politic_text);
        assertTrue(rules.contains(res.getString(R.string.rules_link)));
        assertTrue(rules.contains(res.getString(R.string.politic_link)));
        // The format must accept five arguments: four strings and an int last. An extra
        // placeholder would throw, and the result must contain the model passed in.
        assertTrue(res.getString(R.string.support_body, "15", "Maker", "Model", "1.92", 1423).contains("Model"));
        // Exact text: the two ints with " / " between them.
        assertEquals("3 / 10", res.getString(R.string.award_progress_d_d, 3, 10));
        // 7 is passed both to choose the plural form and as the format argument.
        assertTrue(res.getQuantityString(R.plurals.load_n_comments, 7, 7).contains("7"));
        assertTrue(res.getString(R.string.all_songs_d, 12).contains("12"));
        assertTrue(res.getString(R.string.search_for_s, "abba").contains("abba"));
    }

    @Test
    public void searchMenuItemHoldsASearchView() {
        // The `PopupMenu` is only a source of an empty `Menu` to inflate into. The anchor view is
        // never shown.
        PopupMenu popup = new PopupMenu(context, new android.view.View(context));
        new MenuInflater(context).inflate(R.menu.search, popup.getMenu());
        // The action view must be `android.widget.SearchView`, the class this assertion checks.
        assertTrue(popup.getMenu().findItem(R.id.menu_search).getActionView() instanceof SearchView);
    }
}
