/*
 * Exercises HaitaoDetailActivity: opening from the haitao tab, paging text and images, the buy
 * button, the related list, links inside the content, unknown ids and thread shutdown. Screens are
 * built in one of two ways. One is from the launch the previous screen recorded, read back with
 * nextStarted. The other is from a hand-made intent with title, newsTitle, id and optionally
 * content. The shared helpers and the image-heavy content come from SaleDetailTest, and a fresh
 * TestServer per test answers and logs the requests.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static com.welrozo.shihuohd.activity.SaleDetailTest.nextStarted;
import static com.welrozo.shihuohd.activity.SaleDetailTest.spans;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;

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

import java.util.List;
import java.util.Set;

/** Job 13: the haitao detail screen (route 103). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HaitaoDetailTest {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Opens the haitao tab's first item the way the tab does. */
    private HaitaoDetailActivity fromTheHaitaoTab() {
        MainTabsActivity tabs = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        tabs.findViewById(R.id.haitao_btn).performClick();
        // The tab fills AppConfig.findCache, so 12 cached entries means its list has items to
        // click; the detail is returned only after its currentPage reaches 1, so callers can read
        // its content straight away.
        assertTrue(waitFor(() -> AppConfig.findCache.size() >= 12));
        TestServer.shownIn(MainTabsActivity.haitaoFragment.getView(), R.id.list_item_layout1).performClick();
        HaitaoDetailActivity detail = Robolectric.buildActivity(HaitaoDetailActivity.class,
                nextStarted(tabs, HaitaoDetailActivity.class)).setup().get();
        assertTrue(waitFor(() -> detail.currentPage == 1));
        return detail;
    }

    /**
     * Casts the view to TextView, so the id must name one; returns its current text as a plain
     * String.
     */
    private static String text(HaitaoDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTabItemShowsItsContentPagesItsImagesBuyOpensTheBrowserAndASwipeCloses() {
        HaitaoDetailActivity detail = fromTheHaitaoTab();
        assertEquals("海淘 帐篷 限时6折 到手价59元", text(detail, R.id.layout_group_content_title));
        // The third top-menu button must carry haitao_btn_1, checked through the resource its
        // background was created from.
        assertEquals(R.drawable.haitao_btn_1,
                shadowOf(detail.findViewById(R.id.topmenu_thirdbutton).getBackground()).getCreatedFromResId());
        // 15 images: 10 with their paragraphs first, the rest on the next page
        assertEquals(20, detail.listContainer.getChildCount());
        View more = detail.findViewById(R.id.btn_detail);
        // The single click adds 11 children, from 20 to 31, and hides the button since no images
        // remain.
        more.performClick();
        assertEquals(31, detail.listContainer.getChildCount());
        assertFalse(more.isShown());

        detail.findViewById(R.id.btn_go).performClick();
        assertEquals("http://shop.deal-guide.example/item/2001.html",
                nextStarted(detail, BrowserActivity.class).getStringExtra("URL"));
        // A right swipe over the scroll view finishes the screen.
        TestServer.swipeRight(detail.scrollView);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void moreImagesThanTextBlocksShowEachOnceAndClosingEndsTheScreensThreads() {
        // These are the pool names present before the screen opens. After destroy, the current set
        // must fit back inside this one, which holds only once the screen's own worker threads
        // have ended.
        Set<String> before = TestServer.workerPools();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaitaoDetailActivity.class)
                .putExtra("title", "海淘").putExtra("newsTitle", "图集").putExtra("id", "2002")
                .putExtra("content", SaleDetailTest.textAndTwelveImages());
        ActivityController<HaitaoDetailActivity> controller = Robolectric.buildActivity(HaitaoDetailActivity.class, intent).setup();
        HaitaoDetailActivity detail = controller.get();
        assertTrue(waitFor(() -> detail.currentPage == 1));
        // One text block followed by ten of the twelve images gives 11 children; the click adds
        // the last two for 13.
        assertEquals(11, detail.listContainer.getChildCount());
        detail.findViewById(R.id.btn_detail).performClick();
        assertEquals(13, detail.listContainer.getChildCount());

        controller.pause().stop().destroy();
        assertTrue(waitFor(() -> before.containsAll(TestServer.workerPools())));
    }

    @Test
    public void theRelatedListLoadsAndARowOpensThatItem() {
        // Clearing the shared static cache makes the related list fetch its own data instead of
        // passing on entries left by another test.
        AppConfig.findCache = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaitaoDetailActivity.class)
                .putExtra("title", "海淘").putExtra("newsTitle", "一件海淘商品").putExtra("id", "2002")
                .putExtra("content", "<p>说明</p>");
        HaitaoDetailActivity detail = Robolectric.buildActivity(HaitaoDetailActivity.class, intent).setup().get();
        ListView list = detail.listView;
        assertTrue(waitFor(() -> AppConfig.findCache.size() >= 12 && list.getChildCount() > 2));
        assertEquals(1, server.requests("getYouhuiNews", "type=2", "page=1&").size());

        // List position 2 opens cache entry 1, so the list's positions run one ahead of findCache:
        // a click at position p opens entry p - 1.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent next = nextStarted(detail, HaitaoDetailActivity.class);
        ArticleDetail second = AppConfig.findCache.get(1);
        assertEquals(second.getTitle(), next.getStringExtra("newsTitle"));
        // The opened screen gets page2_title as its title, not the title this screen was given.
        assertEquals(detail.getString(R.string.page2_title), next.getStringExtra("title"));
    }

    @Test
    public void contentLinksOpenTheLinkedItemByIdAndAnUnknownIdCloses() {
        HaitaoDetailActivity detail = fromTheHaitaoTab();
        // Clicking a span only records a launch, so each launch is read back with nextStarted
        // before the next click, and the order of the spans follows the order of the views.
        List<UrlClickSpan> links = spans(detail.listContainer, UrlClickSpan.class);
        assertEquals(3, links.size());
        links.get(1).onClick(detail.listContainer);
        Intent find = nextStarted(detail, SaleDetailActivity.class);
        assertEquals("505", find.getStringExtra("id"));
        links.get(0).onClick(detail.listContainer);
        Intent youhui = nextStarted(detail, HaitaoDetailActivity.class);
        assertEquals("2005", youhui.getStringExtra("id"));
        assertEquals(detail.getString(R.string.haitao_youhui), youhui.getStringExtra("title"));

        // Building from the linked intent shows that an id alone is enough: the screen fetches
        // 2005 as a youhui item through getDetailById.
        HaitaoDetailActivity linked = Robolectric.buildActivity(HaitaoDetailActivity.class, youhui).setup().get();
        assertTrue(waitFor(() -> linked.currentPage == 1));
        assertEquals(1, server.requests("getDetailById", "id=2005", "type=youhui").size());
        assertEquals("海淘 燕麦片 限时8折 到手价899元", text(linked, R.id.layout_group_content_title));

        // Copying the linked intent keeps its title and other extras while the id is swapped for
        // one the server does not know, so the load fails and the screen closes with the network
        // error toast.
        HaitaoDetailActivity unknown = Robolectric.buildActivity(HaitaoDetailActivity.class,
                new Intent(youhui).putExtra("id", "9")).setup().get();
        assertTrue(waitFor(unknown::isFinishing));
        assertEquals(unknown.getString(R.string.network_error_tip), ShadowToast.getTextOfLatestToast());
    }
}
