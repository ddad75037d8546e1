/*
 * Pages through the full-size images of one storage folder, starting at the image that was
 * clicked. readExtras takes the folder and file name from the intent, and setupPager builds one
 * CollectionImageFragment per entry of imageFileNames. Files registered through addTempFile are
 * deleted when the user goes back or the activity is destroyed.
 */
package com.garvelix.waterreflection.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garvelix.waterreflection.R;
import com.garvelix.waterreflection.fragments.CollectionImageFragment;

import org.apache.commons.lang3.ArrayUtils;

import java.io.File;
import java.util.ArrayList;

public class CloudCollectionImageActivity extends AppCompatActivity {

    private String cloudStoragePath;
    private String cloudFileName;

    /**
     * Thirty-three names: the three editor-choice files first, then the thirty collection files,
     * which fixes each name's page index.
     */
    private final String[] imageFileNames = new String[] {
            "editor_choice_1.jpg", "editor_choice_2.jpg", "editor_choice_3.jpg"
            , "collection_1.jpg", "collection_2.jpg", "collection_3.jpg", "collection_4.jpg"
            , "collection_5.jpg", "collection_6.jpg", "collection_7.jpg", "collection_8.jpg"
            , "collection_9.jpg", "collection_10.jpg", "collection_11.jpg", "collection_12.jpg"
            , "collection_13.jpg", "collection_14.jpg", "collection_15.jpg", "collection_16.jpg"
            , "collection_17.jpg", "collection_18.jpg", "collection_19.jpg", "collection_20.jpg"
            , "collection_21.jpg", "collection_22.jpg", "collection_23.jpg", "collection_24.jpg"
            , "collection_25.jpg", "collection_26.jpg", "collection_27.jpg", "collection_28.jpg"
            , "collection_29.jpg", "collection_30.jpg"
    };

    private ArrayList<File> tempFiles;

    /**
     * Only valid after onCreate has created tempFiles.
     */
    public void addTempFile(File tempFile) {
        tempFiles.add(tempFile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_image);
        // Created before the pager is set up, so pages that register files find a list.
        tempFiles = new ArrayList<>();
        readExtras();
        setupPager();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cloudStoragePath = extras.getString("cloudStoragePath");
            cloudFileName = extras.getString("cloudFileName");
        }
        // finish() only ends the screen later; onCreate still goes on to setupPager.
        if (cloudStoragePath == null || cloudFileName == null) {
            finish();
        }
    }

    private void setupPager() {
        // The page count equals imageFileNames.length, so every position given to getItem(int) is a
        // valid index.
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageFileNames.length);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Opens on the clicked image, e.g. collection_1.jpg sits at index 3, behind the three
        // editor-choice names; a name not in the list makes indexOf return -1.
        pager.setCurrentItem(ArrayUtils.indexOf(imageFileNames, cloudFileName));
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final int pageCount;

        public ImagePagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the shared folder and the file name at its position.
            return CollectionImageFragment.newInstance(cloudStoragePath, imageFileNames[position]);
        }

    }

    @Override
    public void onBackPressed() {
        // The list is not cleared, so onDestroy tries the same files again, where File.delete just
        // returns false.
        for (int i = 0; i < tempFiles.size(); i++) {
            tempFiles.get(i).delete();
        }
        super.onBackPressed();
    }

    /**
     * However the screen ends, a recreation included, the registered files are deleted here too;
     * the pages of a recreated screen register their own.
     */
    @Override
    protected void onDestroy() {
        for (File tempFile : tempFiles) {
            tempFile.delete();
        }
        super.onDestroy();
    }

}
