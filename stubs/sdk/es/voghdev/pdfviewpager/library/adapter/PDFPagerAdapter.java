// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, not served by any registry): only the members this app calls, drawing pages with Apache PDFBox (java.awt) since the host has no PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Pages of a PDF file drawn with PDFBox, one bitmap per page (width × scale). A file that
 * cannot be opened gives a single page saying so. close() frees the document.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String pdfPath;
    private final float scale;
    private PDDocument document;
    private PDFRenderer renderer;
    private String error;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this(context, pdfPath, 1f);
    }

    private PDFPagerAdapter(Context context, String pdfPath, float scale) {
        this.context = context;
        this.pdfPath = pdfPath;
        this.scale = scale <= 0 ? 1f : scale;
        open();
    }

    private void open() {
        try {
            document = Loader.loadPDF(new File(pdfPath));
            renderer = new PDFRenderer(document);
        } catch (Throwable t) {
            error = "PDF cannot be opened: " + new File(String.valueOf(pdfPath)).getName();
            renderer = null;
        }
    }

    @Override
    public int getCount() {
        // When the file cannot be opened, this counts one page, which holds the error text, where
        // the library counts no pages at all.
        return renderer == null ? 1 : document.getNumberOfPages();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        if (renderer == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(error);
            view = text;
        } else {
            ImageView image = new ImageView(context);
            image.setBackgroundColor(Color.WHITE);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            synchronized (this) {
                try {
                    BufferedImage page = renderer.renderImage(position, scale, ImageType.RGB);
                    int width = page.getWidth();
                    int height = page.getHeight();
                    int[] pixels = page.getRGB(0, 0, width, height, null, 0, width);
                    image.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
                } catch (Exception e) {
                    // an unreadable page stays blank
                }
            }
            view = image;
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        try {
            if (document != null) {
                document.close();
            }
        } catch (Exception ignored) {
            // best effort
        }
        renderer = null;
        document = null;
    }

    /** Builds an adapter for a path at a scale. */
    public static class Builder {
        private final Context context;
        private String pdfPath = "";
        private float scale = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String path) {
            this.pdfPath = path;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, scale);
        }
    }
}
