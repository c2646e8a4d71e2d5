/*
 * Starts a Python stub server as a child process. It learns the server's port from the first line
 * the server prints, and a daemon thread collects every later line as a seen request. The app's
 * plain HTTP goes to the server through the JVM-wide proxy properties. While a Gate is open, it
 * goes instead to the Gate's own socket, which forwards held requests to the server when told. The
 * static helpers drive the main looper and send touch events, since the app's results arrive there
 * from background threads.
 */
package com.welrozo.shihuohd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.database.MenuDbHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Runs the API replacement (stubs/server) for a test and points the JVM's HTTP proxy at it, so the
 * app's fixed hosts reach it. Also waits for the app's background loads, as the host's looper would.
 */
public final class TestServer {
    private final Process process;
    public final int port;
    /**
     * Filled by the reader thread and read by the test thread, so the list is synchronized.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private TestServer(String... options) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add("python3");
        command.add("stubs/server/deal_server.py");
        command.add("0");
        Collections.addAll(command, options);
        // Merging stderr into stdout means any error text the script prints also lands in the
        // request log.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // Blocks until the script prints its port; that first line is not counted as a request.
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
        // Clears the static field so the helper is not shared with the earlier test's application.
        instance.set(null, null);
        return new TestServer(options);
    }

    /** Points the app's HTTP requests at a port; a closed port makes the server unreachable. */
    public static void useProxy(int port) {
        // These standard properties apply to http URLs only, and connections opened after this
        // call use the new port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public void stop() throws Exception {
        process.destroy();
        // Waiting for exit ensures the server is gone before the drain below.
        process.waitFor();
        // loads still running now fail at once; their answers are handled in this test, not the next
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            waitFor(() -> true);
        }
    }

    /** The request lines (full URLs) the server has seen that contain every one of the parts. */
    public List<String> requests(String... parts) {
        List<String> found = new ArrayList<String>();
        // Iterating a synchronized list needs its lock held by hand, or the reader thread could
        // add a line mid-loop.
        synchronized (requests) {
            for (String line : requests) {
                boolean all = true;
                for (String part : parts) {
                    // A line must contain every part; with no parts given, every line matches.
                    all &= line.contains(part);
                }
                if (all) {
                    found.add(line);
                }
            }
        }
        return found;
    }

    /** Holds the app's requests from now on; see Gate. */
    public Gate gate() throws Exception {
        return new Gate();
    }

    /**
     * Takes the app's requests on a port of the test's own and holds each fetch open until the
     * test answers it from the server, so the test decides the order in which answers arrive.
     */
    public final class Gate {
        private final ServerSocket socket = new ServerSocket(0);

        public Gate() throws Exception {
            // From here on, the app's requests reach this socket instead of the server until close
            // is called.
            useProxy(socket.getLocalPort());
        }

        /**
         * The next request for a URL containing part, held; any other request is answered at once.
         * The main looper runs while it waits, as the app's loads start from it.
         */
        public Socket next(String part) throws Exception {
            // accept gives up every 20 ms so the main looper can run in between; the whole wait is
            // capped at 15 s.
            socket.setSoTimeout(20);
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                try {
                    Socket held = socket.accept();
                    if (requestLine(held).contains(part)) {
                        return held;
                    }
                    answer(held);
                } catch (java.net.SocketTimeoutException e) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            throw new AssertionError("no request for " + part);
        }

        /** Passes a held request on to the server and its reply back to the app. */
        public void answer(Socket held) throws Exception {
            String url = requestLine(held).split(" ")[1];
            HttpURLConnection connection = (HttpURLConnection) new URL(url)
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            byte[] body = connection.getInputStream().readAllBytes();
            OutputStream out = held.getOutputStream();
            // The reply is always 200 with the server's body and a Content-Length. Connection:
            // close tells the app not to reuse the socket.
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(body);
            held.close();
        }

        /** Sends the app's requests to the server again. */
        public void close() throws Exception {
            useProxy(port);
            // The proxy is switched back before the socket closes, so no new request goes to a
            // closed port.
            socket.close();
        }

        /** The request's first line; its headers are read too, so closing it sends no reset. */
        private String requestLine(Socket held) throws Exception {
            // Cached per socket, since the header lines are consumed on the first read and cannot
            // be read again.
            if (!lines.containsKey(held)) {
                BufferedReader in = new BufferedReader(new InputStreamReader(held.getInputStream(),
                        StandardCharsets.ISO_8859_1));
                lines.put(held, in.readLine());
                while (!in.readLine().isEmpty()) {
                }
            }
            return lines.get(held);
        }

        private final java.util.Map<Socket, String> lines = new java.util.HashMap<Socket, String>();
    }

    /** The live thread pools ("pool-N") and timers ("Timer-N") of this JVM, each named once. */
    public static Set<String> workerPools() {
        Set<String> pools = new HashSet<String>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches the default thread names of Executors thread factories and java.util.Timer.
            if (thread.isAlive() && thread.getName().matches("pool-\\d+-thread-\\d+|Timer-\\d+")) {
                // pool-3-thread-1 and pool-3-thread-2 both give pool-3, so the set counts pools,
                // not threads.
                pools.add(thread.getName().replaceAll("-thread-\\d+$", ""));
            }
        }
        return pools;
    }

    /** Pulls a pull-to-refresh list down from its top and lets go, as a finger would. */
    public static void pull(PullToRefreshListView list) {
        // The finger goes down at y=10, moves in 30-pixel steps to y=600 over twenty moves 10 ms
        // apart, and lifts at 210 ms.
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
        // x goes 155, 305 and on to 905, six moves 10 ms apart, so 900 pixels pass in 70 ms from
        // down to up.
        for (int x = 155; x <= 905; x += 150) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 345, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 905, 345, 0));
    }

    /** Waits until a view of the root's lists is laid out and shown, then returns it. */
    public static View shownIn(final View root, final int id) {
        // The lookup repeats because the view may appear only once the app's data has arrived.
        waitFor(() -> root.findViewById(id) != null && root.findViewById(id).isShown());
        return root.findViewById(id);
    }

    /** True when a view's text stays as it is for over a second, as a stopped countdown's does. */
    public static boolean staysStill(TextView view) throws InterruptedException {
        // The first short sleep and drain let pending posts land before the text is read.
        Thread.sleep(100);
        waitFor(() -> true);
        String shown = view.getText().toString();
        Thread.sleep(1100);
        waitFor(() -> true);
        return shown.equals(view.getText().toString());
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
        // One last drain and check after the deadline, so a result posted during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
