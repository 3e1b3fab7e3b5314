// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt, not served by any registry): only the members this app calls, on top of android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * The X5 document reader. Without the X5 core it reads what the platform can: PDF (pages drawn
 * with PdfRenderer) and plain text. preOpen says false for other formats (Office files ...), so
 * the caller can offer another way to open them.
 */
public class TbsReaderView extends FrameLayout {

    private final ReaderCallback callback;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        setBackgroundColor(Color.WHITE);
    }

    /** True when this reader can show files with this extension (no dot). */
    public boolean preOpen(String fileExt, boolean isDownload) {
        if (fileExt == null) {
            return false;
        }
        String ext = fileExt.toLowerCase(Locale.ROOT);
        return ext.equals("pdf") || ext.equals("txt");
    }

    /** Shows the file named by "filePath" in the bundle. */
    public void openFile(Bundle bundle) {
        removeAllViews();
        String path = bundle == null ? null : bundle.getString("filePath");
        File file = path == null ? null : new File(path);
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (file == null || !file.isFile()) {
            pages.addView(message("文件不存在"));
            return;
        }
        try {
            if (path.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(descriptor);
                int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            } else {
                pages.addView(message(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            pages.addView(message("无法打开文件: " + file.getName()));
        }
        if (callback != null) {
            callback.onCallBackAction(5000, file.getName(), null);
        }
    }

    public void onStop() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception ignored) {
            // closing is best effort
        }
        renderer = null;
        descriptor = null;
    }

    private TextView message(String text) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setPadding(24, 24, 24, 24);
        view.setText(text);
        return view;
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
