/*
 * Checks, under Robolectric with a TestServer started and stopped around each test, that a push
 * broadcast becomes a notification which opens the pushed item. push() sends a message as the push
 * client broadcasts it. open() follows a notification into SaleDetailActivity and waits until its
 * title shows. The tests then check the shadow NotificationManager and the server's request log,
 * and the stored push mode decides the notification's defaults.
 */
package com.welrozo.shihuohd.push;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welrozo.push.HupuPublishEntity;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.TestServer;
import com.welrozo.shihuohd.activity.MainTabsActivity;
import com.welrozo.shihuohd.activity.SaleDetailActivity;
import com.welrozo.shihuohd.imageloader.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** Job 19: push messages become notifications that open the pushed item. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Replaced in start() before each test and stopped in stop() after it, so request counts never
     * carry over from one test to the next.
     */
    private TestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Delivers a message as the push client broadcasts it. */
    private void push(String json) {
        app.sendBroadcast(new Intent("com.welrozo.push.action.MESSAGE")
                .putExtra("entity", new HupuPublishEntity(json)));
        waitFor(() -> true);
    }

    private SaleDetailActivity open(Notification notification) {
        // The content intent is a PendingIntent; its shadow gives back the Intent it wraps, which
        // must name SaleDetailActivity.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SaleDetailActivity.class.getName(), target.getComponent().getClassName());
        SaleDetailActivity detail = Robolectric.buildActivity(SaleDetailActivity.class, target).setup().get();
        // A non-empty title shows the item's detail has loaded; if waitFor returns false, the test
        // fails here.
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.txt_news_title)).getText().length() > 0));
        return detail;
    }

    @Test
    public void aYouhuiOrFindPushNotifiesByThePushModeAndOpensThatItem() {
        // Push mode "2" must give a sound-only notification, and mode "3" below a vibrate-only
        // one.
        PrefsHelper.putString(app, "userinfo", "push", "2");
        push("{\"aps\":{\"alert\":{\"body\":\"蜂蜜限时八折\",\"title\":\"优选\"},\"sound\":\"default\"},"
                + "\"url\":\"app://youhui/1005\"}");
        // The notification id is the number at the end of the message URL, 1005 here.
        Notification youhui = shadowOf(notifications).getNotification(1005);
        assertEquals(Notification.DEFAULT_SOUND, youhui.defaults);
        assertEquals("蜂蜜限时八折", youhui.tickerText);
        // The test also expects the app's own process to have been killed once the message was
        // handled.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        SaleDetailActivity detail = open(youhui);
        assertEquals(app.getString(R.string.nav_haitao), detail.getIntent().getStringExtra("title"));
        // Exactly one detail request must carry both the id and the type taken from the URL, here
        // 1005 and youhui.
        assertEquals(1, server.requests("getDetailById", "id=1005", "type=youhui").size());

        PrefsHelper.putString(app, "userinfo", "push", "3");
        push("{\"aps\":{\"alert\":{\"body\":\"新发现\",\"title\":\"优选\"}},\"url\":\"app://find/503\"}");
        Notification find = shadowOf(notifications).getNotification(503);
        assertEquals(Notification.DEFAULT_VIBRATE, find.defaults);
        open(find);
        assertEquals(1, server.requests("getDetailById", "id=503", "type=find").size());
    }

    @Test
    public void backFromAPushedItemReopensTheMainScreenOnceThatIsGone() {
        // Creates and then fully destroys the main screen, so no instance of it is alive when the
        // pushed item opens.
        Robolectric.buildActivity(MainTabsActivity.class).setup().pause().stop().destroy();
        push("{\"aps\":{\"alert\":{\"body\":\"蜂蜜限时八折\"}},\"url\":\"app://youhui/1005\"}");
        SaleDetailActivity detail = open(shadowOf(notifications).getNotification(1005));
        // Drains the activities started so far, so the assertion below sees only what the back key
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainTabsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutApsOrWithoutAUsableUrlPostsNoNotification() {
        push("{\"url\":\"app://youhui/1006\"}");
        push("{\"aps\":{\"alert\":{\"body\":\"没有链接\"}}}");
        push("{\"aps\":{\"alert\":{\"body\":\"坏链接\"}},\"url\":\"app://youhui/abc\"}");
        assertNull(shadowOf(notifications).getNotification(1006));
        // A size of zero also shows that none of the three messages was posted under some other
        // id.
        assertEquals(0, shadowOf(notifications).size());
    }
}
