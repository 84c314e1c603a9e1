package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for LibVLC's event hub (see LibVLC in this folder): delivers each player event to every
 * added Handler, as a Message whose data holds the int "event".
 */
public class EventHandler {

    public static final int MediaPlayerPlaying = 1;
    public static final int MediaPlayerPaused = 2;
    public static final int MediaPlayerStopped = 3;
    public static final int MediaPlayerEndReached = 4;
    public static final int MediaPlayerEncounteredError = 5;
    public static final int HardwareAccelerationError = 6;

    private static final EventHandler instance = new EventHandler();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static EventHandler getInstance() {
        return instance;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    void callback(int event) {
        for (Handler handler : handlers) {
            Bundle data = new Bundle();
            data.putInt("event", event);
            Message message = Message.obtain(handler);
            message.setData(data);
            message.sendToTarget();
        }
    }
}
