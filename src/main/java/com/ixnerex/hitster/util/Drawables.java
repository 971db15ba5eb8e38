/*
 * Helpers for tinting drawables, placing compound drawables on a TextView, sizing views in dp,
 * saving a bitmap as a PNG file, and building state-dependent backgrounds. coloredStates loads two
 * separately mutated copies of a layered shape, colors the first layer of one with the given color
 * and of the other with a darker shade, and clicks combines them into a StateListDrawable that
 * switches on press. checkableColoredStates nests two such drawables inside checks, so a view
 * shows one look when checked and another when unchecked, each darkening while pressed. drawable
 * and draw build a genre badge from a layered shape colored by the genre.
 */
package com.ixnerex.hitster.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.Genre;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Drawables {

    /**
     * Index into getCompoundDrawables, whose array is ordered left, top, right, bottom.
     */
    static final int LEFT = 0;

    public static Drawable filtered(Context context, int color, Drawable d) {
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource; color is a color resource id resolved here.
        d = d.mutate();
        d.setColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
        return d;
    }

    public static Drawable getLeftDrawable(TextView tv) {
        // Null when the TextView has no left drawable.
        return tv.getCompoundDrawables()[LEFT];
    }

    public static void setLeftDrawable(Drawable d, TextView tv) {
        // Sets all four compound drawables at once, so any top, right or bottom drawable is
        // cleared.
        tv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    public static void setRight(Drawable d, TextView tv) {
        // Like setLeftDrawable, this clears the other three compound drawables.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }

    private static int dipToPixels(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies by screen density and the cast truncates: 10 dp at density 1.5
        // gives 15 px, 3 dp gives 4.5, stored as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public static void setSize(Context context, ImageView v, int dp) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        // Width and height get the same pixel value; the view must already have layout params.
        p.height = p.width = dipToPixels(context, dp);
        v.setLayoutParams(p);
    }

    public static Uri getLocalBitmapFile(Bitmap localBitmap) {
        Uri bmpUri = null;
        try {
            // A timestamp in the name makes each call write a new file in the public Downloads
            // directory.
            File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            localBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when writing failed with an IOException.
        return bmpUri;
    }

    public static void filterLeftDrawable(int colorRes, TextView tv) {
        // The left drawable must be present, since filtered calls mutate on it.
        setLeftDrawable(filtered(tv.getContext(), colorRes, getLeftDrawable(tv)), tv);
    }

    public static StateListDrawable coloredStates(Context context, int resource, int color) {
        // Each copy is loaded and mutated separately, so coloring the normal copy does not change
        // the pressed one; layer 0 must be a GradientDrawable.
        LayerDrawable normalLayered = clone(getCorneredShape(context, resource));
        GradientDrawable normalShape = getLayer(normalLayered, 0);
        normalShape.setColor(color);

        LayerDrawable pressedLayered = clone(getCorneredShape(context, resource));
        GradientDrawable pressedShape = getLayer(pressedLayered, 0);
        // The pressed state uses the same hue at 80 percent brightness.
        pressedShape.setColor(darken(color, 0.8f));

        return clicks(normalLayered, pressedLayered);
    }

    /**
     * Scales the HSV value component: pure red 0xFFFF0000 at 0.8 becomes 0xFFCC0000, since 255 ×
     * 0.8 = 204. HSVToColor returns a fully opaque color, so the input's alpha is dropped.
     */
    public static int darken(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= fraction;
        return Color.HSVToColor(hsv);
    }

    public static Drawable checkableColoredStates(Context context, int color) {
        // The unchecked look uses a different shape and a fixed color resource; only the checked
        // look uses the given color.
        return checks(coloredStates(context, R.drawable.cornered_shape_with_line_shorter_unchecked, context.getResources().getColor(R.color.genre_select_unchecked)), coloredStates(context, R.drawable.cornered_shape_with_line_shorter, color));
    }

    /**
     * StateListDrawable uses the first entry whose states match, and an empty state set matches
     * everything, so the pressed entry must be added before the default.
     */
    static StateListDrawable clicks(Drawable normal, Drawable clicked) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                clicked);
        states.addState(new int[]{},
                normal);
        return states;
    }

    /**
     * Same ordering rule: the checked entry goes first, before the catch-all default.
     */
    public static StateListDrawable checks(Drawable normal, Drawable checked) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked},
                checked);
        states.addState(new int[]{},
                normal);
        return states;
    }

    /**
     * The cast to T is unchecked; a wrong type fails where the caller stores the result.
     */
    static <T extends Drawable> T getLayer(LayerDrawable layerDrawable, int index) {
        return (T) layerDrawable.getDrawable(index);
    }

    /**
     * Returns the same object after mutate, not a new copy, cast unchecked to T.
     */
    static <T extends Drawable> T clone(Drawable from) {
        return (T) from.mutate();
    }

    static Drawable getCorneredShape(Context context, int resource) {
        return context.getResources().getDrawable(resource);
    }

    public static Drawable drawable(Context context, Genre genre) {
        // The resource must be a LayerDrawable containing a GradientDrawable with id
        // layer_colored; mutate keeps the color from spreading to other uses of the resource.
        LayerDrawable ld = (LayerDrawable) context.getResources().getDrawable(R.drawable.cornered_shape_with_line).mutate();
        GradientDrawable gd = (GradientDrawable) ld.findDrawableByLayerId(R.id.layer_colored);
        gd.setColor(genre.parsedColor());
        return ld;
    }

    /**
     * Sets the genre name, the colored badge background and the side paddings, in that order.
     */
    public static void draw(TextView view, Genre genre) {
        view.setText(genre.getName());
        view.setBackgroundDrawable(Drawables.drawable(view.getContext(), genre));
        Views.setSidePaddingsRes(view, R.dimen.genre_badge_side_paddings);
    }

}
