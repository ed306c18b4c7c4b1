// Stand-in for Firebase Storage's StorageReference: a path in the folder storage/ on the class
// path (stubs/storage); the download url is the file's own url.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.net.URL;

import stubconfig.Settings;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference((path + "/" + childPath).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public Task<Uri> getDownloadUrl() {
        URL url = path.isEmpty() ? null : Settings.find("storage/" + path);
        // A missing object fails with FileNotFoundException here, while the library fails with a
        // StorageException.
        return url == null ? Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path))
                : Tasks.forResult(Uri.parse(url.toString()));
    }
}
