/*
 * Shows a grid of remote images from a URL list, with each cell a square of imgWidth pixels
 * cropped to fill. A tapped cell's position goes to an optional listener. setData replaces both
 * the list and the cell size, and they are used on the next redraw.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;

import java.util.List;

public class NoticeListGridViewAdapter extends BaseAdapter {

    private List<String> urlList;

    private Context context;

    private LayoutInflater inflater;

    private HomeGridItemOnClickListener homeGridItemOnClickListener;

    private int imgWidth;


    public NoticeListGridViewAdapter(List<String> urlList, Context context, int imgWidth) {
        this.urlList = urlList;
        this.context = context;
        this.imgWidth = imgWidth;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView and getItem are never asked for a position.
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.gridview_image_item, parent, false);
            hodler.img = (ImageView) convertView.findViewById(R.id.gvImagesShow);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        // The size is reapplied on every bind, not only on inflation, so a reused cell picks up a
        // width changed through setData.
        LinearLayout.LayoutParams imageViewParams=new LinearLayout.LayoutParams(imgWidth,imgWidth);
        hodler.img.setLayoutParams(imageViewParams);

        String url = urlList.get(position);
        // The same placeholder shows while loading and on failure, and centerCrop fills the square
        // by cropping rather than stretching.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .centerCrop()
                .into(hodler.img);
        // A new listener is set on each bind so the captured position matches the slot the reused
        // view now shows. The callback field is read at click time, so a listener set after
        // binding still receives clicks.
        hodler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeGridItemOnClickListener != null) {
                    homeGridItemOnClickListener.homeGridItemOnClickListener(position);
                }
            }
        });
        return convertView;
    }


    /**
     * Receives the zero-based position of the tapped image in the URL list.
     */
    public interface HomeGridItemOnClickListener {
        void homeGridItemOnClickListener(int curNumb);
    }

    public void setData(List<String> urlList, int imgWidth) {
        this.urlList = urlList;
        this.imgWidth = imgWidth;
    }


    public void setHomeGridItemOnClickListener(HomeGridItemOnClickListener homeGridItemOnClickListener) {
        this.homeGridItemOnClickListener = homeGridItemOnClickListener;
    }

    class ViewHodler {
        ImageView img;
    }
}
