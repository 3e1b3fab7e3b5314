/*
 * Binds shared-file rows. Each row shows an icon by content type, the file name, a
 * size-plus-sender line and the operation time. The delete icon reports clicks to the host through
 * BaseQuickAdapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.utils.StringResChoice;

import java.util.List;

/**
 * 共享文件适配器
 */
public class FileSharingAdapter extends BaseQuickAdapter<FileOutInfo, BaseViewHolder> {
    public FileSharingAdapter(int resId, List<FileOutInfo> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileOutInfo item) {
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        ImageView ivFSItemTyple = (ImageView) helper.getView(R.id.ivFSItemTyple);
        StringResChoice.ChoiceFileByClassTyple(ivFSItemTyple, item.getContentType());//设置fileIcon

        //设置文件名
        if (TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.tvFSItemName, "");
        } else {
            helper.setText(R.id.tvFSItemName, item.getFileName());
        }
        /**
         * 设置时间姓名和文件大小
         */
        String fileSize;
        // Thresholds are decimal, and the float division keeps fractions. For example, 2500000
        // gives "2.5MB" and 1500 gives "1.5KB". Exactly 1000 fails the strict test and gives
        // "1000B".
        if (item.getFileSize() > 1000000) {
            fileSize = item.getFileSize() / 1000000f + "MB";
        } else if (item.getFileSize() > 1000) {
            fileSize = item.getFileSize() / 1000f + "KB";
        } else {
            fileSize = item.getFileSize() + "B";
        }
        helper.setText(R.id.tvFSItemOperation, fileSize + "   来自" + item.getTeacherName());

        if (TextUtils.isEmpty(item.getOperatorTime())) {
            helper.setText(R.id.tvFSItemTime, "");
        } else {
            helper.setText(R.id.tvFSItemTime, item.getOperatorTime());
        }
        // The click is delivered to the adapter's item-child click listener, not handled here.
        helper.addOnClickListener(R.id.ivFSItemDeleteFile);
    }
}
