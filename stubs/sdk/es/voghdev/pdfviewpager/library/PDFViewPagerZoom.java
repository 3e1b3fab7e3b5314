// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, not served by any registry): only the members this app calls; PDFPagerAdapter draws the pages.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

/** The zoomable PDF pager; pages here are drawn at the adapter's scale without pinch zoom. */
public class PDFViewPagerZoom extends PDFViewPager {

    public PDFViewPagerZoom(Context context) {
        super(context);
    }

    public PDFViewPagerZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
