/*
 * Shows one photo category held in Firebase Storage and opens a chosen photo full size. onCreate
 * checks the network first. buildFileMaps then links each clickable view id to its full-size file
 * name, and loadCategory turns the collectionCategory extra into a storage folder and a title.
 * loadImages asks Storage for download URLs of three editor-choice images and thirty thumbnails in
 * that folder, hands each result to Picasso, and hides views whose file can't be resolved. onClick
 * uses the maps and storagePath to start CloudCollectionImageActivity with the folder and file
 * name, so it relies on both having been set up in onCreate.
 */
package com.garvelix.waterreflection.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvelix.waterreflection.R;
import com.garvelix.waterreflection.ads.FacebookNativeAds;
import com.garvelix.waterreflection.utils.DialogUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.ArrayUtils;

public class CloudCollectionActivity extends AppCompatActivity {

    // Key = View ID, Value = Filename
    private SparseArray<String> editorChoiceFilesById;
    // Key = View ID, Value = Filename
    private SparseArray<String> collectionFilesById;

    /**
     * Storage folder of the chosen category, set only by loadCategory; it stays null when the
     * extras are missing or the category is out of range, and the activity then finishes.
     */
    private String storagePath;

    /**
     * Category label, used both as the activity title and as the caption of each editor-choice
     * card.
     */
    private String title;

    /**
     * Parallel to editorChoiceFileNames: index i of each array names the same card, so both arrays
     * must keep the same length and order.
     */
    private int[] editorChoiceIds = new int[] {
            R.id.editor_choice_1
            , R.id.editor_choice_2
            , R.id.editor_choice_3
    };

    private String[] editorChoiceFileNames = new String[] {
            "editor_choice_1.jpg"
            , "editor_choice_2.jpg"
            , "editor_choice_3.jpg"
    };

    /**
     * Thirty ImageButton ids, matched by index to thumbnailFileNames (what the button shows) and
     * to collectionFileNames (what a click opens); all three arrays must stay the same length.
     */
    private int[] collectionIds = new int[] {
            R.id.collection_1, R.id.collection_2, R.id.collection_3, R.id.collection_4
            , R.id.collection_5, R.id.collection_6, R.id.collection_7, R.id.collection_8
            , R.id.collection_9, R.id.collection_10, R.id.collection_11, R.id.collection_12
            , R.id.collection_13, R.id.collection_14, R.id.collection_15, R.id.collection_16
            , R.id.collection_17, R.id.collection_18, R.id.collection_19, R.id.collection_20
            , R.id.collection_21, R.id.collection_22, R.id.collection_23, R.id.collection_24
            , R.id.collection_25, R.id.collection_26, R.id.collection_27, R.id.collection_28
            , R.id.collection_29, R.id.collection_30
    };

    private String[] thumbnailFileNames = new String[] {
            "thumbnail_1.jpg", "thumbnail_2.jpg", "thumbnail_3.jpg", "thumbnail_4.jpg",
            "thumbnail_5.jpg", "thumbnail_6.jpg", "thumbnail_7.jpg", "thumbnail_8.jpg",
            "thumbnail_9.jpg", "thumbnail_10.jpg", "thumbnail_11.jpg", "thumbnail_12.jpg",
            "thumbnail_13.jpg", "thumbnail_14.jpg", "thumbnail_15.jpg", "thumbnail_16.jpg",
            "thumbnail_17.jpg", "thumbnail_18.jpg", "thumbnail_19.jpg", "thumbnail_20.jpg",
            "thumbnail_21.jpg", "thumbnail_22.jpg", "thumbnail_23.jpg", "thumbnail_24.jpg",
            "thumbnail_25.jpg", "thumbnail_26.jpg", "thumbnail_27.jpg", "thumbnail_28.jpg",
            "thumbnail_29.jpg", "thumbnail_30.jpg"
    };

    private String[] collectionFileNames = new String[] {
            "collection_1.jpg", "collection_2.jpg", "collection_3.jpg", "collection_4.jpg",
            "collection_5.jpg", "collection_6.jpg", "collection_7.jpg", "collection_8.jpg",
            "collection_9.jpg", "collection_10.jpg", "collection_11.jpg", "collection_12.jpg",
            "collection_13.jpg", "collection_14.jpg", "collection_15.jpg", "collection_16.jpg",
            "collection_17.jpg", "collection_18.jpg", "collection_19.jpg", "collection_20.jpg",
            "collection_21.jpg", "collection_22.jpg", "collection_23.jpg", "collection_24.jpg",
            "collection_25.jpg", "collection_26.jpg", "collection_27.jpg", "collection_28.jpg",
            "collection_29.jpg", "collection_30.jpg"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Without a network no maps or folder are set up; only the error dialog is shown, and the
        // layout gets no images.
        if (DialogUtils.isNetworkAvailable(this)) {
            buildFileMaps();
            loadCategory();
        } else {
            DialogUtils.showErrorDialog(this);
        }
    }

    /**
     * Builds lookups from view id to full-size file name, e.g. R.id.collection_5 to
     * collection_5.jpg; the loops run over the file-name arrays and index the id arrays with the
     * same i, so a names array longer than its id array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private void buildFileMaps() {
        editorChoiceFilesById = new SparseArray<>();
        for (int i = 0; i < editorChoiceFileNames.length; i++) {
            editorChoiceFilesById.put(editorChoiceIds[i], editorChoiceFileNames[i]);
        }

        collectionFilesById = new SparseArray<>();
        for (int i = 0; i < collectionFileNames.length; i++) {
            collectionFilesById.put(collectionIds[i], collectionFileNames[i]);
        }
    }

    /**
     * Maps the collectionCategory extra (default 0) to a folder and a title, e.g. 2 gives
     * collection_portrait with the portrait label; values outside 0 to 9 match no case and leave
     * storagePath null.
     */
    private void loadCategory() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int category = extras.getInt("collectionCategory", 0);
            switch (category) {
                case 0:
                    storagePath = "collection_love";
                    title = getString(R.string.explore_category_love);
                    break;
                case 1:
                    storagePath = "collection_nature";
                    title = getString(R.string.explore_category_nature);
                    break;
                case 2:
                    storagePath = "collection_portrait";
                    title = getString(R.string.explore_category_portrait);
                    break;
                case 3:
                    storagePath = "collection_kids";
                    title = getString(R.string.explore_category_kids);
                    break;
                case 4:
                    storagePath = "collection_fashion";
                    title = getString(R.string.explore_category_fashion);
                    break;
                case 5:
                    storagePath = "collection_flower";
                    title = getString(R.string.explore_category_flower);
                    break;
                case 6:
                    storagePath = "collection_architecture";
                    title = getString(R.string.explore_category_architecture);
                    break;
                case 7:
                    storagePath = "collection_food";
                    title = getString(R.string.explore_category_food);
                    break;
                case 8:
                    storagePath = "collection_sport";
                    title = getString(R.string.explore_category_sport);
                    break;
                case 9:
                    storagePath = "collection_object";
                    title = getString(R.string.explore_category_object);
            }
        }
        // Images are loaded only once a folder is known; otherwise the screen closes, since
        // loadImages and onClick need storagePath.
        if (storagePath != null) {
            loadImages(storagePath);
            setTitle(title);
        } else {
            finish();
        }
    }

    /**
     * Each getDownloadUrl call is asynchronous, so callbacks can arrive in any order and after the
     * loops have ended; the views are kept in final locals per iteration, so each callback reaches
     * its own card or button rather than the reused imageRef.
     */
    private void loadImages(String path) {
        StorageReference rootRef = FirebaseStorage.getInstance().getReference();
        StorageReference collectionRef = rootRef.child(path);

        StorageReference imageRef;
        for (int i = 0; i < editorChoiceIds.length; i++) {
            final LinearLayout container = (LinearLayout) findViewById(editorChoiceIds[i]);
            ((TextView) container.findViewById(R.id.collection_name)).setText(title);
            final ImageView thumbnail = (ImageView) container.findViewById(R.id.editor_choice_image_view);
            imageRef = collectionRef.child(editorChoiceFileNames[i]);
            imageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    Picasso.with(CloudCollectionActivity.this)
                            .load(uri)
                            .into(thumbnail);
                    // The card is made visible only after its URL resolves, so until then it stays
                    // as the layout declares it.
                    container.setVisibility(View.VISIBLE);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // A file missing from this folder removes the whole card from the layout.
                    container.setVisibility(View.GONE);
                }
            });
        }

        // Runs over thumbnailFileNames but fills collectionIds, so thumbnail_i.jpg appears on the
        // button that later opens collection_i.jpg.
        for (int i = 0; i < thumbnailFileNames.length; i++) {
            final ImageButton thumbnail = (ImageButton) findViewById(collectionIds[i]);
            imageRef = collectionRef.child(thumbnailFileNames[i]);
            imageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    Picasso.with(CloudCollectionActivity.this)
                            .load(uri)
                            .into(thumbnail);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Only failure changes visibility here; a missing thumbnail hides its button,
                    // so it can no longer be clicked.
                    thumbnail.setVisibility(View.GONE);
                }
            });
        }

        // Only the love category gets a native ad, placed at child index 3 of collectionContainer
        // once the ad loads.
        if (storagePath.equalsIgnoreCase("collection_love")) {
            LinearLayout collectionContainer = (LinearLayout) findViewById(R.id.collectionContainer);
            FacebookNativeAds.loadNativeAd(this, collectionContainer, 3);
        }

    }

    /**
     * Resolves the clicked view's id to a full-size file name: editor-choice ids go through
     * editorChoiceFilesById, and any other id goes through collectionFilesById, where an unknown
     * id yields null.
     */
    public void onClick(View view) {
        int id = view.getId();

        String imageFileName;
        if (ArrayUtils.contains(editorChoiceIds, id)) {
            imageFileName = editorChoiceFilesById.get(id);
        } else {
            imageFileName = collectionFilesById.get(id);
        }
        // A null name (an id in neither map) or a missing folder ends the click without opening
        // anything.
        if (imageFileName == null || storagePath == null) {
            return;
        }
        // The extra keys here must match those read in CloudCollectionImageActivity.readExtras.
        Intent intent = new Intent(this, CloudCollectionImageActivity.class);
        intent.putExtra("cloudStoragePath", storagePath);
        intent.putExtra("cloudFileName", imageFileName);
        startActivity(intent);
    }

}
