/*
 * Drives the settings screen, the in-app browser and the update check under Robolectric against a
 * local TestServer, and asserts on server requests, stored preferences, toasts, drawables and
 * started intents. Each test starts its own server, and the @After hook stops whichever server the
 * field holds last, so a test that restarts the server must reassign the field. Push settings live
 * in the "userinfo" preference file, which a test seeds before building SettingActivity because
 * the screen sets its radio icons during setup. The update tests depend on the server's
 * --app-version flag: with it the main screen offers an update, without it nothing is started.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static com.welrozo.shihuohd.activity.SaleDetailTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.CacheDirectory;
import com.welrozo.shihuohd.imageloader.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

/** Jobs 17, 18 and 6: settings, the in-app browser and the update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBrowserUpdateTest {
    private TestServer server;

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Shorthand for the Robolectric application, used for preferences, the cache directory and
     * intents started outside any one activity.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the drawable resource id that the ImageView's current drawable was created from,
     * which is how the radio state of a settings row is read back.
     */
    private static int icon(SettingActivity settings, int id) {
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushOffReachesTheServerAndAFailedChangeRestoresTheOldState() throws Exception {
        server = TestServer.start();
        // Seeds the push setting before the activity exists, so "2" is what setup reads and shows
        // as the second radio being selected.
        PrefsHelper.putString(app(), "userinfo", "push", "2");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.drawable.radio_selected, icon(settings, R.id.img_radio_mode_2));

        // Tapping the mode title row turns push off: the server sees pushSwitch=1 with the device
        // id, the stored value becomes "1" and the first radio goes back to normal.
        settings.findViewById(R.id.layout_setting_mode_title).performClick();
        // The request runs in the background, so the test polls selectedOption before checking the
        // request log.
        assertTrue(waitFor(() -> settings.selectedOption == 403));
        assertEquals(1, server.requests("saveUserInfo", "clientCode=" + AppConfig.deviceId, "pushSwitch=1").size());
        assertEquals("1", PrefsHelper.getString(app(), "userinfo", "push"));
        assertEquals(R.drawable.radio_normal, icon(settings, R.id.img_radio_mode_1));

        // Binding port 0 lets the OS pick a free port; closing the socket after passing its port
        // on leaves nothing listening there, so the next save fails to connect.
        ServerSocket closed = new ServerSocket(0);
        TestServer.useProxy(closed.getLocalPort());
        closed.close();
        settings.findViewById(R.id.layout_setting_mode_title).performClick();
        // The icon flips at once, before the failed request returns, and only the later failure
        // toast restores it.
        assertEquals(R.drawable.radio_selected, icon(settings, R.id.img_radio_mode_1));
        assertTrue(waitFor(() -> settings.getString(R.string.activity_setting_alert_submissed)
                .equals(ShadowToast.getTextOfLatestToast())));
        // After the failure both the icon and the stored value are back where they were, so no
        // half-applied state is left.
        assertEquals(R.drawable.radio_normal, icon(settings, R.id.img_radio_mode_1));
        assertEquals("1", PrefsHelper.getString(app(), "userinfo", "push"));
    }

    @Test
    public void soundAndVibrateFollowTheRowsAreRefusedWhilePushIsOffAndCacheAndFeedbackWork() throws Exception {
        server = TestServer.start();
        PrefsHelper.putString(app(), "userinfo", "push", "2");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // From a stored "2", the second option row stores "5" and the first option row then stores
        // "3"; the radios follow, with the third selected and the second back to normal.
        settings.findViewById(R.id.layout_setting_mode_option_2).performClick();
        assertEquals("5", PrefsHelper.getString(app(), "userinfo", "push"));
        settings.findViewById(R.id.layout_setting_mode_option_1).performClick();
        assertEquals("3", PrefsHelper.getString(app(), "userinfo", "push"));
        assertEquals(R.drawable.radio_normal, icon(settings, R.id.img_radio_mode_2));
        assertEquals(R.drawable.radio_selected, icon(settings, R.id.img_radio_mode_3));

        // A second screen built with push stored as "1" checks that the option rows refuse to
        // change anything while push is off.
        PrefsHelper.putString(app(), "userinfo", "push", "1");
        SettingActivity off = Robolectric.buildActivity(SettingActivity.class).setup().get();
        off.findViewById(R.id.layout_setting_mode_option_1).performClick();
        assertEquals(off.getString(R.string.activity_setting_alert_current_push), ShadowToast.getTextOfLatestToast());
        assertEquals("1", PrefsHelper.getString(app(), "userinfo", "push"));

        // An empty file is placed next to the cache directory's file, so the clear can be checked
        // by the parent directory ending up empty.
        File cached = new File(new CacheDirectory(app()).getFile().getParentFile(), "1.img");
        new FileOutputStream(cached).close();
        // Clearing runs in the background, so the test waits for the cleared toast before listing
        // the directory.
        off.findViewById(R.id.layout_setting_mode_option_3).performClick();
        assertTrue(waitFor(() -> off.getString(R.string.activity_setting_alert_cleared)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(cached.getParentFile().list().length == 0);

        // The cancel row opens feedback, which is seen here only as exactly one entry under the
        // feedback log tag.
        off.findViewById(R.id.layout_setting_mode_option_cancel).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("UmengFeedback").size());
        off.findViewById(R.id.btn_common_header_back).performClick();
        assertTrue(off.isFinishing());
    }

    @Test
    public void theBrowserLoadsItsUrlFollowsHistoryAndRefusesAnEmptyOne() throws Exception {
        server = TestServer.start();
        // The URL arrives as the "URL" extra; under Robolectric the WebView only records it as the
        // last loaded URL and fetches nothing.
        Intent page = new Intent(app(), BrowserActivity.class).putExtra("URL", "http://shop.deal-guide.example/hot.html");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        WebView web = browser.webView;
        assertEquals("http://shop.deal-guide.example/hot.html", shadowOf(web).getLastLoadedUrl());
        // The test calls the chrome client directly: at 40 percent the progress bar is visible,
        // and at 100 it becomes invisible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, browser.progressBar.getVisibility());
        // While the WebView cannot go back, a finished page shows the browser_back_btn_1
        // background; once setCanGoBack(true) is set, the next finished page switches it to
        // browser_back_btn.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.deal-guide.example/hot.html");
        assertEquals(R.drawable.browser_back_btn_1, shadowOf(browser.backButton.getBackground()).getCreatedFromResId());
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.deal-guide.example/next.html");
        assertEquals(R.drawable.browser_back_btn, shadowOf(browser.backButton.getBackground()).getCreatedFromResId());
        // The action button closes the browser.
        browser.actionButton.performClick();
        assertTrue(browser.isFinishing());

        // An empty URL extra makes the screen finish during setup and show the open_page_failed
        // toast.
        BrowserActivity refused = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(app(), BrowserActivity.class).putExtra("URL", "")).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.open_page_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstaller() throws Exception {
        // With --app-version 2.1.0 the server offers a newer version, and the main screen reacts
        // by starting AskInstallActivity with the download URL.
        server = TestServer.start("--app-version", "2.1.0");
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        Intent ask = nextStarted(tabs, AskInstallActivity.class);
        assertEquals("http://dl.deal-guide.example/update.apk", ask.getStringExtra("url"));

        // Building the ask screen shows a dialog; its positive button starts the download, and the
        // installer intent is later started through the application context rather than the
        // activity.
        Robolectric.buildActivity(AskInstallActivity.class, ask).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        // The file name is built from the version with dots turned into underscores: 2.1.0 becomes
        // update_2_1_0.apk.
        assertEquals("update_2_1_0.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void onWifiTheUpdateIsDownloadedFirstAndTheSameVersionBringsNothing() throws Exception {
        server = TestServer.start("--app-version", "2.1.0");
        // An active, connected Wi-Fi network makes the main screen download first and start
        // InstallActivity directly, skipping the ask screen.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(MainTabsActivity.class).setup();
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        // Here the installer intent comes from the prompt activity itself, so the test watches
        // that activity's shadow, not the application's.
        InstallActivity prompt = Robolectric.buildActivity(InstallActivity.class, install).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(prompt).peekNextStartedActivity() != null));
        Intent installer = shadowOf(prompt).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(new File(installer.getData().getPath()).isFile());

        // The server is restarted without the version flag and the field is reassigned, so @After
        // stops the new one.
        server.stop();
        server = TestServer.start();
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // The check has to wait for the version request to arrive and then give the answer time to
        // be handled before it can conclude that nothing was started.
        assertTrue(waitFor(() -> !server.requests("getAppVersion").isEmpty()));
        // Ten 50 ms sleeps, each followed by a waitFor call, leave at least half a second for a
        // late start to show up.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            waitFor(() -> true);
        }
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }
}
