/*
 * Feeds an AdapterView with word-book templates, each shown as a cover image, a Chinese name and a
 * mark image. The mark is chosen by comparing each template id with the id saved under
 * "WordMarkTempleId" in the "BookMark" preferences, so the marked book follows whatever is stored
 * there when the view next redraws. Rows reuse views through a ViewHodler kept in the view tag,
 * and taps on a cover go to an optional HomeGridItemOnClickListener with the row position.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.TemplateOut;
import com.belvitia.lelteacher.utils.StringTUtils;

import java.util.List;

public class WordBookGridViewAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<TemplateOut> urlList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read at click time, so it can be set after rows are bound; while it is null, taps do
     * nothing.
     */
    private HomeGridItemOnClickListener homeGridItemOnClickListener;
    private SharedPreferences sharedPreferences;

    public WordBookGridViewAdapter(List<TemplateOut> urlList, Context context) {
        this.urlList = urlList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the position of the row whose cover was tapped.
     */
    public interface HomeGridItemOnClickListener {
        public void homeGridItemOnClickListener(int position);
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when setData swaps the list.
        return position;
    }

    class ViewHodler {
        ImageView img;
        RelativeLayout rlImg;
        TextView dictChnName;
        ImageView mark;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // Preferences are read on every getView call, so a newly saved mark shows on the next
        // redraw without calling setData.
        sharedPreferences = context.getSharedPreferences("BookMark", context.MODE_PRIVATE);
        String WordMarkTempleId = (String) StringTUtils.getCachePrf("WordMarkTempleId", sharedPreferences);


        // A row is inflated only when no view is offered for reuse, and its child views are cached
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.radiolist_item, parent, false);
            viewHodler.img = convertView.findViewById(R.id.iv_radio_image);
            viewHodler.rlImg = convertView.findViewById(R.id.rl_radio_image);
            viewHodler.dictChnName = convertView.findViewById(R.id.dict_chn_name);
            viewHodler.mark = convertView.findViewById(R.id.mark);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (WordBookGridViewAdapter.ViewHodler) convertView.getTag();
        }
        //给控件赋值
        String coverUrl = urlList.get(position).getCoverUrl();
        String dictChnName = urlList.get(position).getDictChnName();

        // Glide is given the application context here rather than the context field.
        Glide.with(context.getApplicationContext()).load(coverUrl).crossFade().fitCenter().into(viewHodler.img);
        viewHodler.dictChnName.setText(dictChnName);
        if (WordMarkTempleId != null) {
            // The ids are compared as text, so a template id of 12 matches a stored "12".
            if (WordMarkTempleId.equals("" + urlList.get(position).getTemplateId())) {
                viewHodler.mark.setImageResource(R.mipmap.radio_image_mark);
            } else {
                viewHodler.mark.setImageResource(R.mipmap.radio_image);
            }
        } else {
            viewHodler.mark.setImageResource(R.mipmap.radio_image);
        }
        //点击事件
        viewHodler.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeGridItemOnClickListener != null) {
                    homeGridItemOnClickListener.homeGridItemOnClickListener(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Does not notify observers, so callers must call notifyDataSetChanged afterwards.
     */
    public void setData(List<TemplateOut> urlList) {
        this.urlList = urlList;
    }

    public void setHomeGridItemOnClickListener(HomeGridItemOnClickListener homeGridItemOnClickListener) {
        this.homeGridItemOnClickListener = homeGridItemOnClickListener;
    }

    /**
     * A width of 0 returns the default display's width in pixels; any other value is returned
     * unchanged.
     */
    public int getScreenWidth(int width) {
        if (width == 0) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getWidth();
        } else {
            return width;
        }
    }

}
