package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.b.m;

import java.io.File;
import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link File}s.
 */
public class c extends b_2<InputStream> implements d<File> {

    /**
     * Nested type for the File to InputStream pairing; its a() has no effect.
     */
    public static class a_2 implements m<File, InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
