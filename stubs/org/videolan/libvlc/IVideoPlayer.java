package org.videolan.libvlc;

import android.view.Surface;

/**
 * Stand-in for LibVLC's callback interface of the screen that shows the video (see LibVLC in this
 * folder).
 */
public interface IVideoPlayer {

    void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);

    int configureSurface(Surface surface, int width, int height, int hal);

    void eventHardwareAccelerationError();
}
