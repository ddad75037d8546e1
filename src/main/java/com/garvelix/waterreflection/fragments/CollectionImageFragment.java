/*
 * newInstance stores the storage folder and file name in the arguments. onCreateView joins them
 * into a Firebase Storage reference, returns the inflated ImageView at once and asks for the
 * download URL asynchronously. On success, showImage copies what the content resolver opens for
 * that URI into a new cache temp file, registers the file with the host activity, then has Picasso
 * load the file into the view. The host must be a CloudCollectionImageActivity, because showImage
 * casts to it.
 */
package com.garvelix.waterreflection.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvelix.waterreflection.R;
import com.garvelix.waterreflection.activities.CloudCollectionImageActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One page of the collection pager: downloads its image into a temp file, which the activity
 * deletes on back, and shows it. On a failure it shows no image.
 */
public class CollectionImageFragment extends Fragment {

    public static CollectionImageFragment newInstance(String path, String fileName) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("fileName", fileName);
        CollectionImageFragment fragment = new CollectionImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_collection_image, container, false);
        StorageReference imageRef = FirebaseStorage.getInstance().getReference()
                .child(getArguments().getString("path"))
                .child(getArguments().getString("fileName"));
        imageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // The URL can arrive after the fragment has left its activity, and showImage needs
                // getActivity for the cache directory, the cast and the resolver.
                if (getActivity() != null) {
                    showImage(uri, imageView);
                }
            }
        });
        return imageView;
    }

    private void showImage(Uri uri, ImageView imageView) {
        try {
            File tempFile = File.createTempFile("collection", ".jpg", getActivity().getCacheDir());
            ((CloudCollectionImageActivity) getActivity()).addTempFile(tempFile);
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            // Runs only after both streams have been closed in finally, so Picasso reads the whole
            // file.
            Picasso.with(getActivity()).load(tempFile).into(imageView);
        } catch (IOException e) {
            // No image is shown; a registered temp file is still deleted on back or destroy.
        }
    }

}
