/*
 * Turns a view tree into text for checks and debugging. texts collects the visible, non-empty
 * TextView texts and is used for toast checks. dump walks the tree depth first and writes one line
 * per view, indented two spaces per level. name gives each line's class and id.
 */
package com.weldavia.game.zyn_app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Prints a view tree as indented text: class, id, text, image, position and size, visibility, focus. */
final class ViewDump {
    private ViewDump() {}

    static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }

    /** The texts of the visible TextViews, in tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view is skipped with its whole subtree, so hidden texts never
        // count.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static String name(View v) {
        if (v == null) return "none";
        // A view with no id shows just its class. An id with no resource entry falls back to hex
        // after the class name.
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            return v.getClass().getSimpleName() + " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return v.getClass().getSimpleName() + " #0x" + Integer.toHexString(v.getId());
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(name(v));
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            sb.append(d == null ? " (no image)" : " image=" + d.getClass().getSimpleName()
                    + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
        }
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Position on screen, not in the parent, then the size, as in " [10,20 100x50]".
        sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v.isFocused()) sb.append(" FOCUSED");
        sb.append('\n');
        // Children of an INVISIBLE view are still printed, but those of a GONE view are not.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
