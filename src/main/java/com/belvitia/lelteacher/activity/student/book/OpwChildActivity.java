/*
 * Shows one unit's modules for a book as a horizontal list over a background that scrolls in
 * parallax, with a decoration that rotates. onCreate binds the views, then initData reads the
 * UnitModules and MyBook intent extras, sizes the background and builds the adapter. Each tap is
 * routed by module type. Types 1, 2, 5 and 6 fetch the module's child list and open a matching
 * screen. Types 3 and 4 open content already unzipped on the device, or offer to download it
 * first. Any other type queries a template and hands it to OnLineIntoActivity. Locked items show a
 * login or unlock dialog instead.
 */
package com.belvitia.lelteacher.activity.student.book;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.adapter.student.OpwChildAdapter;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBFChildInfo;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.bean.student.UnitModules;
import com.belvitia.lelteacher.bean.student.UnitModulesChild;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.DownloadCommon;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.view.ObservableScrollView;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpwChildActivity extends BaseActivity {
   @BindView(R.id.ivOpwChildBookBack)
   ImageView ivOpwChildBookBack;
   @BindView(R.id.ivOpwChildBookLog)
   ImageView ivOpwChildBookLog;
   @BindView(R.id.tvOpwChildBookName)
   TextView tvOpwChildBookName;
   @BindView(R.id.rvOpwChildBookList)
   RecyclerView rvOpwChildBookList;
   @BindView(R.id.OpwChildSvBg)
   HorizontalScrollView OpwChildSvBg;


   /**
    * Singleton taken in initData and shared by both network paths; it is only set once the module
    * list is known to be non-null.
    */
   private lelCommonRequest commonRequest;

   private List<UnitModulesChild> modules;
   private Context context;
   private OpwChildAdapter childAdapter;
   private UnitModules unitModule;
   private MyBook book;
   /**
    * Checked at the start of every item tap; it is set before the dispatch, cleared after it, and
    * also cleared when the login dialog is chosen.
    */
   private boolean isClick;

   //Download model
   private String decZipToFile;
   private DownloadCommon commonDownload;
   /**
    * Row view of the last type 3 or 4 tap; the download callbacks disable it while a download runs
    * and enable it again afterwards.
    */
   private View clickView;
   @BindView(R.id.obsOpwChildContent)
   ObservableScrollView obsOpwChildContent;
   @BindView(R.id.ivOpwChildBg)
   ImageView ivOpwChildBg;
   /**
    * Background width in pixels after scaling to the screen height; width and heigth below hold
    * the screen size in pixels.
    */
   private int widthSvBg;
   private int width;
   private int heigth;
   @BindView(R.id.rlProgress)
   RelativeLayout rlProgress;
   @BindView(R.id.tvProgress)
   TextView tvProgress;
   @BindView(R.id.ivCloseDown)
   ImageView ivCloseDown;
   @BindView(R.id.downProgressBar)
   ProgressBar downProgressBar;
   @BindView(R.id.rlProgressAll)
   RelativeLayout rlProgressAll;
   @BindView(R.id.ivOpwChildBoll)
   ImageView ivOpwChildBoll;
   /**
    * Spins ivOpwChildBoll; it is created only in setMoveScrollView, so it stays null when no book
    * extra is given, and the lifecycle methods check for that.
    */
   private ObjectAnimator mDiskAnimator;
   @BindView(R.id.lottieLoading)
   LottieAnimationView lottieLoading;
   @BindView(R.id.rlLottieLoading)
   RelativeLayout rlLottieLoading;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_opw_child);
      // Binding must come before initData, which sets text, images and layout params on the bound
      // views.
      ButterKnife.bind(this);
      context=this;
      initData();
      setlistener();

   }

   /**
    * Leaves the screen empty when the UnitModules extra is missing. A null module list shows a
    * toast and stops before the request helper and adapter are set up, so no taps can reach the
    * network code.
    */
   private void initData() {
      unitModule = (UnitModules) getIntent().getSerializableExtra("OpwChildData");
      book = (MyBook) getIntent().getSerializableExtra("OpwChildDataBook");
      if (unitModule == null) return;
      // The background sizing and the rotating decoration are set up only when a book is passed.
      if (book != null) setMoveScrollView();
      modules = unitModule.getModules();
      if (modules == null) {
         ToastUtils.showShort(context, "数据加载失败，请稍后重试！");
         return;
      }
      commonRequest = lelCommonRequest.getInstance();
      // The publisher logo is cached on disk in both original and resized forms by Glide.
      if (book != null) {
         Glide.with(context).load(book.getPublisherUrl())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(ivOpwChildBookLog);
      }
      tvOpwChildBookName.setText(unitModule.getFirstTitle() + "");
      setAdapter();
      // Starts at the unit folder; a click can later switch it to the picture folder.
      decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
   }

   private void setlistener() {
      //返回按钮点击事件
      ivOpwChildBookBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
   }

   /**
    * The first call builds the list and its listeners; later calls only swap in the current
    * modules.
    */
   private void setAdapter() {
      if (childAdapter == null) {
         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
         linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
         rvOpwChildBookList.setLayoutManager(linearLayoutManager);
         linearLayoutManager.setAutoMeasureEnabled(true);
         // Item size changes do not resize the list itself, so RecyclerView can skip a full
         // relayout when the data changes.
         rvOpwChildBookList.setHasFixedSize(true);
         rvOpwChildBookList.setNestedScrollingEnabled(false);
         // The adapter gets the book name, or null when the screen was opened without a book.
         childAdapter = new OpwChildAdapter(R.layout.opwchild_item, modules, context, book != null ? book.getBookName() : null);
         rvOpwChildBookList.setAdapter(childAdapter);
         childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Looks up the row in the same modules list given to the adapter, so positions
               // match.
               UnitModulesChild item = modules.get(position);
               if (item == null) {
                  return;
               }
               if (isClick) return;
               isClick =true;
               //判断模板
               if (item.getModuleTypeId() == 1 || item.getModuleTypeId() == 2 || item.getModuleTypeId() == 5 || item.getModuleTypeId() == 6) {
                  //听力训练，跟读视频，口语评测，看听说读
                  GetModuleTypeChildInfo(item);
               } else if (item.getModuleTypeId() == 3 || item.getModuleTypeId() == 4) {
                  //美文美句和美境赏析
                  clickView = view;
                  clickCheckListener(item, rvOpwChildBookList, position, childAdapter);
               } else {
                  //在线学习
                  GetModuleTypeChildNewInfo(item, position, childAdapter);
               }
               isClick =false;
            }
         });

         // Child-view taps act only on items whose free flag is 0. Without a user token the login
         // dialog opens; with one, the unlock dialog opens and receives the book's sell type.
         childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               UnitModulesChild item = modules.get(position);
               if (item.getFree() == 0) {
                  if (TextUtils.isEmpty(mApplication.getPUserToken())) {
                     ShowDiog("登录后可解锁更多功能哦!", true, -1);
                     isClick = false;
                  } else {
                     ShowDiog("未解锁书本,是否解锁?", false, book.getSellType());
                  }
               }

            }
         });
      } else {
         // Reuses the existing adapter so its listeners stay attached.
         childAdapter.setNewData(modules);
      }

   }


   //在线学习---点击，总体学习
   private void GetModuleTypeChildNewInfo(UnitModulesChild childItem, int position, OpwChildAdapter childAdapter) {
      try {
         // The base object carries the token fields; the module code goes in a nested object under
         // "data".
         JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
         JSONObject json = new JSONObject();
         json.put("moduleCode", childItem.getLessonModuleCode());
         jsonObject.put("data", json);
         rlLottieLoading.setVisibility(View.VISIBLE);
         lottieLoading.playAnimation();
         commonRequest.upLoadData(jsonObject.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
            @Override
            public void onRequsetResultUI() {
               // Stops and hides the loading overlay that was started just before the request.
               lottieLoading.cancelAnimation();
               rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(QueryTemplateOut queryDataOut) throws JSONException {
               if (queryDataOut == null) {
                  ToastUtils.showShort(context, "数据异常，请退出后重试！");
                  return;
               }
               String datePath;
               // Strips spaces, commas, colons and exclamation marks for a folder-safe key. For
               // example, "Fun English: Book 1!" becomes "FunEnglishBook1", and module code M01
               // gives the key "FunEnglishBook1_M01".
               String bookName = book.getBookName().replaceAll(" ", "").replaceAll(",", "").replaceAll(":", "").replaceAll("!", "");
               if (!TextUtils.isEmpty(bookName)) {
                  datePath = bookName + "_" + childItem.getLessonModuleCode();
                  // T030 templates are keyed by the module code alone; a book name that ends up
                  // empty gives the key "Default".
                  if (queryDataOut.getTemplateCode().equals("T030")) {
                     datePath = childItem.getLessonModuleCode();
                  }
               } else {
                  datePath = "Default";
               }
               queryDataOut.setKeyPath(datePath);
               queryDataOut.setStaus(-1);//记录模块使用情况
               // Prefers the lesson module code and falls back to the plain module code when that
               // is empty.
               if (!TextUtils.isEmpty(childItem.getLessonModuleCode())) {
                  queryDataOut.setModuleCode(childItem.getLessonModuleCode());
               } else {
                  queryDataOut.setModuleCode(childItem.getModuleCode());
               }
               queryDataOut.setTemplateCode(childItem.getTemplateCode());
               queryDataOut.setBoolI(book.getBookId()); //书本id
               queryDataOut.setBook(book);
               queryDataOut.setUnitId(childItem.getUnitId());//unitId
               queryDataOut.setQueryTempTitle(childItem.getCnName() + " " + childItem.getEnName());//cnEn name;
               queryDataOut.setCoverImg(childItem.getCoverUrlTwo());//coverImg
               // Templates T025 and T026 are not opened; a toast is shown instead.
               if (!queryDataOut.getTemplateCode().equals("T025") && !queryDataOut.getTemplateCode().equals("T026")) {
                  // Created once and reused, with the download progress views wired in at
                  // creation.
                  if (intoUtils == null) {
                     intoUtils = new OnLineIntoActivity(context);
                     intoUtils.setDownloadUI(downProgressBar, tvProgress, rlProgressAll);
                  }
                  intoUtils.IntoActivityByTemplateCode(queryDataOut, new OnLineIntoActivity.CallBackUi() {
                     @Override
                     public void callBackUiListener(boolean isIntoActivitys) {
                        // When the helper reports that no screen was opened for a T030 template,
                        // the row at the tapped position is rebound with the same item.
                        if (!isIntoActivitys) {
                           if (queryDataOut.getTemplateCode().equals("T030")) {
                              childAdapter.setData(position, childItem);
                           }
                        }
                     }
                  });
               } else {
                  ToastUtils.showShort(context, "暂不不支持此模板！");
               }

            }

            @Override
            public void onFailures(Exception e) {
               // A transport failure shows the "RESULTTIMEOUT" message; a server error shows the
               // message it returned.
               StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
               StringTUtils.requestBackLogShow(context, errMsg);
            }
         });
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   /**
    * Lazily created by the online learning path and kept for later taps.
    */
   private OnLineIntoActivity intoUtils;

   //听力训练，跟读视频，口语评测，看听说读
   public void GetModuleTypeChildInfo(UnitModulesChild childItem) {
      try {
         JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
         JSONObject json = new JSONObject();
         json.put("moduleId", childItem.getModuleId());
         json.put("pageCount", 999);
         json.put("pageNum", 1);
         jsonObject.put("data", json);
         rlLottieLoading.setVisibility(View.VISIBLE);
         lottieLoading.playAnimation();
         commonRequest.upLoadData(jsonObject.toString(), lelConsts.GETMODULESCILD, "", new lelCommonRequestCallback<NewBFChildInfo>() {
            @Override
            public void onRequsetResultUI() {
               lottieLoading.cancelAnimation();
               rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(NewBFChildInfo childInfo) throws JSONException {
               if (childInfo == null) return;
               // A null child list ends the call with nothing opened.
               List<TemplateOutList> newBFChildInfo = childInfo.getPageOut().getData();
               if (newBFChildInfo != null) {
                  QueryTemplateOut queryDataOut = new QueryTemplateOut();
                  queryDataOut.setList(newBFChildInfo);
                  queryDataOut.setBook(book);//BookData
                  queryDataOut.setModuleCode(childItem.getLessonModuleCode());
                  queryDataOut.setModuleCode(childItem.getModuleCode());
                  queryDataOut.setTemplateCode(childItem.getTemplateCode());
                  queryDataOut.setStaus(-1);
                  queryDataOut.setCoverImg(childItem.getCoverUrlTwo());//CoverImg
                  queryDataOut.setModuleId(String.valueOf(childItem.getModuleId()));
                  queryDataOut.setQueryTempTitle(childItem.getCnName() + " " + childItem.getEnName());//cnEn name;
                  Intent intent = null;
                  // Routing uses the module type in the response, not the tapped item: 1 opens ear
                  // training, 2 the teacher video screen, 6 the word screen, and 5 the lesson
                  // controller.
                  if (childInfo.getModuleTypeId() == 1) {
                     intent = new Intent(context, EarTrain3Activity.class);
                  } else if (childInfo.getModuleTypeId() == 2) {
                     intent = new Intent(context, TeacherVideo3Activity.class);
                  } else if (childInfo.getModuleTypeId() == 6) {
                     intent = new Intent(context, TeacherWordActivity.class);
                  } else if (childInfo.getModuleTypeId() == 5) {
                     // Type 5 sends a LessonIntoData with entry type 2 plus a boolean flag to
                     // LessonControllerActivity, and returns before the shared launch below.
                     LessonIntoData lessonIntoData = new LessonIntoData();
                     lessonIntoData.setIntoTyple(2);
                     lessonIntoData.setContentId(childItem.getContentId());
                     lessonIntoData.setBookName(book.getBookName());
                     lessonIntoData.setBookLogo(book.getPublisherUrl());
                     lessonIntoData.setBookId(book.getBookId());
                     lessonIntoData.setModeCode(childItem.getModuleCode());
                     lessonIntoData.setTemplateCode(childItem.getTemplateCode());
                     Intent intentLC = new Intent(context, LessonControllerActivity.class);
                     intentLC.putExtra("LESSONCONTROLLERDATA", lessonIntoData);
                     intentLC.putExtra("LessonControllerDataBealoon", true);
                     context.startActivity(intentLC);
                     return;
                  }
                  intent.putExtra("moduleCode", queryDataOut);
                  context.startActivity(intent);
               }
            }

            @Override
            public void onFailures(Exception e) {
               StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errMsg) {
               StringTUtils.requestBackLogShow(context, errMsg);
            }
         });
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   //点击事件
   private void clickCheckListener(UnitModulesChild item, RecyclerView rvBF, int pos, OpwChildAdapter childAdapter) {
      // Resets the folder to the unit folder before choosing, so a previous picture-folder choice
      // does not carry over.
      decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
      String fileName = item.getEnName().toString() + item.getUnitName() + "&" + item.getVersion();
      // Module type 12 reads from the picture folder; all other types read from the unit folder.
      if (item.getModuleTypeId() == 12) {
         decZipToFile = decZipToFile.replace("LELstudentUnit", "LELstudentPic");
      } else {
         decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
      }
      String filePaths = decZipToFile + "/" + book.getBookName() + "/" + fileName;
      List<String> fileListAll = StringTUtils.fileFind(decZipToFile, book.getBookName());
      String zipUrl = item.getZipUrl();
      // An empty zip URL shows a path error toast even when the files are already on the device.
      if (!TextUtils.isEmpty(item.getZipUrl())) {
         if (fileListAll.contains(filePaths)) {
            //已存在
            Intent intent = null;
            // Type 3 opens ReadDeilFunActivity with a ReadDetailData carrying the book, codes and
            // module id; type 4 opens PicDetailActivity.
            if (item.getModuleTypeId() == 3) {
               //美文美句
               intent = new Intent(context, ReadDeilFunActivity.class);
               ReadDetailData data = new ReadDetailData();
               data.setBook(book);
               data.setModuleCode(item.getModuleCode());
               data.setTemplateCode(item.getTemplateCode());
               data.setModuleId("" + item.getModuleId());
               intent.putExtra("ReadDetailData", data);
            } else if (item.getModuleTypeId() == 4) {
               //美境赏析
               intent = new Intent(context, PicDetailActivity.class);
            }
            // The viewer gets the path relative to the base folder, "bookName/name".
            intent.putExtra("zipFileName", book.getBookName() + "/" + fileName);
            context.startActivity(intent);

         } else {
            //不存在
            new CommomDialog(context, R.style.Dialog_Fullscreen, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
               @Override
               public void onClick(Dialog dialog, boolean confirm) {
                  // The dialog closes on either answer; only a confirm starts the download.
                  dialog.dismiss();
                  if (confirm) {
                     // One downloader is created on first use and reused for later downloads.
                     if (commonDownload == null) commonDownload = new DownloadCommon();
                     commonDownload.DownLoadAndDecZip(filePaths, zipUrl, new DownloadCommon.downloadCallback() {
                        @Override
                        public void onPrepPreExecute() {
                           // Shows the progress panel, resets the bar to 0% and blocks further
                           // taps on the row while the download runs.
                           playOrCancleDialog(true);
                           setDownProgress(100);
                           clickView.setClickable(false);
                        }

                        @Override
                        public void onProgressUpdate(int progress) {
                           setDownProgress(progress);
                        }

                        @Override
                        public void onProgressUpdateError() {
                           // On failure the row becomes tappable again, the panel hides, the bar
                           // resets and an error toast is shown.
                           clickView.setClickable(true);
                           playOrCancleDialog(false);
                           setDownProgress(100);
                           ToastUtils.showShort(context, "下载异常，请稍后重试");
                        }

                        @Override
                        public void onPostExecute() {
                           // On completion the panel hides, the bar resets to 0% and the row is
                           // tappable again.
                           playOrCancleDialog(false);
                           setDownProgress(100);
                           clickView.setClickable(true);
                        }

                        @Override
                        public void onErrorMsg(String errMsg) {

                        }
                     });
                  }

               }
            }).show();
         }
      } else {
         ToastUtils.showShort(context, "下载路径出错，请稍后重试！");
      }
   }

   /**
    * isLogin picks both the button label and the action: a login jump, or LelAddBookActivity to
    * unlock. Declining only closes the dialog.
    */
   private void ShowDiog(String content, boolean isLogin, int pos) {
      CommomDialog commomDialog1 = new CommomDialog(context, R.style.dialog, content, new CommomDialog.OnCloseListener() {
         @Override
         public void onClick(Dialog dialog, boolean confirm) {
            dialog.dismiss();
            if (!confirm) {
               return;
            }
            if (isLogin) {
               ApptoolsKt.jumpLogin(context, false);
            } else {
               Intent intent = new Intent(context, LelAddBookActivity.class);
               context.startActivity(intent);
            }

         }
      });
      if (isLogin) {
         commomDialog1.setPositiveButton("去登录");
      } else {
         commomDialog1.setPositiveButton("去解锁");
      }
      commomDialog1.setNegativeButton("否");
      commomDialog1.show();
   }

   /**
    * Shows 100 minus the value it is given, so 100 displays 0% and 30 displays 70%.
    */
   private void setDownProgress(int progress) {
      downProgressBar.setProgress(100 - progress);
      tvProgress.setText((100 - progress) + "%");
   }

   /**
    * Shows or hides the whole download progress panel.
    */
   private void playOrCancleDialog(boolean is) {
      if (is) {
         rlProgressAll.setVisibility(View.VISIBLE);
      } else {
         rlProgressAll.setVisibility(View.GONE);
      }
   }




   //背景大小
   private void setMoveScrollView() {
      WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);
      width = dm.widthPixels;
      heigth = dm.heightPixels;
      //计算比例
      BitmapFactory.Options options = new BitmapFactory.Options();
      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
      // allocated.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(getResources(), R.mipmap.opw_bg2, options);
      float bili =(float) options.outWidth / (float) options.outHeight;
      ViewGroup.LayoutParams params = ivOpwChildBg.getLayoutParams();
      params.width = (int) (heigth * bili);
      params.height = heigth;
      ivOpwChildBg.setLayoutParams(params);
      ivOpwChildBg.setImageResource(R.mipmap.opw_bg2);
      widthSvBg = (int) (heigth * bili);
      obsOpwChildContent.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
         @Override
         public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
            // Maps the scroll fraction onto the background. With a 1920-pixel-wide screen, a
            // 3240-pixel background and content half scrolled, curRate is 0.5, so the background
            // moves (3240 - 1920) * 0.5 = 660 pixels. The ends of both views therefore line up.
            int diffX = observableScrollView.getChildAt(0).getMeasuredWidth() - observableScrollView.getWidth();
            float curRate = (float) observableScrollView.getScrollX() / (float) diffX;
            float translateX = (widthSvBg - width) * curRate;
            OpwChildSvBg.scrollTo((int) translateX, 0);
         }
      });
      // Turns the view from 0 to 360 degrees every 15 seconds at constant speed, repeating
      // forever.
      mDiskAnimator = ObjectAnimator.ofFloat(ivOpwChildBoll, "rotation", 0, 360);
      mDiskAnimator.setRepeatCount(ValueAnimator.INFINITE);
      mDiskAnimator.setDuration(15000);
      mDiskAnimator.setInterpolator(new LinearInterpolator());
      mDiskAnimator.start();

   }

   @Override
   protected void onResume() {
      super.onResume();
      if (mDiskAnimator != null) {
         // Resumes the spin paused in onStop; resuming an animator that is not paused has no
         // effect.
         mDiskAnimator.resume();
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      // Pauses only while the animator runs, so onResume can continue it from the same angle.
      if (mDiskAnimator != null && mDiskAnimator.isRunning()){
         mDiskAnimator.pause();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mDiskAnimator != null) {
         // Cancels and drops the spin, then stops any animators the adapter started for its rows.
         mDiskAnimator.cancel();
         mDiskAnimator = null;
      }
      if (childAdapter != null) {
         childAdapter.cancelObjectAnimators();
      }
   }
}
