// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): only the members this app calls.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Draws a code picture from text. Not a standard QR symbol: a square grid with three corner
 * finder squares whose other modules carry the UTF-8 text (16-bit length, bytes, CRC32), so
 * {@link #decode(Bitmap)} can read a clean picture of it back.
 */
public final class QRCodeEncoder {

    private static final int QUIET = 2;
    private static final int FINDER = 8;

    private QRCodeEncoder() {
    }

    /** A size × size black-on-white code for content; null for empty content. */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        // Unlike the library, whose encoder writes a standard QR symbol through ZXing, this stub
        // packs the length, UTF-8 bytes and CRC32 into its own module grid, so only decode in this
        // class can read the picture back; a phone scanner or a real QR decoder will not.
        boolean[] bits = payload(content.getBytes(StandardCharsets.UTF_8));
        int grid = 21;
        while (capacity(grid) < bits.length) {
            grid += 4;
        }
        boolean[][] modules = new boolean[grid][grid];
        drawFinders(modules, grid);
        int k = 0;
        for (int y = 0; y < grid; y++) {
            for (int x = 0; x < grid; x++) {
                if (isFinderArea(x, y, grid)) {
                    continue;
                }
                // Unused modules get a fixed checker so the picture looks even.
                modules[y][x] = k < bits.length ? bits[k] : ((x + y) % 3 == 0);
                k++;
            }
        }
        int total = grid + 2 * QUIET;
        int[] pixels = new int[size * size];
        for (int py = 0; py < size; py++) {
            int my = py * total / size - QUIET;
            for (int px = 0; px < size; px++) {
                int mx = px * total / size - QUIET;
                boolean dark = mx >= 0 && my >= 0 && mx < grid && my < grid && modules[my][mx];
                pixels[py * size + px] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /** Reads back text drawn by syncEncodeQRCode (at any scale); null when the picture holds none. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (isDark(bitmap.getPixel(x, y))) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        for (int grid = 21; grid <= 177; grid += 4) {
            float mw = (right - left + 1) / (float) grid;
            float mh = (bottom - top + 1) / (float) grid;
            if (mw < 1 || mh < 1) {
                break;
            }
            int cap = capacity(grid);
            boolean[] bits = new boolean[cap];
            int k = 0;
            for (int y = 0; y < grid; y++) {
                for (int x = 0; x < grid; x++) {
                    if (isFinderArea(x, y, grid)) {
                        continue;
                    }
                    int sx = Math.min(w - 1, (int) (left + (x + 0.5f) * mw));
                    int sy = Math.min(h - 1, (int) (top + (y + 0.5f) * mh));
                    bits[k++] = isDark(bitmap.getPixel(sx, sy));
                }
            }
            String text = unpack(bits);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static boolean[] payload(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        long c = crc.getValue();
        byte[] all = new byte[2 + data.length + 4];
        all[0] = (byte) (data.length >> 8);
        all[1] = (byte) data.length;
        System.arraycopy(data, 0, all, 2, data.length);
        for (int i = 0; i < 4; i++) {
            all[2 + data.length + i] = (byte) (c >> (24 - 8 * i));
        }
        boolean[] bits = new boolean[all.length * 8];
        for (int i = 0; i < all.length; i++) {
            for (int b = 0; b < 8; b++) {
                bits[i * 8 + b] = ((all[i] >> (7 - b)) & 1) == 1;
            }
        }
        return bits;
    }

    private static String unpack(boolean[] bits) {
        if (bits.length < 16) {
            return null;
        }
        int len = (readByte(bits, 0) << 8) | readByte(bits, 1);
        if ((2 + len + 4) * 8 > bits.length || len == 0) {
            return null;
        }
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) readByte(bits, 2 + i);
        }
        long stored = 0;
        for (int i = 0; i < 4; i++) {
            stored = (stored << 8) | readByte(bits, 2 + len + i);
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue() == stored ? new String(data, StandardCharsets.UTF_8) : null;
    }

    private static int readByte(boolean[] bits, int index) {
        int v = 0;
        for (int b = 0; b < 8; b++) {
            v = (v << 1) | (bits[index * 8 + b] ? 1 : 0);
        }
        return v;
    }

    private static int capacity(int grid) {
        return grid * grid - 3 * FINDER * FINDER;
    }

    private static boolean isFinderArea(int x, int y, int grid) {
        boolean left = x < FINDER;
        boolean topRow = y < FINDER;
        boolean right = x >= grid - FINDER;
        boolean bottom = y >= grid - FINDER;
        return (left && topRow) || (right && topRow) || (left && bottom);
    }

    private static void drawFinders(boolean[][] m, int grid) {
        int[][] origins = {{0, 0}, {grid - 7, 0}, {0, grid - 7}};
        for (int[] o : origins) {
            for (int dy = 0; dy < 7; dy++) {
                for (int dx = 0; dx < 7; dx++) {
                    boolean ring = dx == 0 || dy == 0 || dx == 6 || dy == 6;
                    boolean core = dx >= 2 && dx <= 4 && dy >= 2 && dy <= 4;
                    m[o[1] + dy][o[0] + dx] = ring || core;
                }
            }
        }
    }

    private static boolean isDark(int color) {
        int lum = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return Color.alpha(color) > 128 && lum < 128;
    }
}
