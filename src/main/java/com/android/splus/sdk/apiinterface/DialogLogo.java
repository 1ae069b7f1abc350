/*
 * Covers the given activity with a full-screen dialog that shows the app icon centered, then posts
 * a main-thread task that closes it two seconds later.
 */
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows the app icon in a full-screen dialog for two seconds.
 */
public class DialogLogo {

    public static void showDialogLogo(Activity activity) {
        final Dialog dialog = new Dialog(activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        dialog.setContentView(image);
        // With cancel turned off, Back cannot close the dialog; only the delayed task does.
        dialog.setCancelable(false);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips a dialog that was already closed some other way before
                // the two seconds ran out.
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // the activity's window is already gone
                    }
                }
            }
        }, 2000);
    }
}
