/*
 * Fills GameBallonActivity's view fields from its layout and sends taps on the 26 letter images,
 * ivGame_a to ivGame_z, to the activity's onViewClicked. unbind empties those fields and removes
 * the listeners again. The constructor does its lookups one after another, so the first id the
 * layout lacks stops it with an IllegalStateException naming that field, and every field after it
 * stays unset. Each letter view is also kept in its own view_ivGame_ field, the only state besides
 * target, so unbind can still reach it after the activity's fields are null. The other 41 views
 * are only bound and get no listener.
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
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar;

/**
 * Binds GameBallonActivity's @BindView fields and @OnClick method to its layout (what ButterKnife's
 * processor would have generated; the first commit shipped the activity without it), and
 * clears them again in unbind. Every lookup is required.
 */
public class GameBallonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and that clearing is what
   * makes a second unbind fail.
   */
  private GameBallonActivity target;

  /**
   * Same object as target.ivGameA, kept here so unbind can remove its listener after nulling the
   * activity's field.
   */
  private View view_ivGame_a;

  /**
   * Kept for ivGame_b; each view_ivGame_ field below pairs with the letter in its name in the same
   * way.
   */
  private View view_ivGame_b;

  private View view_ivGame_c;

  private View view_ivGame_d;

  private View view_ivGame_e;

  private View view_ivGame_f;

  private View view_ivGame_g;

  private View view_ivGame_h;

  private View view_ivGame_i;

  private View view_ivGame_j;

  private View view_ivGame_k;

  private View view_ivGame_l;

  private View view_ivGame_m;

  private View view_ivGame_n;

  private View view_ivGame_o;

  private View view_ivGame_p;

  private View view_ivGame_q;

  private View view_ivGame_r;

  private View view_ivGame_s;

  private View view_ivGame_t;

  private View view_ivGame_u;

  private View view_ivGame_v;

  private View view_ivGame_w;

  private View view_ivGame_x;

  private View view_ivGame_y;

  /**
   * The last kept letter view; unbind clears all 26 of these fields in order from a to z.
   */
  private View view_ivGame_z;

  public GameBallonActivity_ViewBinding(GameBallonActivity target) {
    // Without a root view, every lookup searches the window's decor view, so the activity must
    // have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GameBallonActivity_ViewBinding(final GameBallonActivity target, View source) {
    // Set before any lookup. If a lookup throws, target is already set, but only the fields before
    // the missing id are filled.
    this.target = target;

    // Reused for each letter: it holds the found view just long enough to cast it, keep it and
    // give it a listener.
    View view;
    // The back image is bound without a listener; this class adds no tap handling for it.
    target.ivGameBallonBack = Utils.findRequiredViewAsType(source, R.id.ivGameBallonBack, "field 'ivGameBallonBack'", ImageView.class);
    // Only the Chronometer reference is stored; this class never starts or stops it.
    target.ctHWTime = Utils.findRequiredViewAsType(source, R.id.ctHWTime, "field 'ctHWTime'", Chronometer.class);
    // Found as a plain View so the same instance serves as the field, the kept reference and the
    // listener's view.
    view = Utils.findRequiredView(source, R.id.ivGame_a, "field 'ivGameA' and method 'onViewClicked'");
    // castView throws if the view under ivGame_a is not an ImageView, before any listener is set
    // on it.
    target.ivGameA = Utils.castView(view, R.id.ivGame_a, "field 'ivGameA'", ImageView.class);
    view_ivGame_a = view;
    // Each letter gets its own debouncing listener that passes on the tapped view, so
    // onViewClicked must tell the letters apart by id. A tap that arrives before the previous one
    // has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the captured constructor parameter, not this.target, so clearing this.target
        // in unbind does not by itself stop taps; unbind removes the listeners for that reason.
        target.onViewClicked(p0);
      }
    });
    // Letter b is bound exactly like a; only the id, the field and the kept reference change.
    view = Utils.findRequiredView(source, R.id.ivGame_b, "field 'ivGameB' and method 'onViewClicked'");
    target.ivGameB = Utils.castView(view, R.id.ivGame_b, "field 'ivGameB'", ImageView.class);
    view_ivGame_b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description strings are used only in the exception message when ivGame_c is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivGame_c, "field 'ivGameC' and method 'onViewClicked'");
    target.ivGameC = Utils.castView(view, R.id.ivGame_c, "field 'ivGameC'", ImageView.class);
    view_ivGame_c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id for d appears in findRequiredView and in castView, so renaming it in the layout means
    // changing both calls and the description.
    view = Utils.findRequiredView(source, R.id.ivGame_d, "field 'ivGameD' and method 'onViewClicked'");
    target.ivGameD = Utils.castView(view, R.id.ivGame_d, "field 'ivGameD'", ImageView.class);
    view_ivGame_d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the layout renames ivGame_e, binding fails here at startup instead of leaving ivGameE
    // null.
    view = Utils.findRequiredView(source, R.id.ivGame_e, "field 'ivGameE' and method 'onViewClicked'");
    target.ivGameE = Utils.castView(view, R.id.ivGame_e, "field 'ivGameE'", ImageView.class);
    view_ivGame_e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_f, "field 'ivGameF' and method 'onViewClicked'");
    target.ivGameF = Utils.castView(view, R.id.ivGame_f, "field 'ivGameF'", ImageView.class);
    view_ivGame_f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is added after the field is set, so when a tap on g reaches onViewClicked,
    // target.ivGameG is already filled.
    view = Utils.findRequiredView(source, R.id.ivGame_g, "field 'ivGameG' and method 'onViewClicked'");
    target.ivGameG = Utils.castView(view, R.id.ivGame_g, "field 'ivGameG'", ImageView.class);
    view_ivGame_g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_h, "field 'ivGameH' and method 'onViewClicked'");
    target.ivGameH = Utils.castView(view, R.id.ivGame_h, "field 'ivGameH'", ImageView.class);
    view_ivGame_h = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_i, "field 'ivGameI' and method 'onViewClicked'");
    target.ivGameI = Utils.castView(view, R.id.ivGame_i, "field 'ivGameI'", ImageView.class);
    view_ivGame_i = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The letters are bound in alphabetical order; the order only decides which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.ivGame_j, "field 'ivGameJ' and method 'onViewClicked'");
    target.ivGameJ = Utils.castView(view, R.id.ivGame_j, "field 'ivGameJ'", ImageView.class);
    view_ivGame_j = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_k, "field 'ivGameK' and method 'onViewClicked'");
    target.ivGameK = Utils.castView(view, R.id.ivGame_k, "field 'ivGameK'", ImageView.class);
    view_ivGame_k = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_l, "field 'ivGameL' and method 'onViewClicked'");
    target.ivGameL = Utils.castView(view, R.id.ivGame_l, "field 'ivGameL'", ImageView.class);
    view_ivGame_l = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Letter m follows the same three steps: find, cast into the field, keep the reference and
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.ivGame_m, "field 'ivGameM' and method 'onViewClicked'");
    target.ivGameM = Utils.castView(view, R.id.ivGame_m, "field 'ivGameM'", ImageView.class);
    view_ivGame_m = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_n, "field 'ivGameN' and method 'onViewClicked'");
    target.ivGameN = Utils.castView(view, R.id.ivGame_n, "field 'ivGameN'", ImageView.class);
    view_ivGame_n = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_o, "field 'ivGameO' and method 'onViewClicked'");
    target.ivGameO = Utils.castView(view, R.id.ivGame_o, "field 'ivGameO'", ImageView.class);
    view_ivGame_o = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For p, as for every letter, the kept view and target.ivGameP are one object, so removing the
    // listener in unbind affects the view the activity used.
    view = Utils.findRequiredView(source, R.id.ivGame_p, "field 'ivGameP' and method 'onViewClicked'");
    target.ivGameP = Utils.castView(view, R.id.ivGame_p, "field 'ivGameP'", ImageView.class);
    view_ivGame_p = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_q, "field 'ivGameQ' and method 'onViewClicked'");
    target.ivGameQ = Utils.castView(view, R.id.ivGame_q, "field 'ivGameQ'", ImageView.class);
    view_ivGame_q = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_r, "field 'ivGameR' and method 'onViewClicked'");
    target.ivGameR = Utils.castView(view, R.id.ivGame_r, "field 'ivGameR'", ImageView.class);
    view_ivGame_r = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // s has no special case; any change to how letters are wired must be made in all 26 blocks and
    // in the matching lines of unbind.
    view = Utils.findRequiredView(source, R.id.ivGame_s, "field 'ivGameS' and method 'onViewClicked'");
    target.ivGameS = Utils.castView(view, R.id.ivGame_s, "field 'ivGameS'", ImageView.class);
    view_ivGame_s = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_t, "field 'ivGameT' and method 'onViewClicked'");
    target.ivGameT = Utils.castView(view, R.id.ivGame_t, "field 'ivGameT'", ImageView.class);
    view_ivGame_t = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_u, "field 'ivGameU' and method 'onViewClicked'");
    target.ivGameU = Utils.castView(view, R.id.ivGame_u, "field 'ivGameU'", ImageView.class);
    view_ivGame_u = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v is bound the same way; each view's own listener instance stays on it until unbind.
    view = Utils.findRequiredView(source, R.id.ivGame_v, "field 'ivGameV' and method 'onViewClicked'");
    target.ivGameV = Utils.castView(view, R.id.ivGame_v, "field 'ivGameV'", ImageView.class);
    view_ivGame_v = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_w, "field 'ivGameW' and method 'onViewClicked'");
    target.ivGameW = Utils.castView(view, R.id.ivGame_w, "field 'ivGameW'", ImageView.class);
    view_ivGame_w = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_x, "field 'ivGameX' and method 'onViewClicked'");
    target.ivGameX = Utils.castView(view, R.id.ivGame_x, "field 'ivGameX'", ImageView.class);
    view_ivGame_x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGame_y, "field 'ivGameY' and method 'onViewClicked'");
    target.ivGameY = Utils.castView(view, R.id.ivGame_y, "field 'ivGameY'", ImageView.class);
    view_ivGame_y = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // z is the last letter; after it, only fields without listeners are bound.
    view = Utils.findRequiredView(source, R.id.ivGame_z, "field 'ivGameZ' and method 'onViewClicked'");
    target.ivGameZ = Utils.castView(view, R.id.ivGame_z, "field 'ivGameZ'", ImageView.class);
    view_ivGame_z = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each view is found and cast in one call and is not kept in this object, because
    // unbind only has to null the activity's field.
    target.rlGameBallonLisenter = Utils.findRequiredViewAsType(source, R.id.rlGameBallonLisenter, "field 'rlGameBallonLisenter'", RelativeLayout.class);
    target.llShowTextAnswer = Utils.findRequiredViewAsType(source, R.id.llShowTextAnswer, "field 'llShowTextAnswer'", LinearLayout.class);
    target.ivGameBallReset = Utils.findRequiredViewAsType(source, R.id.ivGameBallReset, "field 'ivGameBallReset'", ImageView.class);
    target.ivGameLottieBg = Utils.findRequiredViewAsType(source, R.id.ivGameLottieBg, "field 'ivGameLottieBg'", ImageView.class);
    // The field name gameottiePlaying matches its id exactly; renaming one without the other
    // breaks this lookup.
    target.gameottiePlaying = Utils.findRequiredViewAsType(source, R.id.gameottiePlaying, "field 'gameottiePlaying'", LottieAnimationView.class);
    target.gameLottieSuccess = Utils.findRequiredViewAsType(source, R.id.gameLottieSuccess, "field 'gameLottieSuccess'", LottieAnimationView.class);
    target.tvGameBallonNumb = Utils.findRequiredViewAsType(source, R.id.tvGameBallonNumb, "field 'tvGameBallonNumb'", TextView.class);
    target.llGameStarCommon = Utils.findRequiredViewAsType(source, R.id.llGameStarCommon, "field 'llGameStarCommon'", LinearLayout.class);
    target.lottieGameStarCommon = Utils.findRequiredViewAsType(source, R.id.lottieGameStarCommon, "field 'lottieGameStarCommon'", LottieAnimationView.class);
    // XCRoundProgressBar is the app's own view class; the cast fails if the layout has another
    // view type under this id.
    target.xcpGameBallonProgress = Utils.findRequiredViewAsType(source, R.id.xcpGameBallonProgress, "field 'xcpGameBallonProgress'", XCRoundProgressBar.class);
    target.tvGameBallContent = Utils.findRequiredViewAsType(source, R.id.tvGameBallContent, "field 'tvGameBallContent'", TextView.class);
    target.llGameOnLResult = Utils.findRequiredViewAsType(source, R.id.llGameOnLResult, "field 'llGameOnLResult'", LinearLayout.class);
    target.tvGameOnLResultScore = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultScore, "field 'tvGameOnLResultScore'", TextView.class);
    // The play-again and quit texts on the result view get no click handling from this binding.
    target.tvGameOnLResultPlayAgain = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultPlayAgain, "field 'tvGameOnLResultPlayAgain'", TextView.class);
    target.tvGameOnLResultQuit = Utils.findRequiredViewAsType(source, R.id.tvGameOnLResultQuit, "field 'tvGameOnLResultQuit'", TextView.class);
    target.rlCommonCompleteGameBg = Utils.findRequiredViewAsType(source, R.id.rlCommonCompleteGameBg, "field 'rlCommonCompleteGameBg'", RelativeLayout.class);
    target.llGameRegionAllRight = Utils.findRequiredViewAsType(source, R.id.llGameRegionAllRight, "field 'llGameRegionAllRight'", LinearLayout.class);
    target.tvCommonCurrentRankingNmb = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingNmb, "field 'tvCommonCurrentRankingNmb'", TextView.class);
    target.tvCommonCurrentRankingTips = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRankingTips, "field 'tvCommonCurrentRankingTips'", TextView.class);
    target.tvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.tvCommonCurrentRanking, "field 'tvCommonCurrentRanking'", TextView.class);
    target.tvGameCurrentRecord = Utils.findRequiredViewAsType(source, R.id.tvGameCurrentRecord, "field 'tvGameCurrentRecord'", TextView.class);
    target.tvGameBestRecord = Utils.findRequiredViewAsType(source, R.id.tvGameBestRecord, "field 'tvGameBestRecord'", TextView.class);
    target.tvGameRegionAllRightName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionAllRightName, "field 'tvGameRegionAllRightName'", TextView.class);
    target.llGameRegionSomeError = Utils.findRequiredViewAsType(source, R.id.llGameRegionSomeError, "field 'llGameRegionSomeError'", LinearLayout.class);
    target.tvGameRegionSomeErrorName = Utils.findRequiredViewAsType(source, R.id.tvGameRegionSomeErrorName, "field 'tvGameRegionSomeErrorName'", TextView.class);
    // The RecyclerViews are only bound; this class sets no adapter or layout manager on them.
    target.rvCommonCurrentRanking = Utils.findRequiredViewAsType(source, R.id.rvCommonCurrentRanking, "field 'rvCommonCurrentRanking'", RecyclerView.class);
    target.tvCommonGameRegionShowBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionShowBtn, "field 'tvCommonGameRegionShowBtn'", TextView.class);
    target.tvCommonGameRegionPlayBtn = Utils.findRequiredViewAsType(source, R.id.tvCommonGameRegionPlayBtn, "field 'tvCommonGameRegionPlayBtn'", TextView.class);
    target.rvShowGameRegionError = Utils.findRequiredViewAsType(source, R.id.rvShowGameRegionError, "field 'rvShowGameRegionError'", RecyclerView.class);
    target.llGameShowPicture = Utils.findRequiredViewAsType(source, R.id.llGameShowPicture, "field 'llGameShowPicture'", LinearLayout.class);
    target.rlCommonShowWechartBg = Utils.findRequiredViewAsType(source, R.id.rlCommonShowWechartBg, "field 'rlCommonShowWechartBg'", RelativeLayout.class);
    target.tvGameCommonShowWC = Utils.findRequiredViewAsType(source, R.id.tvGameCommonShowWC, "field 'tvGameCommonShowWC'", TextView.class);
    target.ivCommonShowshareFriend = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareFriend, "field 'ivCommonShowshareFriend'", ImageView.class);
    target.ivCommonShowshareAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowshareAll, "field 'ivCommonShowshareAll'", ImageView.class);
    target.ivCommonShowsaveAll = Utils.findRequiredViewAsType(source, R.id.ivCommonShowsaveAll, "field 'ivCommonShowsaveAll'", ImageView.class);
    // The loading overlay pair, of the kind BaseActivity.LoadingisPlay takes as its rl and lottie
    // arguments.
    target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.lottieLoading, "field 'lottieLoading'", LottieAnimationView.class);
    target.rlLottieLoading = Utils.findRequiredViewAsType(source, R.id.rlLottieLoading, "field 'rlLottieLoading'", RelativeLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    // The last lookup. If every id above exists, all 67 bound fields of the activity are non-null
    // from here until unbind.
    target.ivShowGameClose = Utils.findRequiredViewAsType(source, R.id.ivShowGameClose, "field 'ivShowGameClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the null check and the clearing use the same reference.
    GameBallonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once this line runs, any further unbind throws.
    this.target = null;

    // Nulls all 67 fields in the order they were bound; the activity must not use them after
    // unbind.
    target.ivGameBallonBack = null;
    target.ctHWTime = null;
    target.ivGameA = null;
    target.ivGameB = null;
    target.ivGameC = null;
    target.ivGameD = null;
    target.ivGameE = null;
    target.ivGameF = null;
    target.ivGameG = null;
    target.ivGameH = null;
    target.ivGameI = null;
    target.ivGameJ = null;
    target.ivGameK = null;
    target.ivGameL = null;
    target.ivGameM = null;
    target.ivGameN = null;
    target.ivGameO = null;
    target.ivGameP = null;
    target.ivGameQ = null;
    target.ivGameR = null;
    target.ivGameS = null;
    target.ivGameT = null;
    target.ivGameU = null;
    target.ivGameV = null;
    target.ivGameW = null;
    target.ivGameX = null;
    target.ivGameY = null;
    target.ivGameZ = null;
    target.rlGameBallonLisenter = null;
    target.llShowTextAnswer = null;
    target.ivGameBallReset = null;
    target.ivGameLottieBg = null;
    target.gameottiePlaying = null;
    target.gameLottieSuccess = null;
    target.tvGameBallonNumb = null;
    target.llGameStarCommon = null;
    target.lottieGameStarCommon = null;
    target.xcpGameBallonProgress = null;
    target.tvGameBallContent = null;
    target.llGameOnLResult = null;
    target.tvGameOnLResultScore = null;
    target.tvGameOnLResultPlayAgain = null;
    target.tvGameOnLResultQuit = null;
    target.rlCommonCompleteGameBg = null;
    target.llGameRegionAllRight = null;
    target.tvCommonCurrentRankingNmb = null;
    target.tvCommonCurrentRankingTips = null;
    target.tvCommonCurrentRanking = null;
    target.tvGameCurrentRecord = null;
    target.tvGameBestRecord = null;
    target.tvGameRegionAllRightName = null;
    target.llGameRegionSomeError = null;
    target.tvGameRegionSomeErrorName = null;
    target.rvCommonCurrentRanking = null;
    target.tvCommonGameRegionShowBtn = null;
    target.tvCommonGameRegionPlayBtn = null;
    target.rvShowGameRegionError = null;
    target.llGameShowPicture = null;
    target.rlCommonShowWechartBg = null;
    target.tvGameCommonShowWC = null;
    target.ivCommonShowshareFriend = null;
    target.ivCommonShowshareAll = null;
    target.ivCommonShowsaveAll = null;
    target.lottieLoading = null;
    target.rlLottieLoading = null;
    target.llBtn = null;
    target.ivShowGameClose = null;

    // Only the 26 letter views carry listeners from this class, so only they need one removed.
    view_ivGame_a.setOnClickListener(null);
    // Dropping the reference as well leaves this binding holding fewer views as unbind goes on.
    view_ivGame_a = null;
    view_ivGame_b.setOnClickListener(null);
    view_ivGame_b = null;
    view_ivGame_c.setOnClickListener(null);
    view_ivGame_c = null;
    view_ivGame_d.setOnClickListener(null);
    view_ivGame_d = null;
    view_ivGame_e.setOnClickListener(null);
    view_ivGame_e = null;
    view_ivGame_f.setOnClickListener(null);
    view_ivGame_f = null;
    view_ivGame_g.setOnClickListener(null);
    view_ivGame_g = null;
    view_ivGame_h.setOnClickListener(null);
    view_ivGame_h = null;
    view_ivGame_i.setOnClickListener(null);
    view_ivGame_i = null;
    view_ivGame_j.setOnClickListener(null);
    view_ivGame_j = null;
    view_ivGame_k.setOnClickListener(null);
    view_ivGame_k = null;
    view_ivGame_l.setOnClickListener(null);
    view_ivGame_l = null;
    view_ivGame_m.setOnClickListener(null);
    view_ivGame_m = null;
    view_ivGame_n.setOnClickListener(null);
    view_ivGame_n = null;
    view_ivGame_o.setOnClickListener(null);
    view_ivGame_o = null;
    view_ivGame_p.setOnClickListener(null);
    view_ivGame_p = null;
    view_ivGame_q.setOnClickListener(null);
    view_ivGame_q = null;
    view_ivGame_r.setOnClickListener(null);
    view_ivGame_r = null;
    view_ivGame_s.setOnClickListener(null);
    view_ivGame_s = null;
    view_ivGame_t.setOnClickListener(null);
    view_ivGame_t = null;
    view_ivGame_u.setOnClickListener(null);
    view_ivGame_u = null;
    view_ivGame_v.setOnClickListener(null);
    view_ivGame_v = null;
    view_ivGame_w.setOnClickListener(null);
    view_ivGame_w = null;
    view_ivGame_x.setOnClickListener(null);
    view_ivGame_x = null;
    view_ivGame_y.setOnClickListener(null);
    view_ivGame_y = null;
    view_ivGame_z.setOnClickListener(null);
    // After this the binding holds nothing. Only the constructor sets target, so it cannot be
    // bound again and a new instance is needed.
    view_ivGame_z = null;
  }
}
