/*
 * Shows a class's growth records in a paged, pull-to-refresh list and lets a teacher post a new
 * record with text plus either up to nine images or one video. Chosen media goes into upImagePaths
 * or vedioUrl, and the two exclude each other. ReleaseGrowthRecord uploads the files, compressing
 * large videos first, and AddGrowthRecord then posts the returned file infos with classGuid and
 * text before reloading page 1. Refresh, load-more, delete and like handlers share pageNumb,
 * growthRecordList and the one adapter. Every request except the like toggle shows the Lottie
 * overlay first and hides it in its onRequsetResultUI callback.
 */
package com.belvitia.lelteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.GrowthRecordAdapter;
import com.belvitia.lelteacher.adapter.NineImgAdapter;
import com.belvitia.lelteacher.bean.BackImageUrl;
import com.belvitia.lelteacher.bean.GrowthRecord;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CustomProgressDialog;
import com.belvitia.lelteacher.utils.FileSizeUtil;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StatsConfig;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.belvitia.lelteacher.utils.view.image.MyGridView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class GrowthRecordActivity extends BaseBroadActivity {
    @BindView(R.id.ivGrowthRecordBack)
    ImageView ivGrowthRecordBack;
    @BindView(R.id.srfGrowthRecord)
    SwipeRefreshLayout srfGrowthRecord;
    @BindView(R.id.tvGrowthRecordSubmit)
    TextView tvGrowthRecordSubmit;
    @BindView(R.id.llNoGrowthRecordList)
    LinearLayout llNoGrowthRecordList;
    @BindView(R.id.rvGrowthRecord)
    RecyclerView rvGrowthRecord;
    @BindView(R.id.rlGRRContain)
    RelativeLayout rlGRRContain;
    @BindView(R.id.etGRRContent)
    EditText etGRRContent;
    @BindView(R.id.gridGRRPicture)
    MyGridView gridGRRPicture;
    @BindView(R.id.rlGRRVedioShow)
    RelativeLayout rlGRRVedioShow;
    @BindView(R.id.ivGRRVedioShow)
    ImageView ivGRRVedioShow;
    @BindView(R.id.ivGRRDeleteVedio)
    ImageView ivGRRDeleteVedio;
    @BindView(R.id.tvGRRCancle)
    TextView tvGRRCancle;
    @BindView(R.id.tvGRRSubmit)
    TextView tvGRRSubmit;
    @BindView(R.id.llGrowthRecordChoiceMedia)
    RelativeLayout llGrowthRecordChoiceMedia;
    @BindView(R.id.tvGrowthRecordChoicePicture)
    TextView tvGrowthRecordChoicePicture;
    @BindView(R.id.tvGrowthRecordChoiceVedio)
    TextView tvGrowthRecordChoiceVedio;
    @BindView(R.id.tvGrowthRecordChoiceCancle)
    TextView tvGrowthRecordChoiceCancle;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;


    /**
     * pageNumb is the 1-based page asked for next, and columnWidth is the pixel width of one image
     * cell, set once by setGridView.
     */
    private int pageNumb, columnWidth;
    private Context context;
    private TeacherInfo teacherInfo;
    /**
     * Paths of the images picked for the pending record; this same list instance is handed to
     * NineImgAdapter, so clearing or refilling it changes what the grid shows after a notify.
     */
    private List<String> upImagePaths;
    /**
     * Path of the chosen video for the pending record; null or empty means no video is chosen, and
     * that is what the image button and ReleaseGrowthRecord test.
     */
    private String vedioUrl;
    private String classGuid;              //班级ID
    private lelCommonRequest request;
    private GrowthRecordAdapter adapter;
    private NineImgAdapter nineImgAdapter;
    private List<GrowthRecord> growthRecordList;

    /**
     * One retriever is reused for every selected video and released in onDestroy.
     */
    private MediaMetadataRetriever mmr;
    /**
     * Size of the selected video in whole megabytes, truncated by integer division;
     * ReleaseGrowthRecord uses it to choose between direct upload and compression.
     */
    private long size;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Handle to a running compression, kept so onDestroy can cancel it.
     */
    private VideoCompress.VideoCompressTask task;
    /**
     * Set while a like request is in flight so further taps on any thumb are ignored;
     * onRequsetResultUI clears it.
     */
    private boolean isclickThumb = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_record);
        // Views must be bound before initData, because initData already touches the grid, the
        // refresh layout and the overlay.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that value is then sent as
        // classGuid in every request.
        classGuid = getIntent().getStringExtra("NoticeListClassGuid");
        teacherInfo = mApplication.getPUserInfo();
        request = lelCommonRequest.getInstance();
        mmr = new MediaMetadataRetriever();
        growthRecordList = new ArrayList<>();
        upImagePaths = new ArrayList<>();
        setGridView();

        // The first load asks for page 1 with the refresh spinner on, and the adapter is created
        // before the request so load-more has a listener when data arrives.
        pageNumb = 1;
        srfGrowthRecord.setRefreshing(true);
        setAdapter();
        getGrowthRecordList();
    }

    private void setGridView() {
        // Columns equal screen width in inches, truncated, with a floor of 3; for example 1080 px
        // at 480 dpi gives 2, which is raised to 3.
        int i = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        if (i < 4) {
            i = 3;
        }
        gridGRRPicture.setNumColumns(i);
        // Divides the width left after the gaps between columns; with 3 columns, 1080 px and a 10
        // px spacing, (1080 - 20) / 3 = 353 px per cell.
        columnWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.space_size) * (i - 1)) / i;
    }

    private void setListener() {
        mProcessingDialog = new CustomProgressDialog(this);
        ivGrowthRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srfGrowthRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumb = 1;
                getGrowthRecordList();
            }
        });

        tvGrowthRecordSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("成长记录首页上传按键", "老师端成长记录首页上传按键");
                // Records a stats event for the upload button before the media chooser opens.
                StatsConfig.getInstance().onCountEvent(context, "czjl_upload_button", map);
                llGrowthRecordChoiceMedia.setVisibility(View.VISIBLE);
            }
        });

        tvGrowthRecordChoiceCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGrowthRecordChoiceMedia.setVisibility(View.GONE);
            }
        });

        tvGrowthRecordChoicePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are refused while a video is chosen, so a record never carries both.
                if (!TextUtils.isEmpty(vedioUrl)) {
                    ToastUtils.showShort(context, "视频和图片不能同时发布！");
                    return;
                }
                llGrowthRecordChoiceMedia.setVisibility(View.GONE);
                ChoiceImage();
                hideKeyboard();
            }
        });

        tvGrowthRecordChoiceVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video choice is refused while any image is chosen, which mirrors the image
                // check.
                if (upImagePaths.size() != 0) {
                    ToastUtils.showShort(context, "视频和图片不能同时发布！");
                    return;
                }
                llGrowthRecordChoiceMedia.setVisibility(View.GONE);
                ChoiceVedio();
                hideKeyboard();
            }
        });

        tvGRRCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the chooser too if it is open, so no stray overlay stays over the
                // list.
                if (llGrowthRecordChoiceMedia.getVisibility() == View.VISIBLE) {
                    llGrowthRecordChoiceMedia.setVisibility(View.GONE);
                }
                rlGRRContain.setVisibility(View.GONE);
            }
        });

        tvGRRSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ReleaseGrowthRecord();
            }
        });

        ivGRRDeleteVedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the video path makes the image button usable again; the grid is rebound
                // to upImagePaths, which is empty because a video can only be chosen when no
                // images are.
                vedioUrl = "";
                setGridViewAdapter();
                rlGRRVedioShow.setVisibility(View.GONE);
                gridGRRPicture.setVisibility(View.VISIBLE);
                hideKeyboard();
            }

        });
    }

    public void showChoice() {
        llGrowthRecordChoiceMedia.setVisibility(View.VISIBLE);
    }

    /**
     * 视频...
     */
    private void ChoiceVedio() {
        // Opens a video-only album with camera capture; only the first returned path is used and
        // passed on to setVideoTranscoder for checks and preview.
        EasyPhotos.createAlbum(GrowthRecordActivity.this, true, GlideEngine.getInstance())
                .filter(Type.video())
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .setCapture("VIDEO")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        //检测地址是否为空
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                            return;
                        }

                        String uri = paths.get(0);
                        if (!TextUtils.isEmpty(uri)) {
                            //图片地址
                            LogUtil.e(context.getClass().getName(), "图片地址：" + uri);
                            //获取视频文件大小
                            double fileSize = FileSizeUtil.getFileOrFilesSize(uri);
                            LogUtil.e("KEY_TAG", "======== 当前进程视频大小：" + fileSize / 1024.0 + "K");
                            setVideoTranscoder(uri);
                        } else {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                        }
                    }
                });
    }

    /**
     * 照片...
     */
    private void ChoiceImage() {
        // Opens an image-only album capped at nine picks; each new pick replaces the earlier
        // selection rather than adding to it.
        EasyPhotos.createAlbum(GrowthRecordActivity.this, true, GlideEngine.getInstance())
                .setCount(9)
                .filter(Type.image())
                .setCapture("IMAGE")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        //检测地址是否为空
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        // The old selection is dropped first, so picking 4 images and then 2
                        // leaves 2.
                        if (upImagePaths.size() != 0) {
                            upImagePaths.clear();
                        }
                        upImagePaths.addAll(paths);
                        // Opens the compose panel and shows the grid instead of the video preview.
                        if (rlGRRContain.getVisibility() == View.GONE) {
                            rlGRRContain.setVisibility(View.VISIBLE);
                        }
                        if (gridGRRPicture.getVisibility() == View.GONE) {
                            gridGRRPicture.setVisibility(View.VISIBLE);
                        }
                        if (rlGRRVedioShow.getVisibility() == View.VISIBLE) {
                            rlGRRVedioShow.setVisibility(View.GONE);
                        }
                        setGridViewAdapter();
                    }
                });
    }

    public void setGridViewAdapter() {
        // The adapter is built once on the first call; later calls hand it the same list and call
        // notify so the grid redraws.
        if (nineImgAdapter == null) {
            nineImgAdapter = new NineImgAdapter(context, upImagePaths, columnWidth);
            gridGRRPicture.setAdapter(nineImgAdapter);
        } else {
            nineImgAdapter.setListData(upImagePaths);
            nineImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Hides the soft keyboard using the content field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etGRRContent.getWindowToken(), 0);
        }
    }

    /**
     * 发布成长记录
     */
    private void ReleaseGrowthRecord() {
        // Without a video, the images are uploaded, and at least one image is required. With a
        // video, its megabyte size decides whether it is sent as is or compressed first.
        if (TextUtils.isEmpty(vedioUrl)) {
            if (upImagePaths.size() == 0) {
                ToastUtils.showShort(context, "请必须选择一张图片或者视频！");
                return;
            } else {
                UploadChoicedFile(upImagePaths, "image");
            }
        } else {
            List<String> firstPaths = new ArrayList<>();
            // A 29 MB video is uploaded directly, while a 30 MB one goes through medium
            // compression into the fixed TRANSCODE_FILE_PATH.
            if (size < 30) {
                firstPaths.add(vedioUrl);
                UploadChoicedFile(firstPaths, "video");
            } else { //对视频压缩后上传
                // The progress dialog follows the compression: shown on start, updated on
                // progress, dismissed on success or failure.
                task = VideoCompress.compressVideoMedium(vedioUrl, lelConsts.TRANSCODE_FILE_PATH, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        mProcessingDialog.show();
                    }

                    @Override
                    public void onSuccess() {
                        //压缩完成
                        mProcessingDialog.dismiss();
                        String mPath = lelConsts.TRANSCODE_FILE_PATH;
                        File myFile = new File(mPath);
                        // The output size is also truncated to megabytes, so a compressed file
                        // under 1 MB counts as 0 and nothing is uploaded.
                        long size = myFile.length() / 1024 / 1024;
                        if (size == 0) {
                            return;
                        }

                        firstPaths.add(mPath);
                        UploadChoicedFile(firstPaths, "video");
                    }

                    @Override
                    public void onFail() {
                        mProcessingDialog.dismiss();
                        Toast.makeText(context, "压缩视频失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(float percent) {
                        // The percent is truncated for the dialog, so 42.7 shows as 42.
                        mProcessingDialog.setProgress((int) percent);
                    }
                });
            }

        }
    }

    /**
     * 上传图片或者视频
     */
    private void UploadChoicedFile(List<String> imageAllPaths, String type) {
        // The text is read when submit is tapped and carried through the upload callback into
        // AddGrowthRecord.
        String content = etGRRContent.getText().toString().trim();
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The type string, "image" or "video", travels with the path list so both kinds go to the
        // same upload endpoint.
        request.upLoadPicture(lelConsts.UPLOAD_GRVEDIO, imageAllPaths, type, new lelCommonRequestCallback<List<BackImageUrl>>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(List<BackImageUrl> fileInfos) throws JSONException {
                // A null result ends the flow quietly, and no record is created.
                if (fileInfos == null) {
                    return;
                }
                // The record is created only after the files are uploaded, using the file infos
                // the server returned.
                AddGrowthRecord(fileInfos, content);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, "文件上传失败！");
            }
        });
    }

    /**
     * 添加成长记录
     */
    private void AddGrowthRecord(List<BackImageUrl> fileInfos, String content) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The common request envelope takes a data object with class, text and file infos, and
        // Gson serialises the whole envelope.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject requestDataJsonObject = new JSONObject();
        requestDataJsonObject.put("classGuid", classGuid);
        requestDataJsonObject.put("content", content);
        requestDataJsonObject.put("fileInfos", fileInfos);
        requestData.setData(requestDataJsonObject);
        String teacherJson = new Gson().toJson(requestData);
        request.upLoadData(teacherJson, lelConsts.GET_ADDKIS, " ", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String array) throws JSONException {
                // On success the compose state is reset: images, text and video path are cleared,
                // and the panel is hidden.
                if (upImagePaths.size() != 0) {
                    upImagePaths.clear();
                }
                etGRRContent.setText("");
                if (!TextUtils.isEmpty(vedioUrl)) {
                    vedioUrl = "";
                }
                rlGRRContain.setVisibility(View.GONE);

                // Reloads from page 1 so the new record appears in the list.
                pageNumb = 1;
                getGrowthRecordList();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    /**
     * 检查所选视频并显示预览
     */
    private void setVideoTranscoder(final String uri) {
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showShort(context, "视频选择失败，请退出后重新选择！");
        }
        //视频大小（MB）
        File videoFile = new File(uri);
        // The byte length becomes whole megabytes; 157,286,400 bytes gives 150 and passes the
        // limit, while 151 MB fails it.
        size = videoFile.length();
        size = size / 1024 / 1024;

        mmr.setDataSource(uri);
        // Takes the nearest sync frame to the first microsecond as the preview thumbnail; this may
        // be null.
        Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // Duration comes back as milliseconds in a string, and an empty value rejects the video.
        String vedioDate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (TextUtils.isEmpty(vedioDate)) {
            ToastUtils.showShort(context, "视频选择失败，请退出后重新选择！");
            return;
        }
        int vdedioDuration = Integer.parseInt(vedioDate);
        // Videos of 61000 ms or more are refused, so 60999 ms passes and 61000 ms does not.
        if (vdedioDuration >= 61000 || size > 150) {
            Toast.makeText(context, "视频超过时长60秒或者视频过大，请重新选择视频！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Opens the compose panel with the video preview in place of the image grid.
        if (rlGRRContain.getVisibility() == View.GONE) {
            rlGRRContain.setVisibility(View.VISIBLE);
        }

        if (gridGRRPicture.getVisibility() == View.VISIBLE) {
            gridGRRPicture.setVisibility(View.GONE);
        }

        if (rlGRRVedioShow.getVisibility() == View.GONE) {
            rlGRRVedioShow.setVisibility(View.VISIBLE);
        }

        // Falls back to a placeholder image when no frame could be extracted.
        if (bitmap != null) {
            ivGRRVedioShow.setImageBitmap(bitmap);
        } else {
            ivGRRVedioShow.setImageResource(R.mipmap.img_zanwei);
        }
        // The path is stored only after every check passes, so a rejected video leaves the
        // previous state unchanged.
        vedioUrl = uri;

    }

    /**
     * 获取成长记录列表
     */
    private void getGrowthRecordList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject requestDataJsonObject = new JSONObject();
        requestDataJsonObject.put("classGuid", classGuid);
        // Page size 10 must match the fewer-than-10 end test and the divide-by-10 page calculation
        // in the load-more listener.
        requestDataJsonObject.put("pageCount", 10);
        requestDataJsonObject.put("pageNum", pageNumb);
        requestData.setData(requestDataJsonObject);
        String teacherJson = new Gson().toJson(requestData);
        request.upLoadData(teacherJson, lelConsts.GET_GROWTHRECORD_LIST, "kidsContentList", new lelCommonRequestCallback<List<GrowthRecord>>() {
            @Override
            public void onRequsetResultUI() {
                srfGrowthRecord.setRefreshing(false);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<GrowthRecord> array) throws JSONException {
                if (array != null) {
                    // Only a page-1 load (first load, refresh or after posting) clears the list;
                    // later pages are appended.
                    if (growthRecordList.size() != 0 && pageNumb == 1) {
                        growthRecordList.clear();
                    }
                    // A load after a delete asks again for the page that the shifted records
                    // sit on, so records already shown are skipped.
                    for (GrowthRecord record : array) {
                        boolean shown = false;
                        for (GrowthRecord old : growthRecordList) {
                            if (TextUtils.equals(old.getKidsGuid(), record.getKidsGuid())) shown = true;
                        }
                        if (!shown) growthRecordList.add(record);
                    }
                    // Passes the same list back to the existing adapter, so the appended records
                    // show.
                    setAdapter();
                    if (growthRecordList.size() != 0) {
                        if (llNoGrowthRecordList.getVisibility() == View.VISIBLE) {
                            llNoGrowthRecordList.setVisibility(View.GONE);
                        }

                        // The list is complete when the returned page holds fewer than 10
                        // records, which matches pageCount 10. For example, a page holding 7
                        // records ends loading.
                        if (array.size() < 10) {
                            // Ten or more records means another page may exist, and that branch
                            // re-arms load-more.
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        llNoGrowthRecordList.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // A failed later page steps pageNumb back so the next try asks for the same page;
                // page 1 stays 1.
                if (pageNumb > 1) {
                    pageNumb--;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                if (pageNumb > 1) {
                    pageNumb--;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    private void setAdapter() {
        if (adapter == null) {
            // The adapter holds growthRecordList itself, so adapter.remove and the list stay in
            // step.
            adapter = new GrowthRecordAdapter(R.layout.gowthrecord_item, growthRecordList, context);
            rvGrowthRecord.setLayoutManager(new LinearLayoutManager(context));
            rvGrowthRecord.setAdapter(adapter);
        } else {
            adapter.setNewData(growthRecordList);
        }

        // The listeners are set again on every call, replacing the earlier ones.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page follows the records shown, so a delete does not skip the record
                // that moved up. A failure steps it back and marks load-more as failed.
                pageNumb = growthRecordList.size() / 10 + 1;
                getGrowthRecordList();
            }
        }, rvGrowthRecord);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Position indexes growthRecordList directly, which matches what the adapter
                // holds.
                final GrowthRecord growthRecord = growthRecordList.get(position);
                if (growthRecord == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.ivGRItemThumb:
                        // A tap is dropped while an earlier like request is still pending.
                        if (isclickThumb) {
                            return;
                        }
                        isclickThumb = true;
                        ClickAbleThumb(growthRecord, position);
                        break;
                    case R.id.tvGRItemDelete:
                        // The delete runs only when the dialog reports confirm; the dialog is
                        // dismissed either way.
                        new CommomDialog(context, R.style.dialog, "是否删除记录？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    ClickAbleDelete(growthRecord, position);
                                }
                            }
                        }).show();
                        break;
                    case R.id.rlGRItemVedio:
                        ClickAbleVedioo(growthRecord);
                        break;
                }
            }
        });
    }

    /**
     * 点击删除
     */
    private void ClickAbleDelete(final GrowthRecord growthRecord, final int position) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject requestDataJsonObject = new JSONObject();
        // The server deletes by the record's kids guid; nothing else is sent.
        requestDataJsonObject.put("kidsGuid", growthRecord.getKidsGuid());
        requestData.setData(requestDataJsonObject);
        String teacherJson = new Gson().toJson(requestData);
        request.upLoadData(teacherJson, lelConsts.GET_DELETEGROWTHRECORD, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String array) throws JSONException {
                // The bound check skips the local removal if the list has shrunk below that
                // position while the request ran.
                if (position < growthRecordList.size()) {
                    adapter.remove(position);
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    /**
     * 点击视频
     */
    private void ClickAbleVedioo(GrowthRecord growthRecord) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // Opens the player with the record's video path and false for the detail flag.
        intent.putExtra("VideoPlayDetailBoolean", false);
        intent.putExtra("VideoPlayDetailPath", growthRecord.getVideoPath());
        startActivity(intent);
    }

    /**
     * 点击点赞
     */
    private void ClickAbleThumb(final GrowthRecord growthRecord, final int position) {

        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject requestDataJsonObject = new JSONObject();
        // accountType 1 is sent with every like request, along with class and record ids.
        requestDataJsonObject.put("accountType", 1);
        requestDataJsonObject.put("classGuid", classGuid);
        requestDataJsonObject.put("kidsGuid", growthRecord.getKidsGuid());
        // Status flips the current state: 1 (liked) sends 0, and anything else sends 1.
        if (growthRecord.getIsMyLiked() == 1) {
            requestDataJsonObject.put("status", 0);
        } else {
            requestDataJsonObject.put("status", 1);
        }
        requestData.setData(requestDataJsonObject);
        String teacherJson = new Gson().toJson(requestData);
        request.upLoadData(teacherJson, lelConsts.GET_GROWTHRECORDUAPDATA, "kidsContent", new lelCommonRequestCallback<GrowthRecord>() {
            @Override
            public void onRequsetResultUI() {
                // The guard is cleared here instead of in onSuccess, so a failed request does not
                // leave thumbs blocked.
                isclickThumb = false;
            }

            @Override
            public void onSuccess(GrowthRecord growthRecordItem) throws JSONException {
                // Copies only the like fields into the existing list object, keeping the rest of
                // the record, then refreshes that row.
                growthRecord.setLikedCount(growthRecordItem.getLikedCount());
                growthRecord.setLikedNames(growthRecordItem.getLikedNames());
                growthRecord.setIsMyLiked(growthRecordItem.getIsMyLiked());
                adapter.setData(position, growthRecord);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels compression only while it is running, so a compression callback does not arrive
        // after the screen is gone.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
        // Releases the retriever; any exception is only logged, so teardown goes on.
        if (mmr != null) {
            try {
                mmr.release();
            } catch (Exception e) {
                LogUtil.e("KEY_TAG", "MediaMetadataRetriever release: " + e.getMessage());
            }
        }
    }
}
