/*
 * Feeds a RecyclerView an endless strip of background images by reporting Integer.MAX_VALUE items
 * and mapping each position back onto the list of drawable IDs with a modulo.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitia.lelteacher.R;

import java.util.List;

public class RunCarBgAdapter extends RecyclerView.Adapter<RunCarBgAdapter.ViewHolder> {

    private Context context;
    private List<Integer> imgDatas;

    public RunCarBgAdapter(Context context, List<Integer> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.ivRunCarBgImg);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {   // 创建ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.runcarbg_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // With 3 images, position 7 shows image index 1; an empty list makes the modulo throw
        // ArithmeticException.
        int real = i % imgDatas.size(); //选择原数据  防止数组越界
        viewHolder.ivImg.setImageResource(imgDatas.get(real));
        // The tag holds the unwrapped position, e.g. 7, not the image index.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        // The huge count lets the list scroll practically without end; it never reflects the real
        // number of images.
        return Integer.MAX_VALUE;
    }
}
