/*
 * Stand-in for Firebase cloud storage (the service can't be had here), backed by a local folder:
 * the system property cloud.storage.dir names the folder that the root reference d() stands for.
 */
package com.google.firebase.storage;

import java.io.File;

public class c {

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public g d() {
        return new g(new File(System.getProperty("cloud.storage.dir", "cloud-storage")));
    }
}
