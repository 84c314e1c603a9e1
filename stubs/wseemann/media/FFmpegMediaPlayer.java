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
    }

    public void setSurface(Surface surface) {
    }

    public void prepareAsync() {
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
                if (prepared)
                    onPrepared.onPrepared(this);
                else
                    onError.onError(this, 1, 0);
            });
        }, "FFmpegMediaPlayer prepare").start();
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
        generation++;
        source = null;
    }

    public void release() {
        generation++;
    }
}
