/*
 * Runs a paged colouring screen. Each page of the template in queryTemplateOut shows a background
 * image, a transparent overlay, a MyDrawing canvas sized to the background, and optional page
 * audio. onCreate asks for storage permission, builds the per-page stroke histories in setData,
 * and wires the pens, tools and buttons in initView and setListener. setPage loads a page once the
 * canvas has been laid out, and again on every page turn. Each page's strokes persist to a
 * dot-prefixed file keyed by page. The save button snapshots the drawing area into a dialog that
 * either writes an image file or hands the image to WeChat sharing.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.bean.student.CorporationInfo;
import com.belvitia.lelteacher.bean.student.DimenUtils;
import com.belvitia.lelteacher.bean.student.PathInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.student.GameCommon;
import com.belvitia.lelteacher.utils.student.ImgTransUtil;
import com.belvitia.lelteacher.utils.student.MyDrawing;
import com.belvitia.lelteacher.utils.view.RoundPro;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.student.CommomDialogSave;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeacherPaintActivity extends BaseUploadActivity implements View.OnClickListener {
    @BindView(R.id.ivBackPic)
    ImageView ivBackPic;
    @BindView(R.id.rlDrawbleShow)
    RelativeLayout rlDrawbleShow;
    @BindView(R.id.ivDrawImgBg)
    ImageView ivDrawImgBg;
    @BindView(R.id.ivDrawImgTransp)
    ImageView ivDrawImgTransp;
    @BindView(R.id.rlStell)
    RelativeLayout rlStell;
    @BindView(R.id.tvTexcherPaintTitle)
    TextView tvTexcherPaintTitle;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.proBar)
    ProgressBar proBar;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.rlPlayContent)
    RelativeLayout rlPlayContent;
    @BindView(R.id.rpProgressPlayRecord)
    RoundPro rpProgressPlayRecord;
    @BindView(R.id.ivPreviewPaint)
    ImageView ivPreviewPaint;
    @BindView(R.id.ivPaintNext)
    ImageView ivPaintNext;
    @BindView(R.id.tvPageNum)
    TextView tvPageNum;
    @BindView(R.id.ivPreview)
    ImageView ivPreview;
    @BindView(R.id.ivPicTwo)
    ImageView ivPicTwo;
    @BindView(R.id.ivPicThree)
    ImageView ivPicThree;
    @BindView(R.id.ivPicFour)
    ImageView ivPicFour;
    @BindView(R.id.ivPicFive)
    ImageView ivPicFive;
    @BindView(R.id.ivPicSix)
    ImageView ivPicSix;
    @BindView(R.id.ivPicSeven)
    ImageView ivPicSeven;
    @BindView(R.id.ivPicEight)
    ImageView ivPicEight;
    @BindView(R.id.ivPicNine)
    ImageView ivPicNine;
    @BindView(R.id.ivPicTen)
    ImageView ivPicTen;
    @BindView(R.id.ivPicElen)
    ImageView ivPicElen;
    @BindView(R.id.ivPicTwele)
    ImageView ivPicTwele;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.ivIEBack)
    ImageView ivIEBack;
    @BindView(R.id.handwrite)
    MyDrawing handwrite;
    @BindView(R.id.ivPicOne)
    ImageView ivPicOne;
    @BindView(R.id.ivEraser)
    ImageView ivEraser;
    @BindView(R.id.lavLong)
    LottieAnimationView lavLong;
    @BindView(R.id.ivCommonShowsaveAll)
    ImageView ivCommonShowsaveAll;
    @BindView(R.id.tvGameCommonShowWC)
    TextView tvGameCommonShowWC;
    @BindView(R.id.ivCommonShowshareAll)
    ImageView ivCommonShowshareAll;
    @BindView(R.id.ivCommonShowshareFriend)
    ImageView ivCommonShowshareFriend;
    @BindView(R.id.rlCommonShowWechartBg)
    RelativeLayout rlCommonShowWechartBg;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    private Context context;
    private lelCommonRequest commonRequest;
    private TeacherInfo info;
    private GameCommon gameCommon;
    /**
     * Request code for the app settings screen; onActivityResult matches it and asks for storage
     * permission again when the user returns.
     */
    private static final int SETTING_CODE = 1;
    private AudioPlayCommon common;
    private ShowSchoolInfo mShowSchoolInfo;
    private CorporationInfo corporationInfo;
    private SharedPreferences preferences;
    private String audioUrlStr;
    /**
     * Pen views in palette order, so a position in this list is the pen number that showPen and
     * penIndex use; the order must match the pen numbers chosen in onClick.
     */
    private List<ImageView> imgPens;
    /**
     * Index of the raised pen in imgPens, or -1 when no pen is raised (at start, after the eraser,
     * or after a share confirm).
     */
    private int penIndex = -1;
    /**
     * Stroke history of each page, in page order; kept parallel to mPathInfoPaths so one pageIndex
     * selects both.
     */
    private List<PathInfo> mPathInfos;
    /**
     * File key of each page's stroke history; setPage, the save callback and the online save/clear
     * calls all look it up by pageIndex.
     */
    private List<String> mPathInfoPaths;
    /**
     * Zero-based index of the page on screen; only the previous and next buttons change it, and
     * they keep it within outList.
     */
    private int pageIndex = 0;
    private List<TemplateOutList> outList;
    /**
     * Key path of the template, used both for the stroke directory and as the prefix of exported
     * image file names.
     */
    private String saveKey;
    private IWXAPI api;
    /**
     * Last image returned by the save dialog for sharing; sharePicture reads it, so it must be set
     * before the share buttons are shown.
     */
    private Bitmap bitmap;
    /**
     * Message code that drives the playback progress loop in nHandler.
     */
    private int PROGRESS_CIRCLE = 1;
    /**
     * Last percentage pushed to the round progress view, from 1 to 101 (see nHandler).
     */
    private int progre = 0;
    /**
     * Status of the template; the value 2 makes save and exit report reading information.
     */
    private int stuas;
    /**
     * Directory holding the stroke files of this template: the lesson file root plus saveKey plus
     * a separator.
     */
    private String pathGui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_paint);
        ButterKnife.bind(TeacherPaintActivity.this);
        context = TeacherPaintActivity.this;
        // Asks for storage permission before any file work; a denial leads to the settings dialog
        // rather than stopping onCreate.
        getMustPermission();
        commonRequest = lelCommonRequest.getInstance();
        common = new AudioPlayCommon(context);
        // setData only registers a one-shot layout listener, so the first setPage runs after
        // initView and setListener have finished and the canvas has a size.
        setData();
		initView();
		setListener();
    }

    /**
     * 分享图片
     *
     * @param isFriend true:分享给好友；false:分享朋友圈
     */
    private void sharePicture(boolean isFriend) {
        // Sends the stored share bitmap as a WeChat image message; isFriend chooses a chat
        // session, otherwise the moments timeline.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        // The thumbnail is made from a same-size copy of the bitmap and compressed to bytes by
        // ImgTransUtil.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        message.thumbData = ImgTransUtil.compressBitmapToByte(scaledBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        if (isFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    private void setData() {
        // Without a template, nothing is set up here: the lists, the WeChat API and the layout
        // listener stay unset.
        if (queryTemplateOut == null) {
            return;
        }
        outList = queryTemplateOut.getList();
        saveKey = queryTemplateOut.getKeyPath();
        // Every stroke file of this template lives under this directory, which is created up
        // front.
        pathGui = lelConsts.ONLINELESSON_FILE(context) + saveKey + File.separator;
        StringTUtils.creatFile(pathGui);
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		mPathInfoPaths = new ArrayList<>();
		mPathInfos = new ArrayList<>();
		// A template with no page list keeps empty lists and never registers the layout listener,
		// so setPage is not called from here.
		if (outList == null) return;
		for (int i = 0; i < outList.size(); i++) {

		    String bgImgUrl=outList.get(i).getBgImg();
            if(TextUtils.isEmpty(bgImgUrl)){
                // Pages without a background image use the template code as their key, so all such
                // pages of one template share a single stroke file.
                mPathInfoPaths.add(queryTemplateOut.getTemplateCode());
                // The stroke file name is the key with a leading dot inside pathGui, e.g. pathGui
                // + ".page3".
                PathInfo mPathInfo = PathInfo.load(pathGui + "." + queryTemplateOut.getTemplateCode());
                mPathInfos.add(mPathInfo);
            }else{
                // The save key is the last URL segment without its extension: ".../bg/page3.png"
                // gives "page3". Without a "." after its last "/", the whole last segment is used.
                int slashIndex = bgImgUrl.lastIndexOf("/");
                int dotIndex = bgImgUrl.lastIndexOf(".");
                // Example: for "a.b/img" the last dot comes before the last slash, so dotIndex >
                // slashIndex fails and the key is "img".
                String cacheKey = bgImgUrl.substring(slashIndex + 1, dotIndex > slashIndex ? dotIndex : bgImgUrl.length());
                mPathInfoPaths.add(cacheKey);
                PathInfo mPathInfo = PathInfo.load(pathGui + "." + cacheKey);
                mPathInfos.add(mPathInfo);
            }
		}
		stuas = queryTemplateOut.getStaus();
		handwrite.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Shows the current page once the canvas has real dimensions; the listener then
				// removes itself, so this runs once per activity.
				setPage(pageIndex);
				//移除监听器
                handwrite.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

    private void setPage(int position) {
        // With no pages there is nothing to show, and the later index lookups would fail.
        if (outList.size() == 0) return;
        audioUrlStr = outList.get(position).getAudioUrl();
        // Both branches stop any playing audio and reset the ring, so audio never carries over to
        // a new page; only the visibility of the play button differs.
        if (TextUtils.isEmpty(audioUrlStr)) {
            rlPlayContent.setVisibility(View.GONE);
            if (common != null) {
                common.setMediaPlayStop();
                rpProgressPlayRecord.setProgress(0);
            }
        } else {
            rlPlayContent.setVisibility(View.VISIBLE);
            if (common != null) {
                common.setMediaPlayStop();
                rpProgressPlayRecord.setProgress(0);
            }
        }
        tvTexcherPaintTitle.setText(outList.get(position).getCnName() + outList.get(position).getEnName());
        // The previous arrow hides on the first page and the next arrow on the last; a single page
        // hides both.
        if (outList.size() == 1) {
            tvPageNum.setText("1/1");
            ivPreviewPaint.setVisibility(View.GONE);
            ivPaintNext.setVisibility(View.GONE);
        } else if (position == 0) {
            ivPreviewPaint.setVisibility(View.GONE);
            ivPaintNext.setVisibility(View.VISIBLE);
        } else if (position == outList.size() - 1) {
            ivPaintNext.setVisibility(View.GONE);
            ivPreviewPaint.setVisibility(View.VISIBLE);
        } else {
            ivPreviewPaint.setVisibility(View.VISIBLE);
            ivPaintNext.setVisibility(View.VISIBLE);
        }
        // Page number shown is one-based, e.g. pageIndex 2 of 5 shows "3/5".
        tvPageNum.setText((position + 1) + "/" + (outList.size()));
        TemplateOutList templateOutList = outList.get(position);
        //设置显示底图
        Glide.with(context.getApplicationContext())
                .load(templateOutList.getBgImg())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int rw = resource.getWidth();
                        int rh = resource.getHeight();
                        LogUtil.e("hualaoshi", "rw:" + rw + "---rh:" + rh);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) handwrite.getLayoutParams();
                        layoutParams.height = rh;
                        layoutParams.width = rw;
                        handwrite.setLayoutParams(layoutParams);
                        return false;
                    }
                })
                .into(ivDrawImgBg);
        //设置透明图
        Glide.with(context.getApplicationContext())
                .load(templateOutList.getTranspImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivDrawImgTransp);

        // A saved history with entries restores its strokes; an empty one starts a blank canvas
        // bound to that same PathInfo, so new strokes are recorded into it.
        if (mPathInfoPaths.size() > 0) {
            PathInfo mPathInfo = mPathInfos.get(position);
            if (mPathInfo.transfer().size() != 0) {
                handwrite.setSaveHistory(mPathInfo);
            } else {
                handwrite.setBlankData(mPathInfo);
            }
        }
    }

    private void setListener() {
        rlPlayContent.setOnClickListener((view) -> {
            // Page audio is played as a round call: once prepared, it starts the progress ring
            // loop.
            play(audioUrlStr, false, true);
        });

        //返回
        ivIEBack.setOnClickListener((view) -> {
            // Tip audio is skipped for phonics-mode templates; the exit dialog appears in either
            // case.
            if (!queryTemplateOut.isPhonicsM()) {
                play("exit_tip.mp3", true, false);
            }
            dialogExit();
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                proBar.setProgress(progress);
                // Integer division sets the pen width in steps: progress 10 gives 10/4 = 2, plus
                // 4, so 6 dp; progress 0 gives 4 dp.
                int penRawSize = DimenUtils.dp2pxInt((progress / 4) + 4f);
                handwrite.setPenRawSize(penRawSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // When the canvas reports a finished save, audio is released and the screen closes.
        handwrite.setSaveCallback(() -> {
            onDestoryUi();
            finish();
        });

        lavLong.setOnClickListener((view) -> {
            lavLong.playAnimation();
        });

        // Closes the share panel without sharing.
        tvGameCommonShowWC.setOnClickListener((view) -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
        });

        // Both share buttons close the panel first, then send the bitmap kept from the save
        // dialog.
        ivCommonShowshareAll.setOnClickListener((view) -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            sharePicture(false);
        });

        ivCommonShowshareFriend.setOnClickListener((view) -> {
            rlCommonShowWechartBg.setVisibility(View.GONE);
            sharePicture(true);
        });

        //上一页
        ivPreviewPaint.setOnClickListener((view) -> {
            // Bounds checks keep pageIndex inside the page list, even though setPage already hides
            // the arrow at each end.
            if (pageIndex > 0) {
                pageIndex--;
                setPage(pageIndex);
            }
        });

        //下一页
        ivPaintNext.setOnClickListener((view) -> {
            if (pageIndex < outList.size() - 1) {
                pageIndex++;
                setPage(pageIndex);
            }
        });

        // Each time the canvas invokes this callback, the current page's stroke history is written
        // to its dot-prefixed file in pathGui.
        handwrite.setCallback(() -> {
            String cacheKey = "";
            if (mPathInfoPaths.size() > 0) {
                cacheKey = mPathInfoPaths.get(pageIndex);
            }
            if (mPathInfos.size() > 0) {
                mPathInfos.get(pageIndex).save(pathGui + "." + cacheKey);
            }
        });
    }

    /**
     * Starts playback, then replaces the helper's listener. isRoundCall selects page-audio
     * behaviour: the ring is animated while playing and left as is on completion.
     */
    private void play(String path, boolean isLooping, boolean isRoundCall) {
        common.PlayMedia(path, isLooping);
        common.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnCompletion() {
                // Tip audio resets the ring when it ends; page audio keeps its last progress.
                if (!isRoundCall) rpProgressPlayRecord.setProgress(0);
            }

            @Override
            public void setPlayOnPrepared() {
                if (isRoundCall) {
                    nHandler.sendEmptyMessage(PROGRESS_CIRCLE);
                } else {
                    // Tip audio cancels any pending progress ticks, so the ring never tracks a
                    // tip.
                    nHandler.removeMessages(PROGRESS_CIRCLE);
                    rpProgressPlayRecord.setProgress(0);
                }
            }
        });
    }

    private void initView() {
        // User info and the cached corporation info are read here; CommomDialogSave falls back
        // when either is null.
        info = mApplication.getPUserInfo();
        preferences = context.getSharedPreferences("StudentUser", MODE_PRIVATE);
        corporationInfo = (CorporationInfo) StringTUtils.getCachePrf("corporationInformation", preferences);
        gameCommon = new GameCommon(context, commonRequest);
        ivEraser.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivBackPic.setOnClickListener(this);
        ivPreview.setOnClickListener(this);
        ivPicOne.setOnClickListener(this);
        ivPicTwo.setOnClickListener(this);
        ivPicThree.setOnClickListener(this);
        ivPicFour.setOnClickListener(this);
        ivPicFive.setOnClickListener(this);
        ivPicSix.setOnClickListener(this);
        ivPicSeven.setOnClickListener(this);
        ivPicEight.setOnClickListener(this);
        ivPicNine.setOnClickListener(this);
        ivPicTen.setOnClickListener(this);
        ivPicElen.setOnClickListener(this);
        ivPicTwele.setOnClickListener(this);
        handwrite.setCanvasAngel(44);
        handwrite.setPenRawSize(DimenUtils.dp2pxInt(15));
        // The starting colour equals the colour of pen 6, so the raised pen from showPen(6) below
        // matches what the canvas draws.
        int color = Color.parseColor("#5d539a");
        handwrite.setPenColor(color);
        imgPens = new ArrayList<>();
        imgPens.add(ivPicOne);
        imgPens.add(ivPicTwo);
        imgPens.add(ivPicThree);
        imgPens.add(ivPicFour);
        imgPens.add(ivPicFive);
        imgPens.add(ivPicSix);
        imgPens.add(ivPicSeven);
        imgPens.add(ivPicEight);
        imgPens.add(ivPicNine);
        imgPens.add(ivPicTen);
        imgPens.add(ivPicElen);
        imgPens.add(ivPicTwele);
        // Raises pen 6 and, through showPen, enables the canvas in DRAW mode.
        showPen(6);
        paintDoo();
        if (!queryTemplateOut.isPhonicsM()) {
            play("draw_tips.mp3", true, false);
        }
    }

    //涂鸦
    private void paintDoo() {
        // The canvas is disabled and then enabled again while the mode switches to DRAW.
        closeWhiteEraser();
        handwrite.setEnabled(true);
        handwrite.setVisibility(View.VISIBLE);
        handwrite.setMode(MyDrawing.Mode.DRAW);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each pen case sets the canvas colour, then raises the matching pen view; the number
            // passed to showPen is its position in imgPens.
            case R.id.ivPicOne:
                handwrite.setPenColor(Color.parseColor("#fa0702"));
                showPen(0);
                break;
            case R.id.ivPicTwo:
                handwrite.setPenColor(Color.parseColor("#ffd200"));
                showPen(1);
                break;
            case R.id.ivPicThree:
                handwrite.setPenColor(Color.parseColor("#f88bad"));
                showPen(2);
                break;
            case R.id.ivPicFour:
                handwrite.setPenColor(Color.parseColor("#fe8129"));
                showPen(3);
                break;
            case R.id.ivPicFive:
                handwrite.setPenColor(Color.parseColor("#10a1df"));
                showPen(4);
                break;
            case R.id.ivPicSix:
                handwrite.setPenColor(Color.parseColor("#5da748"));
                showPen(5);
                break;
            case R.id.ivPicSeven:
                handwrite.setPenColor(Color.parseColor("#5d539a"));
                showPen(6);
                break;
            case R.id.ivPicEight:
                handwrite.setPenColor(Color.parseColor("#aa3988"));
                showPen(7);
                break;
            case R.id.ivPicNine:
                handwrite.setPenColor(Color.parseColor("#865b33"));
                showPen(8);
                break;
            case R.id.ivPicTen:
                handwrite.setPenColor(Color.parseColor("#8b4a3a"));
                showPen(9);
                break;
            case R.id.ivPicElen:
                handwrite.setPenColor(Color.parseColor("#949597"));
                showPen(10);
                break;
            case R.id.ivPicTwele:
                handwrite.setPenColor(Color.parseColor("#000000"));
                showPen(11);
                break;
            case R.id.ivBackPic:
                // Undo and redo act on the canvas history only; the per-page file is written
                // through the canvas callbacks.
                handwrite.undo();
                break;
            case R.id.ivPreview:
                handwrite.redo();
                break;
            case R.id.ivDelete:
                if (!queryTemplateOut.isPhonicsM()) {
                    play("delete_tips.mp3", true, false);
                }
                showDialogDel();
                break;
            case R.id.ivEraser:
                // The eraser lowers the raised pen and sets penIndex to -1, so choosing any pen
                // afterwards goes back through paintDoo to DRAW mode.
                clearDoo();
                if (penIndex != -1) {
                    imgPens.get(penIndex).setTranslationY(AppUtils.dpToPx(context, 10));
                    penIndex = -1;
                }
                break;
            case R.id.ivSave:
                if (!queryTemplateOut.isPhonicsM()) {
                    play("save_share.mp3", true, false);
                }
                // Saves the current page's strokes under its key before the drawing area is
                // captured into a bitmap for the save dialog.
                if (mPathInfoPaths.size() > 0) {
                    handwrite.saveOnLine(mPathInfoPaths.get(pageIndex), true);
                }
                Bitmap bitmapChild = ImgTransUtil.getViewBitmaps(rlDrawbleShow);
                CommomDialogSave(bitmapChild);
                // For status 2 the save also reports reading information.
                if (stuas == 2) {
                    StringTUtils.ReportReadInformation(queryTemplateOut, context);
                }
                break;
        }
    }

    private void CommomDialogSave(Bitmap bitmapChild) {
        // Without a user, a default nickname is used so the dialog always has a name to show.
        if (info == null) {
            info = new TeacherInfo();
            info.setNickName("FingerABC");
        }
        // Without cached corporation info, a locally built school info is used at once. Otherwise
        // it is fetched with the loading views shown, and the dialog opens only in the success
        // callback.
        if (corporationInfo == null) {
            mShowSchoolInfo = gameCommon.CreatSchoolInfomation();
            mShowSchoolInfo.setNickName(info.getNickName());
            setStudent(bitmapChild);
        } else {
            gameCommon.getCorporationInformationSchool(rlLottieLoading, lottieLoading, corporationInfo.getCorporationGuid(), new GameCommon.GetSchoolInfoCallBack() {
                @Override
                public void schoolInfoResult(ShowSchoolInfo showSchoolInfo) {
                    if (showSchoolInfo == null) {
                        mShowSchoolInfo = gameCommon.CreatSchoolInfomation();
                        mShowSchoolInfo.setNickName(info.getNickName());
                        mShowSchoolInfo.setNickName(info.getNickName());
                    } else {
                        showSchoolInfo.setNickName(info.getNickName());
                        mShowSchoolInfo = showSchoolInfo;
                    }
                    setStudent(bitmapChild);
                }

                @Override
                public void schoolInfoErrorResult(String message) {
                    // On a failed fetch only the message is shown; the save dialog does not open.
                    StringTUtils.requestBackLogShow(context, message);
                }
            });
        }
    }

    private void setStudent(Bitmap bitmapChild) {
        new CommomDialogSave(TeacherPaintActivity.this, R.style.Dialog_Fullscreen, bitmapChild, mShowSchoolInfo, new CommomDialogSave.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, Bitmap bitmap) {
                // confirm true takes the share path and false the save-to-file path; in both cases
                // the dialog is dismissed first.
                dialog.dismiss();
                if (confirm) {
                    // Sharing disables the canvas and lowers the raised pen, so drawing resumes
                    // only after a pen or the eraser is chosen.
                    closeWhiteEraser();
                    if (penIndex != -1) {
                        ImageView img = imgPens.get(penIndex);
                        img.setTranslationY(AppUtils.dpToPx(context, 10));
                        penIndex = -1;
                    }
                    if (bitmap == null) {
                        ToastUtils.showShort(context, "分享失败！");
                        return;
                    } else {
                        // Stored for sharePicture, which the share panel buttons call.
                        TeacherPaintActivity.this.bitmap = bitmap;
                    }
                    // Shows the share panel with its save-all button hidden.
                    ivCommonShowsaveAll.setVisibility(View.GONE);
                    rlCommonShowWechartBg.setVisibility(View.VISIBLE);
                } else {
                    // The image file name combines the key and page, e.g. "abc_2" for page index 2
                    // of key "abc".
                    String saveFile = handwrite.SaveMyDraw(bitmapChild, saveKey + "_" + pageIndex);
                    if (saveFile == null) {
                        ToastUtils.showShort(context, "保存失败！");
                    } else {
                        File file = new File(saveFile);
                        // A success message appears only when the written file is not empty.
                        if (file.length() != 0)
                            ToastUtils.showShort(context, "保存成功！ \n" + saveFile);
                    }
                }
            }

            @Override
            public void onClose(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the on-screen back button.
        if (!queryTemplateOut.isPhonicsM()) {
            play("exit_tip.mp3", true, false);
        }
        dialogExit();
    }

    private void dialogExit() {
        // Reading information is reported on every exit attempt for status 2, before the dialog is
        // shown and whatever the user picks.
        if (!TextUtils.isEmpty(saveKey)) {
			if (stuas == 2) {
				StringTUtils.ReportReadInformation(queryTemplateOut, context);
			}
		}
		CommomDialog dialog = new CommomDialog(TeacherPaintActivity.this, R.style.dialog,
				"退出之前记得保存作品哦！", (dialog1, confirm) -> {
			// When the callback reports confirm false, the online copy of the current page is
			// cleared before leaving; both choices release audio and finish.
			if (!confirm) {
				if (mPathInfoPaths.size() > 0) {
					handwrite.clearOnLine(mPathInfoPaths.get(pageIndex), true);
				}
			}
			dialog1.dismiss();
			onDestoryUi();
			finish();
		});
		dialog.setNegativeButton("退出");
		dialog.setPositiveButton("保存并退出");
		dialog.show();
    }

    private void showDialogDel() {
        CommomDialog dialogDel = new CommomDialog(TeacherPaintActivity.this, R.style.dialog, "小朋友，删除了就不能恢复了哦！", (dialog, confirm) -> {
            // Confirming wipes the canvas and the current page's online copy, then returns the
            // canvas to DRAW mode; cancelling changes nothing.
            if (confirm) {
                closeWhiteEraser();
                handwrite.clear(true);
                if (mPathInfoPaths.size() > 0) {
                    handwrite.clearOnLine(mPathInfoPaths.get(pageIndex), true);
                }
                paintDoo();
            }
            dialog.dismiss();
        });
        dialogDel.show();
    }


    private void showPen(int currentPen) {
        // Choosing the pen that is already raised does nothing, and the canvas mode is not
        // touched.
        if (penIndex == currentPen) {
            return;
        } else {
            paintDoo();
            if (penIndex != -1) {
                ImageView img = imgPens.get(penIndex);
                // Lowered pens sit 10 dp down; the chosen pen is raised to offset 0.
                img.setTranslationY(AppUtils.dpToPx(context, 10));
                penIndex = -1;
            }
            ImageView img = imgPens.get(currentPen);
            img.setTranslationY(AppUtils.dpToPx(context, 0));
            penIndex = currentPen;
        }
    }


    /**
     * Only disables the canvas; paintDoo and clearDoo enable it again after choosing a mode.
     */
    private void closeWhiteEraser() {
        if (handwrite != null) {
            handwrite.setEnabled(false);
        }
    }

    private void clearDoo() {
        // Same sequence as paintDoo, but the canvas ends in ERASER mode.
        closeWhiteEraser();
        handwrite.setClickable(true);
        handwrite.setVisibility(View.VISIBLE);
        handwrite.setClickable(true);
        handwrite.setEnabled(true);
        handwrite.setMode(MyDrawing.Mode.ERASER);
    }

    /**
     * 动态获取权限
     */
    private void getMustPermission() {
        String[] PERMISSION_REQUESTS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Either a denial or a rationale request leads to the settings dialog; a grant needs no
        // further action.
        PermissionUtil.getInstance().request(this, PERMISSION_REQUESTS,
                new PermissionResultCallBack() {
                    @Override
                    public void onPermissionDenied(String... permission) {
                        showTipsDialog();
                    }

                    @Override
                    public void onRationalShow(String... permissions) {
                        StringBuilder sb = new StringBuilder();
                        for (String str : permissions) {
                            // Logs short permission names, e.g.
                            // "android.permission.READ_EXTERNAL_STORAGE" becomes
                            // "READ_EXTERNAL_STORAGE".
                            sb.append(str.substring(str.lastIndexOf(".") + 1) + " ");
                        }
                        LogUtil.e("MustPermission++++", " onRationalShow ==" + sb.toString());
                        showTipsDialog();
                    }

                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionGranted(String... permission) {

                    }

                });
    }

    private void showTipsDialog() {
        // The dialog cannot be dismissed by touch: the negative button closes the screen, the
        // positive one opens the app settings page.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setCancelable(false)
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDestoryUi();
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 开启设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Opened for a result so that onActivityResult can ask for storage permission again on
        // return.
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings asks again, so the user keeps getting the tips dialog until the
        // permissions are granted or the screen is left.
        if (requestCode == SETTING_CODE) {
            getMustPermission();
        }
    }

    private void onDestoryUi() {
        common.DestroyUtils();
    }

    @Override
    protected void onDestroy() {
        // Pending progress ticks are removed before audio is released, so the loop does not run
        // against a released player.
        nHandler.removeCallbacksAndMessages(null);
        onDestoryUi();
        super.onDestroy();
    }

    private Handler nHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_CIRCLE) {
                if (common.isMediaPlaying()) {
                    int currentPosition = common.getMediaCurrentTime();
                    int duration = common.getMediaDurationTime();
                    // Percent played plus one, e.g. 3000 ms of 10000 ms gives 30 + 1 = 31. The
                    // loop repeats every millisecond while audio plays and stops as soon as it
                    // does not.
                    progre = currentPosition * 100 / duration + 1;
                    rpProgressPlayRecord.setProgress(progre);
                    nHandler.sendEmptyMessageDelayed(PROGRESS_CIRCLE, 1);
                }
            }
        }
    };
}
