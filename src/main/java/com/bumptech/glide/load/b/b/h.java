package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.r;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads {@link InputStream}s from {@link URL}s.
 */
public class h extends r<InputStream> {

    /**
     * Nested type for URL to InputStream; its a() has no effect.
     */
    public static class a_2 implements m<URL, InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
