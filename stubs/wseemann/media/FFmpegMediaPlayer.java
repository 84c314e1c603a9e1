package wseemann.media;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for FFmpegMediaPlayer, a renderer that no registry serves: it decodes and shows nothing.
 * prepareAsync() opens the data source on a worker thread and calls the OnPreparedListener on the
 * main thread when it answers, the OnErrorListener when it doesn't.
 */
public class FFmpegMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(FFmpegMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(FFmpegMediaPlayer mp, int what, int extra);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private String source;
    private Surface surface;
    private String state = "idle";
    /** Counts resets and releases, so that a preparation they overtook reports nothing. */
    private int generation;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setDataSource(String path) throws IOException {
        source = path;
        state = "initialized";
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void prepareAsync() {
        state = "preparing";
        int preparing = generation;
        String path = source;
        new Thread(() -> {
            boolean answered;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.getInputStream();
                connection.disconnect();
                answered = true;
            } catch (IOException | ClassCastException e) {
                answered = false;
            }
            boolean prepared = answered;
            main.post(() -> {
                if (preparing != generation)
                    return;
                state = prepared ? "prepared" : "error";
                if (prepared)
                    onPrepared.onPrepared(this);
                else
                    onError.onError(this, 1, 0);
            });
        }, "FFmpegMediaPlayer prepare").start();
    }

    public void start() {
        state = "started";
    }

    public void stop() {
        state = "stopped";
    }

    public void reset() {
        generation++;
        source = null;
        state = "idle";
    }

    public void release() {
        generation++;
        surface = null;
        state = "end";
    }
}
