package org.videolan.libvlc;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for LibVLC, a renderer that no registry serves: it decodes and shows nothing, and its
 * output settings are kept for nothing. playMRL opens the URL on a worker thread and reports,
 * through EventHandler, MediaPlayerPlaying once bytes arrive, MediaPlayerEndReached at the
 * stream's end and MediaPlayerEncounteredError when it can't be opened; stop() stops reading.
 */
public class LibVLC {

    private volatile HttpURLConnection reading;
    private volatile int state = EventHandler.MediaPlayerStopped;

    public void init(Context context) throws LibVlcException {
    }

    public void setAout(int aout) {
    }

    public void setVout(int vout) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setTimeStretching(boolean timeStretching) {
    }

    public void setChroma(String chroma) {
    }

    public void setVerboseMode(boolean verbose) {
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
    }

    public void detachSurface() {
    }

    /** The last event reported. */
    public int getPlayerState() {
        return state;
    }

    public void playMRL(String mrl) {
        stop();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mrl).openConnection();
            reading = connection;
            new Thread(() -> read(connection), "LibVLC reader").start();
        } catch (IOException | ClassCastException e) {
            report(null, EventHandler.MediaPlayerEncounteredError);
        }
    }

    public void stop() {
        HttpURLConnection connection = reading;
        reading = null;
        if (connection != null)
            connection.disconnect();
    }

    private void read(HttpURLConnection connection) {
        byte[] buffer = new byte[8192];
        boolean playing = false;
        try (InputStream in = connection.getInputStream()) {
            for (int n; (n = in.read(buffer)) >= 0 && reading == connection; )
                if (n > 0 && !playing) {
                    playing = true;
                    report(connection, EventHandler.MediaPlayerPlaying);
                }
            report(connection, EventHandler.MediaPlayerEndReached);
        } catch (IOException e) {
            report(connection, EventHandler.MediaPlayerEncounteredError);
        }
    }

    /** Events of a stream that stop() left are dropped. */
    private void report(HttpURLConnection connection, int event) {
        if (connection != null && reading != connection)
            return;
        state = event;
        EventHandler.getInstance().callback(event);
    }
}
