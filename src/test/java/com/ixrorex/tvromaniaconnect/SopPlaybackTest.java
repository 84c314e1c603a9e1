package com.ixrorex.tvromaniaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sclib.SCClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.EventHandler;

/** A sop:// link, playing through LibVLC, and stopping the sop client. */
@RunWith(RobolectricTestRunner.class)
public class SopPlaybackTest {

    final Launch device = new Launch();
    final List<Integer> events = new ArrayList<>();
    /**
     * Stores the int under the key event from each message that LibVLC's EventHandler posts. The
     * callback returns add's result, true, so the message counts as handled.
     */
    final Handler player = new Handler(Looper.getMainLooper(), message -> events.add(message.getData().getInt("event")));

    @Before
    public void listen() {
        // EventHandler is one shared instance, so the handler is added before each test and
        // removed after it.
        EventHandler.getInstance().addHandler(player);
        // Resets MainActivitySop's static state, so a statusCode of -1 in an assertion can only
        // come from this test.
        MainActivitySop.sopserviceintent = null;
        MainActivitySop.statusCode = 0;
    }

    @After
    public void stopRelay() {
        device.close();
        EventHandler.getInstance().removeHandler(player);
        // Stops any client a test left running, so its relay does not keep serving into the next
        // test.
        if (MainActivitySop.scClient != null)
            MainActivitySop.scClient.stop();
    }

    /** What SopService opens when nothing serves the stream. */
    static Intent vlcOnAClosedPort() throws IOException {
        // Opens the player directly with a videoUrl on a refused port, so every LibVLC attempt
        // fails.
        return new Intent(Launch.app(), VideoPlayerrrr.class).putExtra("videoUrl", "http://127.0.0.1:" + Loopback.closedPort());
    }

    static void assertRelayClosed() {
        // The relay counts as closed when a connection to its play port is refused and statusCode
        // has become -1.
        assertThrows(ConnectException.class, () -> new Socket(InetAddress.getLoopbackAddress(), SCClient.playPort).close());
        assertEquals(-1, MainActivitySop.statusCode);
    }

    @Test
    public void sopLinkPlaysThroughTheRelayAndBackStopsIt() throws Exception {
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        HttpServer peer = Loopback.server(asked);
        try {
            // The link points the sop client at the loopback peer, with the path /channel.
            device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("sop://127.0.0.1:" + peer.getAddress().getPort() + "/channel")));
            // MainActivitySop finishes at once, so for 17.3 s no activity is open; by 17.6 s the
            // player has started.
            device.run(17_300);
            assertNull(device.top());
            device.run(300);
            Activity vlc = device.top();
            assertEquals(VideoPlayerrrr.class, vlc.getClass());
            // The player is given the local relay's address, not the peer's.
            assertEquals("http://127.0.0.1:" + SCClient.playPort, vlc.getIntent().getStringExtra("videoUrl"));
            // Waits up to 50 more steps of 100 ms for LibVLC's playing event.
            for (int i = 0; i < 50 && !events.contains(EventHandler.MediaPlayerPlaying); i++)
                device.run(100);
            // The peer was asked exactly once, for the link's path.
            assertEquals(List.of("/channel"), asked);
            assertTrue(events.contains(EventHandler.MediaPlayerPlaying));
            assertFalse(events.contains(EventHandler.MediaPlayerEncounteredError));
            // No visible non-empty text remains over the video while it plays.
            assertEquals(List.of(), Launch.texts(vlc.getWindow().getDecorView()));

            // Back must close the relay within 100 ms and return to MainActivity.
            vlc.onBackPressed();
            device.run(100);
            assertRelayClosed();
            assertEquals(MainActivity.class, device.top().getClass());
        } finally {
            peer.stop(0);
        }
    }

    @Test
    public void playerRetriesFiveTimesThenGivesUp() throws Exception {
        Activity vlc = device.start(vlcOnAClosedPort());
        device.run(1000);
        assertTrue(vlc.findViewById(R.id.status_player).isShown());
        assertTrue(vlc.findViewById(R.id.spin_kit).isShown());
        device.run(23_500);
        // At 24.5 s, five errors have arrived and there is no toast yet.
        assertEquals(Collections.nCopies(5, EventHandler.MediaPlayerEncounteredError), events);
        assertNull(ShadowToast.getTextOfLatestToast());
        device.run(6000);
        // By 30.5 s the sixth error has come, followed by the give-up toast and a return to
        // MainActivity.
        assertEquals(Collections.nCopies(6, EventHandler.MediaPlayerEncounteredError), events);
        assertEquals("Canulul TV este OFFLINE", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, device.top().getClass());
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-mdpi")
    public void surfaceTakesTheVideoAspectInAWideAndATallWindow() throws Exception {
        // In an 800×400 px window, a 640×480 video scaled to the full height of 400 gives a width
        // of 400·640/480 = 533.
        VideoPlayerrrr vlc = (VideoPlayerrrr) device.start(vlcOnAClosedPort());
        ViewGroup.LayoutParams size = vlc.findViewById(R.id.player_surface).getLayoutParams();
        // The geometry arrives after the surface exists, as in playback.
        vlc.setSurfaceLayout(640, 480, 640, 480, 1, 1);
        // 533 and 400 fit the wide window; after the turn, the full width of 400 gives a height of
        // 400·480/640 = 300.
        assertEquals(533, size.width);
        assertEquals(400, size.height);

        RuntimeEnvironment.setQualifiers("w400dp-h800dp-port");
        // The same LayoutParams object is checked after the change, so the player must resize its
        // surface in place.
        device.activities.get(0).configurationChange();
        assertEquals(400, size.width);
        assertEquals(300, size.height);
    }

    @Test
    public void serviceWithoutAddressStopsTheClient() throws Exception {
        // An ACTION_VIEW start with no data must stop a client that is already running.
        MainActivitySop.scClient = new SCClient();
        MainActivitySop.scClient.start("sop://127.0.0.1:" + Loopback.closedPort() + "/channel");
        Launch.app().startService(new Intent(Intent.ACTION_VIEW, null, Launch.app(), SopService.class));
        device.run(100);
        assertRelayClosed();

        // A start with no action, then the sticky restart in a new process: no intent and no client.
        MainActivitySop.statusCode = 0;
        Launch.app().startService(new Intent(Launch.app(), SopService.class));
        device.run(100);
        assertEquals(-1, MainActivitySop.statusCode);
        MainActivitySop.scClient = null;
        MainActivitySop.statusCode = 0;
        Robolectric.buildService(SopService.class).create().get().onStartCommand(null, 0, 1);
        assertEquals(-1, MainActivitySop.statusCode);
    }

    @Test
    public void leavingThePlayerEndsItsRetries() throws Exception {
        for (boolean back : new boolean[] {true, false}) {
            events.clear();
            device.startThenLeave(vlcOnAClosedPort(), back);
            // Only the error from the attempt made before leaving arrives, so leaving stopped
            // every later retry.
            device.run(6000);
            assertEquals(List.of(EventHandler.MediaPlayerEncounteredError), events);
        }
    }
}
