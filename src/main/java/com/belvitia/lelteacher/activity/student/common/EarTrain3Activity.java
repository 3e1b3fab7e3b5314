/*
 * Plays a book's listening tracks in order and shows a list of tracks with a seek bar and a lyrics
 * panel that the user can swap with the book cover. initData turns the inherited queryTemplateOut
 * or queryDataOut into a flat list of section headers and tracks. It then calls getMusicLrcInfo
 * for the first track. getMusicLrcInfo skips headers and finds the lyrics file in a local cache,
 * downloading it if needed, before it calls playMusicInfo to start the audio and load the lyrics.
 * AudioPlayUtils callbacks then drive the seek bar, the time labels, the highlighted row and the
 * move to the next track. onCreate must run initData before setListener, because the player
 * callbacks are attached only when initData has created utils.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.EarTrain3Adapter;
import com.belvitia.lelteacher.bean.student.EarSectionBean;
import com.belvitia.lelteacher.bean.student.StoryChildList;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.AudioPlayUtils;
import com.belvitia.lelteacher.utils.student.BaseUploadActivity;
import com.belvitia.lelteacher.utils.view.linelrc_view.Lrc;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcHelper;
import com.belvitia.lelteacher.utils.view.linelrc_view.LrcView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class EarTrain3Activity extends BaseUploadActivity {

    @BindView(R.id.ivEarTrain3Back)
    ImageView ivEarTrain3Back;
    @BindView(R.id.ivEarTrain3BookBg)
    ImageView ivEarTrain3BookBg;
    @BindView(R.id.rlEarTrain3bg1)
    RelativeLayout rlEarTrain3bg1;

    @BindView(R.id.tvEarTrain3BookUnit)
    TextView tvEarTrain3BookUnit;
    @BindView(R.id.tvEarTrain3BookName)
    TextView tvEarTrain3BookName;

    @BindView(R.id.tvEarTrain3Title)
    TextView tvEarTrain3Title;
    @BindView(R.id.ivEarTrainLogClick)
    ImageView ivEarTrainLogClick;

    @BindView(R.id.rlProNotId)
    RelativeLayout rlProNotId;
    @BindView(R.id.rlProgressAll)
    RelativeLayout rlProgressAll;
    @BindView(R.id.downProgressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ivCloseDown)
    ImageView ivCloseDown;

    @BindView(R.id.rvEartrain3List)
    RecyclerView rvEartrain3List;
    @BindView(R.id.mlvEarTrain3Lrc)
    LrcView mlvEarTrain3Lrc;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.sbEarTrainSeekBar)
    SeekBar sbEarTrainSeekBar;
    @BindView(R.id.tvEarTrain3Curr)
    TextView tvEarTrain3Curr;
    @BindView(R.id.tvEarTrain3Total)
    TextView tvEarTrain3Total;
    @BindView(R.id.tvEarTrain3Lrc)
    TextView tvEarTrain3Lrc;

    private Context context;

    /**
     * Raw entries from whichever source initData used; each one becomes a header plus its
     * children, or a single track.
     */
    private List<TemplateOutList> outList;
    /**
     * Flat list the adapter shows and position indexes; headers and tracks are mixed here when
     * isHaveLessTitle is true.
     */
    private List<EarSectionBean> lists;
    private EarTrain3Adapter adapter3;
    private boolean isHaveLessTitle;
    private String keyPath;
    private AudioPlayUtils utils;
    /**
     * Set once a track has been prepared; a short tap on the seek bar toggles play/pause only
     * after that.
     */
    private boolean isStart;
    private boolean isPlaying;
    private boolean isShowLrc = false;

    private SimpleDateFormat format;//时间显示类
    private long clickStartTime;//点击的开始时间
    /**
     * Becomes true after the user first taps a track row; until then seek bar drags and taps are
     * ignored.
     */
    private boolean isClickChoice;

    /**
     * Lyrics file for the current track, or null when it has none or its download failed.
     */
    private File lrcFile;
    /**
     * Index into lists of the track being played or loaded; getMusicLrcInfo moves it past headers.
     */
    private int position;

    /**
     * Makes the first playMusicInfo call return without playing, so opening the screen selects the
     * first track but stays silent.
     */
    private boolean isFirstInto;
    private String decZipToFile;
    private lelCommonRequest request;
    /**
     * True while a lyrics download reports progress; onBackPressed ignores the back key during
     * that time.
     */
    private boolean isDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ear_train3);
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void initData() {
        // Chooses the list shape: grouped under section headers (true) or one track per entry
        // (false).
        isHaveLessTitle = getIntent().getBooleanExtra("EarTrain3TitleData", false);
        // With neither source present the screen stays empty, and utils stays null, so setListener
        // attaches no player callbacks.
        if (queryTemplateOut == null && queryDataOut == null) {
            return;
        }
        isFirstInto = true;
        String title="";
        String bookName="";
        String image_url="";
        if (queryTemplateOut != null) {
            outList = queryTemplateOut.getList();
            keyPath = queryTemplateOut.getKeyPath();

            if (queryTemplateOut.getStaus() == 2) {
                //上传学习报告
                StringTUtils.ReportReadInformation(queryTemplateOut, context);
            }
            title = queryTemplateOut.getQueryTempTitle();
            if (!TextUtils.isEmpty(queryTemplateOut.getUnitName())) {
                tvEarTrain3BookUnit.setText(queryTemplateOut.getUnitName());
            }
            if (queryTemplateOut.getBook() == null) {
                bookName = "";
            } else {
                // The ear-training cover is preferred; the general book cover is used only when
                // the ear cover URL is empty.
                image_url = TextUtils.isEmpty(queryTemplateOut.getBook().getEarCoverUrl()) ? queryTemplateOut.getBook().getBookCoverUrl() : queryTemplateOut.getBook().getEarCoverUrl();
                bookName = queryTemplateOut.getBook().getBookName();
                String opIconUrl = queryTemplateOut.getBook().getIpIconUrl();
                if (!TextUtils.isEmpty(opIconUrl)) {
                    // GIF icons are loaded through asGif so they animate; any other URL loads as a
                    // still image.
                    if (opIconUrl.contains(".gif") | opIconUrl.contains(".GIF")) {
                        Glide.with(context).load(opIconUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivEarTrainLogClick);
                    } else {
                        Glide.with(context).load(opIconUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivEarTrainLogClick);
                    }
                }
            }
            outList = queryTemplateOut.getList();
        } else if (queryDataOut != null) {
            outList = queryDataOut.getPageOut().getData();
            keyPath = queryDataOut.getModuleId() + "";
            title = getString(R.string.main_menu_audio);
            if (queryDataOut.getBook() == null) {
                bookName = "";
            } else {
                image_url = TextUtils.isEmpty(queryDataOut.getBook().getEarCoverUrl()) ? queryDataOut.getBook().getBookCoverUrl() : queryDataOut.getBook().getEarCoverUrl();
                bookName = queryDataOut.getBook().getBookName();
            }
        }
        // If image_url is still empty (no book), the placeholder drawable is shown, which is also
        // used on load errors.
        Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanweitu_book).error(R.mipmap.zhanweitu_book).into(ivEarTrain3BookBg);

        //标题
        tvEarTrain3BookName.setText(bookName);
        tvEarTrain3Title.setText(title);
        // Without a track list, no player, cache path or adapter is set up.
        if (outList == null) {
            return;
        }
        // Lyrics are cached per module under the online-lesson folder, in a "EarTrain3" subfolder
        // of keyPath, so tracks with the same file name in different modules don't collide.
        request = lelCommonRequest.getInstance();
        // The formatter uses UTC so a millisecond count prints as a plain duration; for example,
        // 125000 ms prints as "02:05" rather than being shifted by the local zone.
        format=new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        //路径获取
        decZipToFile = lelConsts.ONLINELESSON_FILE(context) + keyPath + File.separator + "EarTrain3";
        utils = new AudioPlayUtils(context, null);

        lists = new ArrayList<>();
        // Grouped mode: each outer entry adds a header row named by its English name, followed by
        // one row per non-null child.
        if (isHaveLessTitle) {
            for (int i = 0; i < outList.size(); i++) {
                TemplateOutList list = outList.get(i);
                if (list != null) {
                    EarSectionBean bean = new EarSectionBean(true, list.getEnName());
                    lists.add(bean);
                    List<StoryChildList> childList = list.getChildList();
                    if (childList == null || childList.size() == 0) {
                        continue;
                    }

                    for (int j = 0; j < childList.size(); j++) {
                        StoryChildList child = childList.get(j);
                        if (child != null) {
                            EarSectionBean bean1=new EarSectionBean(child);
                            lists.add(bean1);
                        }
                    }
                }
            }
        }else {
            // Flat mode copies each entry's names and URLs into a new StoryChildList. Its order is
            // i+1 and counts from the raw index, so if entry 1 is null, entry 2 still gets order
            // 3.
            for (int i = 0; i < outList.size(); i++) {
                TemplateOutList list = outList.get(i);
                if (list != null) {
                    StoryChildList child=new StoryChildList();
                    child.setCnName(list.getCnName());
                    child.setEnName(list.getEnName());
                    child.setAudioUrl(list.getAudioUrl());
                    child.setLyricUrl(list.getLyricUrl());
                    child.setOrder(i+1);
                    EarSectionBean bean=new EarSectionBean(child);
                    lists.add(bean);
                }
            }
        }
        setAdapter();
        // Starts at row 0; getMusicLrcInfo steps past a leading header itself.
        position=0;
        getMusicLrcInfo();
    }

    private void setAdapter() {
        // The first call creates and wires the adapter; later calls from ChangePlayUi only refresh
        // it with the same list.
        if (adapter3 == null) {
            adapter3 = new EarTrain3Adapter(R.layout.eartrain3_item, R.layout.eartrain3title_item, lists, context);
            rvEartrain3List.setLayoutManager(new LinearLayoutManager(context));
            rvEartrain3List.setAdapter(adapter3);
            adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int posti) {
                    //设置点击无响应
                    if (lists.get(posti).isHeader) {
                        return;
                    }
                    isClickChoice = true;
                    position = posti;
                    getMusicLrcInfo();
                }
            });
        } else {
            adapter3.setNewData(lists);
        }
    }

    private void setListener() {
        ivEarTrain3Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the player before finishing; onDestroy calls the same release again.
                onDestroyUI();
                finish();
            }
        });
        tvEarTrain3Lrc.setOnClickListener(new View.OnClickListener() {
            @Override  public void onClick(View v) {
                //切换歌词与封面显示
                if (isShowLrc) {
                    tvEarTrain3Lrc.setText(getString(R.string.lyric));
                    ivEarTrain3BookBg.setVisibility(View.VISIBLE);
                    mlvEarTrain3Lrc.setVisibility(View.GONE);
                    isShowLrc = false;
                } else {
                    tvEarTrain3Lrc.setText(getString(R.string.cover));
                    ivEarTrain3BookBg.setVisibility(View.GONE);
                    mlvEarTrain3Lrc.setVisibility(View.VISIBLE);
                    isShowLrc = true;
                }
            }
        });
        // Everything below depends on the player, which initData creates only when there is a
        // track list.
        if (utils == null) {
            return;
        }
        //音频播放完成
        utils.setOnAudioPlayCompletion(new AudioPlayUtils.AudioPlayCompletionListener() {
            @Override
            public void AudioPlayOnCompletion() {
                // After the last row it wraps to row 0 and scrolls back to the top. For example,
                // with 5 rows, position 4 becomes 0. Otherwise it advances one row, and
                // getMusicLrcInfo skips the row if it is a header.
                int size = lists.size();
                if (position == size - 1) {
                    position = 0;
                    rvEartrain3List.scrollToPosition(position);
                } else {
                    position++;
                }
                isStart = false;
                getMusicLrcInfo();
            }
        });
        //音频正在播放 进度条
        utils.setOnAudioPlayPlaying(new AudioPlayUtils.AudioPlayPlayingListener() {
            @Override
            public void AudioPlayOnPlaying(int maxduration, int Position) {
                //获取歌曲的总时长
                sbEarTrainSeekBar.setMax(maxduration);
                sbEarTrainSeekBar.setProgress(Position);

                String time = format.format(new Date(maxduration));
                String cu = format.format(new Date(Position));
                tvEarTrain3Curr.setText(cu);
                tvEarTrain3Total.setText(time);

                // The lyrics view is advanced only while it is visible.
                if (isShowLrc) {
                    mlvEarTrain3Lrc.updateTime(utils.getCurrent());
                }
            }
        });
        utils.setOnAudioPlayPlayorPasue(new AudioPlayUtils.AudioPlayPlayOrPauseListener() {
            @Override  public void AudioPlayOnPlayOrPause(boolean isplay) {
                isPlaying = isplay;
                if (isPlaying) {
                    // The thumb icon shows the play state: one image while playing, the other
                    // while paused.
                    sbEarTrainSeekBar.setThumb(getResources().getDrawable(R.mipmap.moer_zanting));
                    if (lrcFile == null) {
                        return;
                    }
                } else {
                    sbEarTrainSeekBar.setThumb(getResources().getDrawable(R.mipmap.moer_bofang));
                }
            }
        });
        utils.setOnAudioPlayPrepare(new AudioPlayUtils.AudioPlayPrepareListener() {
            @Override
            public void AudioPlayOnPrepare() {
                if (!isStart) {
                    isStart = true;
                }
                // The row is highlighted again once the audio is ready. Each prepared track also
                // triggers the type-4 learning upload.
                ChangePlayUi(position);
                sbEarTrainSeekBar.setThumb(getResources().getDrawable(R.mipmap.moer_zanting));
                UpLoadLearnByTyple(4);
            }
        });
        utils.setBufferingUpdateListener(new AudioPlayUtils.AudioOnBufferingUpdateListener() {
            @Override
            public void AudioOnBufferingUpdate(int percent) {
            }
        });

        //歌词监听
        mlvEarTrain3Lrc.setOnPlayIndicatorLineListener(new LrcView.OnPlayIndicatorLineListener() {
            @Override
            public void onPlay(long time, String content) {
                // Dragging the lyrics to a line seeks the audio to that line's time.
                utils.setProgressTo((int) time);
            }
        });
        //音乐进度滑动监听
        sbEarTrainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags seek. Changes set by the player's progress callback have
                // fromUser false and are ignored here.
                if (fromUser) {// 判断是否由用户触发
                    if (!isClickChoice) {
                        return;
                    }
                    // Movement within 100 ms of touch-down is treated as a tap rather than a drag
                    // and does not seek.
                    if (System.currentTimeMillis() - clickStartTime < 100) {
                        return;
                    }
                    //获取seek的进度 调整audio的进度
                    utils.setProgressTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                clickStartTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long total = System.currentTimeMillis() - clickStartTime;
                // A touch shorter than 100 ms toggles play/pause, but only after a track row was
                // tapped and a track has been prepared.
                if (total < 100) {
                    if (!isClickChoice) {
                        return;
                    }
                    if (isStart) {
                        utils.PlayOrPause();
                    }
                }
            }
        });
    }

    /**
     * 获取歌词文件后播放音频
     */
    private void getMusicLrcInfo() {
        // An empty list, or a position that ran past the end while skipping trailing headers, ends
        // the chain without playing.
        if (lists == null || lists.size() == 0) {
            return;
        }
        if (position > lists.size() - 1) {
            return;
        }
        // Headers carry no track, so the method recurses with the next row until it reaches a
        // track or the end.
        if (lists.get(position).isHeader) {
            position++;
            getMusicLrcInfo();
            return;
        }
        StoryChildList t = lists.get(position).t;
        // Cleared first so playMusicInfo never loads lyrics left over from the previous track.
        lrcFile = null;//歌词文件
        //如果歌词为空
        if (TextUtils.isEmpty(t.getLyricUrl()) || TextUtils.equals(t.getLyricUrl(),("/"))) {
            // A track without lyrics shows its cover: the button's cover branch runs before the
            // button is hidden.
            if (isShowLrc) {
                tvEarTrain3Lrc.performClick();
            }
            tvEarTrain3Lrc.setVisibility(View.GONE);
            playMusicInfo();
            return;
        }
        tvEarTrain3Lrc.setVisibility(View.VISIBLE);

        //歌词文件的本地路径
        String lyricUrl = t.getLyricUrl();
        // The cache file name is the last URL path segment; for example, "a/b/song.lrc" is stored
        // as decZipToFile/song.lrc.
        String decZipFilename = lyricUrl.substring(lyricUrl.lastIndexOf("/") + 1);
        String filePath = decZipToFile + "/" + decZipFilename;
        final boolean isExists = StringTUtils.fileIsExists(filePath);//判断文件是否存在
        // A cached file is reused without a network call; otherwise the download shows the
        // progress overlay and plays once it finishes.
        if (isExists) {
            lrcFile = new File(filePath);
            playMusicInfo();
        } else {
            DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 0);
            //下载
            request.download(t.getLyricUrl(), decZipToFile, decZipFilename, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final File result) {
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                    isDownload = false;
                    // The downloaded file becomes the lyrics source; playback starts only after
                    // the download, so lyrics and audio start together.
                    lrcFile = result;
                    playMusicInfo();

                }

                @Override
                public void onDownloading(int progress) {
                    isDownload = true;
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 1);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    isDownload = false;
                    // A partly written file is removed so the next visit does not find it and use
                    // it as a valid cache. The track then plays without lyrics, because lrcFile
                    // stays null.
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        file.delete();//如果下载没有成功就删除文件
                    }
                    DownLoadShowTyple(rlProgressAll, ivCloseDown, tvProgress, downProgressBar, 0, 2);
                    playMusicInfo();
                }
            });
        }
    }

    /**
     * 播放音频并加载歌词
     */
    private void playMusicInfo() {
        //首次进入页面时不自动播放
        if (isFirstInto) {
            isFirstInto = false;
            return;
        }
        // position always points at a track row here, because getMusicLrcInfo has already skipped
        // headers.
        StoryChildList t = lists.get(position).t;
        utils.PlayAudio(t);
        ChangePlayUi(position);
        // Missing or zero-length lyrics leave the lyrics view as it was, but the audio still
        // plays.
        if (lrcFile == null) {
            return;
        }
        if (lrcFile.length() == 0) {
            return;
        }
        //txt格式的歌词按文本解析
        List<Lrc> lrcList = lrcFile.getAbsolutePath().contains(".txt") | lrcFile.getAbsolutePath().contains(".TXT") ? LrcHelper.parseLrcFromFile(lrcFile, true) : LrcHelper.parseLrcFromFile(lrcFile, false);
        mlvEarTrain3Lrc.setLrcData(lrcList);
    }

    /**
     * 更新页面显示
     */
    private void ChangePlayUi(int poisitn) {
        // Marks only the current row as playing and clears the flag on every other row whose item
        // is non-null, then refreshes the adapter.
        for (int i = 0; i < lists.size(); i++) {
            if (i == poisitn) {
                lists.get(i).t.setPlay(true);
            } else {
                if (lists.get(i).t != null) {
                    lists.get(i).t.setPlay(false);
                }
            }
        }
        setAdapter();
        // The list scrolls only past row 5, so the first rows, which are likely already visible,
        // don't jump.
        if (poisitn > 5) {
            rvEartrain3List.scrollToPosition(poisitn);
        }
    }

    @Override
    public void onBackPressed() {
        //如果正在下载返回键没用
        if (isDownload) {
            return;
        }
        super.onBackPressed();
        onDestroyUI();
    }

    private void onDestroyUI() {
        // utils is null when initData returned early, so the release is guarded.
        if (utils != null) {
            utils.DeleteClass();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyUI();
    }
}
