/*
 * Makes the InputStream-typed load.a.f for a d model, first letting the field a swap the model: a
 * non-null result from a.a replaces it, and a null result leads to the four-argument a.a being
 * called with the model.
 */
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.k;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;

import java.io.InputStream;

/**
 * A {@link l} for loading
 * {@link InputStream}s from {@link com.bumptech.glide.load.b.d}s.
 */
public class a_2 implements l<com.bumptech.glide.load.b.d, InputStream> {

    private k<com.bumptech.glide.load.b.d, com.bumptech.glide.load.b.d> a;

    @Override
    public com.bumptech.glide.load.a.c<InputStream> a(com.bumptech.glide.load.b.d glideUrl, int width, int height) {
        // With a null a, the incoming model is used as is.
        if (a != null) {
            // Width and height are not passed on; 0, 0 is used instead, so the outcome depends on
            // the model alone.
            com.bumptech.glide.load.b.d result = a.a(glideUrl, 0, 0);
            if (result == null) {
                a.a(glideUrl, 0, 0, glideUrl);
            } else {
                glideUrl = result;
            }
        }
        return new com.bumptech.glide.load.a.f(glideUrl);
    }

    public static class a_3 implements m<com.bumptech.glide.load.b.d, InputStream> {

        private final k<com.bumptech.glide.load.b.d, com.bumptech.glide.load.b.d> a = new k<>(500);

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
