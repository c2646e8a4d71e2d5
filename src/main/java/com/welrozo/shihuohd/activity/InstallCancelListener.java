/*
 * Backs the install prompt's cancel button: it dismisses the dialog and closes InstallActivity
 * without installing anything.
 */
package com.welrozo.shihuohd.activity;

import android.content.DialogInterface;

final class InstallCancelListener
  implements DialogInterface.OnClickListener
{
  final InstallActivity activity;

  InstallCancelListener(InstallActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finish();
  }
}
