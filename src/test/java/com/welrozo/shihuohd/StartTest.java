/*
 * Checks the launcher's three start-up paths against the test server: first run with the server
 * up, a stored push value, and an unreachable server. Each test gets a fresh server from @Before,
 * which @After stops. Every path must end with the main tabs screen started and the welcome screen
 * finishing.
 */
package com.welrozo.shihuohd;

import static com.welrozo.shihuohd.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrozo.shihuohd.activity.MainTabsActivity;
import com.welrozo.shihuohd.activity.WelcomeActivity;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** Job 1: the launcher registers the device on first run, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TestServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static String startedFrom(WelcomeActivity welcome) {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Throws if nothing was started, which also fails the test.
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunRegistersTheDeviceStoresSoundModeAndOpensTheMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Registration runs in the background, so the looper keeps running until the welcome
        // screen finishes.
        assertTrue(waitFor(welcome::isFinishing));
        assertEquals(MainTabsActivity.class.getName(), startedFrom(welcome));
        assertEquals("2", PrefsHelper.getString(welcome, "userinfo", "push"));
        // Exactly one registration request must carry this device's client code and pushSwitch=0.
        assertEquals(1, server.requests("/app/saveUserInfo?", "clientCode=" + AppConfig.deviceId, "pushSwitch=0").size());
    }

    @Test
    public void aStoredPushModeGoesStraightToTheMainScreen() {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "userinfo", "push", "3");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // No waitFor here: with a stored value, the welcome screen finishes during setup itself.
        assertTrue(welcome.isFinishing());
        assertEquals(MainTabsActivity.class.getName(), startedFrom(welcome));
        assertTrue(server.requests("saveUserInfo").isEmpty());
    }

    @Test
    public void withTheServerUnreachableNothingIsStoredAndTheMainScreenStillOpens() throws Exception {
        // Binding port 0 picks a free port. Closing it right after leaves the proxy pointing at a
        // port where connections are refused.
        ServerSocket closed = new ServerSocket(0);
        TestServer.useProxy(closed.getLocalPort());
        closed.close();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertTrue(waitFor(welcome::isFinishing));
        assertEquals(MainTabsActivity.class.getName(), startedFrom(welcome));
        assertEquals("", PrefsHelper.getString(welcome, "userinfo", "push"));
    }
}
