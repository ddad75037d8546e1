/*
 * Two helpers for screens that need the network. isNetworkAvailable checks the active connection,
 * and showErrorDialog puts up a blocking message whose OK finishes the activity.
 */
package com.garvelix.waterreflection.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvelix.waterreflection.R;

public class DialogUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active. That case, and a network that
        // exists but isn't connected, both count as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Tells that there is no network connection; its OK finishes the activity, the only way out.
     */
    public static void showErrorDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_network_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

}
