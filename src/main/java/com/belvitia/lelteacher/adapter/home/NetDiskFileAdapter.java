/*
 * Binds file rows: the name, a type icon chosen by StringResChoice, the update time with a
 * readable size, and a selection marker. A click on that marker reaches the host as a child click.
 */
package com.belvitia.lelteacher.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.utils.StringResChoice;

import java.util.List;

public class NetDiskFileAdapter extends BaseQuickAdapter<FileOutInfo, BaseViewHolder> {

    public NetDiskFileAdapter(int layoutResId, List<FileOutInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileOutInfo item) {

        if (item == null) {
            return;
        }
        helper.setText(R.id.tvNetDisItemName, item.getFileName()+"");
        ImageView ivTemp = helper.getView(R.id.ivNetDisItemTyple);
        // Resources type 0 passes "0" to the icon chooser instead of the content type.
        if(item.getResourcesType()==0){
            StringResChoice.ChoiceFileByNetDisTyple(ivTemp, "0");
        }else{
            StringResChoice.ChoiceFileByNetDisTyple(ivTemp, item.getContentType());
        }

        String sizeStr;
        // Decimal units with truncation: 2,500,000 shows "2MB" and 1,500 shows "1KB". Exactly 1000
        // is not above 1000, so it shows "1000B". The cast binds to getFileSize before the
        // division.
        if(item.getFileSize()>1000000){
            sizeStr = (int)item.getFileSize()/1000000+"MB";
        }else if(item.getFileSize()>1000){
            sizeStr = (int)item.getFileSize()/1000+"KB";
        }else{
            sizeStr = item.getFileSize()+"B";
        }

        helper.setText(R.id.tvNetDisItemTimeASize, item.getUpdateTime()+"  "+sizeStr);
        ImageView ivTemp2 = helper.getView(R.id.ivNetDisItemChose);
        // Selected state follows isChoiced on every bind, so a reused row never keeps another
        // file's selection.
        if(item.isChoiced()){
            ivTemp2.setSelected(true);
        }else{
            ivTemp2.setSelected(false);
        }
        helper.addOnClickListener(R.id.ivNetDisItemChose);
    }

}
