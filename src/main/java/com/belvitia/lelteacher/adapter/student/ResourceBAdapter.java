/*
 * Binds book resource entries into cards with background, icon and title images, Chinese and
 * English names, a lock for non-free entries and a download marker. For entries with a zip URL,
 * isLocationFile passes the entry's path to StringTUtils.fileDeleteNOComFile, then shows the
 * marker unless that path appears in the listing for this book. Template code T015 rows show a
 * two-button picture panel that routes both buttons as child clicks, while other rows show one
 * check button. The extraction path is adapter state that each row with a zip URL switches between
 * two folder names.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChildList;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

public class ResourceBAdapter extends BaseQuickAdapter<NewBookFunOLChildList, BaseViewHolder> {

    private Context context;
    /**
     * Starts on the LELstudentUnit folder under the book download path; isLocationFile rewrites it
     * per item, so its value between binds depends on the last such row.
     */
    private String decZipToFile;
    /**
     * Book folder name placed under the extraction path when locating an entry's files.
     */
    private String BookDecZip;

    public ResourceBAdapter(int layoutResId, List<NewBookFunOLChildList> data, Context context, String BookDecZip) {
        super(layoutResId, data);
        this.context = context;
        this.BookDecZip = BookDecZip;
        this.decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
    }

    @Override
    protected void convert(BaseViewHolder holder, NewBookFunOLChildList item) {
        if (item == null) {
            return;
        }
        ImageView ivNewBFChildItemBg = holder.getView(R.id.ivNewBFChildItemBg);
        ImageView ivNewBFChildItemread = holder.getView(R.id.ivNewBFChildItemread);
        ImageView ivNewBFChildItemImgTips = holder.getView(R.id.ivNewBFChildItemImgTips);
        ImageView ivNewBFChildItemReadCheck = holder.getView(R.id.ivNewBFChildItemReadCheck);

        Glide.with(context.getApplicationContext()).load(item.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivNewBFChildItemBg);
        Glide.with(context.getApplicationContext()).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivNewBFChildItemread);
        Glide.with(context.getApplicationContext()).load(item.getTitleIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivNewBFChildItemImgTips);

        if (TextUtils.isEmpty(item.getCnName())) {
            holder.setText(R.id.tvNewBFChildItemTips, "");
        } else {
            holder.setText(R.id.tvNewBFChildItemTips, item.getCnName());
        }
        if (TextUtils.isEmpty(item.getEnName())) {
            holder.setText(R.id.tvNewBFChildItemUnit, "");
        } else {
            holder.setText(R.id.tvNewBFChildItemUnit, item.getEnName());
        }

        if (item.getFree() == 0) {
            holder.setVisible(R.id.rlNewBFChildItemLock, true);
        } else {
            holder.setVisible(R.id.rlNewBFChildItemLock, false);
        }
        // Entries without a zip URL never show the download marker and skip the file lookup.
        if (TextUtils.isEmpty(item.getZipUrl())) {
            holder.setVisible(R.id.rlNewBFChildItemNoDown, false);
        } else {
            isLocationFile(item, holder);
        }
        // getTemplateCode must be non-null here, since equals is called on it.
        if (item.getTemplateCode().equals("T015")) {
            holder.setVisible(R.id.ivNewBFChildItemReadCheck, false).setVisible(R.id.llPic, true);
            holder.addOnClickListener(R.id.ivPicRead).addOnClickListener(R.id.ivPicFllow);
        } else {
            holder.setVisible(R.id.ivNewBFChildItemReadCheck, true).setVisible(R.id.llPic, false);
            holder.addOnClickListener(R.id.ivNewBFChildItemReadCheck);
            // The image is reset on every bind so a recycled row shows the check icon.
            ivNewBFChildItemReadCheck.setImageResource(R.mipmap.click_check);
        }
    }

    private void isLocationFile(NewBookFunOLChildList item, BaseViewHolder holder) {
        // English name plus version forms the folder name, e.g. Unit1 with version 3 gives Unit13.
        String ChildFileName = item.getEnName() + item.getVersion(); // 首先生成校验文件数据 然后利用校验文件遍历数组，根据情况设置是否显示下载按钮

        // replace changes the path only when the other folder name is present, so each bind leaves
        // decZipToFile on this item's folder.
        if (item.getTemplateCode().equals("T015")) {
            decZipToFile = decZipToFile.replace("LELstudentUnit", "LELstudentPic");
        } else {
            decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        }
        String filePathName = decZipToFile + "/" + BookDecZip + "/" + ChildFileName;
        // Uses decZipToFile after it is switched above, so the path follows this item's own
        // template folder.
        StringTUtils.fileDeleteNOComFile(filePathName);
        String ChildName = item.getEnName() + item.getVersion();
        // The download marker is hidden when the expected path occurs anywhere in the string form
        // of the listing.
        String queryOfFileList = StringTUtils.fileFind(decZipToFile, BookDecZip).toString();
        if (queryOfFileList.contains(decZipToFile + "/" + BookDecZip + "/" + ChildName)) {
            holder.setVisible(R.id.rlNewBFChildItemNoDown, false);
        } else {
            holder.setVisible(R.id.rlNewBFChildItemNoDown, true);
        }
    }
}
