package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for SpinKit's WanderingCubes (see Sprite in this folder): two small solid squares that
 * go round the corners of the bounds, opposite each other.
 */
public class WanderingCubes extends Sprite {

    private static final int[] X = {0, 1, 1, 0, 0};
    private static final int[] Y = {0, 0, 1, 1, 0};

    @Override
    protected long cycleMillis() {
        return 1800;
    }

    @Override
    protected void drawFrame(Canvas canvas, float fraction) {
        Rect bounds = getBounds();
        int side = Math.min(bounds.width(), bounds.height()) / 4;
        int travel = Math.min(bounds.width(), bounds.height()) - side;
        for (int cube = 0; cube < 2; cube++) {
            float corner = (fraction * 4 + cube * 2) % 4;
            int from = (int) corner;
            float along = corner - from;
            float x = bounds.left + travel * (X[from] + (X[from + 1] - X[from]) * along);
            float y = bounds.top + travel * (Y[from] + (Y[from + 1] - Y[from]) * along);
            canvas.drawRect(x, y, x + side, y + side, paint);
        }
    }
}
