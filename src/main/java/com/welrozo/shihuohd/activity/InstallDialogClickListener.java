package com.welrozo.shihuohd.activity;

import android.content.DialogInterface;

/**
 * Dialog button click listener for the install prompt.
 * Dismisses the dialog and finishes the activity.
 */
final class InstallDialogClickListener implements DialogInterface.OnClickListener {

    final AskInstallActivity activity;

    InstallDialogClickListener(AskInstallActivity activity) {
        this.activity = activity;
    }

    /**
     * Any button closes the dialog and finishes AskInstallActivity. which is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
