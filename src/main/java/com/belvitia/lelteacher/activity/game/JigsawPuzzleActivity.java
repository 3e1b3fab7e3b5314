/*
 * Runs a picture-jigsaw game over the rounds of a template passed in through the Intent. Each
 * round's image is loaded, cut into a 3 by 3 set of pieces, and the pieces are offered one at a
 * time in shuffled order, to be dragged onto the grid cell that holds the same piece index. The
 * grid adapter keeps the pieces in split order, while a separate shuffled list holding the same
 * piece objects decides which piece is offered next. Placing the last piece plays the round's
 * audio, and its completion loads the next round or shows the result layout. A start animation
 * must finish before the chronometer runs.
 */
package com.belvitia.lelteacher.activity.game;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.ImagePiece;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.BgAudioKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.student.AudioPlayBackground;
import com.belvitia.lelteacher.utils.view.student.ComDialogPlayGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**拼图游戏
 */
public class JigsawPuzzleActivity extends BaseActivity {

    private static final String TAG = "JigsawPuzzleActivity_TAG";

    @BindView(R.id.ivJigsawPuzzleBack)
    ImageView ivJigsawPuzzleBack;

    @BindView(R.id.tvJigsawPuzzleTitle)
    TextView tvJigsawPuzzleTitle;

    @BindView(R.id.tvJigsawPuzzleNumber)
    TextView tvJigsawPuzzleNumber;

    @BindView(R.id.cmtJigsawPuzzleTime)
    Chronometer cmtJigsawPuzzleTime;

    @BindView(R.id.rvJigsawPuzzleContent)
    RecyclerView rvJigsawPuzzleContent;

    @BindView(R.id.ivJigsawPuzzleImg)
    ImageView ivJigsawPuzzleImg;

    @BindView(R.id.rligsawPuzzleChoiceImg)
    RelativeLayout rligsawPuzzleChoiceImg;

    @BindView(R.id.tvGameOnLResultScore)
    TextView tvGameOnLResultScore;

    @BindView(R.id.tvGameOnLResultPlayAgain)
    TextView tvGameOnLResultPlayAgain;

    @BindView(R.id.tvGameOnLResultQuit)
    TextView tvGameOnLResultQuit;

    @BindView(R.id.llGameOnLResult)
    LinearLayout llGameOnLResult;

    @BindView(R.id.lottieGameStarCommon)
    LottieAnimationView lottieGameStarCommon;

    @BindView(R.id.llGameStarCommon)
    LinearLayout llGameStarCommon;

    @BindView(R.id.ivPuzzleChoiceImg)
    ImageView ivPuzzleChoiceImg;

    private Context context;
    private JigsawPuzzleAdapter adapter;
    private AudioPlayBackground playClick;
    /**
     * Plays each round's audio; its completion callback, attached in setListener, is what moves
     * the game to the next round.
     */
    private AudioPlayCommon playCommon;

    private QueryTemplateOut queryTemplateOut;
    private List<TemplateOutList> outList;
    /**
     * index is the position of the current round in outList; outItem is that round, kept so the
     * drop handler can play its audio once the picture is complete.
     */
    private TemplateOutList outItem;
    private int index;

    private Bitmap bitmapItem;
    /**
     * Shuffled copy of the current round's pieces, holding the same ImagePiece objects the grid
     * adapter shows, so marking a grid piece shown also marks it here.
     */
    private List<ImagePiece> redomImages;
    /**
     * Reset to 0 each round; a value equal to redomImages.size() means every piece has been placed
     * and nothing is left to drag.
     */
    private int indexImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw_puzzle);
        ButterKnife.bind(this);
        context = JigsawPuzzleActivity.this;
        // initView must run before setListener, because the audio players that setListener
        // attaches callbacks to are created there.
        initView();
        setListener();
        BgAudioKt.addRandomBgAudio(this);
    }

    private void initView() {
        playClick = new AudioPlayBackground(context);
        playCommon = new AudioPlayCommon(context);
       // The "moduleCode" extra carries the serialized template. Without it the method returns
       // before any round is set up.
       queryTemplateOut = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
        // The players above are created before this return, so setListener can still attach its
        // callbacks when no template arrives.
        if (queryTemplateOut == null) return;
        outList = queryTemplateOut.getList();

        if (!TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            tvJigsawPuzzleTitle.setText(queryTemplateOut.getQueryTempTitle());
        }

        // Returning here leaves redomImages null, which the touch handler checks before starting a
        // drag.
        if (outList == null || outList.size() == 0) {
            //当前无游戏数据
            return;
        }

        redomImages = new ArrayList<>();
        index = 0;
        setJigsawPuzzleGameData();

        // The guide video shows only when its URL is non-empty and status is 2; for example,
        // status 1 with a URL still plays the start animation at once.
        if (TextUtils.isEmpty(queryTemplateOut.getGuideVideoUrl()) || queryTemplateOut.getStaus() != 2) {
            //未展示游戏规则视频,播放开始动画
            lottieGameStarCommon.playAnimation();
        } else {
            //展示游戏规则视频,跳转完毕后播放开始动画
            new ComDialogPlayGuide(context, R.style.Dialog_Fullscreen, queryTemplateOut.getGuideVideoUrl(), new ComDialogPlayGuide.OnCloseListener() {
                // Runs whether the dialog was confirmed or dismissed, since confirm is not read.
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    //播放开始动画
                    lottieGameStarCommon.playAnimation();
                }
            }).show();
        }
    }

    private void setListener() {
        ivJigsawPuzzleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGameOnLResultQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Play again restarts at the first round and replays the start animation, whose completion
        // resets the chronometer base, so the timer counts from zero again.
        tvGameOnLResultPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGameOnLResult.setVisibility(View.GONE);
                index = 0;
                setJigsawPuzzleGameData();
                llGameStarCommon.setVisibility(View.VISIBLE);
                lottieGameStarCommon.playAnimation();
            }
        });
        // Only ACTION_DOWN starts a drag, and only while an unplaced piece remains; returning true
        // consumes every touch on the image, including those that start nothing.
        ivPuzzleChoiceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //手指按下
                    if (redomImages != null && redomImages.size() != 0 && indexImg < redomImages.size()) {
                        ImagePiece item = redomImages.get(indexImg);
                        // The drag carries the offered piece's index as text, which each grid cell
                        // compares with its own piece on drop.
                        startDrag(v, item);
                    }
                }
                return true;
            }
        });
        //添加开始动画监听，进度映射[0-1]
        lottieGameStarCommon.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener fires on every frame, and only the last one, with fraction 1, ends
                // the intro. Setting the base to the current elapsed time makes the chronometer
                // start from zero when play begins.
                if (animation.getAnimatedFraction() == 1) {
                    //停止播放动画
                    if (lottieGameStarCommon.isAnimating())
                        lottieGameStarCommon.cancelAnimation();
                    //隐藏动画
                    llGameStarCommon.setVisibility(View.GONE);
                    //开始计时
                    cmtJigsawPuzzleTime.setBase(SystemClock.elapsedRealtime());
                    cmtJigsawPuzzleTime.start();
                }
            }
        });
        //设置语音播放监听回调
        playCommon.setOnAudioPlayInterface(new AudioPlayInterface() {
            @Override
            public void setPlayOnPrepared() {
            }

            @Override
            public void setPlayOnCompletion() {
                // nextGame is called only from here, so a round advances only after its audio
                // finishes.
                nextGame();
            }
        });
    }

    private void nextGame() {
        index++;
        // With 3 rounds, finishing the round at index 2 makes index 3, which is not less than the
        // size, so the result layout is shown instead of loading another round.
        if (index < outList.size()) {
            setJigsawPuzzleGameData();
        } else {
            //游戏结束
            StringTUtils.setGameResult(cmtJigsawPuzzleTime, tvGameOnLResultScore);
            //显示游戏结束布局
            llGameOnLResult.setVisibility(View.VISIBLE);
            // The reading record is reported only for templates whose status is 2, the same value
            // that enables the guide video.
            if (queryTemplateOut.getStaus() == 2) {
                //上报阅读记录
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            playClick.PlayAudio("gamecomplete.mp3",true);
        }
    }

    private void setJigsawPuzzleGameData() {
        // Reads outList at index, so callers keep index within 0 to size minus 1; a null round
        // shows a toast and leaves the previous grid in place.
        outItem = outList.get(index);
        if (outItem == null){
            ToastUtils.showShort(context,"数据异常，请退出后重试！");
            return;
        }

        // Shows the 1-based round number, e.g. index 0 of 4 rounds gives "1/4".
        tvJigsawPuzzleNumber.setText((index + 1) + "/" + outList.size());
        //加载大图   getApplicationContext()
        Glide.with(context.getApplicationContext()).load(outItem.getImgUrl()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource == null){
                            ToastUtils.showShort(context,"数据加载异常，请退出后重试！");
                            return;
                        }
                        ivJigsawPuzzleImg.setImageBitmap(resource);
                        //等切图
                        List<ImagePiece> list = StringTUtils.splitImage(resource, 3, 3);
                        if (list != null) {
                            // The adapter gets list in split order while redomImages is a separate
                            // list that is shuffled, so shuffling never reorders the grid.
                            setAdapter(list);
                            if (redomImages.size() != 0) {
                                redomImages.clear();
                            }
                            redomImages.addAll(list);
                            //打乱集合顺序
                            Collections.shuffle(redomImages);
                            //设置选择照片
                            indexImg = 0;
                            // Offers the first piece of the shuffled order; a null bitmap leaves
                            // the choice view showing its previous image.
                            ImagePiece piece = redomImages.get(indexImg);
                            Bitmap bitmap = piece.getBitmap();
                            if (bitmap != null) {
                                ivPuzzleChoiceImg.setImageBitmap(bitmap);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtils.showShort(context, "数据加载失败，请检查网络后重试！");
                    }
                });
    }

    private void setAdapter(List<ImagePiece> list) {
        // The 3-column grid and its adapter are created on the first round only; later rounds just
        // replace the adapter's data.
        if (adapter == null) {
            //创建适配器
            adapter = new JigsawPuzzleAdapter(R.layout.jigsawpuzzle_item, list);
            //创建布局管理者
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            rvJigsawPuzzleContent.setLayoutManager(manager);
            rvJigsawPuzzleContent.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    /**
     * 开始点击拖拽
     *
     * @param v
     * @param item
     */
    private void startDrag(View v, ImagePiece item) {
        //拖拽的时候需要携带数据
        String rightIndex = String.valueOf(item.getIndex());
        //隐藏被拖拽的view
        v.setVisibility(View.INVISIBLE);
        //创建描述这个持有的文字的 item  同时携带数据
        ClipData.Item items = new ClipData.Item(rightIndex);
        //设置拖动数据
        ClipData dragData = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, items);
        //创建拖动阴影
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
        //开始拖动view
        v.startDrag(dragData, myShadow, null, 0);
    }

    /**
     * Binds each grid cell to one piece and makes it a drop target. A cell's shade stays visible
     * until its piece is marked shown, and the rebind at drag end removes the shade from placed
     * pieces.
     */
    private class JigsawPuzzleAdapter extends BaseQuickAdapter<ImagePiece, BaseViewHolder> {

        public JigsawPuzzleAdapter(@LayoutRes int layoutResId, @Nullable List<ImagePiece> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ImagePiece item) {
            if (item == null) return;
            final ImageView rtvStartGameItem = helper.getView(R.id.ivJigsawPuzzleItemImg);
            if (item.getBitmap() != null) {
                rtvStartGameItem.setImageBitmap(item.getBitmap());
            } else {
                rtvStartGameItem.setImageResource(R.mipmap.zhanweitu);
            }
            // For example, after the first correct drop only that one cell shows its picture and
            // the other eight stay shaded.
            if (item.isShow()) {
                helper.setVisible(R.id.tvJigsawPuzzleItemShade,false);
            } else {
                helper.setVisible(R.id.tvJigsawPuzzleItemShade,true);
            }
            //设置监听事件
            rtvStartGameItem.setOnDragListener(new View.OnDragListener() {
                // A listener is attached on every bind, replacing the one from the cell's earlier
                // item, so each cell compares against the piece it currently shows.
                public boolean onDrag(View v, DragEvent event) {
                    //获得拖动的事件
                    int action = event.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_STARTED:  //拖拽开始
                            //return true 代表接收拖动的事件
                            LogUtil.e(TAG, "拖拽开始");
                            // Returning true registers this cell for the rest of the drag; only
                            // plain-text clip data, as startDrag sends, is accepted.
                            return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                        case DragEvent.ACTION_DRAG_LOCATION://拖动中
                            break;
                        case DragEvent.ACTION_DRAG_EXITED: //被拖动的View离开目标区域
                            LogUtil.e(TAG, "被拖拽View离开目标区域");
                            return true;
                        case DragEvent.ACTION_DRAG_ENTERED: //被拖动的View进入目标区域 代表是悬浮
                            LogUtil.e(TAG, "被拖拽View进入目标区域");
                            return true; //代表拖动的View是悬浮进来的
                        case DragEvent.ACTION_DROP: //放下
                            //拿到我们事先给ItemData设置的数据
                            ImagePiece imagePiece = item;
                            float imgX = event.getX();//拖拽结束位置
                            float imgY = event.getY();
                            // Drop coordinates are relative to this cell, so a drop exactly on its
                            // left or top edge, where x or y is 0, is ignored.
                            if (imgX > 0 && imgY > 0) {
                                //放下的时候数据匹配。直接就拿index判断了。如果index相等说明你拖动的capter是对的，不等说明是不对的
                                if (Integer.valueOf(event.getClipData().getItemAt(0).getText().toString()) == imagePiece.getIndex()) {
                                    //拼图块被选中替换
                                    imagePiece.setShow(true);
                                    // After the ninth correct drop indexImg is 9, equal to the
                                    // size, so instead of offering a piece the round audio plays
                                    // and its completion moves on.
                                    indexImg++;
                                    if (indexImg < redomImages.size()) {
                                        ImagePiece piece = redomImages.get(indexImg);
                                        Bitmap bitmap = piece.getBitmap();
                                        ivPuzzleChoiceImg.setImageBitmap(bitmap);
                                    } else {
                                        //拼图完成 切换下一题
                                        playCommon.PlayMedia(outItem.getAudioUrl(), false);
                                    }
                                }
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:        //拖动完成
                            LogUtil.e("1037", "拖拽完成");
                            // Every cell that accepted the drag receives this event, so these
                            // steps run once per cell and repeat harmlessly. Showing the choice
                            // image undoes the hiding done when the drag began, whether or not the
                            // drop matched.
                            ivPuzzleChoiceImg.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            return true;
                        default:
                            // Unknown drag events are not handled.
                            return false;
                    }
                    return true;
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are created in initView before any early return, so they exist here even
        // when no template arrived.
        playClick.DeleteMediaPlayer();
        playCommon.DestroyUtils();
    }
}
