/*
 * Runs the share popup of the sale, haitao and group-buy detail screens through every target,
 * under a tablet-sized landscape configuration. Each test builds its screen from the same extras
 * made by detail() and hands the controller, the popup layout, the expected link and a
 * screen-specific success string to shareToEveryTarget. The helper checks what each target
 * received through log tags, toasts, started intents and the clipboard. Targets run in a fixed
 * order, and the popup is reopened only after a step that closed it. The screens differ only in
 * the link prefix and two toast strings.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.CacheDirectory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Job 16: sharing from the sale, haitao and group-buy detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ShareTest {
    /**
     * A fresh server is started before each test and stopped after it.
     */
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Every screen gets the same item, id 1003, so the expected link in each test is a URL prefix
     * followed by "1003.html".
     */
    private static Intent detail(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.tab_sale))
                .putExtra("id", "1003").putExtra("newsTitle", "移动硬盘 限时6折")
                .putExtra("content", "<p>说明</p>").putExtra("discount", "5折").putExtra("attent_count", "12")
                .putExtra("anhao", "GB1").putExtra("go_url", "http://shop.deal-guide.example/item/1003.html")
                .putExtra("img_path", "http://img.deal-guide.example/article/1003.jpg")
                .putExtra("img_path480", "http://img.deal-guide.example/article/1003_480.jpg");
    }

    /**
     * Returns an empty string when the tag has no entries, so the contains checks fail as
     * assertions rather than throwing on an empty list.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** Runs every share target of a detail screen and checks what each one hands on. */
    private static void shareToEveryTarget(ActivityController<? extends Activity> controller, View popup,
            String link, int weiboSuccess) {
        // Sharing must wait until the screen's cache file exists.
        Activity screen = controller.get();
        assertTrue(waitFor(() -> new CacheDirectory(screen).getFile().isFile()));
        screen.findViewById(R.id.btn_share).performClick();
        assertTrue(popup.isShown());

        // The first two targets write to the same log tag and differ only in the scene number, 0
        // and then 1; after the second one the popup has closed.
        screen.findViewById(R.id.btn_share_weixin).performClick();
        assertTrue(lastLog("WeChat"), lastLog("WeChat").contains("scene 0") && lastLog("WeChat").contains(link));
        screen.findViewById(R.id.btn_share_weixinquan).performClick();
        assertTrue(lastLog("WeChat").contains("scene 1"));
        assertFalse(popup.isShown());

        screen.findViewById(R.id.btn_share_sina).performClick();
        // The third target answers by starting an activity; feeding that intent back through
        // newIntent delivers the result, which produces the screen's own success toast passed in
        // as weiboSuccess.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent weiboAnswer = shadowOf(screen).getNextStartedActivity();
        assertTrue(lastLog("Weibo").contains(link));
        controller.newIntent(weiboAnswer);
        assertEquals(screen.getString(weiboSuccess), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_share_tencent).performClick();
        // The test waits for the literal success text because this target's result arrives in the
        // background.
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(lastLog("TencentWeibo").contains(link));

        screen.findViewById(R.id.btn_share_qq).performClick();
        // String.valueOf guards against no toast having been shown yet, which would otherwise make
        // contains fail on null.
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"ret\":0")));
        // The toast record is cleared between the two targets, so the second wait cannot pass on
        // the toast left by the first.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_share_qzone).performClick();
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"ret\":0")));
        assertTrue(lastLog("TencentQzone").contains(link));

        screen.findViewById(R.id.btn_share_sms).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(link));
        // a tablet without a messaging app: the share fails with a message, not a crash
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.btn_share_sms).performClick();
        assertEquals(screen.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
        shadowOf(screen.getApplication()).checkActivities(false);

        screen.findViewById(R.id.btn_share_email).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The link ends the mail text, and the EXTRA_STREAM attachment must point at an existing
        // file.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(attachment.getPath()).isFile());

        // The popup was closed by the earlier targets, so it is reopened before copy and again
        // before cancel.
        screen.findViewById(R.id.btn_share).performClick();
        screen.findViewById(R.id.btn_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShown());
        screen.findViewById(R.id.btn_share).performClick();
        screen.findViewById(R.id.btn_share_cancel).performClick();
        assertFalse(popup.isShown());
    }

    @Test
    public void everyTargetSharesTheSaleItemsLink() {
        ActivityController<SaleDetailActivity> controller =
                Robolectric.buildActivity(SaleDetailActivity.class, detail(SaleDetailActivity.class)).setup();
        // Sale items link to mobileYouhuiUrl plus the id.
        shareToEveryTarget(controller, controller.get().popupLayout, AppConfig.mobileYouhuiUrl + "1003.html",
                R.string.weibosdk_demo_toast_share_success);
        // The copy toast is still the latest one after the helper ends, so cancelling shows no
        // toast of its own.
        assertEquals(controller.get().getString(R.string.toastShowCopyLinkSuc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTargetSharesTheHaitaoItemsLink() {
        ActivityController<HaitaoDetailActivity> controller =
                Robolectric.buildActivity(HaitaoDetailActivity.class, detail(HaitaoDetailActivity.class)).setup();
        // The haitao screen shares the same link as the sale screen but confirms the copy with its
        // own string.
        shareToEveryTarget(controller, controller.get().popupLayout, AppConfig.mobileYouhuiUrl + "1003.html",
                R.string.weibosdk_demo_toast_share_success);
        assertEquals(controller.get().getString(R.string.copy_shareurl_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTargetSharesTheGroupBuysLink() {
        ActivityController<TuangouDetailActivity> controller =
                Robolectric.buildActivity(TuangouDetailActivity.class, detail(TuangouDetailActivity.class)).setup();
        // Group-buy items link to mobileGrouponUrl instead, and both the share success and copy
        // toasts are different strings.
        shareToEveryTarget(controller, controller.get().popupLayout, AppConfig.mobileGrouponUrl + "1003.html",
                R.string.share_successfully);
        assertEquals(controller.get().getString(R.string.url_copied_hint), ShadowToast.getTextOfLatestToast());
    }
}
