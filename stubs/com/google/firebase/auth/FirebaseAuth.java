// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): anonymous sign-in makes a
// guest user; credential sign-in accepts the account in stubconfig/account.properties.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Properties;
import java.util.UUID;

import stubconfig.Settings;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /**
     * In memory only; the SDK keeps the user across restarts.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), null, null, true);
        }
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Properties account = Settings.account();
        // Only the configured id passes, where the real service accepts any valid Google token.
        if (!account.getProperty("id", "").equals(credential.idToken)) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        String photo = account.getProperty("photo_url", "");
        FirebaseUser user = new FirebaseUser(account.getProperty("id"), account.getProperty("name"),
                photo.isEmpty() ? null : Uri.parse(photo), false);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
