/*
 * Stand-in for Firebase cloud storage (the service can't be had here), backed by a local folder:
 * the system property cloud.storage.dir names the folder that the root reference getReference()
 * stands for.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("cloud.storage.dir", "cloud-storage")));
    }
}
