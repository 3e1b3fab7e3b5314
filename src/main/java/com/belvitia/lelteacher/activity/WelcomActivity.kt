/*
 * Shows a three-page welcome pager of guide images, then opens PermissionExplainActivity.
 * setIntView inflates the page views and installs the adapter. It then sets the first page's image
 * and indicator dots by hand. After that, the page-change listener loads each selected page's
 * image, moves the selected dot and shows the enter button only on the last page. The views list
 * is shared by the adapter and loadImage. The guide drawable for each page is picked by the
 * screen's aspect ratio.
 */
package com.belvitia.lelteacher.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.login.PermissionExplainActivity
import com.belvitia.lelteacher.utils.spark.WindowUtil
import com.belvitia.lelteacher.view.ResizableImageView
import kotlinx.android.synthetic.main.activity_welcom.*

class WelcomActivity : BaseActivity() {

    // Pages indexed by position; the adapter adds and removes these same instances rather than
    // creating new ones.
    val views: MutableList<View> by lazy { ArrayList<View>() }
    // True when the screen is taller than 16:9
    private val slab:Boolean by lazy {
        // Height over width, e.g. 2340/1080 ≈ 2.17 selects the tall guides, while 1024/768 ≈ 1.33
        // selects the fat ones.
        val ratio=WindowUtil.getRealWindowHeight(mContext)/WindowUtil.getRealWindowWidth(mContext).toFloat()
        ratio>1.77777777f

    }
    // Only indices 0 to 2 get distinct images and dots; higher positions reuse the third image and
    // select no dot.
    val pageSize: Int = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcom)
        ButterKnife.bind(this)
        // setIntView runs before setListener, so the initial currentItem assignment fires no
        // callback; page 0 is therefore prepared manually.
        setIntView()
        setListener()
    }

    private fun setListener() {
        vpShowImage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // The image is set when a page is selected, and set again on every revisit.
                loadImage(position)
                getIndext(position)
                // The last page is taken from views.size, so the enter button follows pageSize.
                if (position == views.size - 1) {
                    tvWelcomeInto.visibility = View.VISIBLE
                } else {
                    if (tvWelcomeInto.visibility == View.VISIBLE) {
                        tvWelcomeInto.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        tvWelcomeInto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toNextPage()
            }

        })
    }

    private fun toNextPage() {
        startActivity(Intent(mContext, PermissionExplainActivity::class.java))
        finish()
    }

    private fun setIntView() {
        for (i in 0..pageSize-1) {
            val view = layoutInflater.inflate(R.layout.item_welcome_photo, null)
            views.add(view)
        }
        // Set after the loop because getCount reads views.size.
        vpShowImage.adapter = WelcomePager()
        loadImage(0)
        vpShowImage.currentItem = 0
        getIndext(0)
    }

    private fun loadImage(position: Int) {
        val photoView =
            views.get(position).findViewById<ResizableImageView>(R.id.photos)
        // Position 2 and any higher position fall to the else branch.
        when (position) {
            0 -> photoView.setImageResource(if(slab)R.drawable.guid1 else R.drawable.guid1fat)

            1 -> photoView.setImageResource(if(slab)R.drawable.guid2 else R.drawable.guid2fat)

            else -> photoView.setImageResource(if(slab)R.drawable.guid3 else R.drawable.guid3fat)
        }

    }

    private inner class WelcomePager : PagerAdapter() {
        /**
         * instantiateItem returns the page view itself as the key, so view equality identifies the
         * page.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`
        /**
         * The view stays in the list so it can be re-added when the page scrolls back into range.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun getCount(): Int {
            return views.size
        }
    }

    private fun getIndext(index: Int) {
        // All dots are cleared first so exactly one is selected; an index outside 0 to 2 leaves
        // none selected.
        page0.isSelected = false
        page1.isSelected = false
        page2.isSelected = false
        when (index) {
            0 -> page0.isSelected = true
            1 -> page1.isSelected = true
            2 -> page2.isSelected = true
        }
    }


}
