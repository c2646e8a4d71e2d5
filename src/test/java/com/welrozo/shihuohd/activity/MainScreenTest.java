/*
 * Runs the main tab screen under Robolectric against a TestServer. Setup waits until the sale list
 * shows rows, so every test starts from a loaded screen. The controller is kept so tests can
 * recreate, pause and resume the same activity. Tabs, the slide-out menu, the search box and the
 * fragments are reached through MainTabsActivity's static fields. Touch-driven steps idle the main
 * looper for 400 ms so the menu has settled before its state is read.
 */
package com.welrozo.shihuohd.activity;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.Category;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.data.YouhuiItem;
import com.welrozo.shihuohd.database.MenuDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

/** Jobs 2, 3, 4, 5 and 7: the main screen, its category menu, search, start-up refresh and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private TestServer server;
    /**
     * Kept with the activity so recreate() and pause/resume act on the same screen; activity must
     * be read again after recreate().
     */
    private ActivityController<MainTabsActivity> controller;
    private MainTabsActivity activity;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        controller = Robolectric.buildActivity(MainTabsActivity.class).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> rows(MainTabsActivity.saleFragment, R.id.pull_list) > 0));
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Unwraps a PullToRefreshListView to its inner list, then reports the adapter count only while
     * the list is VISIBLE, so a hidden or gone list counts as zero rows. Any other view must be an
     * AbsListView, such as the pull_refresh_grid views.
     */
    static int rows(Fragment tab, int listId) {
        View list = tab.getView().findViewById(listId);
        if (list instanceof PullToRefreshListView) {
            list = ((PullToRefreshListView) list).getRefreshableView();
        }
        return list.getVisibility() == View.VISIBLE ? ((AbsListView) list).getCount() : 0;
    }

    private int tabIcon(int tab) {
        // Identifies a tab icon by the drawable resource it was created from; tab 0 switches to
        // its _f variant once another tab is chosen.
        return shadowOf(MainTabsActivity.tabImageViews.get(tab).getDrawable()).getCreatedFromResId();
    }

    private ShihuoPadApplication app() {
        return (ShihuoPadApplication) activity.getApplication();
    }

    @Test
    public void theChannelButtonsShowEachTabsListAndTheIconsFollow() {
        assertEquals(R.drawable.tab_icon_sale, tabIcon(0));

        activity.findViewById(R.id.haitao_btn).performClick();
        assertTrue(waitFor(() -> rows(MainTabsActivity.haitaoFragment, R.id.pull_refresh_grid) > 0));
        assertEquals(R.drawable.tab_icon_haitao, tabIcon(1));
        assertEquals(R.drawable.tab_icon_sale_f, tabIcon(0));

        activity.findViewById(R.id.find_btn).performClick();
        assertTrue(waitFor(() -> rows(MainTabsActivity.findFragment, R.id.pull_refresh_grid) > 0));

        activity.findViewById(R.id.tuangou_btn).performClick();
        assertTrue(waitFor(() -> rows(MainTabsActivity.tuangouFragment, R.id.tuangou_list_view) > 0));
        // On the tuangou tab the brand layout is INVISIBLE, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.GrouponBrandslayout).getVisibility());
        assertEquals(R.drawable.tab_icon_tuangou, tabIcon(3));
    }

    @Test
    public void theTabSurvivesRecreationAndADetailScreenCanAskForATab() {
        activity.findViewById(R.id.find_btn).performClick();
        // Recreating after the find tab was chosen brings back tab "2", with the find fragment
        // shown rather than hidden.
        controller.recreate();
        activity = controller.get();
        assertEquals("2", activity.tabHost.getCurrentTabTag());
        assertTrue(waitFor(() -> rows(MainTabsActivity.findFragment, R.id.pull_refresh_grid) > 0));
        assertFalse(MainTabsActivity.findFragment.isHidden());

        // A tab index left in the application, 204 here, is acted on at resume: the screen moves
        // to tab "3" and the index is reset to -1.
        app().setTabIndex(204);
        controller.pause().resume();
        assertEquals("3", activity.tabHost.getCurrentTabTag());
        assertEquals(-1, app().getTabIndex());
    }

    @Test
    public void theMenuListsTheChannelsCategoriesAndAChosenOneReloadsTheList() {
        // The result of this wait is not asserted; it only gives the sale menu time to reach its
        // seven entries before the menu is opened.
        waitFor(() -> app().getYouhuiList().size() == 7);
        activity.findViewById(R.id.menu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The open menu reports state 0; choosing an entry or touching outside it brings the state
        // back to 1.
        assertEquals(0, MainTabsActivity.menuState);
        ListView menu = (ListView) MainTabsActivity.menuList.findViewById(R.id.listView);
        assertEquals(7, menu.getCount());

        // Choosing row 2 reloads the sale list with r=2, six items here, and closes the menu.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertTrue(waitFor(() -> !server.requests("getYouhuiNews", "r=2&").isEmpty()
                && AppConfig.youhuiCache.size() == 6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, MainTabsActivity.menuState);

        activity.findViewById(R.id.menu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A lone ACTION_DOWN far to the right of the menu is enough to close it.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1200, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, MainTabsActivity.menuState);

        // (200, 30) lies on the close strip (0-224 wide) and, under it, on the haitao button
        activity.findViewById(R.id.menu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The close strip takes the first tap and only closes the menu, so the tab stays "0"; with
        // the menu gone, the second tap reaches the haitao button.
        tap(200, 30);
        assertEquals(1, MainTabsActivity.menuState);
        assertEquals("0", activity.tabHost.getCurrentTabTag());
        tap(200, 30);
        assertEquals("1", activity.tabHost.getCurrentTabTag());
    }

    /**
     * Sends a down and an up at the same point 10 ms apart, the pair a click needs, then idles the
     * main looper so the work this starts can run.
     */
    private void tap(float x, float y) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aSearchReachesTheChannelsListAndAnEmptyOneShowsThePrompt() {
        MainTabsActivity.searchEdit.setText("背包");
        // The IME send action starts the search; the request must carry type=0 and the encoded
        // word, and every cached title must contain the word.
        MainTabsActivity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(() -> !server.requests("/app/searchYouhui?", "type=0", "w=%E8%83%8C%E5%8C%85").isEmpty()
                && !AppConfig.youhuiCache.isEmpty()));
        for (Object article : AppConfig.youhuiCache) {
            assertTrue(((ArticleDetail) article).getTitle().contains("背包"));
        }
        assertEquals(-8888, app().getYouhuiPage());

        MainTabsActivity.searchEdit.setText("");
        // An empty word shows the search prompt toast instead of a result.
        MainTabsActivity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(activity.getString(R.string.maintabs_search_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStartUpRefreshStoresMenusBrandsAndOtherGroupBuys() {
        // The start-up refresh runs by itself, so the test waits for the groupon list to exist and
        // for five brands before reading what MenuDao stored.
        assertTrue(waitFor(() -> app().getGrouponList() != null && app().getBrandList().size() == 5));
        ArrayList brands = MenuDao.loadGrouponBrands(activity);
        assertEquals("", ((Category) brands.get(0)).getId());
        assertEquals("跑步装备", ((Category) brands.get(1)).getName());
        assertEquals("6", ((Category) brands.get(1)).getCount());
        assertEquals("11", ((YouhuiItem) MenuDao.loadFindMenu(activity).get(1)).getId());
        assertEquals(7, MenuDao.loadSaleMenu(activity).size());
        assertEquals(15, app().getGrouponList().size());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsCloses() {
        // The same key event is used for both presses; the first one only shows the press-again
        // toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.press_quit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that installing this manager and restoring the previous
        // one in finally are both allowed. checkExit turns System.exit into a SecurityException
        // carrying the status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        // The second press must both finish the screen and exit with status 0.
        assertEquals("exit 0", exit);
        assertTrue(activity.isFinishing());
    }
}
