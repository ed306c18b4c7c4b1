/*
 * Lowercasing makes a url ending in .PNG yield "png", the same as one ending in .png.
 */
package app.urls;

import android.webkit.MimeTypeMap;

/**
 * File extension of a media url ("mp3", "png"), its query left out; "" when it has none.
 */
public final class UrlUtils {

    public static String getExtension(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
    }
}
