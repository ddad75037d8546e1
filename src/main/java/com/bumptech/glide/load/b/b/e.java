package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.n;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link Integer}s.
 */
public class e extends n<InputStream> implements d<Integer> {

    /**
     * Nested type for Integer to InputStream; its a() has no effect.
     */
    public static class a_2 implements m<Integer, InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
