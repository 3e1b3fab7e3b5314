// Stand-in for the youth Banner library (com.youth.banner, not served by any registry): only the members this app uses.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-turning image carousel on a ViewPager: setImages, setImageLoader (draws each page),
 * setDelayTime, setOnBannerListener (tap → position), start.
 */
public class Banner extends FrameLayout {

    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerViewPager viewPager;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;

    /**
     * Nothing here pauses the turning while a finger is on the banner, whereas the library's
     * Banner stops auto-play when a touch begins and starts it again when the finger lifts.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1 && isAutoPlay) {
                // The modulo sends the last page back to the first by scrolling across every page
                // in between, unlike the library, which adds an extra page at each end, keeps
                // turning forward and jumps silently onto the real first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        imageUrls.clear();
        if (images != null) {
            imageUrls.addAll(images);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Whether a finger can swipe between pages. */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        viewPager.scrollable = isScroll;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : new android.widget.ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = imageViews.get(position);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    /** The pager inside; swiping can be switched off. */
    private static final class BannerViewPager extends ViewPager {
        boolean scrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);
        }
    }
}
