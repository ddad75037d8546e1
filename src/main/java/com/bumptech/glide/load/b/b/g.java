/*
 * Chooses the object returned for each model type, both typed to InputStream: a Uri and the
 * context go into i, a String and the application context's AssetManager go into load.a.h. Nested
 * a_2's a() does nothing.
 */
package com.bumptech.glide.load.b.b;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.a.i;
import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.q;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link Uri}s.
 */
public class g extends q<InputStream> implements d<Uri> {

    @Override
    protected com.bumptech.glide.load.a.c<InputStream> a(Context context, Uri uri) {
        return new i(context, uri);
    }

    @Override
    protected com.bumptech.glide.load.a.c<InputStream> a(Context context, String model) {
        return new com.bumptech.glide.load.a.h(context.getApplicationContext().getAssets(), model);
    }

    public static class a_2 implements m<Uri, InputStream> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
