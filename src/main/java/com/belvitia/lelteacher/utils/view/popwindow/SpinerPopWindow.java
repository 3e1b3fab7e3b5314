/*
 * Shows a dropdown popup, sized to its content, that lists items by their toString() text with any
 * "_&-1" or "_&1" suffix removed. The constructor stores the inflater and list before init
 * inflates the layout, attaches the adapter and passes row taps to the caller's listener. The
 * adapter reads the outer list field on each call, so setData swaps the field and then notifies
 * the list to redraw.
 */
package com.belvitia.lelteacher.utils.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvitia.lelteacher.R;

import java.util.List;

public class SpinerPopWindow<T> extends PopupWindow {
    private Context context;
    /**
     * Must be non-null, because getCount and getItem use it with no check.
     */
    private List<T> list;// 数据源
    private LayoutInflater inflater;
    private ListView mListView;
    private MyAdapter mAdapter;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param list     条目列表
     * @param listener listView的监听器
     */
    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);

        this.context = context;
        // The inflater is needed by init, so it is assigned before that call.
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
        View view = inflater.inflate(R.layout.spinner_window_layout, null);
        setContentView(view);// 设置View
        // WRAP_CONTENT sizes the popup to its list rather than to the screen.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高度
        setFocusable(true);// 设置可焦点
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_sost_fff_f7bc0f_r5));// 设置背景

        mListView = (ListView) view.findViewById(R.id.listview);
        // This relies on mListView being found on the line above. The first call attaches the
        // adapter, and later calls from setData only notify.
        setAdapter();
        mListView.setOnItemClickListener(listener);
    }

    /**
     * 为listView设置Adapter
     */
    private void setAdapter() {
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
            // Position-based ids change whenever setData replaces or reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle, and its holder is
            // cached in the tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spinner_item_layout, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String title = getItem(position).toString();
            // Example: "Math_&-1" and "Math_&1" both display "Math", while other suffixes such as
            // "Math_&0" are shown unchanged. The two checks do not interfere, because "_&-1" does
            // not contain "_&1".
            if (title.contains("_&-1")) {
                title = title.replace("_&-1", "");
            }
            if (title.contains("_&1")) {
                title = title.replace("_&1", "");
            }
            holder.tvName.setText(title);
            return convertView;
        }

    }

    private class ViewHolder {
        private TextView tvName;
    }
}
