/*
 * Connects PicturemixWordsActivity's fields to views found under a root view, and routes clicks on
 * twenty-six lettered views to its onViewClicked. Each lettered view is looked up, cast to
 * TextView, stored on the activity and given a DebouncingOnClickListener. The binding also keeps
 * its own reference to each lettered view so that unbind can detach those listeners. The remaining
 * views are plain field lookups. unbind nulls the activity's fields, then removes and forgets each
 * listener, and a second unbind throws.
 */
package com.belvitia.lelteacher.activity.game;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.belvitia.lelteacher.R;

/**
 * Binds PicturemixWordsActivity's @BindView fields and @OnClick method to its layout (what ButterKnife's
 * processor would have generated; the first commit shipped the activity without it), and
 * clears them again in unbind. Every lookup is required.
 */
public class PicturemixWordsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private PicturemixWordsActivity target;

  /**
   * The binding's own references to the clickable lettered views, A to Z, kept only so unbind can
   * remove their listeners.
   */
  private View view_tvPMWord_A;

  private View view_tvPMWord_B;

  private View view_tvPMWord_C;

  private View view_tvPMWord_D;

  private View view_tvPMWord_E;

  private View view_tvPMWord_F;

  private View view_tvPMWord_G;

  private View view_tvPMWord_H;

  private View view_tvPMWord_I;

  private View view_tvPMWord_J;

  private View view_tvPMWord_K;

  private View view_tvPMWord_L;

  private View view_tvPMWord_M;

  private View view_tvPMWord_N;

  private View view_tvPMWord_O;

  private View view_tvPMWord_P;

  private View view_tvPMWord_Q;

  private View view_tvPMWord_R;

  private View view_tvPMWord_S;

  private View view_tvPMWord_T;

  private View view_tvPMWord_U;

  private View view_tvPMWord_V;

  private View view_tvPMWord_W;

  private View view_tvPMWord_X;

  private View view_tvPMWord_Y;

  private View view_tvPMWord_Z;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public PicturemixWordsActivity_ViewBinding(PicturemixWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup at once. A missing id or a view of the wrong type throws, and the quoted
   * text names the field in that exception's message.
   */
  public PicturemixWordsActivity_ViewBinding(final PicturemixWordsActivity target, View source) {
    this.target = target;

    View view;
    // The first six views are plain lookups with no click handling.
    target.ivPMWordBack = Utils.findRequiredViewAsType(source, R.id.ivPMWordBack, "field 'ivPMWordBack'", ImageView.class);
    target.cmtPMWordTime = Utils.findRequiredViewAsType(source, R.id.cmtPMWordTime, "field 'cmtPMWordTime'", Chronometer.class);
    target.tvPMWordTitle = Utils.findRequiredViewAsType(source, R.id.tvPMWordTitle, "field 'tvPMWordTitle'", TextView.class);
    target.ivPMWordImg = Utils.findRequiredViewAsType(source, R.id.ivPMWordImg, "field 'ivPMWordImg'", ImageView.class);
    target.llPMWordTextAnswer = Utils.findRequiredViewAsType(source, R.id.llPMWordTextAnswer, "field 'llPMWordTextAnswer'", LinearLayout.class);
    target.tvPMWordNumber = Utils.findRequiredViewAsType(source, R.id.tvPMWordNumber, "field 'tvPMWordNumber'", TextView.class);
    // findRequiredView returns the untyped view, and castView then checks that it is a TextView.
    // The description names both the field and the click method because the same view serves both.
    view = Utils.findRequiredView(source, R.id.tvPMWord_A, "field 'tvPMWordA' and method 'onViewClicked'");
    target.tvPMWordA = Utils.castView(view, R.id.tvPMWord_A, "field 'tvPMWordA'", TextView.class);
    // Kept on the binding rather than read back from the activity, because unbind nulls the
    // activity field first.
    view_tvPMWord_A = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell the letters apart by id.
        target.onViewClicked(p0);
      }
    });
    // Letter B repeats A's steps: look up, cast, keep and attach a listener forwarding to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvPMWord_B, "field 'tvPMWordB' and method 'onViewClicked'");
    target.tvPMWordB = Utils.castView(view, R.id.tvPMWord_B, "field 'tvPMWordB'", TextView.class);
    view_tvPMWord_B = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_C, "field 'tvPMWordC' and method 'onViewClicked'");
    target.tvPMWordC = Utils.castView(view, R.id.tvPMWord_C, "field 'tvPMWordC'", TextView.class);
    view_tvPMWord_C = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_D, "field 'tvPMWordD' and method 'onViewClicked'");
    target.tvPMWordD = Utils.castView(view, R.id.tvPMWord_D, "field 'tvPMWordD'", TextView.class);
    view_tvPMWord_D = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_E, "field 'tvPMWordE' and method 'onViewClicked'");
    target.tvPMWordE = Utils.castView(view, R.id.tvPMWord_E, "field 'tvPMWordE'", TextView.class);
    view_tvPMWord_E = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_F, "field 'tvPMWordF' and method 'onViewClicked'");
    target.tvPMWordF = Utils.castView(view, R.id.tvPMWord_F, "field 'tvPMWordF'", TextView.class);
    view_tvPMWord_F = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_G, "field 'tvPMWordG' and method 'onViewClicked'");
    target.tvPMWordG = Utils.castView(view, R.id.tvPMWord_G, "field 'tvPMWordG'", TextView.class);
    view_tvPMWord_G = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_H, "field 'tvPMWordH' and method 'onViewClicked'");
    target.tvPMWordH = Utils.castView(view, R.id.tvPMWord_H, "field 'tvPMWordH'", TextView.class);
    view_tvPMWord_H = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_I, "field 'tvPMWordI' and method 'onViewClicked'");
    target.tvPMWordI = Utils.castView(view, R.id.tvPMWord_I, "field 'tvPMWordI'", TextView.class);
    view_tvPMWord_I = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every later letter follows the same four steps; only the id and the field differ.
    view = Utils.findRequiredView(source, R.id.tvPMWord_J, "field 'tvPMWordJ' and method 'onViewClicked'");
    target.tvPMWordJ = Utils.castView(view, R.id.tvPMWord_J, "field 'tvPMWordJ'", TextView.class);
    view_tvPMWord_J = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_K, "field 'tvPMWordK' and method 'onViewClicked'");
    target.tvPMWordK = Utils.castView(view, R.id.tvPMWord_K, "field 'tvPMWordK'", TextView.class);
    view_tvPMWord_K = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_L, "field 'tvPMWordL' and method 'onViewClicked'");
    target.tvPMWordL = Utils.castView(view, R.id.tvPMWord_L, "field 'tvPMWordL'", TextView.class);
    view_tvPMWord_L = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_M, "field 'tvPMWordM' and method 'onViewClicked'");
    target.tvPMWordM = Utils.castView(view, R.id.tvPMWord_M, "field 'tvPMWordM'", TextView.class);
    view_tvPMWord_M = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_N, "field 'tvPMWordN' and method 'onViewClicked'");
    target.tvPMWordN = Utils.castView(view, R.id.tvPMWord_N, "field 'tvPMWordN'", TextView.class);
    view_tvPMWord_N = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_O, "field 'tvPMWordO' and method 'onViewClicked'");
    target.tvPMWordO = Utils.castView(view, R.id.tvPMWord_O, "field 'tvPMWordO'", TextView.class);
    view_tvPMWord_O = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_P, "field 'tvPMWordP' and method 'onViewClicked'");
    target.tvPMWordP = Utils.castView(view, R.id.tvPMWord_P, "field 'tvPMWordP'", TextView.class);
    view_tvPMWord_P = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_Q, "field 'tvPMWordQ' and method 'onViewClicked'");
    target.tvPMWordQ = Utils.castView(view, R.id.tvPMWord_Q, "field 'tvPMWordQ'", TextView.class);
    view_tvPMWord_Q = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_R, "field 'tvPMWordR' and method 'onViewClicked'");
    target.tvPMWordR = Utils.castView(view, R.id.tvPMWord_R, "field 'tvPMWordR'", TextView.class);
    view_tvPMWord_R = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_S, "field 'tvPMWordS' and method 'onViewClicked'");
    target.tvPMWordS = Utils.castView(view, R.id.tvPMWord_S, "field 'tvPMWordS'", TextView.class);
    view_tvPMWord_S = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_T, "field 'tvPMWordT' and method 'onViewClicked'");
    target.tvPMWordT = Utils.castView(view, R.id.tvPMWord_T, "field 'tvPMWordT'", TextView.class);
    view_tvPMWord_T = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_U, "field 'tvPMWordU' and method 'onViewClicked'");
    target.tvPMWordU = Utils.castView(view, R.id.tvPMWord_U, "field 'tvPMWordU'", TextView.class);
    view_tvPMWord_U = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_V, "field 'tvPMWordV' and method 'onViewClicked'");
    target.tvPMWordV = Utils.castView(view, R.id.tvPMWord_V, "field 'tvPMWordV'", TextView.class);
    view_tvPMWord_V = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_W, "field 'tvPMWordW' and method 'onViewClicked'");
    target.tvPMWordW = Utils.castView(view, R.id.tvPMWord_W, "field 'tvPMWordW'", TextView.class);
    view_tvPMWord_W = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_X, "field 'tvPMWordX' and method 'onViewClicked'");
    target.tvPMWordX = Utils.castView(view, R.id.tvPMWord_X, "field 'tvPMWordX'", TextView.class);
    view_tvPMWord_X = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPMWord_Y, "field 'tvPMWordY' and method 'onViewClicked'");
    target.tvPMWordY = Utils.castView(view, R.id.tvPMWord_Y, "field 'tvPMWordY'", TextView.class);
    view_tvPMWord_Y = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Z is the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.tvPMWord_Z, "field 'tvPMWordZ' and method 'onViewClicked'");
    target.tvPMWordZ = Utils.castView(view, R.id.tvPMWord_Z, "field 'tvPMWordZ'", TextView.class);
    view_tvPMWord_Z = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest of the views are plain lookups without listeners: the start overlay, answer panels,
    // a list and a loading overlay.
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    target.rlHWordsOsShowAnswer = Utils.findRequiredViewAsType(source, R.id.rlHWordsOsShowAnswer, "field 'rlHWordsOsShowAnswer'", RelativeLayout.class);
    target.tvHWordsOsShowAnswerbg = Utils.findRequiredViewAsType(source, R.id.tvHWordsOsShowAnswerbg, "field 'tvHWordsOsShowAnswerbg'", TextView.class);
    target.tvHWordsOsShowAnser = Utils.findRequiredViewAsType(source, R.id.tvHWordsOsShowAnser, "field 'tvHWordsOsShowAnser'", TextView.class);
    target.ivHWordsOsShowAnImg = Utils.findRequiredViewAsType(source, R.id.ivHWordsOsShowAnImg, "field 'ivHWordsOsShowAnImg'", ImageView.class);
    target.rlHWLSShowAnswerAll = Utils.findRequiredViewAsType(source, R.id.rlHWLSShowAnswerAll, "field 'rlHWLSShowAnswerAll'", RelativeLayout.class);
    target.tvHWLSShowAnswerAllBg = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowAnswerAllBg, "field 'tvHWLSShowAnswerAllBg'", TextView.class);
    // Bound as an AndroidX RecyclerView, so the layout must use that class for this id.
    target.rvHWLSShowAnswerAll = Utils.findRequiredViewAsType(source, R.id.rvHWLSShowAnswerAll, "field 'rvHWLSShowAnswerAll'", RecyclerView.class);
    target.tvHWLSShowAnswerTotalTime = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowAnswerTotalTime, "field 'tvHWLSShowAnswerTotalTime'", TextView.class);
    target.tvHWLSShowPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvHWLSShowPlayAgain, "field 'tvHWLSShowPlayAgain'", TextView.class);
    target.tvHWLSQuit = Utils.findRequiredViewAsType(source, R.id.tvHWLSQuit, "field 'tvHWLSQuit'", TextView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    // Last lookup. Once the constructor returns, every field named here has been set on the
    // activity.
    target.ivHWLSShowAnswerAllNotId = Utils.findRequiredViewAsType(source, R.id.ivHWLSShowAnswerAllNotId, "field 'ivHWLSShowAnswerAllNotId'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicturemixWordsActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPMWordBack = null;
    target.cmtPMWordTime = null;
    target.tvPMWordTitle = null;
    target.ivPMWordImg = null;
    target.llPMWordTextAnswer = null;
    target.tvPMWordNumber = null;
    // The lettered TextView fields are nulled like the others, while their listeners stay until
    // the steps below.
    target.tvPMWordA = null;
    target.tvPMWordB = null;
    target.tvPMWordC = null;
    target.tvPMWordD = null;
    target.tvPMWordE = null;
    target.tvPMWordF = null;
    target.tvPMWordG = null;
    target.tvPMWordH = null;
    target.tvPMWordI = null;
    target.tvPMWordJ = null;
    target.tvPMWordK = null;
    target.tvPMWordL = null;
    target.tvPMWordM = null;
    target.tvPMWordN = null;
    target.tvPMWordO = null;
    target.tvPMWordP = null;
    target.tvPMWordQ = null;
    target.tvPMWordR = null;
    target.tvPMWordS = null;
    target.tvPMWordT = null;
    target.tvPMWordU = null;
    target.tvPMWordV = null;
    target.tvPMWordW = null;
    target.tvPMWordX = null;
    target.tvPMWordY = null;
    target.tvPMWordZ = null;
    // The plain lookups bound after Z are cleared last among the fields.
    target.llGameStarCommon = null;
    target.lottieGameStarCommon = null;
    target.rlHWordsOsShowAnswer = null;
    target.tvHWordsOsShowAnswerbg = null;
    target.tvHWordsOsShowAnser = null;
    target.ivHWordsOsShowAnImg = null;
    target.rlHWLSShowAnswerAll = null;
    target.tvHWLSShowAnswerAllBg = null;
    target.rvHWLSShowAnswerAll = null;
    target.tvHWLSShowAnswerTotalTime = null;
    target.tvHWLSShowPlayAgain = null;
    target.tvHWLSQuit = null;
    target.rlLottieLoading = null;
    target.lottieLoading = null;
    target.ivHWLSShowAnswerAllNotId = null;

    // Removing the listener drops the listener's reference to the activity; the binding's
    // reference is then nulled.
    view_tvPMWord_A.setOnClickListener(null);
    view_tvPMWord_A = null;
    view_tvPMWord_B.setOnClickListener(null);
    view_tvPMWord_B = null;
    view_tvPMWord_C.setOnClickListener(null);
    view_tvPMWord_C = null;
    view_tvPMWord_D.setOnClickListener(null);
    view_tvPMWord_D = null;
    view_tvPMWord_E.setOnClickListener(null);
    view_tvPMWord_E = null;
    view_tvPMWord_F.setOnClickListener(null);
    view_tvPMWord_F = null;
    view_tvPMWord_G.setOnClickListener(null);
    view_tvPMWord_G = null;
    view_tvPMWord_H.setOnClickListener(null);
    view_tvPMWord_H = null;
    view_tvPMWord_I.setOnClickListener(null);
    view_tvPMWord_I = null;
    view_tvPMWord_J.setOnClickListener(null);
    view_tvPMWord_J = null;
    view_tvPMWord_K.setOnClickListener(null);
    view_tvPMWord_K = null;
    view_tvPMWord_L.setOnClickListener(null);
    view_tvPMWord_L = null;
    view_tvPMWord_M.setOnClickListener(null);
    view_tvPMWord_M = null;
    view_tvPMWord_N.setOnClickListener(null);
    view_tvPMWord_N = null;
    view_tvPMWord_O.setOnClickListener(null);
    view_tvPMWord_O = null;
    view_tvPMWord_P.setOnClickListener(null);
    view_tvPMWord_P = null;
    view_tvPMWord_Q.setOnClickListener(null);
    view_tvPMWord_Q = null;
    view_tvPMWord_R.setOnClickListener(null);
    view_tvPMWord_R = null;
    view_tvPMWord_S.setOnClickListener(null);
    view_tvPMWord_S = null;
    view_tvPMWord_T.setOnClickListener(null);
    view_tvPMWord_T = null;
    view_tvPMWord_U.setOnClickListener(null);
    view_tvPMWord_U = null;
    view_tvPMWord_V.setOnClickListener(null);
    view_tvPMWord_V = null;
    view_tvPMWord_W.setOnClickListener(null);
    view_tvPMWord_W = null;
    view_tvPMWord_X.setOnClickListener(null);
    view_tvPMWord_X = null;
    view_tvPMWord_Y.setOnClickListener(null);
    view_tvPMWord_Y = null;
    // Z is the last listener removed, after which the binding holds no views.
    view_tvPMWord_Z.setOnClickListener(null);
    view_tvPMWord_Z = null;
  }
}
