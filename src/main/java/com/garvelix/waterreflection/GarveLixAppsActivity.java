package com.garvelix.waterreflection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

public class GarveLixAppsActivity extends Activity {
	/**
	 * Each label is HTML: a large bold title, a line break, then a small description.
	 * Html.fromHtml turns it into styled text for the button.
	 */
	private String pencilSketchLabel = "<b><big>Pencil Sketch</big></b><br/><small>An easy-to-use app to make you an artist by creating pencil sketch of your photos</small>";
	private String focusEffectLabel = "<b><big>Focus Effect</big></b><br/><small>Making your photos focus has never been easier!</small>";
	private String toolboxLabel = "<b><big>Toolbox for Android</big></b><br/><small>An all-in-one toolbox for your android phones</small>";
	private String portraitSketchLabel = "<b><big>Portrait Sketch</big></b><br/><small>Make your own portrait sketch by just one tap!</small>";

	/**
	 * TargetApi only quiets the lint check. The SDK_INT tests below are what keep setAllCaps from
	 * running below level 14, where the method does not exist.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setupButtons() {
		Button btn = (Button) findViewById(R.id.pencil_sketch);
		btn.setText(Html.fromHtml(pencilSketchLabel));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Keeps the mixed-case title and description as written when the button style would
			// capitalize its text.
			btn.setAllCaps(false);
		}

		btn = (Button) findViewById(R.id.focus_effect);
		btn.setText(Html.fromHtml(focusEffectLabel));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			btn.setAllCaps(false);
		}

		btn = (Button) findViewById(R.id.android_toolbox);
		btn.setText(Html.fromHtml(toolboxLabel));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			btn.setAllCaps(false);
		}

		btn = (Button) findViewById(R.id.portrait_sketch);
		btn.setText(Html.fromHtml(portraitSketchLabel));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			btn.setAllCaps(false);
		}
	}

	public void onClick(View v) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		switch (v.getId()) {
			case R.id.android_toolbox:
				it.setData(Uri.parse("market://details?id=com.example.apps.androidtoolbox"));
				break;
			case R.id.focus_effect:
				it.setData(Uri.parse("market://details?id=com.example.apps.focuseffect"));
				break;
			case R.id.pencil_sketch:
				it.setData(Uri.parse("market://details?id=com.example.apps.pencilsketch"));
				break;
			case R.id.portrait_sketch:
				it.setData(Uri.parse("market://details?id=com.example.apps.portraitsketch"));
				break;
		}
		startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garvelix_apps);
		setupButtons();
	}
}
