/*
 * Backs a grid of up to nine picture cells for the GrowthRecordActivity that creates it. Each URL
 * in the list becomes an image cell with a delete button, and while fewer than nine are held, one
 * extra trailing cell offers an add button. A delete removes the URL from the list and calls back
 * into the activity to refresh the grid, and an add asks the activity to show its choice dialog.
 * The adapter keeps the caller's list reference, so removals here change that same list, and
 * setListData swaps it out entirely.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.GrowthRecordActivity;

import java.util.List;

public class NineImgAdapter extends BaseAdapter {
    private List<String> list;
    /**
     * The constructor casts the given Context to GrowthRecordActivity, so building the adapter
     * from any other Context throws ClassCastException.
     */
    private GrowthRecordActivity context;
    private LayoutInflater inflate;
    /**
     * Side length in pixels of each square cell. It is applied to both the image and the add
     * button when a cell view is first inflated.
     */
    private int columnWidth;//图片的宽

    public NineImgAdapter(Context context, List<String> list, int columnWidth) {

        this.list = list;
        this.context = (GrowthRecordActivity) context;
        inflate = LayoutInflater.from(context);
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {//格子数量最多为9
        if (list.size() == 0) {
            return 1;
        } else {
            if (list.size() == 9) {//如果是9张，则总数為9
                return 9;
            }
            return list.size() + 1;//其他的都是list+1，
        }
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cell views are reused. The holder is created and sized only on first inflation, and
        // every bind below resets all three visibilities so a reused cell never keeps its old
        // role.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate.inflate(R.layout.item_image, parent, false);

            holder.addImage = (ImageView) convertView.findViewById(R.id.iv_addImg);//添加图片按钮
            holder.delImage = (ImageView) convertView.findViewById(R.id.deleteImageView);//删除图片按钮
            holder.showImage = (ImageView) convertView.findViewById(R.id.imageView);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
            holder.showImage.setLayoutParams(params);
            holder.addImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //有数据时
        if (list.size() != 0) {
            //当相等时，表示为最后一个格子
            if (position == list.size()) {
                // The position equal to the list size is the trailing cell; with fewer than nine
                // URLs it becomes the add button, for example position 4 when 4 URLs are held.
                if (position != 9) {//总图片数量不为9时，为添加功能按钮
                    holder.addImage.setVisibility(View.VISIBLE);
                    holder.showImage.setVisibility(View.GONE);
                    holder.delImage.setVisibility(View.GONE);
                } else {//==9,全为照片功能
                    holder.addImage.setVisibility(View.GONE);
                    holder.showImage.setVisibility(View.VISIBLE);
                    holder.delImage.setVisibility(View.VISIBLE);
                }
            } else {//不等时，表示为普通item
                holder.addImage.setVisibility(View.GONE);
                holder.showImage.setVisibility(View.VISIBLE);
                holder.delImage.setVisibility(View.VISIBLE);

                String item = getItem(position);

                // Glide gets the application context, so the load is tied to the application
                // rather than to this activity; a failed load shows the fallback image.
                Glide.with(context.getApplicationContext())
                        .load(item)
                        .error(R.mipmap.unnormlimg)
                        .into(holder.showImage);
            }

        } else {//无数据时,则图片数量为1，只有addImage按钮
            holder.addImage.setVisibility(View.VISIBLE);
            holder.showImage.setVisibility(View.GONE);
            holder.delImage.setVisibility(View.GONE);

        }
        // Listeners are rebound on every bind because the captured position changes when a cell
        // view is reused for another slot.
        setAdapterListener(holder, position);
        return convertView;
    }

    public void setListData(List<String> list) {
        this.list = list;
    }

    //图片点击监听
    private void setAdapterListener(ViewHolder holder, final int position) {

        holder.delImage.setOnClickListener(new View.OnClickListener() {//删除按钮事件
            @Override
            public void onClick(View v) {
                //删除指定位置的图片并刷新GridView
                context.hideKeyboard();
                // Removes by index from the shared list before the activity refreshes the grid;
                // with 9 URLs, one delete leaves 8, and getCount then returns 9, which brings the
                // add cell back.
                list.remove(position);
                context.setGridViewAdapter();
            }
        });
        holder.addImage.setOnClickListener(new View.OnClickListener() {//添加按钮事件
            @Override
            public void onClick(View v) {
                context.hideKeyboard();
                context.showChoice();
            }
        });


    }

    class ViewHolder {
        ImageView showImage;
        ImageView delImage;
        ImageView addImage;

    }
}
