/*
 * Shows a full-screen popup holding a list of selectable rows. Each row is built from an item's
 * toString() in the form "name_&flag", where the flag "1" marks the row as chosen with a check
 * icon. The constructor stores the inflater and list, then init inflates the layout, finds the
 * views, attaches the adapter and wires the clicks, and row taps go to the caller's listener. The
 * inner adapter reads the outer list field on every call, so setData only swaps that field and
 * asks the list to redraw. A tap on the outer container dismisses the popup.
 */
package com.belvitia.lelteacher.utils.view.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

import java.util.List;

public class BtnPopWindow<T> extends PopupWindow {
    private Context context;
    /**
     * Must be non-null: the adapter calls size() and get() on it with no check.
     */
    private List<T> list;// 数据源
    private LayoutInflater inflater;
    private ListView mListView;
    private MyAdapter mAdapter;
    private LinearLayout llSpinnerChoice;
    private TextView tvSpinnerBtn;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param list     条目列表
     * @param listener listView的监听器
     */
    public BtnPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);

        this.context = context;
        // The inflater has to exist before init runs, since init inflates the content view with
        // it.
        this.inflater = LayoutInflater.from(context);
        this.list = list;

        init(listener);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<T> list) {
        this.list = list;
        setAdapter();
    }

    /**
     * 初始化操作
     *
     * @param listener listView的监听器
     */
    private void init(AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate(R.layout.spinner_btn_layout, null);
        setContentView(view);// 设置View
        // FILL_PARENT on both axes makes the popup cover the whole screen, so the outer container
        // surrounds the list and can serve as a dismiss area.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);// 设置宽度
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);// 设置高度
        setFocusable(true);// 设置可焦点
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_so_80000000));// 设置背景

        mListView = (ListView) view.findViewById(R.id.listview);
        llSpinnerChoice = (LinearLayout) view.findViewById(R.id.llSpinnerBtn);
        tvSpinnerBtn = (TextView) view.findViewById(R.id.tvSpinnerBtn);

        // mListView must already be assigned here, because the first setAdapter call attaches the
        // new adapter to it.
        setAdapter();
        mListView.setOnItemClickListener(listener);
        llSpinnerChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 拦截按钮点击，避免点击穿透到外层而关闭弹窗
        tvSpinnerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 为listView设置Adapter
     */
    private void setAdapter() {
        // The first call, from init, creates and attaches the adapter. Every later call, from
        // setData, only makes the list redraw from the current list field.
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();// 更新显示
        }
    }

    /**
     * 数据
     * <p>
     * 1、内部类
     * 2、继承BaseAdapter
     * 3、复写方法
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an id does not follow its item when setData reorders the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means the ListView has no recycled row. The holder is kept as the
            // tag so a reused row skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.choiceitem_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvChoiceItemItem);
                holder.ivImage = (ImageView) convertView.findViewById(R.id.ivChoiceItemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String title = getItem(position).toString();
            // An empty string leaves the row untouched, so a recycled row keeps the text and icon
            // of the item it showed before.
            if (!TextUtils.isEmpty(title)) {
                // The item must contain "_&", because without it indexOf returns -1 and substring
                // throws. Example: "Grade 3_&1" gives the name "Grade 3" and the value "1".
                String strName = title.substring(0, title.indexOf("_&"));
                String strValue = title.substring(title.indexOf("_&") + 2);
                holder.tvName.setText(strName);
                // Only the exact value "1" selects the row. "Grade 3_&0" or "Grade 3_&-1" shows
                // the plain dot drawable with an unselected name.
                if (strValue.equals("1")) {
                    holder.tvName.setSelected(true);
                    holder.ivImage.setImageResource(R.mipmap.choiceitem_gou);
                } else {
                    holder.tvName.setSelected(false);
                    holder.ivImage.setImageResource(R.drawable.oval_so_323232_w6h6);
                }
            }
            return convertView;
        }

    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView ivImage;
    }
}
