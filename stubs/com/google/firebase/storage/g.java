/*
 * Stand-in for a Firebase cloud storage reference (see c): the file at this path under the
 * storage folder.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;

public class g {

    private final File file;

    g(File file) {
        this.file = file;
    }

    public g a(String path) {
        return new g(new File(file, path));
    }

    /** The download Uri: the file's file:// Uri when it exists, else a failure. */
    public Task<Uri> f() {
        if (file.isFile()) {
            return new Task<>(Uri.fromFile(file), null);
        }
        return new Task<>(null, new FileNotFoundException(file.getPath()));
    }
}
