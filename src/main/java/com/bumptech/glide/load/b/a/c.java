package com.bumptech.glide.load.b.a;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.n;

/**
 * Loads {@link android.os.ParcelFileDescriptor}s from {@link Integer}s (resource Ids).
 */
public class c extends n<ParcelFileDescriptor> implements b<Integer> {

    /**
     * Nested type for the Integer to ParcelFileDescriptor pairing; its a() has no effect.
     */
    public static class a_2 implements m<Integer, ParcelFileDescriptor> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
