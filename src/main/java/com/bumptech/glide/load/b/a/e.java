/*
 * Chooses the object returned for each model type, both typed to ParcelFileDescriptor: a Uri and
 * the context go into load.a.e, a String and the app's AssetManager go into load.a.d.
 */
package com.bumptech.glide.load.b.a;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.b.m;
import com.bumptech.glide.load.b.q;

/**
 * Loads {@link android.os.ParcelFileDescriptor}s from {@link Uri}s.
 */
public class e extends q<ParcelFileDescriptor> implements b<Uri> {

    @Override
    protected com.bumptech.glide.load.a.c<ParcelFileDescriptor> a(Context context, Uri uri) {
        return new com.bumptech.glide.load.a.e(context, uri);
    }

    @Override
    protected com.bumptech.glide.load.a.c<ParcelFileDescriptor> a(Context context, String model) {
        // Only the AssetManager is handed on, and it is taken from the application context rather
        // than the passed one.
        return new com.bumptech.glide.load.a.d(context.getApplicationContext().getAssets(), model);
    }

    public static class a_2 implements m<Uri, ParcelFileDescriptor> {

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
