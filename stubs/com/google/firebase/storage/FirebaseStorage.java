// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): the bucket is the
// folder storage/ on the class path (stubs/storage), served from this machine.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
