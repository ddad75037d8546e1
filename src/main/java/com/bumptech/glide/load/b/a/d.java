/*
 * Declares d as a p over ParcelFileDescriptor and a b of String with no members of its own; the
 * nested a_2 has an empty a().
 */
package com.bumptech.glide.load.b.a;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.p;

/**
 * Loads {@link android.os.ParcelFileDescriptor}s from {@link String}s.
 */
public class d extends p<ParcelFileDescriptor> implements b<String> {

    public static class a_2 implements m<String, ParcelFileDescriptor> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
