/*
 * Binds a list of book-module rows to six row layouts, one for each module type from 1 to 6, on
 * top of a multi-type quick adapter. For each row the library binds, convert applies the theme
 * background and sets the title and lock overlay, then hands off to a per-type binder. Each binder
 * uses Glide to load the cover, the icon and the title background, and sets the English name. The
 * read-along and picture-book binders also scan the book's local download folder and hide the
 * download indicators when a matching unit folder exists. The fields for views, zipName,
 * zipFileName and localFiles are shared and overwritten on every bind, so they only ever hold the
 * last bound row's values.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.NewBookFOther;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookFunAdapter extends BaseMultiItemQuickAdapter<NewBookFOther,BaseViewHolder> {

    /**
     * Set by initHearList each time a type 1 row is bound, so it points at the nested list of the
     * most recently bound such row.
     */
    private RecyclerView moreHearRecyclerview;
    private RecyclerView watchVideoRecyclerview;
    /**
     * Read and written only through getPosition and setPosition; convert uses its own local
     * position taken from the holder instead.
     */
    private int position;
    /**
     * Stored by setOnChildPositionListener.
     */
    private OnChildClickListener onItemClickListener;
    private TextView readBookno;
    private ImageView watchVideoImg;
    private TextView tvUnit;
    private ImageView ivWatch;

    private Context context;
    private String bookName;
    private ImageView ivmorehearBg;
    private ImageView ivWatchBg;
    private ImageView ivReadBg;
    private ImageView ivPicBg;
    private ImageView ivExerciseBg;
    private ImageView ivCardBg;
    /**
     * Picks the background set in setThemeBg: values 2, 3 and 4 each pick a set, and any other
     * value leaves the layout's own images in place.
     */
    private int themeType;
    /**
     * getLocalFiles clears this same list, refills it and returns it.
     */
    List<String> localFiles = new ArrayList<>();
    /**
     * Root download folder; a book's units are looked up under this root, then "/", then bookName.
     */
    private String decZipToFile;
    /**
     * Expected name of a downloaded unit folder: trimmed enName, then trimmed unitName, then "&",
     * then trimmed version. For example " Apple ", "Unit1" and "3" give "AppleUnit1&3".
     */
    private String zipName;
    /**
     * Built like zipName but from cnName with an untrimmed version; it is only logged and never
     * compared against the disk listing.
     */
    private String zipFileName = null;

    /**
     * The item type keys 1 to 6 registered here are the same numbers convert switches on, so each
     * module type gets its own layout.
     */
    public BookFunAdapter(List<NewBookFOther> data,Context context,String bookName,int themeType) {
        super(data);
        this.context = context;
        this.bookName = bookName;
        this.themeType = themeType;
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH+"LELstudentUnit";
        addItemType(1, R.layout.multitem_more_hear);
        addItemType(2, R.layout.multitem_watch_video);
        addItemType(3, R.layout.read_click_singleitem);
        addItemType(4, R.layout.picture_book_singleitem);
        addItemType(5, R.layout.multitem_book_exercise);
        addItemType(6, R.layout.multitem_book_card);

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBookFOther NewBookFOther) {
        // The module type drives both the background chosen in setThemeBg and the binder picked in
        // the switch below.
        int type =NewBookFOther.getModuleTypeId();
        // Comes from the holder rather than the position field, and is passed on only to the hear
        // and watch binders.
        int position = helper.getPosition();
        setThemeBg( NewBookFOther, helper, type);

        // Looked up for every row type, so each of the six layouts must contain tvUnit and
        // rlNewBFChildItemLock; otherwise getView gives no view and setText fails.
        tvUnit = helper.getView(R.id.tvUnit);
        tvUnit.setText(NewBookFOther.getCnName());
        // A free value of 0 shows the lock overlay and registers it for child clicks, so the
        // library's child-click listener receives taps on it. Any other value hides it, and the
        // hide is needed because recycled holders may still show the overlay from a locked row.
        if(NewBookFOther.getFree() == 0){
            helper.setVisible(R.id.rlNewBFChildItemLock,true).addOnClickListener(R.id.rlNewBFChildItemLock);
        }
        else{
            helper.setVisible(R.id.rlNewBFChildItemLock,false);
        }

        // There is no default branch, so a type outside 1 to 6 gets only the title and lock
        // handling.
        switch (type){
            case 1:
                initHearList(helper,NewBookFOther,themeType,position);
                break;
            case 2:
                initWatchList(helper,NewBookFOther,themeType,position);
                break;
            case 3:
                initClick(helper,NewBookFOther,themeType);
                break;
            case 4:
                initPicBook(helper,NewBookFOther,themeType);
                break;
            case 5:
                initExercise(helper,NewBookFOther,themeType);
                break;
            case 6:
                initWordCard(helper,NewBookFOther,themeType);
                break;
        }

    }


    //换肤
    private void setThemeBg(NewBookFOther NewBookFOther, BaseViewHolder helper, int type) {
        // Each background field is assigned only for its own row type, and the others are cleared
        // first. The switch below sets an image on every field that is not null.
        ivmorehearBg = ivWatchBg = ivReadBg = ivPicBg = ivExerciseBg = ivCardBg = null;
        if(type == 1){
            ivmorehearBg = helper.getView(R.id.ivmorehear);
        }
        if (type == 2){
            ivWatchBg = helper.getView(R.id.ivWatch);
        }
        if (type == 3){
            ivReadBg = helper.getView(R.id.ivReadTogether);
        }
        if (type == 4){
            ivPicBg = helper.getView(R.id.picBookBg);
        }
        if (type == 5){
            ivExerciseBg = helper.getView(R.id.ivExerciseBg);
        }
        if (type == 6){
            ivCardBg = helper.getView(R.id.ivBookCardBg);
        }
        // The binders later start a Glide load into these same ImageViews, so the resource set
        // here is replaced by that load's placeholder and then by the loaded image.
        switch (themeType){
            case 2:
                if (ivmorehearBg != null){
                    ivmorehearBg.setImageResource(R.mipmap.more_hear2);
                }

                if (ivWatchBg != null){
                    // The watch row picks watch_video2 only when cnName equals that exact literal
                    // and watch_video6 otherwise; a null cnName would throw here.
                    ivWatchBg.setImageResource(NewBookFOther.getCnName().equals("看视频")?R.mipmap.watch_video2:R.mipmap.watch_video6);
                }
                if (ivReadBg != null){
                    ivReadBg.setImageResource(R.mipmap.read_together2);
                }
                if (ivPicBg != null){
                    ivPicBg.setImageResource(R.mipmap.picture_book_bg2);
                }
                if (ivExerciseBg != null){
                    ivExerciseBg.setImageResource(R.mipmap.book_exercise_bg2);
                }
                if (ivCardBg != null){
                    ivCardBg.setImageResource(R.mipmap.card_book_bg2);
                }
                break;
            case 3:
                if (ivmorehearBg != null){
                    ivmorehearBg.setImageResource(R.mipmap.more_hear3);
                }

                if (ivWatchBg != null){
                    ivWatchBg.setImageResource(R.mipmap.watch_video3);
                }
                if (ivReadBg != null){
                    ivReadBg.setImageResource(R.mipmap.read_together3);
                }
                if (ivPicBg != null){
                    ivPicBg.setImageResource(R.mipmap.picture_book_bg3);
                }
                if (ivExerciseBg != null){
                    ivExerciseBg.setImageResource(R.mipmap.book_exercise_bg3);
                }
                if (ivCardBg != null){
                    ivCardBg.setImageResource(R.mipmap.card_book_bg3);
                }
                break;
            case 4:
                if (ivmorehearBg != null){
                    ivmorehearBg.setImageResource(R.mipmap.more_hear4);
                }

                if (ivWatchBg != null){
                    ivWatchBg.setImageResource(R.mipmap.watch_video4);
                }
                if (ivReadBg != null){
                    ivReadBg.setImageResource(R.mipmap.read_together4);
                }
                if (ivPicBg != null){
                    ivPicBg.setImageResource(R.mipmap.picture_book_bg4);
                }
                if (ivExerciseBg != null){
                    ivExerciseBg.setImageResource(R.mipmap.book_exercise_bg4);
                }
                if (ivCardBg != null){
                    ivCardBg.setImageResource(R.mipmap.card_book_bg4);
                }
                break;
        }

    }
    //单词卡
    private void initWordCard( BaseViewHolder helper, NewBookFOther newBookFOther,int themeType) {
        // The themeType parameter is not read; the theme was already applied in setThemeBg.
        String cardBookUrl = newBookFOther.getCoverUrl();

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk. dontAnimate
        // removes the crossfade, so a recycled row switches straight from the placeholder to the
        // image.
        Glide.with(context).load(cardBookUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_card_book));
        Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.ivWordCard));
        // Loads into ivBookCardBg, the same view setThemeBg styled, with card_book_bg1 shown while
        // loading.
        Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.card_book_bg1).dontAnimate().into((ImageView) helper.getView(R.id.ivBookCardBg));

        helper.setText(R.id.card_bookno,newBookFOther.getEnName());


    }
    //同步练习
    private void initExercise(BaseViewHolder helper, NewBookFOther newBookFOther,int type) {
        String exercisetUrl = newBookFOther.getCoverUrl();

        Glide.with(context).load(exercisetUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_exercise_book));
        Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.ivExerciseBook));
        Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.book_exercise_bg1).dontAnimate().into((ImageView) helper.getView(R.id.ivExerciseBg));

        helper.setText(R.id.exercise_bookno,newBookFOther.getEnName());

    }
    //绘本
    private void initPicBook(BaseViewHolder helper, NewBookFOther newBookFOther,int type) {
        // This key must equal the name of the unit's folder on disk for the row to count as
        // downloaded.
        zipName = newBookFOther.getEnName().trim()+newBookFOther.getUnitName().trim()+"&"+newBookFOther.getVersion().trim();
        // Rescans the book folder on every bind. The assignment just stores back the same list
        // object that getLocalFiles fills.
        localFiles = getLocalFiles();
        String pictureBookUrl = newBookFOther.getCoverUrl();
        zipFileName = newBookFOther.getCnName()+newBookFOther.getUnitName().trim()+"&"+newBookFOther.getVersion();

                    Glide.with(context).load(pictureBookUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_picture_book));
                    Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.ivPictureBook));
                    Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.picture_book_bg1).dontAnimate().into((ImageView) helper.getView(R.id.picBookBg));

                // The check compares plain strings against File.getAbsolutePath of each subfolder,
                // so it only matches when decZipToFile is already absolute and contains no doubled
                // or trailing separators.
                if (localFiles.contains(decZipToFile+"/"+bookName+"/"+zipName)){
                    helper.setText(R.id.picture_bookno, newBookFOther.getEnName())
                            .setVisible(R.id.imageView_animation_pic,false)
                            .setVisible(R.id.rl_down_shadow,false)
                            .setVisible(R.id.pic_download_arrow,false);
                }else {
                    // Otherwise the animation, shadow and arrow are shown, as in initClick.
                    helper.setText(R.id.picture_bookno, newBookFOther.getEnName())
                            .setVisible(R.id.imageView_animation_pic,true)
                            .setVisible(R.id.rl_down_shadow,true)
                            .setVisible(R.id.pic_download_arrow,true);
                }

    }
    /**
     * 获取传入过来的本地路径
     */
    private List<String> getLocalFiles(){
        // Clearing first makes the result reflect only the folder's current contents, not entries
        // from earlier scans.
        localFiles.clear();
        // The folder is built from the same root and bookName that initClick and initPicBook use
        // to build their comparison paths.
        File file = new File(decZipToFile+"/"+bookName);
        // If the book folder does not exist, the list is returned empty.
        if (file.isDirectory()) {
            // listFiles returns null when the folder can't be read, and the null check below
            // covers that case.
            File[] files = file.listFiles();
            if(files != null && files.length>0){
                for (int i = 0; i < files.length; i++) {
                    // Only subfolders are counted as downloaded units; plain files are printed and
                    // skipped.
                    if (files[i].isDirectory()) {
                        // Stored as an absolute path so entries can be compared with the
                        // constructed root plus "/" plus bookName plus "/" plus zipName.
                        String mBookname = files[i].getAbsolutePath();
                        LogUtil.e("本地文件地址---",mBookname);
                        localFiles.add(mBookname);
                    } else {
                        System.out.println("文件：" + files[i].getPath());
                    }
                }
            }
        }
        return localFiles;
    }
    //读一读
    private void initClick(BaseViewHolder helper, NewBookFOther newBookFOther,int type) {
        // Uses the same key format as initPicBook, so both row types look for the same kind of
        // unit folder under the book.
        zipName = newBookFOther.getEnName().trim()+newBookFOther.getUnitName().trim()+"&"+newBookFOther.getVersion().trim();
        localFiles = getLocalFiles();
        String ReadUrl = newBookFOther.getCoverUrl();
        // Built from cnName rather than enName, so it differs from zipName and is used here only
        // for logging.
        zipFileName = newBookFOther.getCnName()+newBookFOther.getUnitName().trim()+"&"+newBookFOther.getVersion();
        LogUtil.e("ZIPFILENAME",zipFileName);
                    Glide.with(context).load(ReadUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_click_read));
                    Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.ivClickRead));
                    Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.read_together1).dontAnimate().into((ImageView) helper.getView(R.id.ivReadTogether));

                // When the folder exists, the download animation, arrow and shadow are hidden; the
                // row is then shown as already downloaded.
                if (localFiles.contains(decZipToFile+"/"+bookName+"/"+zipName)){
                    helper.setText(R.id.read_bookno, newBookFOther.getEnName())
                            .setVisible(R.id.imageView_animation,false)
                            .setVisible(R.id.download_arrow,false)
                            .setVisible(R.id.rl_down_shadow_read,false);
                }else {
                    // Shows the same three views in a different order; the order does not change
                    // the result.
                    helper.setText(R.id.read_bookno, newBookFOther.getEnName())
                            .setVisible(R.id.imageView_animation,true)
                            .setVisible(R.id.rl_down_shadow_read,true)
                            .setVisible(R.id.download_arrow,true);
                }
    }

    /**
     * watch video
     * @param helper
     * @param newBookFOther
     */
    private void initWatchList(BaseViewHolder helper, final NewBookFOther newBookFOther, int themeType,int position) {

        // These references are overwritten on each type 2 bind, so after a scroll they point at
        // whichever watch row was bound last.
        watchVideoRecyclerview = helper.getView(R.id.watch_video_recyclerview);
        readBookno = helper. getView(R.id.read_bookno);
        ivWatch = helper.getView(R.id.ivWatch);
        watchVideoImg = helper.getView(R.id.watch_video_img);


        String watchUrl = newBookFOther.getCoverUrl();
                    // The cover goes into iv_card_book, so the watch layout must define that id as
                    // well as watch_video_img and ivWatch.
                    Glide.with(context).load(watchUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_card_book));
                    Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.watch_video_img));
                    Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.watch_video1).dontAnimate().into((ImageView) helper.getView(R.id.ivWatch));
                    // The English name goes into read_bookno, the id this layout uses for its
                    // label.
                    helper.setText(R.id.read_bookno,newBookFOther.getEnName());


    }


    /**
     * more hear
     * @param helper
     * @param newBookFOther
     */
    private void initHearList(BaseViewHolder helper, final NewBookFOther newBookFOther, int type, int position) {

        // Overwritten on each type 1 bind, like the watch-row fields.
        moreHearRecyclerview = helper.getView(R.id.more_hear_recyclerview);
        readBookno = helper. getView(R.id.read_bookno);


        String hearUrl = newBookFOther.getCoverUrl();
                    // The more-hear layout must define iv_card_book, ivIconImg, ivmorehear and
                    // read_bookno for these loads and the label.
                    Glide.with(context).load(hearUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.iv_card_book));
                    Glide.with(context).load(newBookFOther.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu).dontAnimate().into((ImageView) helper.getView(R.id.ivIconImg));
                    Glide.with(context).load(newBookFOther.getTitleBackgroundUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.more_hear1).dontAnimate().into((ImageView) helper.getView(R.id.ivmorehear));
                    helper.setText(R.id.read_bookno,newBookFOther.getEnName());


    }

    /**
     * Replaces any listener set earlier; only one listener is held at a time.
     */
    public void setOnChildPositionListener(OnChildClickListener onItemClickListener) {
        this.onItemClickListener =onItemClickListener;
    }

    /**
     * Callback with four values: a row position, an adapter, a RecyclerView and a child position.
     * The adapter holds one implementation, set through setOnChildPositionListener.
     */
    public interface OnChildClickListener{
        void success(int position,BaseQuickAdapter adapter,RecyclerView recyclerView,int childPosition);
    }
}
