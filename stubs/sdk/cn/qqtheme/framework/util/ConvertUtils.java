// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework, not served by any registry): only the members this app (and its address-pick task) uses.
package cn.qqtheme.framework.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Unit and stream conversions. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to px. */
    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Reads a whole UTF-8 stream (e.g. an asset) into a string; closes it. */
    public static String toString(InputStream is) {
        try (InputStream in = is; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            return "";
        }
    }
}
