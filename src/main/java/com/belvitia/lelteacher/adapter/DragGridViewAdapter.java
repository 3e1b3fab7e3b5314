/*
 * Feeds a grid of DragImgLeft items. markLayout picks one of two item layouts, and Glide loads
 * each item's image. Each item gets one of two listeners: a touch listener if it can be dragged,
 * or a drag listener if it is a drop target. Both forward to one HomeGridItemOnTouchListener,
 * which setHomeGridItemOnClickListener must supply before the grid gets touches or drag events.
 * setData only replaces the list reference, so the grid shows the new list when it next asks for
 * views, for example after notifyDataSetChanged.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.view.lesson.DragImgLeft;

import java.util.List;

public class DragGridViewAdapter extends BaseAdapter {
    private List<DragImgLeft> infoList;
    private Context context;
    /**
     * A value of 0 selects drag_left_item; any other value selects drag_max_item.
     */
    private int markLayout = 0;
    private int adaptposition;

    private LayoutInflater inflater;

    public DragGridViewAdapter(List<DragImgLeft> infoList, Context context, int markLayout) {
        this.infoList = infoList;
        this.context = context;
        this.markLayout = markLayout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reads as an empty grid, so the grid can be shown before data arrives.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids follow positions rather than items when setData swaps
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int layout;

        if (markLayout == 0) {
            layout = R.layout.drag_left_item;
        } else {
            layout = R.layout.drag_max_item;
        }
        final ViewHodler viewHodler;
        // Views are inflated only when none is recycled. The image, overlay and listeners are
        // bound on every call, so a recycled convertView shows the current item.
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(layout, parent, false);
            viewHodler.ivBookImg = convertView.findViewById(R.id.ivBookImg);
            viewHodler.rlFuzzy = convertView.findViewById(R.id.rlFuzzy);
            viewHodler.rlItemBg = convertView.findViewById(R.id.rlItemBg);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // A view already bound to this item at this position (the grid asks again while it
        // measures) is returned as it is.
        if (viewHodler.item == infoList.get(position) && viewHodler.position == position) {
            return convertView;
        }
        // The holder remembers its item by reference, so the check above compares identity. After
        // setData with new objects, every view is bound again even if the contents are equal.
        viewHodler.item = infoList.get(position);
        viewHodler.position = position;
            // Listeners are cleared first so a recycled view keeps none from its previous item. In
            // the left layout the touch listener sits on ivBookImg; otherwise it sits on rlItemBg,
            // so each branch clears the one it may have set.
            if (layout == R.layout.drag_left_item) {
                viewHodler.ivBookImg.setOnTouchListener(null);
            } else {
                viewHodler.rlItemBg.setOnTouchListener(null);
            }
            viewHodler.ivBookImg.setOnDragListener(null);
            viewHodler.rlFuzzy.setOnDragListener(null);

            // Loading through the application context ties the request to the app rather than to a
            // screen. The placeholder shows until the image arrives, and fitCenter keeps the whole
            // image inside the view.
            Glide.with(context.getApplicationContext())
                    .load(infoList.get(position).getImage())
                    .placeholder(R.mipmap.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(viewHodler.ivBookImg);

            //设置组件
            final View listener;
            // Fuzzy items show the rlFuzzy overlay, and that overlay becomes the drop target.
            // Other items take drops on the image itself. INVISIBLE hides the overlay but keeps
            // its space in the layout.
            if (infoList.get(position).isFuzzy()) {
                viewHodler.rlFuzzy.setVisibility(View.VISIBLE);
                listener = viewHodler.rlFuzzy;
            } else {
                viewHodler.rlFuzzy.setVisibility(View.INVISIBLE);
                listener = viewHodler.ivBookImg;

            }

            //设置拖动和点击监听
            if (infoList.get(position).isDrag()) {
                if (layout == R.layout.drag_left_item) {
                    viewHodler.ivBookImg.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only the press is reported, with the position and the pressed view.
                            // Returning false leaves the event unconsumed for the view's own
                            // handling.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                homeGridItemOnTouchListener.homeGridItemOnTouchListener(position, v);
                            }
                            return false;
                        }
                    });
                } else {
                    viewHodler.rlItemBg.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                homeGridItemOnTouchListener.homeGridItemOnTouchListener(position, v);
                            }
                            return false;
                        }
                    });
                }

            } else {

                // Records the position of the most recently bound drop target.
                adaptposition = position;
                listener.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        // Under Android's drag rules, the boolean returned for ACTION_DRAG_STARTED
                        // decides whether this view keeps receiving the rest of the drag's events.
                        return homeGridItemOnTouchListener.homeDragEventListener(position, v, event);
                    }
                });

            }

        return convertView;
    }

    /**
     * Caches the three child views. It also records the item and position last bound, which
     * getView uses to skip a repeated bind.
     */
    class ViewHodler {
        ImageView ivBookImg;
        RelativeLayout rlFuzzy;
        RelativeLayout rlItemBg;
        DragImgLeft item;
        int position;
    }

    //重新设置适配器数据
    public void setData(List<DragImgLeft> data) {
        infoList = data;
    }

    private HomeGridItemOnTouchListener homeGridItemOnTouchListener;

    /**
     * The first method fires when a draggable item is pressed. The second fires for every drag
     * event over a drop target and returns the drag answer.
     */
    public interface HomeGridItemOnTouchListener {
        void homeGridItemOnTouchListener(int position, View view);

        boolean homeDragEventListener(int position, View view, DragEvent event);
    }

    public void setHomeGridItemOnClickListener(HomeGridItemOnTouchListener listener) {
        this.homeGridItemOnTouchListener = listener;
    }
}
