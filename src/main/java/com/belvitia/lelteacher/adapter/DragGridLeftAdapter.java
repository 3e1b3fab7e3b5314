/*
 * Feeds a grid with images from a list of DragImgLeft items, loading each through Glide with full
 * disk caching. A touch listener is attached once per inflated row view. On ACTION_DOWN it reports
 * the row's current position and the image view to the listener set through
 * setHomeGridItemOnClickListener, which has to be set before the grid is touched. Row views are
 * recycled through a holder stored as the view tag.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.lesson.DragImgLeft;

import java.util.List;

public class DragGridLeftAdapter extends BaseAdapter {

    private List<DragImgLeft> infoList;
    private List<DragImgLeft> infos;
    private Context context;
    private LayoutInflater inflater;
    private HomeGridItemOnTouchListener homeGridItemOnTouchListener;

    public DragGridLeftAdapter(List<DragImgLeft> infoList, Context context) {
        this.infoList = infoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; the grid shows the new items after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<DragImgLeft> infoList) {
        this.infoList = infoList;
    }

    public void setHomeGridItemOnClickListener(HomeGridItemOnTouchListener homeGridItemOnTouchListener){
        this.homeGridItemOnTouchListener = homeGridItemOnTouchListener;
    }

    public interface HomeGridItemOnTouchListener {

        void homeGridItemOnClickListener(int position, View view);
    }

    @Override
    public int getCount() {//控制绘制数目
        // A null list yields an empty grid instead of a failure.
        if (null == infoList) {
            return 0;
        }
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        View view;
        if (convertView == null) {
            final ViewHodler holder = new ViewHodler();
            viewHodler = holder;
            view = inflater.inflate(R.layout.drag_left_item, parent, false);
            viewHodler.ivBookImg = view.findViewById(R.id.ivBookImg);

            viewHodler.ivBookImg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Reads holder.position rather than the captured position parameter,
                            // because the listener stays on the view while getView rebinds it to
                            // other positions.
                            homeGridItemOnTouchListener.homeGridItemOnClickListener(holder.position, v);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so other touch and click
                    // handling on the view still runs.
                    return false;
                }
            });
            view.setTag(viewHodler);
        } else {
            view = convertView;
            viewHodler = (ViewHodler) view.getTag();
        }

        viewHodler.position = position;
        //加载图片用的是Glide
        Glide.with(context.getApplicationContext()).load(infoList.get(position).getImage())
                .placeholder(R.mipmap.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(viewHodler.ivBookImg);//缓存全尺寸
        return view;
    }


    /**
     * 复用的优化
     */
    class ViewHodler {
        ImageView ivBookImg;
        int position;
    }
}
