package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.p;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link String}s.
 */
public class f extends p<InputStream> implements d<String> {

    /**
     * Nested type for String to InputStream; its a() has no effect.
     */
    public static class a_2 implements m<String, InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
