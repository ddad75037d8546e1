/*
 * Stand-in for the Play services task failure listener (cloud storage can't be had here; see
 * com.google.firebase.storage.c): a(exception) is called when a Task fails.
 */
package com.google.android.gms.tasks;

public interface b {

    void a(Exception exception);
}
