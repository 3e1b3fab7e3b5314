/*
 * Binds book unit entries to list rows: each row loads the unit icon with Glide, shows the name
 * from getCnName, and draws a connector image whose picture and top margin alternate between even
 * and odd positions. Download and lock badges are set per row. For units with a zip URL,
 * isLocationFile first calls a cleanup helper on the unit's folder path, then lists the extracted
 * folders under the book's directory and hides the download badge when this unit's folder appears
 * in that listing.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChildList;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

public class BFOLChildAdapter extends BaseQuickAdapter<NewBookFunOLChildList, BaseViewHolder> {

    private Context context;

    /**
     * Same list given to the base adapter; here only its size is read, to find the last row.
     */
    private List<NewBookFunOLChildList> data;

    /**
     * Root under which each book's extracted units live, one subfolder per bookName.
     */
    private final String decZipToFiles;

    private String bookName;

    public BFOLChildAdapter(int layoutResId, List<NewBookFunOLChildList> data, Context context, String bookName) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
        decZipToFiles = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
        this.bookName = bookName;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBookFunOLChildList item) {

        if (item == null) {
            return;
        }
        ImageView ivBFOLChildImage = helper.getView(R.id.ivBFOLChildImage);
        RelativeLayout rlBFOLChildImg = helper.getView(R.id.rlBFOLChildImg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBFOLChildImg.getLayoutParams();
        ImageView ivBFOLChildImageGan = helper.getView(R.id.ivBFOLChildImageGan);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivBFOLChildImageGan.getLayoutParams();


        Glide.with(context).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.oslessontemzhanweitu).error(R.mipmap.oslessontemzhanweitu).into(ivBFOLChildImage);
        // An empty or null name sets empty text, so a recycled row does not keep the previous
        // row's name.
        if (!TextUtils.isEmpty(item.getCnName())) {
            helper.setText(R.id.tvBFOLChildItemName, item.getCnName());
        } else {
            helper.setText(R.id.tvBFOLChildItemName, "");
        }


        int pos = helper.getLayoutPosition();
        // The last row has no row after it, so its connector is hidden and its width set to 0 so
        // it takes no space.
        if (pos == data.size() - 1) {
            ivBFOLChildImageGan.setVisibility(View.GONE);
            layoutParams1.width = 0;
        } else {
            ivBFOLChildImageGan.setVisibility(View.VISIBLE);
            layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Even positions (0, 2, 4...) are pushed down by dp_27 and use newbookfunonlinezuo; odd
        // positions sit at the top with newbookfunonlineyou, so rows alternate in height.
        if (pos % 2 == 0) {
            layoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.dp_27), 0, 0);
            helper.setImageResource(R.id.ivBFOLChildImageGan, R.mipmap.newbookfunonlinezuo);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            helper.setImageResource(R.id.ivBFOLChildImageGan, R.mipmap.newbookfunonlineyou);
        }

        // No zip URL means nothing to download, so the badge is hidden without touching the disk.
        if (TextUtils.isEmpty(item.getZipUrl())) {
            helper.setVisible(R.id.ivBFOLChildDownload, false);
        } else {
            isLocationFile(item, helper);
        }

        // getFree() of 0 shows the lock; any other value hides it.
        if (item.getFree() == 0) {
            helper.setVisible(R.id.ivBFOLChildLock, true);
        } else {
            helper.setVisible(R.id.ivBFOLChildLock, false);
        }
    }

    /**
     * Sets the download badge from local storage, so this runs on every bind of a row that has a
     * zip URL.
     */
    private void isLocationFile(NewBookFunOLChildList item, BaseViewHolder helper) {
        // Folder name is enName + unitName + "&" + version. For example "Book" + "U1" + "&" + "3"
        // gives "Book U1&3" without the space, i.e. "BookU1&3".
        String fileName = item.getEnName() + item.getUnitName()
                + "&" + item.getVersion();

        // Full path of this unit's folder, e.g. root + "/" + bookName + "/BookU1&3".
        String delFilePath = decZipToFiles + "/" + bookName + "/" + fileName;

        // Runs before the lookup, so the presence check below sees the folder contents as they are
        // after this helper.
        StringTUtils.fileDeleteNOComFile(delFilePath);

        //解压后文件名称
        String decFileName = item.getEnName()
                + item.getUnitName()
                + "&"
                + item.getVersion();
        // The lookup result is turned into one string and searched with contains, so the badge is
        // hidden whenever the unit's full path appears anywhere in that text.
        String locationData = StringTUtils.fileFind(decZipToFiles, bookName).toString();
        if (locationData.contains(decZipToFiles + "/" + bookName + "/" + decFileName)) {
            helper.setVisible(R.id.ivBFOLChildDownload, false);
        } else {
            helper.setVisible(R.id.ivBFOLChildDownload, true);
        }
    }
}
