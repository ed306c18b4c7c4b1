/*
 * Stateless static helpers: the five string methods share one body through concat and differ only
 * in name.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * String and view helpers the screens call.
 */
public final class StringUtils {

    /**
     * Appends to the caller's builder, so the builder is changed and earlier text stays: "a" with
     * value 3 and suffix "px" returns "a3px".
     */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String append(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendText(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String join(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        // parent only supplies the context; the new view is attached to root only when attach is
        // true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
