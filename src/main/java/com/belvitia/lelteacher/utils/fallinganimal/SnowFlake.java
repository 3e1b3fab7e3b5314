/*
 * A single flake of a canvas animation. create places it at a random point with a heading close to
 * straight down. Each draw moves it one step and then paints either the bitmap scaled into a
 * square of side 2×flakeSize, or a circle of radius flakeSize. Position, heading and the Random
 * belong to each flake. Paint and bitmap are only read.
 */
package com.belvitia.lelteacher.utils.fallinganimal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * 一片飘落的雪花（或树叶等图片）：从随机位置开始，按随机角度与速度下落，
 * 飘出屏幕后从顶部重新开始。有图片时画图片，否则画圆点。
 */
class SnowFlake {
    private static final float ANGE_RANGE = 0.1f;
    private static final float HALF_ANGLE_RANGE = ANGE_RANGE / 2f;
    private static final float HALF_PI = (float) Math.PI / 2f;
    private static final float ANGLE_SEED = 25f;
    private static final float ANGLE_DIVISOR = 10000f;
    private static final float INCREMENT_LOWER = 2f;
    private static final float INCREMENT_UPPER = 4f;
    private static final float FLAKE_SIZE_LOWER = 7f;
    private static final float FLAKE_SIZE_UPPER = 20f;

    private final Random random;
    private final Point position;
    private final int width;
    private final int height;
    private float angle;
    private final float increment;
    private final float flakeSize;
    private final Paint paint;
    private final Bitmap bitmap;
    private final RectF dst = new RectF();

    /**
     * 在 width x height 的区域里随机生成一片
     *
     * @param bitmap 雪花图片，null 时画圆点
     */
    public static SnowFlake create(int width, int height, Paint paint, Bitmap bitmap) {
        Random random = new Random();
        int x = random.getRandom(Math.max(width, 1));
        int y = random.getRandom(Math.max(height, 1));
        Point position = new Point(x, y);
        // A draw of 0 gives π/2 − 0.05 radians and a draw of 25 gives π/2 + 0.05, which stays
        // close to straight down on the y-down canvas.
        float angle = random.getRandom(ANGLE_SEED) / ANGLE_SEED * ANGE_RANGE + HALF_PI - HALF_ANGLE_RANGE;
        float increment = random.getRandom(INCREMENT_LOWER, INCREMENT_UPPER);
        float flakeSize = random.getRandom(FLAKE_SIZE_LOWER, FLAKE_SIZE_UPPER);
        return new SnowFlake(random, position, width, height, angle, increment, flakeSize, paint, bitmap);
    }

    private SnowFlake(Random random, Point position, int width, int height, float angle, float increment,
                      float flakeSize, Paint paint, Bitmap bitmap) {
        this.random = random;
        this.position = position;
        this.width = width;
        this.height = height;
        this.angle = angle;
        this.increment = increment;
        this.flakeSize = flakeSize;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    private void move() {
        // With angle π/2, cos is 0 and sin is 1, so x stays put and y grows by increment pixels.
        double x = position.x + (increment * Math.cos(angle));
        double y = position.y + (increment * Math.sin(angle));

        // The heading drifts a little each frame. A draw of 25 turns it by 25/10000 = 0.0025
        // radians.
        angle += random.getRandom(-ANGLE_SEED, ANGLE_SEED) / ANGLE_DIVISOR;

        // The cast drops the fraction each frame, so y = 10 with a step of 2.7 becomes 12.
        position.set((int) x, (int) y);

        if (!isInside(width, height)) {
            reset();
        }
    }

    private boolean isInside(int width, int height) {
        int x = position.x;
        int y = position.y;
        // Up to flakeSize + 1 above the top counts as inside. reset sets y to (int)(−flakeSize −
        // 1), and truncation moves that toward zero, so it passes this check. Example: flakeSize
        // 7.5 gives y = −8, and −8 ≥ −8.5.
        return x >= -flakeSize - 1 && x + flakeSize <= width && y >= -flakeSize - 1 && y - flakeSize < height;
    }

    /**
     * 回到顶部随机横向位置重新下落
     */
    private void reset() {
        position.x = random.getRandom(Math.max(width, 1));
        position.y = (int) (-flakeSize - 1);
        angle = random.getRandom(ANGLE_SEED) / ANGLE_SEED * ANGE_RANGE + HALF_PI - HALF_ANGLE_RANGE;
    }

    public void draw(Canvas canvas) {
        move();
        if (bitmap != null) {
            dst.set(position.x - flakeSize, position.y - flakeSize, position.x + flakeSize, position.y + flakeSize);
            // A null source rectangle draws the whole bitmap, scaled into dst.
            canvas.drawBitmap(bitmap, null, dst, paint);
        } else {
            canvas.drawCircle(position.x, position.y, flakeSize, paint);
        }
    }
}
