/*
 * Checks for a newer app version and starts its download. On Wi-Fi the download starts at once
 * through dataLoader; on any other network, AskInstallActivity is opened with the url and
 * instruction so the user can decide. Any exception, including a failed version lookup, is
 * swallowed and nothing happens.
 */
package com.welrozo.shihuohd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.AppVersionInfo;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.NetworkUtils;

final class MainTabsInstallTask
  implements Runnable
{
  final MainTabsActivity activity;

  MainTabsInstallTask(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try
    {
      AppVersionInfo info = MainTabsActivity.getAppVersion();
      // A null result means there is nothing to install, and the task ends.
      if (info != null)
        if (NetworkUtils.getNetworkType(MainTabsActivity.context).equals("wifi")) {
          ((ShihuoPadApplication)this.activity.getApplication()).setPushEnabled(true);
          // The saved file name is the string resource sdcard_file_name with
          // AppConfig.searchKeyword appended.
          this.activity.dataLoader.download(info.getDownloadUrl(), info.getInstruction(), this.activity.getResources().getString(R.string.sdcard_file_name) + AppConfig.searchKeyword);
        } else {
          Bundle data = new Bundle();
          data.putString("url", info.getDownloadUrl());
          data.putString("instruction", info.getInstruction());
          Intent intent = new Intent(MainTabsActivity.context, AskInstallActivity.class);
          // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is started
          // from the static context.
          intent.addFlags(268435456);
          intent.putExtras(data);
          MainTabsActivity.context.startActivity(intent);
        }
    }
    catch (Exception e) {
    }
  }
}
