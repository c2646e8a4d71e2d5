/*
 * Exercises the four list tabs of the main screen (sale, haitao, find and group-buy) against
 * TestServer: paging on scroll, pull-to-refresh, category and search filters, empty and
 * unreachable states, and the intents a tapped row starts. Each test builds MainTabsActivity in
 * @Before, picks a tab with tab(), then polls shared state, mostly the static caches on AppConfig
 * or the fragment's own list and state fields. Loads run in the background, so nearly every step
 * waits with waitFor or settled before acting. The Gate tests hold server answers back and release
 * them out of order, to check that the newest filter is the one shown.
 */
package com.welrozo.shihuohd.fragment;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.activity.BrowserActivity;
import com.welrozo.shihuohd.activity.CollectionActivity;
import com.welrozo.shihuohd.activity.HaitaoDetailActivity;
import com.welrozo.shihuohd.activity.MainTabsActivity;
import com.welrozo.shihuohd.activity.SaleDetailActivity;
import com.welrozo.shihuohd.activity.TuangouDetailActivity;
import com.welrozo.shihuohd.custom.MarkView;
import com.welrozo.shihuohd.custom.PagerView;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.GoodsDetail;
import com.welrozo.shihuohd.data.SaleItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Jobs 8 to 11: the sale, haitao, find and group-buy tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TabsTest {
    /**
     * Started before each test and stopped after it; tests that break the connection restore it
     * with useProxy(server.port).
     */
    private TestServer server;
    private ActivityController<MainTabsActivity> controller;
    private MainTabsActivity activity;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        controller = Robolectric.buildActivity(MainTabsActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Clicks the tab button and then looks the fragment up by tag "0" to "3"; the unchecked cast
     * takes its type from the variable the caller assigns to.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int button, String tag) {
        activity.findViewById(button).performClick();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Takes the next started intent and asserts its target class; since the intent is consumed,
     * repeated calls see the intents in the order they were started.
     */
    private Intent opened(Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Throws a NullPointerException rather than returning false when the id is absent from that
     * root.
     */
    private static boolean shows(View root, int id) {
        View view = root.findViewById(id);
        return view.isShown();
    }

    /** Waits until a tab's loads are done and stay done, so a new request is not dropped. */
    private static boolean settled(BooleanSupplier idle) throws InterruptedException {
        // The first waitFor result is ignored; only the final check, after half a second of ten
        // sleep-and-wait rounds, decides the result, so a state that was idle only briefly counts
        // as not settled.
        waitFor(idle);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            waitFor(() -> true);
        }
        return idle.getAsBoolean();
    }

    /** Scrolls a list to its last row, where the adapters ask for the next page. */
    private static void scrollToEnd(android.widget.ListView list) {
        // Selecting the last row is enough to trigger the next page; the test never scrolls.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> true);
    }

    /** Pulls a list that is scrolled back to its top; true once the list holds each item once. */
    private static void pullFromTop(android.widget.ListView list, PullToRefreshListView pull) {
        // The list is put back at row 0 first, since the pull is made from the top.
        list.setSelection(0);
        waitFor(() -> true);
        TestServer.pull(pull);
    }

    /**
     * Returns false when any two items share an id: 24 items with one repeated id give 23 set
     * entries, not 24.
     */
    private static boolean distinct(java.util.List<?> items, java.util.function.Function<Object, String> id) {
        java.util.HashSet<String> ids = new java.util.HashSet<String>();
        for (Object item : items) {
            ids.add(id.apply(item));
        }
        return ids.size() == items.size();
    }

    /**
     * Port 0 lets the OS pick a free port; after the port is passed on, the socket is closed, so
     * connections there are refused until useProxy(server.port) restores the server.
     */
    private static void unreachable() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        TestServer.useProxy(closed.getLocalPort());
        closed.close();
    }

    @Test
    public void saleTabLoadsMoreRefreshesOnPullAndOpensItems() throws Exception {
        SaleFragment.SaleTabFragment sale = tab(R.id.sale_btn, "0");
        // The first page holds 12 items, so after one more page the cache must reach 24 and the
        // total at least 2.
        assertTrue(waitFor(() -> AppConfig.youhuiCache.size() == 12 || AppConfig.youhuiTotal == 2));
        scrollToEnd(sale.listView);
        assertTrue(waitFor(() -> AppConfig.youhuiTotal >= 2 && AppConfig.youhuiCache.size() >= 24));
        assertTrue(settled(() -> sale.requestState == SaleFragment.SaleTabFragment.stateIdle));

        pullFromTop(sale.listView, sale.refreshListView);
        // page=1 is requested twice, once by the first load and once by the pull.
        assertTrue(waitFor(() -> server.requests("getYouhuiNews", "page=1&").size() == 2));
        assertTrue(settled(() -> sale.requestState == SaleFragment.SaleTabFragment.stateIdle
                && !sale.refreshListView.isRefreshing()));
        // After the refresh every cached id appears once, so the refreshed first page is not
        // appended on top of the old rows.
        assertTrue(distinct(AppConfig.youhuiCache, item -> ((ArticleDetail) item).getId()));

        // The first row's slot opens the detail screen with the item's id, content and position 0,
        // while its price opens the item's go URL in the browser.
        ArticleDetail first = (ArticleDetail) AppConfig.youhuiCache.get(0);
        TestServer.shownIn(sale.listView, R.id.layout1).performClick();
        Intent detail = opened(SaleDetailActivity.class);
        assertEquals(activity.getString(R.string.sale), detail.getStringExtra("title"));
        assertEquals(first.getId(), detail.getStringExtra("id"));
        assertEquals(first.getContent(), detail.getStringExtra("content"));
        assertEquals(0, detail.getIntExtra("position", -1));
        TestServer.shownIn(sale.listView, R.id.tvprice1).performClick();
        assertEquals(first.getGoUrl(), opened(BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void saleHeaderShowsAPagePerThreeBannersAndOpensCollectionsOrPages() {
        SaleFragment.SaleTabFragment sale = tab(R.id.sale_btn, "0");
        // Three banners fill one pager page, so the test waits for both the goods list and the
        // pager's single child.
        assertTrue(waitFor(() -> sale.goodsList.size() == 3
                && ((ViewGroup) sale.listView.findViewById(R.id.header_pager)).getChildCount() == 1));
        PagerView pager = (PagerView) sale.listView.findViewById(R.id.header_pager);
        assertEquals(1, ((ViewPager) pager.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((MarkView) sale.listView.findViewById(R.id.header_indexor)).getChildCount());

        // Each banner view is tagged with its URL: a URL under collectionUrl opens
        // CollectionActivity with the remaining part as "name", and any other URL opens the
        // browser.
        pager.findViewWithTag(AppConfig.collectionUrl + "spring-sale").performClick();
        assertEquals("spring-sale", opened(CollectionActivity.class).getStringExtra("name"));
        pager.findViewWithTag("http://shop.deal-guide.example/hot.html").performClick();
        assertEquals("http://shop.deal-guide.example/hot.html", opened(BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void saleTabShowsEmptyAndAfterAnUnreachableServerRetryRecovers() throws Exception {
        SaleFragment.SaleTabFragment sale = tab(R.id.sale_btn, "0");
        // The search is issued only once the first load has settled, so it is not lost to a
        // request still in flight.
        assertTrue(settled(() -> AppConfig.youhuiTotal > 0 && sale.requestState == SaleFragment.SaleTabFragment.stateIdle));
        activity.onSearchSubmitted("没有这种商品");
        assertTrue(waitFor(() -> shows(sale.rootView, R.id.txt_no_data)));

        // With the server unreachable, the search shows the refresh button instead of the list;
        // once the proxy points back at the server, that button reloads.
        unreachable();
        activity.onSearchSubmitted("背包");
        assertTrue(waitFor(() -> shows(sale.rootView, R.id.btn_refresh)));
        TestServer.useProxy(server.port);
        sale.rootView.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> !AppConfig.youhuiCache.isEmpty() && sale.listView.isShown()));
    }

    /** Answers a request that a newer one replaced, then the newer one, as a slow network may. */
    private static void answerInTurn(TestServer.Gate gate, Socket replaced, Socket newer) throws Exception {
        // The half-second pause between the two answers lets the stale answer be handled before
        // the newer one arrives.
        gate.answer(replaced);
        Thread.sleep(500);
        waitFor(() -> true);
        gate.answer(newer);
        gate.close();
    }

    @Test
    public void aCategoryChosenWhileAPullIsStillLoadingIsTheOneShown() throws Exception {
        SaleFragment.SaleTabFragment sale = tab(R.id.sale_btn, "0");
        assertTrue(settled(() -> AppConfig.youhuiTotal > 0 && sale.requestState == SaleFragment.SaleTabFragment.stateIdle));
        // The gate holds answers back; next waits for a request matching the text and returns its
        // socket unanswered.
        TestServer.Gate gate = server.gate();
        pullFromTop(sale.listView, sale.refreshListView);
        Socket pulled = gate.next("getYouhuiNews");
        // The category is chosen while the pull is still waiting, and the stale pull answer is
        // released first.
        activity.onItemSelected(3);
        answerInTurn(gate, pulled, gate.next("r=3&"));
        assertTrue(settled(() -> sale.requestState == SaleFragment.SaleTabFragment.stateIdle));
        // Five items is the size of category 3's answer, so the stale pull did not overwrite it.
        assertEquals(5, AppConfig.youhuiCache.size());
    }

    @Test
    public void haitaoTabLoadsMoreFiltersAndOpensItems() throws Exception {
        HaiTaoFragment.HaitaoTabFragment haitao = tab(R.id.haitao_btn, "1");
        // The haitao tab stores into findTotal and findCache; two pages of 8 items give 16.
        assertTrue(waitFor(() -> AppConfig.findTotal > 0));
        scrollToEnd(haitao.listView);
        assertTrue(waitFor(() -> AppConfig.findTotal == 2 && AppConfig.findCache.size() == 16));
        assertTrue(settled(() -> haitao.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_IDLE));

        pullFromTop(haitao.listView, haitao.pullList);
        // Every haitao request carries type=2, which is how the test tells it apart from the sale
        // tab's getYouhuiNews requests.
        assertTrue(waitFor(() -> server.requests("getYouhuiNews", "type=2", "page=1&").size() == 2));
        assertTrue(settled(() -> haitao.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_IDLE
                && !haitao.pullList.isRefreshing()));
        assertTrue(distinct(AppConfig.findCache, item -> ((ArticleDetail) item).getId()));

        // Category 3 leaves 3 items, and the search that follows leaves 2; the search key is then
        // passed on to the detail screen as "searchKey".
        activity.onItemSelected(3);
        assertTrue(waitFor(() -> !server.requests("getYouhuiNews", "r=3&", "type=2").isEmpty()
                && haitao.listView.isShown() && AppConfig.findCache.size() == 3));
        activity.onSearchSubmitted("燕麦片");
        assertTrue(waitFor(() -> !server.requests("/app/searchYouhui?", "type=2").isEmpty()
                && AppConfig.findCache.size() == 2 && haitao.listView.isShown()));

        ArticleDetail item = AppConfig.findCache.get(0);
        TestServer.shownIn(haitao.listView, R.id.list_item_layout1).performClick();
        Intent detail = opened(HaitaoDetailActivity.class);
        assertEquals(activity.getString(R.string.hd_haiton), detail.getStringExtra("title"));
        assertEquals(item.getTitle(), detail.getStringExtra("newsTitle"));
        assertEquals("燕麦片", detail.getStringExtra("searchKey"));
        TestServer.shownIn(haitao.listView, R.id.list_item_price1).performClick();
        assertEquals(item.getGoUrl(), opened(BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void haitaoTabShowsEmptyAndAfterAnUnreachableServerRetryRecovers() throws Exception {
        HaiTaoFragment.HaitaoTabFragment haitao = tab(R.id.haitao_btn, "1");
        assertTrue(settled(() -> AppConfig.findTotal > 0 && haitao.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_IDLE));
        activity.onSearchSubmitted("没有这种商品");
        assertTrue(waitFor(() -> shows(haitao.rootView, R.id.txt_no_data)));

        unreachable();
        activity.onSearchSubmitted("帐篷");
        assertTrue(waitFor(() -> shows(haitao.rootView, R.id.btn_refresh)));
        TestServer.useProxy(server.port);
        haitao.rootView.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> !AppConfig.findCache.isEmpty() && haitao.listView.isShown()));
    }

    @Test
    public void findTabLoadsMoreFiltersAndOpensGoodsInTheBrowser() throws Exception {
        FindFragment.FindTabFragment find = tab(R.id.find_btn, "2");
        // The find tab counts pages in its own page field and keeps its rows in items; two pages
        // of 8 give 16.
        assertTrue(waitFor(() -> find.page > 0));
        scrollToEnd(find.listView);
        assertTrue(waitFor(() -> find.page == 2 && find.items.size() == 16));
        assertTrue(settled(() -> find.loadState == FindFragment.FindTabFragment.STATE_IDLE));

        pullFromTop(find.listView, find.pullList);
        assertTrue(waitFor(() -> server.requests("getFindData", "page=1&").size() == 2));
        assertTrue(settled(() -> find.loadState == FindFragment.FindTabFragment.STATE_IDLE
                && !find.pullList.isRefreshing()));
        // Find rows have no id, so uniqueness is checked on their go URLs.
        assertTrue(distinct(find.items, item -> ((GoodsDetail) item).getGoUrl()));

        activity.onItemSelected(2);
        // Selecting category 2 makes the request carry r=12 and leaves 3 items.
        assertTrue(waitFor(() -> !server.requests("getFindData", "r=12&").isEmpty()
                && find.items.size() == 3 && find.listView.isShown()));
        // the short list asks for its next page at once; let that end before the search
        assertTrue(settled(() -> find.loadState == FindFragment.FindTabFragment.STATE_IDLE));
        activity.onSearchSubmitted("钢笔");
        // The search goes to searchFind and leaves a single item, whose slot opens its go URL in
        // the browser.
        assertTrue(waitFor(() -> !server.requests("/app/searchFind?").isEmpty()
                && find.items.size() == 1 && find.listView.isShown()));

        GoodsDetail goods = (GoodsDetail) find.items.get(0);
        TestServer.shownIn(find.listView, R.id.list_slot1).performClick();
        assertEquals(goods.getGoUrl(), opened(BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void findTabShowsEmptyAndAfterAnUnreachableServerRetryRecovers() throws Exception {
        FindFragment.FindTabFragment find = tab(R.id.find_btn, "2");
        // Like the other tabs, the empty and unreachable checks start only after the first load
        // has settled.
        assertTrue(settled(() -> find.page > 0 && find.loadState == FindFragment.FindTabFragment.STATE_IDLE));
        activity.onSearchSubmitted("没有这种商品");
        assertTrue(waitFor(() -> shows(find.rootView, R.id.txt_no_data)));

        unreachable();
        activity.onSearchSubmitted("钢笔");
        assertTrue(waitFor(() -> shows(find.rootView, R.id.btn_refresh)));
        TestServer.useProxy(server.port);
        find.rootView.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> !find.items.isEmpty() && find.listView.isShown()));
    }

    @Test
    public void tuangouTabCountsDownLoadsMoreSwitchesBrandAndOpensDeals() throws Exception {
        TuangouFragment.TuangouTabFragment tuangou = tab(R.id.tuangou_btn, "3");
        // The header holds the countdown of the first deal, so the test waits for both the first
        // page and the visible header.
        assertTrue(waitFor(() -> tuangou.pageIndex > 0 && tuangou.headerLayout.isShown()));
        // the first deal has 170363 s left: 1 day, 23 hours, 19 minutes and some seconds
        assertEquals("1", tuangou.daysView.getText().toString());
        assertEquals("23", tuangou.hoursView.getText().toString());
        assertEquals("19", tuangou.minutesView.getText().toString());
        String seconds = tuangou.secondsView.getText().toString();
        Thread.sleep(1100);
        assertTrue(waitFor(() -> !tuangou.secondsView.getText().toString().equals(seconds)));

        scrollToEnd(tuangou.listView);
        // The group-buy pages hold different counts: 15 rows after the second page.
        assertTrue(waitFor(() -> tuangou.pageIndex == 2 && tuangou.goodsList.size() == 15));
        assertTrue(settled(() -> tuangou.requestState == TuangouFragment.TuangouTabFragment.stateIdle));
        // past the last deal the next page comes back empty, and the countdown goes on
        assertTrue(waitFor(() -> !server.requests("getGroupon", "page=3&").isEmpty()));
        assertFalse(TestServer.staysStill(tuangou.secondsView));

        // The brand bar has four tags; tapping the third requests brand_id=2, shows its 5 deals
        // and turns that tag's title white.
        ViewGroup tags = (ViewGroup) tuangou.rootView.findViewById(R.id.fragment_tuangou_tag_layout);
        assertEquals(4, tags.getChildCount());
        tags.getChildAt(2).performClick();
        assertTrue(waitFor(() -> !server.requests("getGroupon", "brand_id=2&").isEmpty()
                && tuangou.goodsList.size() == 5 && tuangou.listView.isShown()));
        TextView chosen = (TextView) tags.getChildAt(2).findViewById(R.id.tuangou_tag_title);
        assertEquals(0xffffffff, chosen.getCurrentTextColor());

        SaleItem deal = (SaleItem) tuangou.goodsList.get(1);
        // The second deal sits in slot 2 of the first row, so the detail intent must carry
        // goodsList index 1.
        TestServer.shownIn(tuangou.listView, R.id.list_slot2).performClick();
        Intent detail = opened(TuangouDetailActivity.class);
        assertEquals(deal.getTitle(), detail.getStringExtra("newsTitle"));
        assertEquals(deal.getSignal(), detail.getStringExtra("anhao"));
        // The longs are compared as doubles with a tolerance of 2, so small drift between the two
        // reads of the end time passes.
        assertEquals(tuangou.endTime, detail.getLongExtra("time", 0), 2);
    }

    @Test
    public void closingTheMainScreenStopsTheGroupBuyCountdown() throws Exception {
        TuangouFragment.TuangouTabFragment tuangou = tab(R.id.tuangou_btn, "3");
        // The countdown is first shown to tick, so its stopping after destroy proves the stop
        // rather than a timer that never ran.
        assertTrue(settled(() -> tuangou.pageIndex > 0 && tuangou.requestState == TuangouFragment.TuangouTabFragment.stateIdle));
        assertFalse(TestServer.staysStill(tuangou.secondsView));
        controller.pause().stop().destroy();
        assertTrue(TestServer.staysStill(tuangou.secondsView));
    }

    @Test
    public void aBrandChosenWhileAnotherBrandIsStillLoadingIsTheOneShown() throws Exception {
        TuangouFragment.TuangouTabFragment tuangou = tab(R.id.tuangou_btn, "3");
        assertTrue(settled(() -> tuangou.pageIndex > 0 && tuangou.requestState == TuangouFragment.TuangouTabFragment.stateIdle));
        TestServer.Gate gate = server.gate();
        // Brand 1 answers with 6 deals and brand 2 with 5, so the final count of 5 shows that the
        // later brand won even though brand 1's answer arrived first.
        tuangou.switchCategory("1");
        Socket first = gate.next("brand_id=1&");
        tuangou.switchCategory("2");
        answerInTurn(gate, first, gate.next("brand_id=2&"));
        assertTrue(settled(() -> tuangou.requestState == TuangouFragment.TuangouTabFragment.stateIdle));
        assertEquals(5, tuangou.goodsList.size());
    }

    @Test
    public void tuangouTabShowsEmptyAndAfterAnUnreachableServerRetryRecovers() throws Exception {
        TuangouFragment.TuangouTabFragment tuangou = tab(R.id.tuangou_btn, "3");
        assertTrue(settled(() -> tuangou.pageIndex > 0 && tuangou.requestState == TuangouFragment.TuangouTabFragment.stateIdle));
        // Brand 99 answers with no deals and shows the no-data view.
        tuangou.switchCategory("99");
        assertTrue(waitFor(() -> shows(tuangou.rootView, R.id.txt_no_data)));

        // Brand 1 fails while the server is unreachable; the refresh button retries it and brings
        // its 6 deals back.
        unreachable();
        tuangou.switchCategory("1");
        assertTrue(waitFor(() -> shows(tuangou.rootView, R.id.btn_refresh)));
        TestServer.useProxy(server.port);
        tuangou.rootView.findViewById(R.id.btn_refresh).performClick();
        assertTrue(waitFor(() -> tuangou.goodsList.size() == 6 && tuangou.listView.isShown()));
    }
}
