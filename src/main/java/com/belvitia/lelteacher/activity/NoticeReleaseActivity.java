/*
 * Screen for composing a notice with a title, a body of up to 500 counted characters, up to nine
 * picked pictures and an importance flag, then sending it either as a class notice or a school
 * notice, chosen by an intent extra. ReleaseNotice checks the text, disables the send button and
 * shows the loading overlay. With pictures, UpLoadPicture uploads them first and its success
 * callback calls upLoadAnnounceRelease with the joined returned paths; without pictures,
 * upLoadAnnounceRelease is called directly. The shared list of picked paths feeds GridAdapter, and
 * the picker and delete buttons rewrite that list and then refresh the grid. Request failures
 * re-enable the button, and a successful send shows a panel whose button closes the screen.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.BackImageUrl;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ReleaseNoticeParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;
import com.belvitia.lelteacher.utils.view.image.MyGridView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布公告页面
 */

public class NoticeReleaseActivity extends BaseBroadActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the generated binding
     * class and stay null until then.
     */
    @BindView(R.id.ivNoticeReleaseBack)
    ImageView ivNoticeReleaseBack;
    @BindView(R.id.tvNoticeRelease)
    TextView tvNoticeRelease;
    @BindView(R.id.etNoticeReleaseTitle)
    ContainsEmojiEditText etNoticeReleaseTitle;
    @BindView(R.id.gridPicture)
    MyGridView gridPicture;
    @BindView(R.id.cbNoticeRelease)
    CheckBox cbNoticeRelease;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvNoticeReleaseSuccess)
    TextView tvNoticeReleaseSuccess;
    @BindView(R.id.llNoticeReleaseSuccess)
    LinearLayout llNoticeReleaseSuccess;
    @BindView(R.id.noticeReTitle)
    TextView noticeReTitle;
    @BindView(R.id.rlNoticeReleaseBarNotId)
    RelativeLayout rlNoticeReleaseBarNotId;
    @BindView(R.id.tvInputInfo)
    TextView tvInputInfo;
    @BindView(R.id.etNoticeReleaseContent)
    ContainsEmojiEditText etNoticeReleaseContent;

    /** 当前页面的公告范围  */
    private int noticeRange;
    /** 上个页面传递过来的班级数据   */
    private ClassesInfo classesInfo;
    /** 当前页面的发布公告的标题 */
    private String title;
    /** 当前页面的发布公告的正文 */
    private String content;
    /** 网络请求   */
    private lelCommonRequest request;
    /** 是否为重要公告，1为重要公告，2为非重要公告   */
    private int isImportant = 2;
    /** 公告图片拼接的字符串   */
    private String imageUrl;
    /** 公告图片拼接的缩略图字符串   */
    private String thumbnailPath;
    /** 已选择的图片路径集合  */
    private List<String> list;
    /** 点击图片时传给图片详情页的图片路径集合   */
    private List<String> imageList;
    /** 上下文   */
    private Context context;
    /** 图片列宽  */
    private int columnWidth;
    /** 图片gridView的适配器   */
    private GridAdapter gridAdapter;
    /** 是否是发布学校公告   */
    private boolean isSchNotice;
    /** 公告管理账号获取的当前机构信息  */
    private BsCoporation coporation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_release);
        // Binding must come before init, because init reads and configures the bound views, which
        // are still null before this call.
        ButterKnife.bind(this);
        context = this;
        init();
        setListener();
    }

    private void init(){
        // The watcher only rewrites the counter text after each edit and does not limit the input;
        // for example, 37 characters show as "37/500".
        etNoticeReleaseContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputInfo.setText(s.length()+"/"+"500");
            }
        });
        // A missing extra gives range 0. The classesInfo extra is read only on the class path and
        // coporation only on the school path, so the one that is not used may be absent and null.
        noticeRange = getIntent().getIntExtra("noticeRangeData",0);
        classesInfo = (ClassesInfo) getIntent().getSerializableExtra("ClassesInfo");
        coporation = (BsCoporation) getIntent().getSerializableExtra("bsCoporation");
        isSchNotice = getIntent().getBooleanExtra("NoticeReleaseIsSchool",false);
        list    = new ArrayList<>();
        imageList = new ArrayList<>();
        request  = lelCommonRequest.getInstance();
        // Only the school case overrides the header text; the class case keeps whatever the layout
        // sets.
        if(isSchNotice) noticeReTitle.setText("发布公告"); // 发布学校公告
        // Pixel width divided by dpi is the screen width in whole inches; for example, 1080 px at
        // 480 dpi gives 2.
        int numColumns = getResources().getDisplayMetrics().widthPixels/getResources().getDisplayMetrics().densityDpi;
        // Any result below 4, including 0, becomes 3, so the grid never has fewer than three
        // columns; 4 or more is kept as is.
        if(numColumns < 4) {
            numColumns = 3;
        }
        gridPicture.setNumColumns(numColumns);
        // Each square cell is the screen width minus the gaps between columns, shared equally; for
        // example, with 1080 px, 3 columns and a 10 px gap, (1080 - 20) / 3 = 353 px.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.space_size) * (numColumns - 1)) / numColumns;
        // The list is still empty here, so the first adapter shows only the add cell.
        setGridViewAdapter();
    }

    private void  setListener(){
        gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped grid position is passed on as the starting index into the picked list
                // for the detail screen.
                getImagePath(position);
            }
        });
        tvNoticeRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseNotice();
            }
        });
        // 重要公告的监听
        cbNoticeRelease.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isImportant = 1;
                }else{
                    isImportant = 2;
                }
            }
        });
        // The success panel's button leaves the screen once a notice has been sent.
        tvNoticeReleaseSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivNoticeReleaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** 打开显示图片 */
    private void getImagePath(int position){
        // imageList is rebuilt as a copy of the current picks on every tap, so repeated taps do
        // not add the same paths twice.
        if(imageList.size() != 0) imageList.clear();
        ImgDetail imgDetail = new ImgDetail();
        for(int i = 0;i<list.size();i++){
            imageList.add(list.get(i));
        }
        imgDetail.setImgList(imageList);
        imgDetail.setLocation(true);
        imgDetail.setPosition(position);
        Intent intent = new Intent(context , ImageDetailActivity.class);
        intent.putExtra("ImageDetailZoom",imgDetail);
        startActivity(intent);
    }

    /** 发布公告   */
    private void ReleaseNotice() {
        // The button is disabled before any check to block repeated taps; each validation failure
        // below turns it back on before returning.
        tvNoticeRelease.setEnabled(false);
        // Both fields are trimmed, so input made only of whitespace counts as empty and is
        // rejected.
        title = etNoticeReleaseTitle.getText().toString().trim();
        content = etNoticeReleaseContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(context, "公告标题不能为空！");
            tvNoticeRelease.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(context, "公告内容不能为空！");
            tvNoticeRelease.setEnabled(true);
            return;
        }
        // The overlay is shown here for both branches; the picture path keeps it up until the
        // notice request finishes.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The button stays disabled while sending and is enabled again when a request fails.
        // 发送请求
        if (list.size() != 0) { // 如果公告页面有图片地址
            UpLoadPicture();
        } else {
            // Clearing the URLs from an earlier upload on this screen keeps a send without
            // pictures from carrying old image paths.
            imageUrl = null;
            thumbnailPath = null;
            upLoadAnnounceRelease();
        }
    }

    /**选择图片*/
    private void choicedPicture() {
        // The album allows at most 9 images, with the puzzle and clean menus off. The callback
        // shows an error toast when nothing is returned; otherwise the new selection replaces the
        // whole list instead of adding to it, so picking again discards earlier picks.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(9).filter(Type.image()).setPuzzleMenu(false).setCleanMenu(false).setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> images, boolean isOriginal) {
                        if(images == null || images.size() == 0){
                            ToastUtils.showShort(context,R.string.str_videopatherror);
                        }else{
                            if(list.size() != 0) list.clear();
                            list.addAll(images);
                            setGridViewAdapter();
                        }
                    }
                });
    }

    /**设置图片适配器*/
    private void setGridViewAdapter(){
        // The first call creates and attaches the adapter. Later calls only notify it, because the
        // adapter reads the shared list directly.
        if(gridAdapter == null){
            gridAdapter = new GridAdapter();
            gridPicture.setAdapter(gridAdapter);
        }else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片上传服务器
     */
    private void UpLoadPicture() {
        // The request gets its own list of paths, so a delete in the grid during the upload does
        // not change it.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            paths.add(list.get(i));
        }
        request.upLoadPicture(lelConsts.UPLOAD_IMAGE_PATH, paths, "",
                new lelCommonRequestCallback<List<BackImageUrl>>() {
                    @Override
                    public void onRequsetResultUI() {

                    }
                    @Override
                    public void onSuccess(List<BackImageUrl> result) {
                        // Web paths and thumbnail paths are joined in result order with commas;
                        // for example, two results give "w1,w2" and "t1,t2".
                        StringBuffer strBuilder = new StringBuffer();
                        StringBuffer strBuilder1 = new StringBuffer();
                        for (int i = 0; i < result.size(); i++) { // 拼接web返回照片路径集合
                            if (strBuilder.length() != 0) {
                                strBuilder.append(",");
                            }
                            strBuilder.append(result.get(i).getWebPath());
                            if (strBuilder1.length() != 0) {
                                strBuilder1.append(",");
                            }
                            strBuilder1.append(result.get(i).getThumbnailPath());
                        }
                        imageUrl = strBuilder.toString();
                        thumbnailPath = strBuilder1.toString();
                        // The notice is sent only when both joined strings are non-empty; an empty
                        // result list leaves both as "" and no notice request is made.
                        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(thumbnailPath)) {
                            upLoadAnnounceRelease();
                        }
                    }

                    @Override
                    public void onFailures(Exception e) {
                        // On a failed upload the overlay is hidden, the animation is stopped, a
                        // message is shown and the button is re-enabled so the user can try again.
                        rlLottieLoading.setVisibility(View.GONE);
                        lottieLoading.cancelAnimation();
                        CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                        tvNoticeRelease.setEnabled(true);
                    }

                    @Override
                    public void onError(String msg) {
                        rlLottieLoading.setVisibility(View.GONE);
                        lottieLoading.cancelAnimation();
                        CommStringUtils.requestBackLogShow(context,"图片发布失败");
                        tvNoticeRelease.setEnabled(true);
                    }
                });
    }

    /**
     * 上传公告
     */
    private void upLoadAnnounceRelease() {
        // The overlay is normally still up from ReleaseNotice, because the picture callback above
        // leaves it shown; it is raised again only if it was hidden.
        if(rlLottieLoading.getVisibility() == View.GONE){
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        // The notice fields go into the common request envelope from RequestUpdataParms, and the
        // whole envelope is serialized to JSON below.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        ReleaseNoticeParms releaseNoticeParms = new ReleaseNoticeParms();
        String URL;
        // A school notice carries only the corporation GUID taken from coporation; a class notice
        // carries the class GUID, class name and corporation GUID taken from classesInfo, and goes
        // to a different URL.
        if(isSchNotice){ // 发布学校公告
            URL = lelConsts.UPDATA_ANNOUN_RELEASESCHOOL;
            releaseNoticeParms.setCorporationGuid(coporation.getCorporationGuid());
        }else{
            // 普通公告
            releaseNoticeParms.setClassGuid(classesInfo.getClassGuid());
            releaseNoticeParms.setClassName(classesInfo.getClassName());
            releaseNoticeParms.setCorporationGuid(classesInfo.getCorporationGuid());
            URL = lelConsts.UPDATA_ANNOUN_RELEASE;
        }
        // Both stay null unless the picture upload for this send has set them.
        releaseNoticeParms.setImageSmallUrl(thumbnailPath);
        releaseNoticeParms.setImageUrl(imageUrl);
        releaseNoticeParms.setNoticeContent(content);
        releaseNoticeParms.setNoticeTitle(title);
        releaseNoticeParms.setNoticeType(isImportant);
        releaseNoticeParms.setNoticeRange(noticeRange);
        requestData.setData(releaseNoticeParms);
        // 转json字符串
        Gson gson       = new Gson();
        String jsonCon = gson.toJson(requestData);
        request.upLoadData(jsonCon, URL,
                new lelCommonRequestCallback<String>() {

                    @Override
                    public void onRequsetResultUI() {
                        // In this request, only this callback hides the overlay; the success and
                        // failure handlers below do not touch it.
                        if(rlLottieLoading.getVisibility() == View.VISIBLE){
                            rlLottieLoading.setVisibility(View.GONE);
                            lottieLoading.cancelAnimation();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // After success the send button stays disabled, so the same notice cannot
                        // be sent again from this screen.
                        llNoticeReleaseSuccess.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailures(Exception e) {
                        CommStringUtils.requestBackLogShow(context, "发布公告RESULTTIMEOUT");
                        tvNoticeRelease.setEnabled(true);
                    }

                    @Override
                    public void onError(String msg) {
                        CommStringUtils.requestBackLogShow(context, msg);
                        tvNoticeRelease.setEnabled(true);
                    }
                });
    }

    /**
     * Grid cells are drawn from the shared list of picked paths, with one trailing add cell while
     * fewer than 9 are picked.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (list.size() != 0) {
                // The count is the number of picks plus the add cell, capped at 9; for example, 0
                // picks give 1 cell, 4 give 5, and 9 give 9 with no add cell.
                return list.size() != 9 ? (list.size() + 1) : 9;
            } else {
                return 1;
            }
        }

        @Override
        public String getItem(int position) {
            // This is valid only for positions below list.size(); getView calls it only for
            // picture cells.
            return list.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Holds the three image views of one cell so that recycled cells skip findViewById.
         */
        class ViewHolder {
            ImageView showImage;
            ImageView delImage;
            ImageView addImage;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder viewHolders;
            // New cells get square columnWidth sizes for the picture and add images; recycled
            // cells reuse the holder stored in their tag.
            if (convertView == null) {
                viewHolders = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_image, viewGroup, false);
                viewHolders.addImage = (ImageView) view.findViewById(R.id.iv_addImg);
                viewHolders.delImage = (ImageView) view.findViewById(R.id.deleteImageView);
                viewHolders.showImage = (ImageView) view.findViewById(R.id.imageView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth,
                        columnWidth);
                viewHolders.showImage.setLayoutParams(params);
                viewHolders.addImage.setLayoutParams(params);
                view.setTag(viewHolders);
            } else {
                view = convertView;
                viewHolders = (ViewHolder) convertView.getTag();
            }
            if (list.size() != 0) {
                // The position equal to list.size() is the trailing add cell, which shows only the
                // add image.
                if (position == list.size()) {
                    if (position != 9) {
                        viewHolders.addImage.setVisibility(View.VISIBLE);
                        viewHolders.showImage.setVisibility(View.GONE);
                        viewHolders.delImage.setVisibility(View.GONE);
                    } else {
                        viewHolders.addImage.setVisibility(View.GONE);
                        viewHolders.showImage.setVisibility(View.VISIBLE);
                        viewHolders.delImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolders.addImage.setVisibility(View.GONE);
                    viewHolders.showImage.setVisibility(View.VISIBLE);
                    viewHolders.delImage.setVisibility(View.VISIBLE);
                    // Picture cells load the local path with Glide through the application context
                    // and show a fallback image if loading fails.
                    String URL = getItem(position);
                    Glide.with(context.getApplicationContext())
                            .load(URL)
                            .error(R.mipmap.unnormlimg)
                            .into(viewHolders.showImage);
                }
            } else {
                viewHolders.addImage.setVisibility(View.VISIBLE);
                viewHolders.showImage.setVisibility(View.GONE);
                viewHolders.delImage.setVisibility(View.GONE);
            }
            // Listeners are set again on every getView, so a recycled cell acts on its current
            // position rather than on an older one.
            setAdapterListener(viewHolders, position);
            return view;
        }
    }

    /**
     * Delete removes the pick at the position captured when the cell was drawn and refreshes the
     * grid. Add opens the picker, whose result replaces the list.
     */
    private void setAdapterListener(GridAdapter.ViewHolder vh, final int position) {
        vh.delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                setGridViewAdapter();
            }
        });
        vh.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicedPicture();
            }
        });
    }
}
