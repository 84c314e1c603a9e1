/*
 * Draws each frame from the time elapsed since start, as a fraction of cycleMillis, and requests a
 * redraw after every draw while running, so the animation advances frame by frame.
 */
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Stand-in for SpinKit's Sprite, a loading animation that no registry serves: an animatable
 * Drawable that redraws itself while it runs.
 */
public abstract class Sprite extends Drawable implements Animatable {

    protected final Paint paint = new Paint();
    private boolean running;
    private long startedAt;

    protected Sprite() {
        paint.setColor(Color.WHITE);
    }

    /** Draws the frame at {@code fraction} (0 to 1) of the animation's cycle. */
    protected abstract void drawFrame(Canvas canvas, float fraction);

    protected abstract long cycleMillis();

    @Override
    public void draw(Canvas canvas) {
        long elapsed = running ? SystemClock.uptimeMillis() - startedAt : 0;
        drawFrame(canvas, elapsed % cycleMillis() / (float) cycleMillis());
        if (running)
            invalidateSelf();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
