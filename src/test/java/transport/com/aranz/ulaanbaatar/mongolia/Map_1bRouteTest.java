package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import com.sun.net.httpserver.HttpServer;

import directions.DirectionsServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Map_1b against the local Directions service in stubs/, started here on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class Map_1bRouteTest {

    private HttpServer server;
    private String root;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port. root is built from the port actually bound.
        server = DirectionsServer.start(0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + DirectionsServer.PATH + "?";
        // the route's tasks run in turn on the main looper, so that idle() sees them through
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void stopService() {
        // Cleared so that a later test does not read this test's root.
        System.clearProperty("directionsUrl");
        server.stop(0);
    }

    /** Тариат (АР) to Налайх (УБ), chosen in Map_1a; Map_1b asks the service at this root. */
    private Map_1b route(String directionsUrl) {
        Intent next = Map_1aTest.chooseRoute(1, 1, 22, 1);
        // Set before building Map_1b, so the activity asks this root.
        System.setProperty("directionsUrl", directionsUrl);
        Map_1b b = Robolectric.buildActivity(Map_1b.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return b;
    }

    @Test
    public void drawsTheRouteWithItsDistanceAndDuration() {
        // 550.3 / 60 = 9.17 hours, which the service gives as 9 hours 10 mins.
        Map_1b b = route(root);
        // 550.3 km of great circle between the two soums, at 60 km/h
        assertEquals("АР, Тариат \u2192 УБ, Налайх. 550.3 km, 9 hours 10 mins", b.textMap.getText().toString());
        List<LatLng> points = b.googleMap.polylines.get(0).points;
        // SEGMENTS segments give SEGMENTS + 1 points, with both ends included.
        assertEquals(DirectionsServer.SEGMENTS + 1, points.size());
        assertEquals(48.1569, points.get(0).latitude, 1e-9);
        assertEquals(99.8833, points.get(0).longitude, 1e-9);
        // The points are evenly spaced, so index 5 sits at the mean latitude, (48.1569 + 47.7717)
        // / 2 = 47.9643.
        assertEquals((48.1569 + 47.7717) / 2, points.get(5).latitude, 1e-5);
        assertEquals(107.2547, points.get(10).longitude, 1e-9);
    }

    @Test
    public void saveWritesTheRouteFile() throws Exception {
        Map_1b b = route(root);
        b.saveButton.performClick();
        // The file is named "origin - destination.s2s" in the app's files directory.
        List<String> lines = Files.readAllLines(new File(b.getFilesDir(), "АР, Тариат - УБ, Налайх.s2s").toPath(), StandardCharsets.UTF_8);
        // Layout: title, then distance and duration, then origin and destination as "lat,lon",
        // then one line per point.
        assertEquals("АР, Тариат \u2192 УБ, Налайх", lines.get(0));
        assertEquals("550.3 km, 9 hours 10 mins", lines.get(1));
        assertEquals("48.1569,99.8833", lines.get(2));
        assertEquals("47.7717,107.2547", lines.get(3));
        assertEquals(4 + DirectionsServer.SEGMENTS + 1, lines.size());
        // Route points use "=" between lat and lng, unlike the comma in the two end lines.
        assertEquals("48.1569=99.8833", lines.get(4));
        assertEquals("47.7717=107.2547", lines.get(14));
    }

    @Test
    public void anAnswerWithNoRouteDrawsNothingAndSaveDoesNothing() {
        // a root that swallows the origin parameter ("xorigin=..."): the service reads no origin and
        // answers INVALID_REQUEST with an empty route list
        Map_1b b = route(root + "x");
        assertTrue(b.googleMap.polylines.isEmpty());
        assertEquals("", b.textMap.getText().toString());
        // With no route the save button never gets a listener, so a tap writes no file.
        assertFalse(b.saveButton.hasOnClickListeners());
    }
}
