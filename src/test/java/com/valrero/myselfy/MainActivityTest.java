package com.valrero.myselfy;

import static android.os.Looper.getMainLooper;
import static com.valrero.myselfy.Launch.start;
import static com.valrero.myselfy.Launch.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.valrero.myselfy.adapter.FilterAdapter;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Vector;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A new server is created for each test.
     */
    private HttpServer server;
    /** The Cache-Control header of each thumbnail request. */
    private final Vector<String> cacheControls = new Vector<>();

    /** Serves the ad server stand-in, its thumbnail URLs pointed at this server. */
    @Before
    public void serveStandIn() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A path with no matching file makes readAllBytes throw inside the handler, so that
            // request never gets a 200.
            byte[] body = Files.readAllBytes(Paths.get("stubs/adserver" + path));
            // Thumbnails are sent unchanged; every other response is treated as text to rewrite.
            if (path.endsWith(".png")) {
                cacheControls.add(exchange.getRequestHeaders().getFirst("Cache-Control"));
            } else {
                body = new String(body).replace("http://127.0.0.1:8080", base).getBytes();
            }
            // The length is taken after the rewrite, since the replacement can change the byte
            // count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // This must be set before any activity starts, because MainActivity reads the property in
        // onCreate.
        System.setProperty("base.url", base);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing it makes other test classes, such as Launch, fall back to Urls.BASE_URL.
        System.clearProperty("base.url");
    }

    @Test
    public void startShowsTheFetchedAppsAndATapOpensOne() throws Exception {
        MainActivity activity = start();
        RecyclerView ads = activity.findViewById(R.id.rv_ads);
        assertEquals(3, ads.getChildCount());
        View row = ads.getChildAt(1);
        assertEquals("Photo Collage", ((TextView) row.findViewById(R.id.tv_app_name)).getText());
        // The row height is 19% of the screen height, truncated: a 1920-pixel screen gives 364
        // (from 364.8).
        assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.19), row.getHeight());
        View progressBar = row.findViewById(R.id.progressBar);
        waitFor(() -> progressBar.getVisibility() == View.GONE);
        // The assertion is repeated because waitFor returns silently when it times out.
        assertEquals(View.GONE, progressBar.getVisibility());
        // When online, the first thumbnail request carries no Cache-Control header.
        assertNull(cacheControls.get(0));

        row.findViewById(R.id.iv_ad_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/collage", intent.getDataString());
        // No app views the link; no link: no crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity throws for an intent nothing resolves, so these
        // taps pass only if the click handling tolerates that.
        row.findViewById(R.id.iv_ad_image).performClick();
        ads.getChildAt(2).findViewById(R.id.iv_ad_image).performClick();
    }

    @Test
    public void offlineThumbnailsAreAskedOfTheCacheOnly() throws Exception {
        // With no active network, the device reads as offline before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        waitFor(() -> !cacheControls.isEmpty());
        // Using startsWith allows further directives after only-if-cached.
        assertTrue(cacheControls.get(0).startsWith("only-if-cached"));
    }

    @Test
    public void withNoServerTheAppStaysUpWithNoAds() throws Exception {
        // With the server stopped, the request fails, and the error branch leaves the adapter
        // unset.
        server.stop(0);
        MainActivity activity = start();
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_ads)).getAdapter());
    }

    @Test
    public void tapOnAFilterMovesTheHighlightAndTellsTheListener() throws Exception {
        MainActivity activity = start();
        RecyclerView filters = activity.findViewById(R.id.rv_filter);
        // The fifth filter, at position 4, shows the filter5 drawable.
        assertEquals(R.drawable.filter5, shadowOf(((ImageView) filters.getChildAt(4)).getDrawable()).getCreatedFromResId());
        tap(filters, 2);
        assertEquals("Sepia", ShadowToast.getTextOfLatestToast());
        // The highlight leaves position 0, where it starts, and moves to the tapped item.
        assertEquals(Color.TRANSPARENT, background(filters, 0));
        assertEquals(activity.getColor(R.color.colorPrimary), background(filters, 2));
    }

    @Test
    public void filterStripWithNoListenerOrNoConfigs() throws Exception {
        MainActivity activity = start();
        RecyclerView filters = activity.findViewById(R.id.rv_filter);
        // This adapter has no listener and three null configs.
        filters.setAdapter(new FilterAdapter(activity, new String[3]));
        tap(filters, 2);
        // With no listener set, the tap leaves the highlight on position 0.
        assertEquals(activity.getColor(R.color.colorPrimary), background(filters, 0));
        assertEquals(0, new FilterAdapter(activity, null).getItemCount());
    }

    private static void tap(RecyclerView filters, int position) {
        // Idling first lets the pending layout create the children; idling afterwards runs the
        // updates the click posted.
        shadowOf(getMainLooper()).idle();
        filters.getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int background(RecyclerView filters, int position) {
        // The cast assumes a ColorDrawable background and throws ClassCastException on any other
        // kind.
        return ((ColorDrawable) filters.getChildAt(position).getBackground()).getColor();
    }
}
