/*
 * Drives CollectionActivity under Robolectric against a TestServer that each test starts fresh and
 * stops afterwards, so the request counts only cover the current test. A screen is opened in one
 * of two ways. One is through the sale tab's banner, where the launch that the banner records is
 * handed to a newly built activity. The other is directly, with an Intent carrying a "name" extra.
 * The tests cover paging through products, the links into BrowserActivity, the empty,
 * offline-then-retry and missing-name cases, and the bar buttons.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static com.welrozo.shihuohd.activity.SaleDetailTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ProductItem;
import com.welrozo.shihuohd.data.ShihuoPadApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** Job 15: the collection page (route 107). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CollectionTest {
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
     * A null name leaves the extra out entirely, which is the case that makes the screen close at
     * once; setup() runs create, start and resume before the activity is returned.
     */
    private static CollectionActivity named(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class);
        if (name != null) {
            intent.putExtra("name", name);
        }
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    @Test
    public void aHeaderBannerOpensTheCollectionWhichShowsItsBannerAndPagesOfProducts() {
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // The banner is found by a tag made of AppConfig.collectionUrl plus the collection name,
        // so the click can only happen once the sale fragment has laid that banner out.
        assertTrue(waitFor(() -> MainTabsActivity.saleFragment.getView()
                .findViewWithTag(AppConfig.collectionUrl + "spring-sale") != null));
        MainTabsActivity.saleFragment.getView().findViewWithTag(AppConfig.collectionUrl + "spring-sale").performClick();
        // Robolectric only records the launch, so the intent read back by nextStarted is used to
        // build the collection screen explicitly.
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class,
                nextStarted(tabs, CollectionActivity.class)).setup().get();

        assertTrue(waitFor(() -> page.items.size() >= 12 && page.listView.isShown()));
        assertEquals("http://shop.deal-guide.example/topic/spring.html", page.headerImage.getTag());
        // Selecting the last row reaches the end of the list, which loads the second page: the
        // count goes from at least 12 to 14 and page becomes 2.
        page.listView.setSelection(page.listView.getCount() - 1);
        assertTrue(waitFor(() -> page.items.size() == 14 && page.page == 2));
        // Exactly one page-2 request means that reaching the end did not fetch the same page
        // twice.
        assertEquals(1, server.requests("getCollections", "name=spring-sale", "page=2&").size());

        page.headerImage.performClick();
        assertEquals("http://shop.deal-guide.example/topic/spring.html",
                nextStarted(page, BrowserActivity.class).getStringExtra("URL"));
        // Scrolling back to the top lays out the first row again; its two containers open products
        // 0 and 1, so each row carries two items.
        page.listView.setSelection(0);
        TestServer.shownIn(page.listView, R.id.product_item1_container).performClick();
        assertEquals(((ProductItem) page.items.get(0)).getUrl(),
                nextStarted(page, BrowserActivity.class).getStringExtra("URL"));
        TestServer.shownIn(page.listView, R.id.product_item2_container).performClick();
        assertEquals(((ProductItem) page.items.get(1)).getUrl(),
                nextStarted(page, BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void anUnknownNameShowsEmptyAnUnreachableServerOffersRetryAndNoNameCloses() throws Exception {
        CollectionActivity unknown = named("no-such-topic");
        assertTrue(waitFor(() -> unknown.findViewById(R.id.txt_no_data).isShown()));

        // Binding port 0 picks a free port, and closing it right away leaves a port that refuses
        // connections. Pointing the proxy there makes the request fail, which brings up the
        // refresh button.
        ServerSocket closed = new ServerSocket(0);
        TestServer.useProxy(closed.getLocalPort());
        closed.close();
        CollectionActivity offline = named("home-picks");
        assertTrue(waitFor(() -> offline.findViewById(R.id.btn_refresh).isShown()));
        // The proxy goes back to the live server before the retry, so the refresh succeeds with
        // five items.
        TestServer.useProxy(server.port);
        offline.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> offline.items.size() == 5 && offline.listView.isShown()));

        CollectionActivity nameless = named(null);
        // No wait is needed: the screen is already finishing, with its toast shown, when setup
        // returns.
        assertTrue(nameless.isFinishing());
        assertEquals(nameless.getString(R.string.no_name_arrived), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBarButtonsOpenSettingsTheMainTabsOrGoBack() {
        CollectionActivity page = named("home-picks");
        page.findViewById(R.id.edit_menu).performClick();
        nextStarted(page, SettingActivity.class);
        // After settings has opened, select_all leaves 201 as the application's tab index and
        // finishes this screen.
        page.findViewById(R.id.select_all).performClick();
        assertEquals(201, ((ShihuoPadApplication) page.getApplication()).getTabIndex());
        assertTrue(page.isFinishing());

        CollectionActivity other = named("home-picks");
        other.findViewById(R.id.collect_back).performClick();
        assertTrue(other.isFinishing());
    }
}
