/*
 * Opens NewsFragment from MainActivity's menu while a local HttpServer answers every request with
 * one fixed status and body and counts the requests. The server binds to loopback on a free port,
 * and the http.proxyHost and http.proxyPort system properties send plain HTTP connections in this
 * JVM to it, so the feed URL needs no change. The feed loads on an AsyncTask, and awaitTask waits
 * for its result. stopServer clears the properties and stops the server after each test.
 */
package br.com.melvono.jampabus;

import static br.com.melvono.jampabus.MainActivityTest.rows;
import static br.com.melvono.jampabus.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The news screen, opened from MainActivity's menu, with its feed served from this machine: the
 * feed's own URL is sent to a local server through the JVM's HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Two RSS items. The first description begins with an escaped image tag, and the expected row
     * shows only the text after it. Each pubDate is shown in the row as a long Portuguese date.
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<rss version=\"2.0\"><channel><title>Paraíba</title>"
            + "<item><title>Nova linha no Centro</title><link>http://localhost/noticia/1</link>"
            + "<description>&lt;img src=\"a.png\" /&gt;A linha 101 muda de rota</description>"
            + "<pubDate>Fri, 18 Dec 2026 10:00:00 -0300</pubDate></item>"
            + "<item><title>Tarifa mantida</title><link>http://localhost/noticia/2</link>"
            + "<description>A tarifa segue a mesma</description>"
            + "<pubDate>Thu, 17 Dec 2026 09:30:00 -0300</pubDate></item>"
            + "</channel></rss>";

    private HttpServer server;
    /**
     * Used to prove that an offline start sends no request and that the other cases send exactly
     * one.
     */
    private final AtomicInteger requests = new AtomicInteger();

    private void serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, and closing the body stream completes the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // These properties are read when an HTTP connection is opened, so they must be set before
        // the news screen is shown.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Cleared so that later tests in the same JVM are not routed to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            // server is still null when serve was never reached.
            server.stop(0);
        }
    }

    private static ListView openNews(MainActivity activity) {
        // The menu click commits a fragment replacement, and idle runs that commit so the list
        // exists before it is looked up.
        shadowOf(activity).clickMenuItem(R.id.actionNews);
        MainActivityTest.idle();
        return (ListView) activity.findViewById(R.id.l_list_noticias);
    }

    /** Lets the background task end and its result reach the main thread. */
    private static void awaitTask(ListView list) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, about five seconds, and stops early once the
        // adapter is set or a toast appears. If neither happens, the assertions that follow fail.
        for (int i = 0; i < 100 && list.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            // The task's result is posted to the main looper, so it only reaches the fragment when
            // the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newsListsTheFeedAndATapOpensTheLink() throws Exception {
        serve(200, FEED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openNews(activity);
        awaitTask(list);

        assertEquals("Notícias", activity.getTitle().toString());
        // Each row joins the item's title, its description text and its formatted date.
        assertEquals("[Nova linha no Centro A linha 101 muda de rota sexta-feira, 18 de dezembro de 2026, "
                + "Tarifa mantida A tarifa segue a mesma quinta-feira, 17 de dezembro de 2026]", rows(list).toString());

        // Tapping the second row must start ACTION_VIEW with that item's link.
        tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://localhost/noticia/2", started.getDataString());

        // The menu leads back to the bus list
        shadowOf(activity).clickMenuItem(R.id.actionBuses);
        MainActivityTest.idle();
        assertEquals("Ônibus", activity.getTitle().toString());
    }

    @Test
    public void noNetworkToastsAndAsksNothing() throws Exception {
        serve(200, FEED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the fragment must toast semconexao and the server must see zero
        // requests.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openNews(activity);

        assertEquals(activity.getString(R.string.semconexao), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
    }

    @Test
    public void unreadableFeedToastsNoNewsFound() throws Exception {
        // A 500 reply is unreadable as a feed, which gives the m_no_news_found toast after exactly
        // one request.
        serve(500, "erro");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = openNews(activity);
        awaitTask(list);

        assertEquals(activity.getString(R.string.m_no_news_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests.get());
    }

    @Test
    public void leavingBeforeTheFeedArrivesShowsNothing() throws Exception {
        serve(500, "erro");
        // The paused executor holds the AsyncTask's background work until runAll, so the test can
        // leave the news screen before the request is made.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openNews(activity);
        shadowOf(activity).clickMenuItem(R.id.actionBuses);
        MainActivityTest.idle();

        // The request runs only after the bus list has replaced the news screen. It still reaches
        // the server once, but no toast appears and the title stays on the bus list.
        background.runAll();
        MainActivityTest.idle();
        assertEquals(1, requests.get());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Ônibus", activity.getTitle().toString());
    }
}
