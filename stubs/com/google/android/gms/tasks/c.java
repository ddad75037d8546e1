/*
 * Stand-in for the Play services task success listener (cloud storage can't be had here; see
 * com.google.firebase.storage.c): a(result) is called when a Task succeeds.
 */
package com.google.android.gms.tasks;

public interface c<T> {

    void a(T result);
}
