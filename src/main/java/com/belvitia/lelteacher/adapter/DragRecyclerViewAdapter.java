/*
 * RecyclerView version of the drag grid. BaseQuickAdapter inflates layoutResId and calls convert
 * for each row. convert loads the image, shows or hides the fuzzy overlay, and attaches either a
 * press callback or a drag callback to the host's HomeGridItemOnTouchListener. Rows read their
 * DragImgLeft from infoList by helper.getAdapterPosition(), not from the item argument. So
 * infoList, the same list handed to the base class, must match what the adapter shows.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.lesson.DragImgLeft;

import java.util.List;

public class DragRecyclerViewAdapter extends BaseQuickAdapter {
    private Context context;
    private List<DragImgLeft> infoList;
    private int markLayout = 0;
    private int adaptposition;
    private List<DragImgLeft> infos;

    private LayoutInflater inflater;

    /**
     * The raw list is kept by the base class and also as infoList. Its elements are read as
     * DragImgLeft.
     */
    public DragRecyclerViewAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.infoList = data;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        // Returns the typed item from infoList at the given position.
        return infoList.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //设置组件
        final RelativeLayout rlFuzzy = helper.getView(R.id.rlFuzzy);
        final View listener;
        ImageView ivBookImg = helper.getView(R.id.ivBookImg);
        final RelativeLayout rlItemBg = helper.getView(R.id.rlItemBg);
        // The image, the fuzzy flag and the drag flag are all looked up through the holder's
        // current adapter position.
        Glide.with(context.getApplicationContext())
                .load(infoList.get(helper.getAdapterPosition()).getImage())
                .placeholder(R.mipmap.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(ivBookImg);

        if (infoList.get(helper.getAdapterPosition()).isFuzzy()) {
            rlFuzzy.setVisibility(View.VISIBLE);
            listener = rlFuzzy;
        } else {
            rlFuzzy.setVisibility(View.INVISIBLE);
            listener = ivBookImg;

        }

        //设置拖动和点击监听
        rlItemBg.setOnTouchListener(null);
        rlFuzzy.setOnDragListener(null);
        ivBookImg.setOnDragListener(null);
        if (infoList.get(helper.getAdapterPosition()).isDrag()) {

            // Draggable rows take the press on the whole background, rlItemBg, rather than on the
            // image.
            rlItemBg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The position is read when the touch happens, not when the row was bound,
                        // so it follows any later inserts or moves.
                        homeGridItemOnTouchListener.homeGridItemOnTouchListener(helper.getAdapterPosition(), v);
                    }
                    return false;
                }
            });

        } else {
            listener.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    // The drag callback also reads the adapter position at event time. Its return
                    // value decides whether this view keeps getting the drag's events.
                    return homeGridItemOnTouchListener.homeDragEventListener(helper.getAdapterPosition(), v, event);
                }
            });

        }
    }

    private HomeGridItemOnTouchListener homeGridItemOnTouchListener;

    public interface HomeGridItemOnTouchListener {
        void homeGridItemOnTouchListener(int position, View view);

        boolean homeDragEventListener(int position, View view, DragEvent event);
    }

    public void setHomeGridItemOnClickListener(HomeGridItemOnTouchListener listener) {
        this.homeGridItemOnTouchListener = listener;
    }
}
