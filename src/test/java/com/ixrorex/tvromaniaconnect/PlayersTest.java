/*
 * Robolectric tests for the two players that intents reach. The first is a stream link, viewed or
 * shared as text, fetched from a loopback HTTP server. The second is a video URI in a VideoView
 * with a volume SeekBar. They check what the player shows and requests, its retries on a refused
 * port ending in a toast and a return to MainActivity, and that leaving ends those retries. They
 * also check that an empty link starts nothing and that back stops the sop service whose intent
 * MainActivitySop holds.
 */
package com.ixrorex.tvromaniaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** A stream link through FFmpegMediaPlayer, and a video with a volume bar. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    final Launch device = new Launch();

    @Before
    public void noSopService() {
        // The field is static and shared between tests, so clearing it keeps one test's intent
        // from reaching the next.
        MainActivitySop.sopserviceintent = null;
    }

    @After
    public void close() {
        // Destroys every activity and service the test started, so no player or retry outlives the
        // test.
        device.close();
    }

    static Intent shared(String text) {
        // The second way a link reaches the player: shared as plain text.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void openedOrSharedLinkPlays() throws Exception {
        // Synchronized because the server's handler thread adds paths while the test thread reads
        // and clears the list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = Loopback.server(asked);
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/live";
        try {
            // The viewed link has its path percent-encoded as l%69ve, which decodes to live. The
            // player must show the decoded link and request /live, just as for the shared link.
            for (Intent intent : List.of(new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("live", "l%69ve"))), shared(link))) {
                asked.clear();
                Activity player = device.start(intent);
                assertEquals(link, ((EditText) player.findViewById(R.id.uri)).getText().toString());
                // Six seconds of looper time, in 100 ms steps with real sleeps, give the player's
                // thread time to connect and read.
                device.run(6000);
                // asked is cleared before each start, so a retry or a second fetch would show up
                // as a second /live.
                assertEquals(List.of("/live"), asked);
                // Once data flows, the status text and the spinner are hidden, and the player
                // stays open.
                assertFalse(player.findViewById(R.id.status_player).isShown());
                assertFalse(player.findViewById(R.id.spin_kit).isShown());
                assertFalse(player.isFinishing());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deadLinkRetriesFiveTimesThenGivesUp() throws Exception {
        // Nothing listens on the closed port, so every connection attempt is refused.
        Activity player = device.start(shared("http://127.0.0.1:" + Loopback.closedPort() + "/live"));
        device.run(1000);
        // After one second the status reads that the connection failed and is being retried, with
        // the spinner showing.
        assertEquals("Conectarea a eşuat. Se reâncearcă conectarea...", Launch.texts(player.findViewById(R.id.status_player)).get(0));
        assertTrue(player.findViewById(R.id.spin_kit).isShown());
        // At 24.5 s in total there is still no toast and the player is open; by 28.5 s it has
        // given up.
        device.run(23_500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        device.run(4000);
        assertEquals("Canalul TV este offline!", ShadowToast.getTextOfLatestToast());
        // Giving up leaves MainActivity as the last open activity.
        assertEquals(MainActivity.class, device.top().getClass());
    }

    @Test
    public void leavingThePlayerEndsItsRetries() throws Exception {
        for (boolean back : new boolean[] {true, false}) {
            // Each pass leaves the player after one second, by back or by close, then waits past
            // the 28.5 s in which the give-up toast would have come.
            device.startThenLeave(shared("http://127.0.0.1:" + Loopback.closedPort() + "/live"), back);
            device.run(30_000);
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void emptyLinkStartsNothing() throws Exception {
        // An empty shared text gives no link. Over 31 s, longer than the give-up window, no
        // status, no toast and no screen change appear.
        Activity player = device.start(shared(""));
        device.run(31_000);
        assertFalse(player.findViewById(R.id.status_player).isShown());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(player, device.top());
    }

    @Test
    public void videoPlaysWithAVolumeBar() throws Exception {
        Uri video = Uri.parse("file:///sdcard/film.mp4");
        Activity player = device.start(new Intent(Intent.ACTION_VIEW).setDataAndType(video, "video/mp4"));
        VideoView videoView = player.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(video.toString(), shadow.getVideoURIString());
        // ShadowVideoView records the URI and the start call rather than decoding, so this proves
        // that the player set the URI and started it.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        AudioManager audio = (AudioManager) Launch.app().getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = player.findViewById(R.id.volumeBar);
        // The bar's range and position mirror the music stream's maximum and current volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());
        // Moving the bar to one below the maximum must set the music stream to that same level.
        volume.setProgress(volume.getMax() - 1);
        assertEquals(volume.getMax() - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // VideoView hands its controller the player once that opens, which Robolectric's never does.
        ((MediaController) ReflectionHelpers.getField(videoView, "mMediaController")).setMediaPlayer(videoView);
        // A touch on the video shows the volume bar. Three seconds of looper time later it is
        // hidden again, as INVISIBLE rather than GONE.
        long now = SystemClock.uptimeMillis();
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, volume.getVisibility());
        device.run(3000);
        assertEquals(View.INVISIBLE, volume.getVisibility());

        // With the sop service's intent set, back must finish the player and stop exactly that
        // service.
        MainActivitySop.sopserviceintent = new Intent(Launch.app(), SopService.class);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(MainActivitySop.sopserviceintent, shadowOf(Launch.app()).getNextStoppedService());
    }
}
