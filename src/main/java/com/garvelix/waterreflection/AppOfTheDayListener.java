package com.garvelix.waterreflection;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * OK of the pro dialog: stores that the dialog must not come back.
 */
public class AppOfTheDayListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public AppOfTheDayListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getSharedPreferences("pref_name_feb_3rd", Context.MODE_PRIVATE).edit()
				.putBoolean("app_of_the_day_dialog_feb_3rd", false).commit();
	}
}
