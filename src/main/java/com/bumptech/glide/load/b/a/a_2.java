/*
 * Declares a_2 as a b_2 over ParcelFileDescriptor that is also a b of File, adding no members; its
 * nested a_3 has an a() that does nothing.
 */
package com.bumptech.glide.load.b.a;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.b.m;

import java.io.File;

/**
 * Loads {@link android.os.ParcelFileDescriptor}s from {@link java.io.File}s.
 */
public class a_2 extends b_2<ParcelFileDescriptor> implements b<File> {

    public static class a_3 implements m<File, ParcelFileDescriptor> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
