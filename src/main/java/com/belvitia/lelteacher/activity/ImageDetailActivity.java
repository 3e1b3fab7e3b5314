/*
 * Displays a set of images as a swipeable full-screen gallery starting at a given index, with an
 * "n/total" counter above it. An ImgDetail passed in the intent supplies the image strings, the
 * start position and whether those strings are local URIs or remote URLs. Every page is inflated
 * and loaded up front, and a simple PagerAdapter then attaches and detaches those ready-made
 * views. Swiping updates the counter and writes the new index back onto the ImgDetail.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;
import com.belvitia.lelteacher.utils.view.image.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {


    @BindView(R.id.iv_imageDetail_back)
    ImageView ivImageDetailBack;

    @BindView(R.id.vp_image)
    ViewPager vpImage;

    @BindView(R.id.vp_count)
    TextView vpCount;

    /**
     * One pre-inflated page per image, kept at the same index as imageList.
     */
    private List<View> viewList;
    private List<String> imageList;
    /**
     * Overwritten on each loadImage call, so after setup it refers to the last page's view.
     */
    private TouchImageView image;
    private Context context;
    private ImgDetail detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        context = this;
        ButterKnife.bind(this);
        setData();
        setListener();
    }

    private void setListener() {

        ivImageDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData() {
        detail = (ImgDetail) getIntent().getSerializableExtra("ImageDetailZoom");
        // If the extra or its image list is missing, the screen shows no pages and keeps the
        // layout's default counter text.
        if (detail == null) return;
        imageList = detail.getImgList();
        if (imageList == null)return;
        setView();

    }

    private void setView() {

        // Numeric addition happens before string joining. Start position 2 with 5 images gives 3 +
        // "/" + 5, which is "3/5".
        vpCount.setText(detail.getPosition() + 1 + "/" + imageList.size());
        viewList = new ArrayList<>();
        // Loads every image immediately rather than as pages come into view. The cost therefore
        // grows with the number of images.
        for (int i = 0; i < imageList.size(); i++) {
            // Inflated with no parent because MyPager adds each view to the pager container later.
            View view = getLayoutInflater().inflate(R.layout.item_photo, null);
            viewList.add(view);
            loadImage(i, detail.isLocation());
        }
        vpImage.setAdapter(new MyPager());
        // Moves to the requested image. The counter already shows this index.
        vpImage.setCurrentItem(detail.getPosition());
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpCount.setText(position+1+"/"+imageList.size());
                // Keeps the ImgDetail's position matching the visible page.
                detail.setPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Local strings are parsed as URIs and set directly on the view. Remote ones go through Glide
     * with a placeholder and full disk caching.
     */
    private void loadImage(int position, boolean isLocal) {
        View view = viewList.get(position);
        if (viewList.size() == 0)
            return;
        image =  view.findViewById(R.id.photo);
        String imageurl = imageList.get(position);
        if (isLocal) {
            Uri uri = Uri.parse(imageurl);
            if (uri != null) {
                image.setImageURI(uri);
            }
        }else {
            // The application context ties the load to the application's lifetime, not to this
            // activity's lifetime.
            Glide.with(context.getApplicationContext())
                    .load(imageurl)
                    .placeholder(R.mipmap.zanweibig)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }
    }


    /**
     * Serves the fixed list of pre-built views. Each view is its own key object, so
     * isViewFromObject compares by identity.
     */
    private class MyPager extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(final ViewGroup container, int position,
                                final Object object) {
            // Only detaches the view. It stays in viewList and is added again when the page
            // returns.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

    }

}
