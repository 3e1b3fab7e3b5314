/*
 * Shows one notice: its title, a line with the releasing operator and the time, its body text, and
 * the first of its pictures, which opens a picture viewer when tapped. onCreate binds the views by
 * hand. It then either shows a notice passed in the intent at once, or, given only an id, asks the
 * server for the notice and shows the answer from the request callback. showNotice is the only
 * method that fills the views, so both paths look the same. The loading overlay appears only on
 * the fetching path.
 */
package com.belvitia.lelteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.NoticeItem;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.NoticeDetailParms;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One notice in full: title, who released it and when, its text and picture.
 * Opened either with the whole notice ("noticeItem", plus the screen title in "title") or with
 * only its id ("NoticeDetailInformation"), in which case the notice is fetched first.
 */
public class NoticeDetailActivity extends BaseActivity {
    /** Detail of one notice by id; answers the notice itself as result. */
    public static final String GET_NOTICE_DETAIL = lelConsts.BASE_URL + "api/GET_NOTICE_DETAIL";

    private TextView tvTitleBar;
    private TextView tvNoticeTitle;
    private TextView tvNoticeInfo;
    private TextView tvNoticeContent;
    private ImageView ivNoticeImage;
    private RelativeLayout rlLottieLoading;
    private LottieAnimationView lottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        tvTitleBar = findViewById(R.id.tvNoticeDetailBarTitle);
        tvNoticeTitle = findViewById(R.id.tvNoticeDetailTitle);
        tvNoticeInfo = findViewById(R.id.tvNoticeDetailInfo);
        tvNoticeContent = findViewById(R.id.tvNoticeDetailContent);
        ivNoticeImage = findViewById(R.id.ivNoticeDetailImage);
        rlLottieLoading = findViewById(R.id.rlNoticeDetailLoading);
        lottieLoading = findViewById(R.id.lottieNoticeDetailLoading);
        // The back arrow just closes the screen; nothing is returned to the caller.
        findViewById(R.id.ivNoticeDetailBack).setOnClickListener(v -> finish());

        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the notice_detail string.
        tvTitleBar.setText(TextUtils.isEmpty(title) ? getString(R.string.notice_detail) : title);

        NoticeItem item = (NoticeItem) getIntent().getSerializableExtra("noticeItem");
        // A full notice in the intent wins: it is shown as it is and no request is made, even if
        // an id was also passed.
        if (item != null) {
            showNotice(item);
            return;
        }
        String noticeId = getIntent().getStringExtra("NoticeDetailInformation");
        // If neither extra is present, or the id is empty, the views keep their layout contents
        // and no request is sent.
        if (!TextUtils.isEmpty(noticeId)) {
            getNoticeDetail(noticeId);
        }
    }

    private void getNoticeDetail(String noticeId) {
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        RequestData data = RequestUpdataParms.requestCommData(mContext);
        NoticeDetailParms parms = new NoticeDetailParms();
        parms.setNoticeId(noticeId);
        // Without a stored corporation the request still goes out, only without the corporation
        // guid and the admin flag.
        BsCoporation coporation = mApplication.getPCoporationBean();
        if (coporation != null) {
            parms.setCorporationGuid(coporation.getCorporationGuid());
            parms.setIsAdmin(coporation.getIsAdmin());
        }
        data.setData(parms);
        // The request body is the common request data with these parameters as its data, turned
        // into JSON by Gson.
        lelCommonRequest.getInstance().upLoadData(new Gson().toJson(data), GET_NOTICE_DETAIL, "",
                new lelCommonRequestCallback<NoticeItem>() {
                    @Override
                    public void onSuccess(NoticeItem notice) {
                        // The answer can arrive after the user has left the screen; a destroyed
                        // activity, or a null notice, leaves the views untouched.
                        if (notice != null && !NoticeDetailActivity.this.isDestroyed()) showNotice(notice);
                    }

                    @Override
                    public void onFailures(Exception ex) {
                        // A failure is reported with the RESULTTIMEOUT key, whatever the exception
                        // was.
                        StringTUtils.requestBackLogShow(mContext, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String resultStatusCode) {
                        StringTUtils.requestBackLogShow(mContext, resultStatusCode);
                    }

                    @Override
                    public void onRequsetResultUI() {
                        // Hides the overlay that getNoticeDetail turned on; onFailures and onError
                        // do not hide it themselves.
                        LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    }
                });
    }

    private void showNotice(NoticeItem item) {
        tvNoticeTitle.setText(item.getNoticeTitle() == null ? "" : item.getNoticeTitle());
        StringBuilder info = new StringBuilder();
        // Operator and time are joined by two spaces only when both are present. Operator "Op" and
        // time "T" give "Op  T", time alone gives "T", and neither gives an empty line.
        if (!TextUtils.isEmpty(item.getOperatorName())) info.append(item.getOperatorName());
        if (!TextUtils.isEmpty(item.getReleaseTime())) {
            if (info.length() > 0) info.append("  ");
            info.append(item.getReleaseTime());
        }
        tvNoticeInfo.setText(info.toString());
        // The body falls back from getNoticeContent to getNoticeContext when the first is empty; a
        // null body is shown as empty text.
        String content = !TextUtils.isEmpty(item.getNoticeContent()) ? item.getNoticeContent() : item.getNoticeContext();
        tvNoticeContent.setText(content == null ? "" : content);
        // A notice keeps its pictures as one comma-separated string: the first is shown, a tap shows them all.
        String images = !TextUtils.isEmpty(item.getImageUrl()) ? item.getImageUrl() : item.getImageSmallUrl();
        final List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(images)) {
            // Each entry is trimmed and blank entries are dropped: " a.jpg, ,b.jpg" gives [a.jpg,
            // b.jpg].
            for (String image : images.split(",")) if (!TextUtils.isEmpty(image.trim())) imageList.add(image.trim());
        }
        if (imageList.isEmpty()) {
            // With no usable picture the image view is taken out of the layout instead of being
            // left empty.
            ivNoticeImage.setVisibility(View.GONE);
        } else {
            ivNoticeImage.setVisibility(View.VISIBLE);
            // Glide keeps both the downloaded picture and its resized form in the disk cache.
            Glide.with(this).load(imageList.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivNoticeImage);
            ivNoticeImage.setOnClickListener(v -> {
                ImgDetail detail = new ImgDetail();
                detail.setImgList(imageList);
                detail.setPosition(0);
                detail.setLocation(false);
                // The viewer gets every picture and starts at position 0, which is the picture
                // shown here.
                startActivity(new Intent(this, ImageDetailActivity.class).putExtra("ImageDetailZoom", detail));
            });
        }
    }
}
