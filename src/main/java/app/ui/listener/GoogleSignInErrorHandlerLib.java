// Inlined library code moved out of GoogleSignInErrorHandler, kept out of the build.
package app.ui.listener;

import android.net.Uri;
import android.text.TextUtils;

class GoogleSignInErrorHandlerLib {
    /**
     * Parses only when a non-empty URL exists and no Uri is set yet, so an existing photoUri is
     * never replaced and repeated calls parse once.
     */
    void getPhotoUrl(AuthUserInfo info) {
            String photoUrl = info.photoUrl;
            // Resolve the photo Uri lazily from its string form.
            if (!TextUtils.isEmpty(photoUrl) && info.photoUri == null) {
                info.photoUri = Uri.parse(photoUrl);
            }
    }
}
