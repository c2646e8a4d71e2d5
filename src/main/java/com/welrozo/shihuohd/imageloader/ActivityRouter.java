/*
 * Maps a numeric route code to one of the app's screens and starts it, copying any given extras
 * onto the intent. Every code not listed in a case returns before an intent is built, so nothing
 * happens and no error is raised.
 */
package com.welrozo.shihuohd.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrozo.shihuohd.activity.BrowserActivity;
import com.welrozo.shihuohd.activity.CollectionActivity;
import com.welrozo.shihuohd.activity.HaitaoDetailActivity;
import com.welrozo.shihuohd.activity.MainTabsActivity;
import com.welrozo.shihuohd.activity.SaleDetailActivity;
import com.welrozo.shihuohd.activity.SettingActivity;
import com.welrozo.shihuohd.activity.TuangouDetailActivity;

/**
 * Opens a screen by its route code: 101 main tabs, 102 sale detail, 103 haitao detail, 104
 * settings, 105 browser, 106 group-buy detail, 107 collection. Unknown codes open nothing.
 */
public final class ActivityRouter {

    public static void open(Context context, int route, Bundle extras) {
        Class target;
        // Codes must match a case exactly; there is no range handling, so 100 or 108 fall to the
        // default.
        switch (route) {
            case 101:
                target = MainTabsActivity.class;
                break;
            case 102:
                target = SaleDetailActivity.class;
                break;
            case 103:
                target = HaitaoDetailActivity.class;
                break;
            case 104:
                target = SettingActivity.class;
                break;
            case 105:
                target = BrowserActivity.class;
                break;
            case 106:
                target = TuangouDetailActivity.class;
                break;
            case 107:
                target = CollectionActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The application context has no task of its own to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With an Activity context, the screen opens in that activity's own task.
        context.startActivity(intent);
    }
}
