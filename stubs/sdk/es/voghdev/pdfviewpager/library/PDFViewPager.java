// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, not served by any registry): only the members this app calls; PDFPagerAdapter draws the pages.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager showing one PDF page per page (give it a PDFPagerAdapter). */
public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
