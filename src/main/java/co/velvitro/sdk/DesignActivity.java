package co.velvitro.sdk;

import android.content.Intent;
import android.os.Bundle;

import co.velvitro.sdk.view.TeeDesignView;
import co.velvitro.shared.manager.ClothManager;

/**
 * Design screen: ClothManager's design with the canvas image, which the user moves, scales and
 * rotates by touch. EXTRA_FINISH, in onCreate or in onNewIntent, finishes it, back to the host.
 */
public class DesignActivity extends BaseActivity {

  public static final String EXTRA_FINISH = "co.velvitro.sdk.EXTRA_FINISH";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent().getBooleanExtra(EXTRA_FINISH, false)) {
      finish();
      return;
    }
    setContentView(getResources().getIdentifier("co_velvitro_sdk_design", "layout", getPackageName()));
    TeeDesignView teeDesignView = (TeeDesignView) findViewById(getResourceId("tee_design"));
    teeDesignView.setCloth(ClothManager.getInstance().getDesign());
    teeDesignView.setImage(getIntent().getParcelableExtra("canvas"));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    if (intent.getBooleanExtra(EXTRA_FINISH, false)) {
      finish();
    }
  }
}
