/*
 * Wraps each byte[] model, together with the String field a, in a load.a.b typed to InputStream;
 * width and height are ignored, and nested a_2's a() does nothing.
 */
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.m;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@code byte[]}s.
 */
public class b implements d<byte[]> {

    private String a;

    @Override
    public com.bumptech.glide.load.a.c<InputStream> a(byte[] model, int width, int height) {
        return new com.bumptech.glide.load.a.b(model, a);
    }

    public static class a_2 implements m<byte[], InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
