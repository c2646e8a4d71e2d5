/*
 * Tests SaleDetailActivity and also hosts the helpers that the collection and haitao tests import.
 * The screen is opened from the sale tab, by title and id alone, or with ready-made content. Each
 * test gets a fresh TestServer and an emptied AppConfig.youhuiCache. The tests check paged text
 * and images, the side list, buy and content links, the tab bar, the share popup, swipes, unknown
 * ids, and closing while a request is still pending.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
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

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Job 12: the sale detail screen (route 102). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SaleDetailTest {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // youhuiCache is static and outlives each test, so clearing it makes the sale tab and the
        // side list load afresh; otherwise the waits on its size could pass on entries left over
        // from earlier tests.
        AppConfig.youhuiCache = null;
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Robolectric only records launches, and getNextStartedActivity removes the intent it returns,
     * so each launch is read only once. The class-name check makes a launch of the wrong screen
     * fail here, and with no launch recorded, getComponent is called on null and throws.
     */
    static Intent nextStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the detail of the sale tab's first item the way the tab does. */
    private SaleDetailActivity fromTheSaleTab() {
        // The sale tab fills youhuiCache, so 12 entries means its list can be clicked; the first
        // visible layout1 anywhere in the window is then the first item.
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        assertTrue(waitFor(() -> AppConfig.youhuiCache.size() >= 12));
        TestServer.shownIn(tabs.getWindow().getDecorView(), R.id.layout1).performClick();
        Intent intent = nextStarted(tabs, SaleDetailActivity.class);
        return Robolectric.buildActivity(SaleDetailActivity.class, intent).setup().get();
    }

    /**
     * Only title and id are passed, with no content, so the screen has to fetch the item; the
     * title decides which kind it asks for, as the by-id test shows.
     */
    private static SaleDetailActivity byId(String title, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class);
        intent.putExtra("title", title).putExtra("id", id);
        return Robolectric.buildActivity(SaleDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at the container's direct children, so spans inside nested views are missed, and
     * the container must be a ViewGroup. Spans are gathered in child order and de-duplicated by
     * identity: the same span object met twice counts once, while two equal but separate spans are
     * both kept. With no spanned text, the list comes back empty.
     */
    static <T> List<T> spans(View container, Class<T> kind) {
        List<T> found = new ArrayList<T>();
        java.util.Set<T> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<T, Boolean>());
        for (int i = 0; i < ((android.view.ViewGroup) container).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) container).getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) child).getText();
                for (T span : text.getSpans(0, text.length(), kind)) {
                    if (seen.add(span)) {
                        found.add(span);
                    }
                }
            }
        }
        return found;
    }

    /** Text and twelve images whose upper-case tags leave the text as one block before them. */
    static String textAndTwelveImages() {
        // The single paragraph comes first, then twelve IMG tags numbered 1 to 12, giving 13
        // pieces of content.
        StringBuilder content = new StringBuilder("<p>十二张实拍图</p>");
        for (int i = 1; i <= 12; i++) {
            content.append("<IMG src=\"http://img.deal-guide.example/content/1002_").append(i).append(".jpg\">");
        }
        return content.toString();
    }

    @Test
    public void anItemFromTheSaleTabShowsItsTextAndImagesAndPagesThroughALongArticle() {
        SaleDetailActivity detail = fromTheSaleTab();
        assertTrue(waitFor(() -> detail.currentPage == 1));
        assertEquals("登山背包 限时6折 到手价399元", text(detail, R.id.txt_news_title));
        assertEquals("￥399 包邮", text(detail, R.id.txt_news_subtitle));
        // 23 images: 10 with their paragraphs on the first page, then "more" adds the rest
        assertEquals(23, detail.imageUrls.size());
        assertEquals(20, detail.contentContainer.getChildCount());
        // each text block holds its own paragraph: the one after picture 1 starts at paragraph 2
        String second = ((TextView) detail.contentContainer.getChildAt(2)).getText().toString();
        assertTrue(second.contains("第2段") && !second.contains("第1段"));
        View more = detail.findViewById(R.id.btn_detail);
        assertTrue(more.isShown());
        // The first click adds another 20 children; the second adds the last 7, for the three
        // remaining images, and hides the button since nothing is left.
        more.performClick();
        assertEquals(40, detail.contentContainer.getChildCount());
        more.performClick();
        assertEquals(47, detail.contentContainer.getChildCount());
        assertFalse(more.isShown());
        // A sale title marks the discount tab, checked by the resource its background was created
        // from.
        assertEquals(R.drawable.sale_btn_1, shadowOf(detail.findViewById(R.id.tab_layout_discount).getBackground()).getCreatedFromResId());
    }

    @Test
    public void moreImagesThanTextBlocksShowEachOnceAndClosingEndsTheScreensThreads() {
        // These are the pool names taken before the screen starts; after destroy, the current set
        // must fit inside them again, which holds only once the screen's own workers are gone.
        Set<String> before = TestServer.workerPools();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.tab_sale))
                .putExtra("id", "1002").putExtra("newsTitle", "图集").putExtra("content", textAndTwelveImages());
        ActivityController<SaleDetailActivity> controller = Robolectric.buildActivity(SaleDetailActivity.class, intent).setup();
        SaleDetailActivity detail = controller.get();
        assertTrue(waitFor(() -> detail.currentPage == 1));
        // the text block, ten images, then the last two on the next page
        assertEquals(11, detail.contentContainer.getChildCount());
        detail.findViewById(R.id.btn_detail).performClick();
        assertEquals(13, detail.contentContainer.getChildCount());

        controller.pause().stop().destroy();
        assertTrue(waitFor(() -> before.containsAll(TestServer.workerPools())));
    }

    @Test
    public void leavingWhileTheItemStillLoadsClosesQuietly() throws Exception {
        // The gate holds back the server's answer: next gives the socket of the pending
        // getDetailById request, which is answered only after the screen has been destroyed.
        TestServer.Gate gate = server.gate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.str_tab_cate2_all)).putExtra("id", "1005");
        ActivityController<SaleDetailActivity> controller = Robolectric.buildActivity(SaleDetailActivity.class, intent).setup();
        Socket held = gate.next("getDetailById");
        controller.pause().stop().destroy();
        gate.answer(held);
        gate.close();
        // The sleep and the final wait let the late reply be handled after destroy; there is no
        // assertion, so the test passes as long as that raises no error.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    @Test
    public void openedByIdItLoadsTheKindItsTitleNamesAndAnUnknownIdCloses() {
        SaleDetailActivity youhui = byId(RuntimeEnvironment.getApplication().getString(R.string.str_tab_cate2_all), "1005");
        assertTrue(waitFor(() -> youhui.currentPage == 1));
        // The str_tab_cate2_all title asks for type=youhui; the push_find title below asks for
        // type=find and also marks the found tab.
        assertEquals(1, server.requests("getDetailById", "id=1005", "type=youhui").size());
        assertEquals("蜂蜜 限时8折 到手价89元", text(youhui, R.id.txt_news_title));

        SaleDetailActivity find = byId(RuntimeEnvironment.getApplication().getString(R.string.push_find), "503");
        assertTrue(waitFor(() -> find.currentPage == 1));
        assertEquals(1, server.requests("getDetailById", "id=503", "type=find").size());
        assertEquals("护照夹 小众好物", text(find, R.id.txt_news_title));
        assertEquals("¥99", text(find, R.id.txt_news_subtitle));
        assertEquals(R.drawable.find_btn_1, shadowOf(find.findViewById(R.id.tab_layout_found).getBackground()).getCreatedFromResId());

        SaleDetailActivity unknown = byId(RuntimeEnvironment.getApplication().getString(R.string.tab_sale), "9");
        assertTrue(waitFor(unknown::isFinishing));
        // An unknown id finishes the screen with the toastShowGotoNetwork toast.
        assertEquals(unknown.getString(R.string.toastShowGotoNetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSideListLoadsMarksTheItemAndARowOpensThatItem() {
        SaleDetailActivity detail = byId(RuntimeEnvironment.getApplication().getString(R.string.tab_sale), "1001");
        ListView list = detail.listView;
        assertTrue(waitFor(() -> AppConfig.youhuiCache.size() >= 12 && list.getChildCount() > 2));
        // row 0 (list position 1, after the pull header) is the item shown
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        // getChildAt counts from the first visible position, so subtracting that position turns
        // list position 1 into a child index; the shown item's row must carry the selected
        // background.
        assertEquals(R.drawable.button_list_item_selected, shadowOf(row.getBackground()).getCreatedFromResId());

        // Position 3 opens cache entry 2, and the position extra also carries 2, one less than the
        // list position because of the header.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent next = nextStarted(detail, SaleDetailActivity.class);
        ArticleDetail third = (ArticleDetail) AppConfig.youhuiCache.get(2);
        assertEquals(third.getTitle(), next.getStringExtra("newsTitle"));
        assertEquals(2, next.getIntExtra("position", -1));
    }

    @Test
    public void buyAndContentLinksOpenTheBrowserOrTheLinkedItem() {
        SaleDetailActivity detail = fromTheSaleTab();
        assertTrue(waitFor(() -> detail.currentPage == 1));
        detail.findViewById(R.id.btn_go).performClick();
        // Buy opens the browser at the goUrl that the screen loaded with the item.
        assertEquals(detail.goUrl, nextStarted(detail, BrowserActivity.class).getStringExtra("URL"));

        List<LinkClickSpan> links = spans(detail.contentContainer, LinkClickSpan.class);
        // The three content links, in view order: the first opens a youhui item and the second a
        // find item, each with its own title extra, and the third opens a page in the browser.
        assertEquals(3, links.size());
        links.get(0).onClick(detail.contentContainer);
        Intent youhui = nextStarted(detail, SaleDetailActivity.class);
        assertEquals("1005", youhui.getStringExtra("id"));
        assertEquals(detail.getString(R.string.deal_hot_sigin), youhui.getStringExtra("title"));
        links.get(1).onClick(detail.contentContainer);
        Intent find = nextStarted(detail, SaleDetailActivity.class);
        assertEquals("503", find.getStringExtra("id"));
        assertEquals(detail.getString(R.string.logic_find_detail_sigin), find.getStringExtra("title"));
        links.get(2).onClick(detail.contentContainer);
        assertEquals("http://shop.deal-guide.example/brand/1.html",
                nextStarted(detail, BrowserActivity.class).getStringExtra("URL"));
    }

    @Test
    public void settingsTabsBackSwipeAndTheSharePopupNavigate() {
        SaleDetailActivity detail = byId(RuntimeEnvironment.getApplication().getString(R.string.tab_sale), "1002");
        assertTrue(waitFor(() -> detail.currentPage == 1));
        detail.findViewById(R.id.tab_layout_all).performClick();
        nextStarted(detail, SettingActivity.class);

        detail.findViewById(R.id.btn_share).performClick();
        assertTrue(detail.popupLayout.isShown());
        // While the share popup is open, back only hides it and leaves the screen running.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.popupLayout.isShown());
        assertFalse(detail.isFinishing());

        // The found tab closes this screen, leaves 203 as the tab index and starts
        // MainTabsActivity.
        detail.findViewById(R.id.tab_layout_found).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(203, ((ShihuoPadApplication) detail.getApplication()).getTabIndex());
        nextStarted(detail, MainTabsActivity.class);

        SaleDetailActivity swiped = byId(RuntimeEnvironment.getApplication().getString(R.string.tab_sale), "1001");
        assertTrue(waitFor(() -> swiped.currentPage == 1));
        // A right swipe over the scroll view closes this screen too.
        TestServer.swipeRight(swiped.scrollView);
        assertTrue(swiped.isFinishing());
    }
}
