/*
 * Checks the group-buy detail screen as reached from the main screen. The @Before hook opens the
 * group-buy tab, waits for the application's groupon list, clicks the first slot and builds
 * TuangouDetailActivity from the intent that click started, so every test sees the same first deal
 * with code word GB801. The controller field lets a test drive the lifecycle through to destroy,
 * and detail gives direct access to the views being checked. The tests cover the shown fields and
 * countdown, the quick-buy copy-and-open flow, opening another deal or a linked item, closing by
 * swipe or back key, and screens built without the deal's extras.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static com.welrozo.shihuohd.activity.SaleDetailTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.SaleItem;
import com.welrozo.shihuohd.data.ShihuoPadApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the group-buy detail screen (route 106). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TuangouDetailTest {
    private TestServer server;
    private ActivityController<TuangouDetailActivity> controller;
    private TuangouDetailActivity detail;

    @Before
    public void openTheFirstDealOfTheTab() throws Exception {
        server = TestServer.start();
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        tabs.findViewById(R.id.tuangou_btn).performClick();
        // The tab loads in the background; clicking a slot before the list is stored would find no
        // row.
        assertTrue(waitFor(() -> ((ShihuoPadApplication) tabs.getApplication()).getGrouponList() != null));
        TestServer.shownIn(MainTabsActivity.tuangouFragment.getView(), R.id.list_slot1).performClick();
        controller = Robolectric.buildActivity(TuangouDetailActivity.class,
                nextStarted(tabs, TuangouDetailActivity.class)).setup();
        detail = controller.get();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Reads a TextView by id from the detail screen as plain text.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDealShowsItsFieldsAndACountdownThatDecreases() throws Exception {
        // The price and the old price match the title's discount: 159 is half of 318, which shows
        // as 5.0折.
        assertEquals("5.0折跑步装备 团购第1款", text(R.id.txt_news_title));
        assertEquals("¥159", text(R.id.detail_price));
        // The old price and the code word are looked up inside listView, not the activity root.
        assertEquals("原价¥318", ((TextView) detail.listView.findViewById(R.id.detail_old_price)).getText().toString());
        assertEquals("暗号：GB801", ((TextView) detail.listView.findViewById(R.id.detail_anhao)).getText().toString());
        assertTrue(waitFor(() -> detail.attentCountView.isShown()));
        String countdown = detail.attentCountView.getText().toString();
        // The countdown starts at the same 1 day, 23 hours and 19 minutes as the first deal in the
        // tab.
        assertTrue(countdown, countdown.startsWith("剩余1天23小时19分"));
        // Sleeping just over a second guarantees at least one tick before the text is compared
        // again.
        Thread.sleep(1100);
        assertTrue(waitFor(() -> !detail.attentCountView.getText().toString().equals(countdown)));

        // closing the screen stops its countdown
        controller.pause().stop().destroy();
        assertTrue(TestServer.staysStill(detail.attentCountView));
    }

    @Test
    public void quickBuyCopiesTheCodeWordAndOpensTheBuyPageAfterTheCountdown() throws Exception {
        // Quick buy copies the bare code word, without the "暗号：" label, and shows the copy tip
        // while a short countdown runs in the discount field.
        detail.findViewById(R.id.btn_go).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GB801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(detail.copyTipLayout.isShown());
        assertTrue(waitFor(() -> text(R.id.detail_tuangou_discount).startsWith("剩余2秒")));

        // When the tip hides, the buy page opens in the browser on its own.
        assertTrue(waitFor(() -> !detail.copyTipLayout.isShown()));
        assertEquals("http://shop.deal-guide.example/tuan/801.html",
                nextStarted(detail, BrowserActivity.class).getStringExtra("URL"));

        // Pressing the buy button while the tip is still shown hides it and opens the same page at
        // once, without waiting for the countdown.
        detail.findViewById(R.id.btn_go).performClick();
        detail.findViewById(R.id.detail_buy_button).performClick();
        assertFalse(detail.copyTipLayout.isShown());
        assertEquals("http://shop.deal-guide.example/tuan/801.html",
                nextStarted(detail, BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void anotherDealInTheListOpensWithItsOwnFields() {
        // List position 2 maps to index 1 of othersGroupon, so position and list index are one
        // apart.
        detail.listView.performItemClick(null, 2, 2);
        Intent next = nextStarted(detail, TuangouDetailActivity.class);
        SaleItem second = (SaleItem) detail.othersGroupon.get(1);
        assertEquals(second.getTitle(), next.getStringExtra("newsTitle"));
        assertEquals(second.getSignal(), next.getStringExtra("anhao"));
        assertEquals("802", next.getStringExtra("id"));
    }

    @Test
    public void aContentLinkOpensTheLinkedItemAndASwipeOrBackCloses() {
        // Links in the content are turned into spans in the background, so the test waits before
        // clicking the first one.
        assertTrue(waitFor(() -> !SaleDetailTest.spans(detail.contentLayout, LinkClickableSpan.class).isEmpty()));
        SaleDetailTest.spans(detail.contentLayout, LinkClickableSpan.class).get(0).onClick(detail.contentLayout);
        Intent linked = nextStarted(detail, SaleDetailActivity.class);
        assertEquals("1002", linked.getStringExtra("id"));
        assertEquals(detail.getString(R.string.youhui_content), linked.getStringExtra("title"));

        // A right swipe on the scroll view closes the screen; a second screen built from the same
        // intent checks that the back key closes it as well.
        TestServer.swipeRight(detail.findViewById(R.id.scrollview));
        assertTrue(detail.isFinishing());
        TuangouDetailActivity other = Robolectric.buildActivity(TuangouDetailActivity.class, detail.getIntent()).setup().get();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void aDetailWithoutTheDealShowsTheToastAndCloses() {
        // An empty extras bundle and no extras at all are separate cases; both must finish the
        // screen, and the first also shows network_error_tip.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), TuangouDetailActivity.class)
                .putExtras(new Bundle());
        TuangouDetailActivity closed = Robolectric.buildActivity(TuangouDetailActivity.class, empty).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(closed.getString(R.string.network_error_tip), ShadowToast.getTextOfLatestToast());

        TuangouDetailActivity bare = Robolectric.buildActivity(TuangouDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuangouDetailActivity.class)).setup().get();
        assertTrue(bare.isFinishing());
    }
}
