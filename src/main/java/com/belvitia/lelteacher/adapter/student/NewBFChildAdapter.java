/*
 * Binds unit module cards: three URL images, Chinese and English names, a type-specific action
 * area, a lock overlay and a not-downloaded overlay. isLocationFile sets that last overlay. It
 * builds the path where the module's content is expected and checks whether StringTUtils.fileFind
 * lists that exact path. Folder and name pattern depend on the module type id.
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
import com.belvitia.lelteacher.bean.student.UnitModulesChild;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

public class NewBFChildAdapter extends BaseQuickAdapter<UnitModulesChild,BaseViewHolder> {

    private Context context;
    private String decZipToFileUrl;
    private String bookName;

    public NewBFChildAdapter(int layoutResId, List<UnitModulesChild> data, Context c, String book) {
        super(layoutResId, data);
        this.context = c;
        this.bookName = book;
        this.decZipToFileUrl = lelConsts.BOOKDOWNLOAD_PATH+"LELstudentUnit";
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitModulesChild item) {
        if(item == null) return;
        ImageView iv = (ImageView) helper.getView(R.id.ivNewBFChildItemBg);
        ImageView ivr = (ImageView) helper.getView(R.id.ivNewBFChildItemread);
        ImageView ivt = (ImageView) helper.getView(R.id.ivNewBFChildItemImgTips);
        ImageView ivc = (ImageView) helper.getView(R.id.ivNewBFChildItemReadCheck);

        Glide.with(context.getApplicationContext()).load(item.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
        Glide.with(context.getApplicationContext()).load(item.getCoverUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivr);
        Glide.with(context.getApplicationContext()).load(item.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivt);

        if(TextUtils.isEmpty(item.getCnName())){
            helper.setText(R.id.tvNewBFChildItemTips, "");
        }else{
            helper.setText(R.id.tvNewBFChildItemTips, item.getCnName());
        }

        if(TextUtils.isEmpty(item.getEnName())){
            helper.setText(R.id.tvNewBFChildItemUnit, "");
        }else{
            helper.setText(R.id.tvNewBFChildItemUnit, item.getEnName());
        }

        // A module with no zip URL has nothing to look up, so the not-downloaded overlay stays
        // hidden.
        if(TextUtils.isEmpty(item.getZipUrl())){
            helper.setVisible(R.id.rlNewBFChildItemNoDown, false);
        }else{
            isLocationFile(item, helper);
        }


        // Type 12 shows the llPic pair, whose two buttons report taps to the child-click listener.
        // Other types show one check image: do_practice for type 5 and click_check for the rest.
        if(item.getModuleTypeId() == 12){
            helper.setVisible(R.id.ivNewBFChildItemReadCheck, false)
                    .setVisible(R.id.llPic, true);
            helper.addOnClickListener(R.id.ivPicRead)
                    .addOnClickListener(R.id.ivPicFllow);
        }else{
            helper.setVisible(R.id.ivNewBFChildItemReadCheck, true)
                    .setVisible(R.id.llPic, false);
            if(item.getModuleTypeId() == 5){
                ivc.setImageResource(R.mipmap.do_practice);
            }else{
                ivc.setImageResource(R.mipmap.click_check);
            }
        }

        // A free value of 0 shows the lock overlay and routes its taps to the child-click
        // listener. Any other value hides it.
        if(item.getFree() == 0){
            helper.setVisible(R.id.rlNewBFChildItemLock, true)
                    .addOnClickListener(R.id.rlNewBFChildItemLock);
        }else{
            helper.setVisible(R.id.rlNewBFChildItemLock, false);
        }


    }

    private void isLocationFile(UnitModulesChild child, BaseViewHolder helper) {
        // The book key is English name + unit name + "&" + version, so "Unit1", "Hello" and
        // version 2 give "Unit1Hello&2".
        String onlyIdYS = child.getEnName()+child.getUnitName()+"&"+child.getVersion();
        String saveFilePath = decZipToFileUrl;
        LogUtil.e("file","decZipToFileUrl>>>"+decZipToFileUrl);
        StringTUtils.fileDeleteNOComFile(saveFilePath+"/"+bookName+"/"+onlyIdYS);

        List<String> saveFiles;

        // Type 12 looks in LELstudentPic, 41 in LELstudentUnit/file and 38 in
        // LELstudentUnit/game/, while the rest stay in LELstudentUnit. Type 12 then takes the
        // book-key branch below.
        if(child.getModuleTypeId() == 12){
            saveFilePath = saveFilePath.replace("LELstudentUnit", "LELstudentPic");
        }else if(child.getModuleTypeId() == 41){
            saveFilePath = saveFilePath.replace("LELstudentUnit", "LELstudentUnit/file");
        }else if(child.getModuleTypeId() == 38){
            saveFilePath = saveFilePath.replace("LELstudentUnit", "LELstudentUnit/game/");
        }
        if(child.getModuleTypeId() == 31 || child.getModuleTypeId() == 41 || child.getModuleTypeId() == 38){

            String zipUrl = child.getZipUrl();

            if(TextUtils.isEmpty(zipUrl)){
                ToastUtils.showShort(context, context.getString(R.string.msg_data_error));
                return;
            }
            // The file name keeps the leading slash: ".../d/pack.zip" gives "/pack", so version 2
            // makes "/pack&2", and type 41 adds ".zip". The last "." must follow the last "/" or
            // substring throws.
            String fileName = zipUrl.substring(zipUrl.lastIndexOf("/"),zipUrl.lastIndexOf("."));
            String onlyIds = fileName + "&" + child.getVersion();

            if(child.getModuleTypeId() == 41){
                onlyIds += zipUrl.substring(zipUrl.lastIndexOf("."));
            }
            if(child.getModuleTypeId() == 38){
                // For type 38 the book part is appended straight after "game/", giving ".../game/"
                // + book + "_" + lesson code. Other types add "/" + lesson code.
                saveFilePath = saveFilePath+ StringTUtils.replaceBookNameLetter(bookName)+"_"+child.getLessonModuleCode();
            }else{
                saveFilePath = saveFilePath+"/"+child.getLessonModuleCode();
            }
            if(child.getModuleTypeId() == 31){
                StringTUtils.fileDeleteNOComFile(saveFilePath + onlyIds);
            }

            // The lesson folder is listed before onlyIds is appended, so ".../L01" is searched and
            // ".../L01/pack&2" is the path looked for.
            saveFiles = StringTUtils.fileFind(saveFilePath, "");
            saveFilePath += onlyIds;

        }else{
            String onlyIds = child.getEnName()+child.getUnitName()+"&"+child.getVersion();

            saveFiles = StringTUtils.fileFind(saveFilePath, bookName);

            saveFilePath += "/"+bookName+"/"+onlyIds;
        }

        LogUtil.e("file","localFiles>>>"+saveFiles.size());
        // contains compares whole strings, so the overlay hides only when a listed entry equals
        // the built path exactly.
        if(saveFiles.contains(saveFilePath)){
            helper.setVisible(R.id.rlNewBFChildItemNoDown, false);
        }else{
            helper.setVisible(R.id.rlNewBFChildItemNoDown, true);
        }

    }


}
