/*
 * Thin wrappers for building strings, inflating layouts and tinting views. Four builder factories
 * each return a new StringBuilder holding the given text. appendSeparated joins two strings, and
 * the other string helpers append onto a builder the caller passes in. Inflation and icon tints
 * are handed straight to UiUtils, while label tints resolve the colour resource here and set it as
 * the TextView's text colour. Most methods are aliases that forward to tintIcon, tintText or
 * inflate, so a change to one of those three reaches every alias.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import utils.UiUtils;

/**
 * String-builder, inflate and tint helpers of the screens. The tints colour an icon
 * (setColorFilter) or a label (setTextColor) with the colour resource colorRes.
 */
public class StringUtils {

    /**
     * Same body as builderOf, createBuilder and startCommand: a builder that already holds text,
     * ready for further appends.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startCommand(String text) {
        return new StringBuilder(text);
    }

    /**
     * Joins first and second directly, with no character between them, so ("a", "b") gives "ab".
     */
    public static StringBuilder appendSeparated(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Appends the parts in argument order onto the caller's builder; with no parts the builder is
     * left unchanged.
     */
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }

    /**
     * Changes the passed builder before reading it, so a second call on the same builder repeats
     * name and suffix in its result.
     */
    public static String buildFilePath(StringBuilder builder, String name, String suffix) {
        return builder.append(name).append(suffix).toString();
    }

    public static String buildFramePath(StringBuilder builder, String dir, String suffix) {
        return builder.append(dir).append(suffix).toString();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return UiUtils.inflate(parent, layout, root, attach);
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return inflate(parent, layout, root, attach);
    }

    public static void tintIcon(Context context, int colorRes, ImageView view) {
        UiUtils.tintIcon(context, colorRes, view);
    }

    /**
     * Each ImageView tint alias below goes through tintIcon, so all of them colour the icon the
     * same way.
     */
    public static void tintImage(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void tintTab(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void setTabIconColor(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void setIconColor(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void highlightPhotoEffectIcon(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void highlightVideoEffectIcon(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static void tintText(Context context, int colorRes, TextView view) {
        // Resolves colorRes through the context's resources on every call; an unknown id makes
        // getColor throw Resources.NotFoundException.
        view.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void tintLabel(Context context, int colorRes, TextView view) {
        tintText(context, colorRes, view);
    }

    public static void tintView(Context context, int colorRes, TextView view) {
        tintText(context, colorRes, view);
    }

    public static void setLabelColor(Context context, int colorRes, TextView view) {
        tintText(context, colorRes, view);
    }

    public static void highlightPhotoEffectLabel(Context context, int colorRes, TextView view) {
        tintText(context, colorRes, view);
    }

    public static void highlightVideoEffectLabel(Context context, int colorRes, TextView view) {
        tintText(context, colorRes, view);
    }
}
