/*
 * Thin static helpers for Picasso requests, dialogs and TextViews, where several names lead to one
 * implementation. The request builders all end in loadImage and return a RequestCreator that has
 * not been started. The styling helpers all add a CircleTransform through applyCircle, and the
 * dialog helpers go to styleDialog. The text helpers build their string with StringUtils.concat
 * and set it on the view.
 */
package app.base;

import android.app.Dialog;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.image.CircleTransform;
import app.util.StringUtils;

/**
 * Picture, dialog and text helpers the screens call.
 */
public final class ImageLoaderFactory {

    public static RequestCreator loadImage(Picasso picasso, String url, int placeholderId, int errorId) {
        // placeholderId is shown while the image loads and errorId if the load fails. Nothing is
        // fetched until the caller calls into or fetch on the returned request.
        return picasso.load(url).placeholder(placeholderId).error(errorId);
    }

    public static RequestCreator load(Picasso picasso, String url, int placeholderId, int errorId) {
        return loadImage(picasso, url, placeholderId, errorId);
    }

    public static RequestCreator loadWithPlaceholder(Picasso picasso, String url, int placeholderId, int errorId) {
        return loadImage(picasso, url, placeholderId, errorId);
    }

    public static RequestCreator createRequest(Picasso picasso, String url, int placeholderId, int errorId) {
        return loadImage(picasso, url, placeholderId, errorId);
    }

    public static void applyCircle(RequestCreator request) {
        // The transform is added to the caller's own RequestCreator, since nothing is returned. It
        // must run before into for the transform to apply.
        request.transform(new CircleTransform());
    }

    public static void applyDefaults(RequestCreator request) {
        applyCircle(request);
    }

    public static void prepare(RequestCreator request) {
        applyCircle(request);
    }

    public static void prepareRequest(RequestCreator request) {
        applyCircle(request);
    }

    public static void configureRequest(RequestCreator request) {
        applyCircle(request);
    }

    public static void configure(RequestCreator request) {
        applyCircle(request);
    }

    public static void enqueue(RequestCreator request) {
        // Adds the circle transform only; the request still starts with the caller's into.
        applyCircle(request);
    }

    public static void styleDialog(Dialog dialog, int colorId, boolean cancelable) {
        // getWindow is used directly, so the dialog must already have a window. colorId is a
        // resource applied as the whole window background.
        dialog.getWindow().setBackgroundDrawableResource(colorId);
        // With cancelable false, back presses and outside taps do not dismiss the dialog.
        dialog.setCancelable(cancelable);
    }

    public static void setupDialog(Dialog dialog, int colorId, boolean cancelable) {
        styleDialog(dialog, colorId, cancelable);
    }

    public static void setDialogBackground(Dialog dialog, int colorId, boolean cancelable) {
        styleDialog(dialog, colorId, cancelable);
    }

    public static void setBackground(Dialog dialog, int colorId, boolean cancelable) {
        styleDialog(dialog, colorId, cancelable);
    }

    public static void setText(StringBuilder sb, Object value, String suffix, TextView view) {
        // The same StringBuilder sb goes into concat together with the value and suffix. The text
        // helpers below all arrive here unchanged.
        view.setText(StringUtils.concat(sb, value, suffix));
    }

    public static void setTextFromParts(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setIntText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void bindText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setNumber(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void appendText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void appendAndSetText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setStringText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void appendStringAndSetText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void appendCount(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setTimeText(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setSpinCount(StringBuilder sb, Object value, String suffix, TextView view) {
        setText(sb, value, suffix, view);
    }

    public static void setLongText(long value, String suffix, TextView view) {
        // Plain long-to-string concatenation with no StringBuilder: 12 with suffix "s" shows
        // "12s".
        view.setText(value + suffix);
    }
}
