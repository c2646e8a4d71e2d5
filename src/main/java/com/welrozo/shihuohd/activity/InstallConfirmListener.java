/*
 * Backs the install prompt's confirm button: it closes the dialog and InstallActivity, then asks
 * the system to open packageUri as an Android package archive, which starts the package installer.
 */
package com.welrozo.shihuohd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class InstallConfirmListener
  implements DialogInterface.OnClickListener
{
  final InstallActivity activity;

  InstallConfirmListener(InstallActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finish();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.parse(this.activity.packageUri), "application/vnd.android.package-archive");
    // The intent is started after finish() and may come from outside a task, so it opens in a new
    // task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.activity.startActivity(intent);
  }
}
