package co.velvitro.sdk;

import android.os.Bundle;
import android.widget.TextView;

import co.velvitro.shared.manager.ClothManager;
import co.velvitro.shared.model.ClothCategory;
import co.velvitro.shared.view.TeeThumbnailView;

/**
 * Order screen: the tee being ordered, its category's name and a thumbnail of ClothManager's
 * design with the canvas image.
 */
public class OrderActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getResources().getIdentifier("co_velvitro_sdk_order", "layout", getPackageName()));
    ClothCategory category = getIntent().getParcelableExtra("category");
    ((TextView) findViewById(getResourceId("category"))).setText(category.getName());
    TeeThumbnailView teeThumbnailView = (TeeThumbnailView) findViewById(getResourceId("tee_thumbnail"));
    teeThumbnailView.setCloth(ClothManager.getInstance().getDesign());
    teeThumbnailView.setImage(getIntent().getParcelableExtra("canvas"));
  }
}
