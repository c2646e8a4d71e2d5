package com.welrozo.shihuohd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.database.MenuDbHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the API replacement (stubs/server) for a test and points the JVM's HTTP proxy at it, so the
 * app's fixed hosts reach it. Also waits for the app's background loads, as the host's looper would.
 */
public final class TestServer {
    private final Process process;
    public final int port;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private TestServer(String... options) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add("python3");
        command.add("stubs/server/deal_server.py");
        command.add("0");
        Collections.addAll(command, options);
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        port = Integer.parseInt(out.readLine().trim());
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        requests.add(line);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        useProxy(port);
    }

    /**
     * Starts the server for a fresh app: the menu database helper is a process-wide singleton, so
     * the one an earlier test's app opened is dropped first.
     */
    public static TestServer start(String... options) throws Exception {
        Field instance = MenuDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return new TestServer(options);
    }

    /** Points the app's HTTP requests at a port; a closed port makes the server unreachable. */
    public static void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** The request lines (full URLs) the server has seen that contain every one of the parts. */
    public List<String> requests(String... parts) {
        List<String> found = new ArrayList<String>();
        synchronized (requests) {
            for (String line : requests) {
                boolean all = true;
                for (String part : parts) {
                    all &= line.contains(part);
                }
                if (all) {
                    found.add(line);
                }
            }
        }
        return found;
    }

    /** Pulls a pull-to-refresh list down from its top and lets go, as a finger would. */
    public static void pull(PullToRefreshListView list) {
        long time = 0;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Flings a finger quickly from the view's left edge two thirds of the screen to the right. */
    public static void swipeRight(View view) {
        long time = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 345, 0));
        for (int x = 155; x <= 905; x += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 345, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 905, 345, 0));
    }

    /** Waits until a view of the root's lists is laid out and shown, then returns it. */
    public static View shownIn(final View root, final int id) {
        waitFor(() -> root.findViewById(id) != null && root.findViewById(id).isShown());
        return root.findViewById(id);
    }

    /** Runs the main looper until condition holds; false after 15 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
