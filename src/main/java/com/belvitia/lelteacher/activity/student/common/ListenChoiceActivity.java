/*
 * Runs a listen-and-choose exercise built from the first template entry in the intent, which
 * supplies an audio URL and a grid of images, where status 1 marks a correct image. The student
 * plays the audio and picks at most as many images as there are correct ones. While the audio
 * plays, a main-thread handler loop refreshes a progress ring. Submitting turns the number of
 * correct picks into a star rating, lists every correct image in a horizontal answer strip, and
 * sends the study report on the first submit only. Retrying clears every pick and replays the
 * audio, and each exit path stops the handler and releases the player.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.student.ListenerChoiceAdapter;
import com.belvitia.lelteacher.bean.student.ListenChoiceList;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.utils.AudioPlayCommon;
import com.belvitia.lelteacher.utils.AudioPlayInterface;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.view.RatingBar;
import com.belvitia.lelteacher.utils.view.RoundPro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ListenChoiceActivity extends BaseActivity {

	private Context context;

	@BindView(R.id.ivLCBack)
	ImageView ivLCBack;
	@BindView(R.id.ivLCSubmit)
	ImageView ivLCSubmit;
	@BindView(R.id.rpLCProgress)
	RoundPro rpLCProgress;
	@BindView(R.id.tvLCChoiceNumb)
	TextView tvLCChoiceNumb;
	@BindView(R.id.rvLCImgList)
	RecyclerView rvLCImgList;

	@BindView(R.id.lottieLC)
	LottieAnimationView lottieLC;

	@BindView(R.id.ivPlayAudioBtn)
	ImageView ivPlayAudioBtn;
	@BindView(R.id.rlLCAnswer)
	RelativeLayout rlLCAnswer;

	@BindView(R.id.lottieLoading)
	LottieAnimationView lottieLoading;
	@BindView(R.id.rlLottieLoading)
	RelativeLayout rlLottieLoading;

	// 答案展示的组件
	@BindView(R.id.rbStarLCAnser)
	RatingBar rbStarLCAnser;
	@BindView(R.id.rlLCAnserImg)
	RecyclerView rlLCAnserImg;
	@BindView(R.id.tvLCAnserAgainBtn)
	TextView tvLCAnserAgainBtn;
	@BindView(R.id.tvLCAnserExitBtn)
	TextView tvLCAnserExitBtn;

	@BindView(R.id.tvLCTitle)
	TextView tvLCTitle;

	// 所有可选择的图片数据
	private List<ListenChoiceList> imgList;

	private ListenerChoiceAdapter adapter;
	private ListenerChoiceAdapter adapterAnser;

	private TemplateOutList out; // 第一条模板数据

	private AudioPlayCommon common; // 音频播放公共管理类

	/**
	 * True means the next play tap must load the URL from scratch; it goes false once the player
	 * is prepared and back to true when playback completes.
	 */
	private boolean isFirstPlay;

	/**
	 * Set in the prepared callback and used as the divisor for the progress percentage.
	 */
	private int AudioTotalTime; // 音频总时长
	private String modeCode;

	/**
	 * Message 0 is a self-repeating poll: while the player is playing it sets the ring and reposts
	 * itself after 500 ms, and it stops reposting once playback pauses or ends. Example: at 15000
	 * of a 60000 total the ring gets 15000*100/60000 + 1 = 26.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			if (msg.what == 0) {
				if (common.isMediaPlaying()) {
					int currentPosition = common.getMediaCurrentTime();
					// 计算滚动条长度
					int index = currentPosition * 100 / AudioTotalTime + 1;
					LogUtil.e("LISTENERCHOICE_TAG", "进度条：" + index + "总进度:" + AudioTotalTime);
					rpLCProgress.setProgress(index);
					mHandler.sendEmptyMessageDelayed(0, 500);
				}
			}
		}
	};

	/**
	 * Count of images with status 1, used both as the number shown to the student and as the
	 * selection cap in ClickImageInfo.
	 */
	private int choiceTotal;
	/**
	 * Set after the first submit so the study report goes out only once per activity instance.
	 */
	boolean isUpdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen_choice);

		ButterKnife.bind(this);
		context = this;
		// initViewData must run before setListener, because setListener registers callbacks on the
		// player that initViewData creates.
		initViewData();
		setListener();
	}

	private void initViewData() {
		// Each missing level returns early, leaving the screen without counts, adapter or player.
		QueryTemplateOut data = (QueryTemplateOut) getIntent().getSerializableExtra("moduleCode");
		if (data == null) {
			return;
		}
		List<TemplateOutList> list = data.getList();
		if (list == null) {
			return;
		}

		// Only the first template entry is used; its audio and images make up the whole exercise.
		out = list.get(0);
		if (out == null) {
			return;
		}

		imgList = out.getImgList();
		if (imgList == null) {
			return;
		}

		modeCode = data.getModuleCode();

		for (ListenChoiceList listenChoice : imgList) {
			int status = listenChoice.getStatus();
			if (status == 1) {
				choiceTotal++;
			}
		}
		tvLCChoiceNumb.setText(choiceTotal + "");

		common = new AudioPlayCommon(context);

		setAdapter();

		isFirstPlay = true;

		// The title is optional, and an empty one leaves whatever text the layout defines.
		if (TextUtils.isEmpty(data.getQueryTempTitle())) {
			return;
		}
		tvLCTitle.setText(data.getQueryTempTitle());

	}

	private void setListener() {
		ivLCBack.setOnClickListener(v -> {
			mHandler.removeCallbacksAndMessages(null);
			common.DestroyUtils();
			finish();
		});

		ivPlayAudioBtn.setOnClickListener(v -> {
			// The first tap loads the URL and shows the loading animation until the prepared
			// callback hides it; later taps only toggle pause.
			if (isFirstPlay) {
				lottieLoading.playAnimation();
				rlLottieLoading.setVisibility(View.VISIBLE);
				common.PlayMedia(out.getAudioUrl(), false);
			} else {
				// The poll loop ends itself while paused, so resuming must restart it. The message
				// is handled after this click returns, by which time setPlayOrPause has resumed
				// playback.
				if (!common.isMediaPlaying()) {
					mHandler.sendEmptyMessage(0);
				}
				common.setPlayOrPause();
			}
		});

		common.setOnAudioPlayInterface(new AudioPlayInterface() {
			@Override
			public void setPlayOnCompletion() {
				// On completion the poll stops, the ring resets, and isFirstPlay forces the next
				// tap to reload the audio.
				mHandler.removeMessages(0);
				rpLCProgress.setProgress(0L);

				isFirstPlay = true;
			}

			@Override
			public void setPlayOnPrepared() {
				rlLottieLoading.setVisibility(View.GONE);
				lottieLoading.cancelAnimation();
				isFirstPlay = false;
				// The total duration is read here because it is only known once the player is
				// prepared; the poll then starts.
				AudioTotalTime = common.getMediaTotalTime(); // 获取音频总进度
				mHandler.sendEmptyMessage(0);
			}
		});

		ivLCSubmit.setOnClickListener(v -> ShowAnswerInfo());

		tvLCAnserExitBtn.setOnClickListener(v -> {
			mHandler.removeCallbacksAndMessages(null);
			common.DestroyUtils();
			finish();
		});

		// Retry hides the answer panel, clears every pick, rebinds the grid with the cleared list
		// and replays the audio directly.
		tvLCAnserAgainBtn.setOnClickListener(v -> {
			rlLCAnswer.setVisibility(View.GONE);
			for (ListenChoiceList listenChoice : imgList) {
				listenChoice.setSelect(false);
			}
			setAdapter();

			if (out == null) {
				return;
			}
			common.PlayMedia(out.getAudioUrl(), false);
		});

	}

	// 初始化适配器
	private void setAdapter() {
		// The adapter and its 5-column grid are created once; later calls only hand the same list
		// back to it so the cleared selections redraw.
		if (adapter == null) {
			adapter = new ListenerChoiceAdapter(R.layout.listenerchoice_item, imgList, context);
			GridLayoutManager manager = new GridLayoutManager(context, 5);
			rvLCImgList.setLayoutManager(manager);
			rvLCImgList.setAdapter(adapter);
		} else {
			adapter.setNewData(imgList);
		}

		// Clicks are resolved by position in imgList, so the adapter must keep showing imgList in
		// the same order.
		adapter.setOnItemChildClickListener((adapter1, view, position) -> {
			ListenChoiceList items = imgList.get(position);
			ClickImageInfo(items, position);
		});
	}

	/**
	 * Deselecting is always allowed. Selecting first counts the images already selected and
	 * returns unchanged once that count reaches choiceTotal. Example: with choiceTotal 2 and two
	 * images already selected, the second match makes total 2, which is at least 2, so the click
	 * is ignored.
	 */
	private void ClickImageInfo(ListenChoiceList items, int position) {
		if (items.isSelect()) {
			items.setSelect(false);
			adapter.setData(position, items);
		} else {
			int total = 0;
			for (ListenChoiceList choiceList : imgList) {
				boolean select = choiceList.isSelect();
				if (select) {
					if (++total >= choiceTotal) {
						return;
					}
				}
			}
			items.setSelect(true);
			adapter.setData(position, items);
		}
	}

	// 提交，显示答案结果
	private void ShowAnswerInfo() {
		// The button backgrounds are cast to GradientDrawable, so the layout must give both
		// buttons shape drawables; recoloring keeps the rounded shape.
		GradientDrawable drawable = (GradientDrawable) tvLCAnserAgainBtn.getBackground();
		GradientDrawable drawable1 = (GradientDrawable) tvLCAnserExitBtn.getBackground();
		drawable.setColor(Color.parseColor("#fdb01d"));
		drawable1.setColor(Color.parseColor("#19c4ca"));

		// 答案区显示的正确选项集合
		List<ListenChoiceList> list = new ArrayList<>();
		int index = 0;
		// 根据条件，判断选择的哪些正确
		for (ListenChoiceList listenChoice : imgList) {
			int status = listenChoice.getStatus();
			boolean select = listenChoice.isSelect();
			if (status == 1) {
				list.add(listenChoice);
				if (select) {
					index++;
				}
			}
		}

		rbStarLCAnser.setStar(index);

		if (adapterAnser == null) {
			adapterAnser = new ListenerChoiceAdapter(R.layout.listenerchoice_item, list, context);
			LinearLayoutManager manager = new LinearLayoutManager(context);
			manager.setOrientation(RecyclerView.HORIZONTAL);
			rlLCAnserImg.setLayoutManager(manager);
			rlLCAnserImg.setAdapter(adapterAnser);
		} else {
			adapterAnser.setNewData(list);
		}

		rlLCAnswer.setVisibility(View.VISIBLE);

		// 第一次显示答题结果才上传学习信息
		if (!isUpdata){
			ReportReadInformation();
			isUpdata = true;
		}

	}

	// 答题结果接口
	private void ReportReadInformation() {
		try {
			new ReportReadInfo().ReportReadInfoUpLoad(StringTUtils.OuterParametersToken(context), modeCode, new ReportReadInfo.ReportReadInfoCallBack() {
				@Override
				public void onSuccess() {
					SharedPrefUtils.getInstance(context).putBoolean("REPORT_READ_UPDAPA", true);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Pending polls are removed before the player is released, so no queued message reads the
		// player after it is torn down.
		mHandler.removeCallbacksAndMessages(null);
		common.DestroyUtils();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		common.DestroyUtils();
		super.onDestroy();
	}
}
