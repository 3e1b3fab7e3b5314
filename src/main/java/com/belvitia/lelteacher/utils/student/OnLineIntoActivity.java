/*
 * Routes a lesson module to the screen for its template code, either launching an activity at once
 * or first getting its content onto local storage. IntoActivityByTemplateCode switches on the
 * code: most codes build an Intent that carries the whole module object, while some hand off to
 * downLoadInfo, downLoadFileInfo or downLoadFileInfoByBook. Those helpers check whether the
 * content is already on disk, download it if not, and then open it. The download paths share the
 * progress bar, percent label and progress container fields, which setDownloadUI must fill
 * beforehand. CallBackUi tells the caller whether a screen was opened, and OnDestroyDownLoad stops
 * a running zip download.
 */
package com.belvitia.lelteacher.utils.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.game.ArcheryActivity;
import com.belvitia.lelteacher.activity.game.CatchButterflyActivity;
import com.belvitia.lelteacher.activity.game.ChosePicActivity;
import com.belvitia.lelteacher.activity.game.ExpressGameActivity;
import com.belvitia.lelteacher.activity.game.FindGameActivity;
import com.belvitia.lelteacher.activity.game.GameBallonActivity;
import com.belvitia.lelteacher.activity.game.GameFlipActivity;
import com.belvitia.lelteacher.activity.game.GameFlipAudioActivity;
import com.belvitia.lelteacher.activity.game.GameFroggerActivity;
import com.belvitia.lelteacher.activity.game.GameRacingActivity;
import com.belvitia.lelteacher.activity.game.GameWarActivity;
import com.belvitia.lelteacher.activity.game.HideAndSeekActivity;
import com.belvitia.lelteacher.activity.game.JigsawPuzzleActivity;
import com.belvitia.lelteacher.activity.game.MagicDiscolorationActivity;
import com.belvitia.lelteacher.activity.game.MonkeyTreeActivity;
import com.belvitia.lelteacher.activity.game.ParentWarActivity;
import com.belvitia.lelteacher.activity.game.PickDifferentActivity;
import com.belvitia.lelteacher.activity.game.PicturemixWordsActivity;
import com.belvitia.lelteacher.activity.game.RollerCoastersActivity;
import com.belvitia.lelteacher.activity.game.RunCarActivity;
import com.belvitia.lelteacher.activity.onlinelesson.ChimneyActivity;
import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingHomeActivity;
import com.belvitia.lelteacher.activity.onlinelesson.GameCleanerActivity;
import com.belvitia.lelteacher.activity.onlinelesson.GameSubmarineActivity;
import com.belvitia.lelteacher.activity.student.book.ReadDeilFunActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.EaringTrainLRCActivity;
import com.belvitia.lelteacher.activity.student.common.HyphenateWordsActivity;
import com.belvitia.lelteacher.activity.student.common.KaraokeActivity;
import com.belvitia.lelteacher.activity.student.common.ListenChoiceActivity;
import com.belvitia.lelteacher.activity.student.common.OpenPdfActivity;
import com.belvitia.lelteacher.activity.student.common.PdfPicViewActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayFollowActivity;
import com.belvitia.lelteacher.activity.student.common.PicbookDetailActivity;
import com.belvitia.lelteacher.activity.student.common.SeeandDoActivity;
import com.belvitia.lelteacher.activity.student.common.SentenceActivity;
import com.belvitia.lelteacher.activity.student.common.StoryDubbingActivity;
import com.belvitia.lelteacher.activity.student.common.TeachPoint2Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherPaintActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.activity.student.common.VocabularyActivity;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChildList;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.DownloadCommon;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.view.CommomDialogText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Context used to build intents, start activities and read strings. The same instance
 * must stay alive while a download it started is running, because the download callbacks read its
 * widget fields and start screens through it.
 */
public class OnLineIntoActivity {
    Context context;
    /**
     * isError is true when no screen was opened (an unknown code, or the user declining a download
     * dialog) and false after startActivity. It is not invoked on every path: the data-error
     * toasts, download failures and the already-downloaded PDF branch return without calling it.
     */
    public interface CallBackUi{
        void callBackUiListener(boolean isError);
    }
    /**
     * Created once per instance and used for every zip download-and-extract run, including the
     * unit folders in IntoActivityByBookFunOLCode. OnDestroyDownLoad cancels its task.
     */
    private DownloadCommon downloadCommon;
    public OnLineIntoActivity(Context context) {
        this.context = context;
        downloadCommon = new DownloadCommon();
    }

    /*
     * 根据模版编号进入对应页面
     * */
    public void IntoActivityByTemplateCode(QueryTemplateOut out , CallBackUi uiCallback){
        // T001 keeps whatever title it has. Other codes without a title take the first list item's
        // cnName and enName joined by a space. T004 later overwrites this with "E-Flashcards".
        if(!out.getTemplateCode().equals("T001") && TextUtils.isEmpty(out.getQueryTempTitle()) && out.getList()!=null && out.getList().size()!=0){
            out.setQueryTempTitle(out.getList().get(0).getCnName()+" "+out.getList().get(0).getEnName());
        }
        // Stays null for codes handled by a download helper and for unknown codes. Because of
        // that, helper codes also reach the error branch below as soon as the helper returns, and
        // the helper may later report false once its screen opens.
        Intent mIntent = null;
        switch (out.getTemplateCode()) {
            case "Q001":
                // Q001 fetches a single file named from keyPath and version and shows it in
                // PdfPicViewActivity; it does not use the zip flow.
                downLoadFileInfoByBook(out , uiCallback);
                break;
            case "T001":
                //Teach Point
                mIntent = new Intent(context, TeachPoint2Activity.class);
                break;
            case "T002":
                //Teacher Video
                mIntent = new Intent(context, TeacherVideo3Activity.class);
                break;
            case "T003":
                //Ear Train
                mIntent = new Intent(context, EarTrain3Activity.class);
                break;
            case "T004":
                //Teacher Word
                out.setQueryTempTitle("E-Flashcards");
                mIntent = new Intent(context, TeacherWordActivity.class);
                break;
            case "T005":
                //Teacher Paint
                mIntent = new Intent(context, TeacherPaintActivity.class);
                break;
            // T006 builds its own launch data instead of using mIntent and returns early, so the
            // "moduleCode" extra is not attached. A null list returns with no callback, and
            // getBook() must be non-null for the fields below.
            case "T006":
                if(out.getList()==null){
                    return;
                }
                List<String> questionNum = new ArrayList<>();
                // Question numbers are collected in list order, one per template item; an item
                // with a null question number adds a null entry.
                for (TemplateOutList templateItem: out.getList()) {
                    questionNum.add(templateItem.getQuestionNum());
                }
                LessonIntoData lessonIntoData = new LessonIntoData();
                lessonIntoData.setIntoTyple(3);
                lessonIntoData.setQuestionNums(questionNum);
                lessonIntoData.setBookName(out.getBook().getBookName());
                lessonIntoData.setBookLogo(out.getBook().getPublisherUrl());
                lessonIntoData.setStuas(out.getStaus());
                lessonIntoData.setBookId(out.getBook().getBookId());
                lessonIntoData.setUnitId(out.getUnitId());
                lessonIntoData.setTemplateCode(out.getTemplateCode());
                lessonIntoData.setModeCode(out.getModuleCode());
                lessonIntoData.setGuideVideoUrl(out.getGuideVideoUrl());
                Intent intent = new Intent(context, LessonControllerActivity.class);
                intent.putExtra("LESSONCONTROLLERDATA", lessonIntoData);
                context.startActivity(intent);
                uiCallback.callBackUiListener(false);
                return;
            case "T007":
                //Story Dubbing
                mIntent = new Intent(context, StoryDubbingActivity.class);
                break;
            case "T008":
                // KaraokeActivity serves both T008 and T011, and only this flag tells them apart:
                // false here, true for T011.
                mIntent = new Intent(context, KaraokeActivity.class);
                mIntent.putExtra("moduleCodeIsAudio", false);
                break;
            case "T009":
                mIntent = new Intent(context, SeeandDoActivity.class);
                break;
            case "T010":
                //选择题
                mIntent = new Intent(context, ListenChoiceActivity.class);
                break;
            case "T011":
                mIntent = new Intent(context, KaraokeActivity.class);
                mIntent.putExtra("moduleCodeIsAudio", true);
                break;
            case "T012":
                mIntent = new Intent(context, HyphenateWordsActivity.class);
                break;
            case "T013":
                // The type number passed to downLoadInfo later picks the screen in OpenZipAndInto;
                // 3 opens ReadDeilFunActivity with reading data built from the module.
                downLoadInfo(out , 3 , uiCallback);
                break;
            case "T016":
                mIntent = new Intent(context, PicturemixWordsActivity.class);
                break;
            case "T017":
                //捕捉蝴蝶
                mIntent = new Intent(context, CatchButterflyActivity.class);
                break;
            case "T018":
                //彩色气球
                mIntent = new Intent(context, GameBallonActivity.class);
                break;
            case "T019":
                //乐翻图
                mIntent = new Intent(context, GameFlipActivity.class);
                break;
            case "T020":
                //幸运青蛙
                mIntent = new Intent(context, GameFroggerActivity.class);
                break;
            case "T021":
                //激情飞车
                mIntent = new Intent(context, GameRacingActivity.class);
                break;
            case "T022":
                //躲猫猫
                mIntent = new Intent(context, HideAndSeekActivity.class);
                break;
            case "T023":
                //神射手
                mIntent = new Intent(context, ArcheryActivity.class);
                break;
            case "T024":
                //猴子摘果子
                mIntent = new Intent(context, MonkeyTreeActivity.class);
                break;
            case "T025":
                // Type 0 ends in MagicDiscolorationActivity and type 1 (T026) in
                // PickDifferentActivity, both stored under the game subfolder.
                downLoadInfo(out , 0 , uiCallback);
                break;
            case "T026":
                downLoadInfo(out , 1 , uiCallback);
                break;
            case "T027":
                mIntent = new Intent(context, RollerCoastersActivity.class);
                break;
            case "T028":
                mIntent = new Intent(context, JigsawPuzzleActivity.class);
                break;
            case "T029":
                //听力训练
                mIntent = new Intent(context, EaringTrainLRCActivity.class);
                break;
            case "T030":
                //卡片翻译
                downLoadInfo(out , 2 , uiCallback);
                break;
            case "T031":
                mIntent = new Intent(context, GameWarActivity.class);
                break;
            case "T032":
                //快递驿站
                mIntent = new Intent(context, ExpressGameActivity.class);
                break;
            case "T033":
                //3D竞速
                mIntent = new Intent(context, RunCarActivity.class);
                break;
            case "T034":
                mIntent = new Intent(context, ParentWarActivity.class);
                break;
            case "T036":
                // Type 4 ends in FindGameActivity and is the only type that skips the pre-check
                // cleanup in downLoadInfo.
                downLoadInfo(out , 4 , uiCallback);
                break;
            case "T043":
                //听力训练
                mIntent = new Intent(context, EarTrain3Activity.class);
                // T043 opens the same screen as T003 but adds EarTrain3TitleData set to true so
                // that screen can tell the two apart.
                mIntent.putExtra("EarTrain3TitleData", true);
                break;
            case "T044":
                // T044 downloads one file named from the zip URL and module version and opens it
                // in OpenPdfActivity.
                downLoadFileInfo(out , uiCallback);
                break;
            case "T045":
                // 句与句
                mIntent = new Intent(context, SentenceActivity.class);
                break;
            case "T046":
                mIntent = new Intent(context, GameFlipAudioActivity.class);
                break;
            case "T047":
                //清洁工
                mIntent = new Intent(context, GameCleanerActivity.class);
                break;
            case "T048":
                //深潜
                mIntent = new Intent(context, GameSubmarineActivity.class);
                break;
            case "T049":
                //烟囱
                mIntent = new Intent(context, ChimneyActivity.class);
                break;
            case "T050":
                // 绘本
                downLoadInfo(out , 5 , uiCallback);
                break;
            case "T051":
                mIntent = new Intent(context, PdfPicViewActivity.class);
                break;
            case "T052":
                // 趣配音
                mIntent = new Intent(context, FunDubbingHomeActivity.class);
                break;
            case "T053":// Vocabulary
                mIntent = new Intent(context, VocabularyActivity.class);
                break;
            default:
                break;
        }
        if(mIntent==null){
            uiCallback.callBackUiListener(true);
            return;
        }
        // The module object travels as the "moduleCode" extra, so title changes made above, such
        // as "E-Flashcards" for T004, reach the target screen.
        mIntent.putExtra("moduleCode", out);
        context.startActivity(mIntent);
        uiCallback.callBackUiListener(false);
    }

    /**
     * Opens unit content for T013, T014 or T015 from an extracted folder, or offers to download
     * and extract it. For example, path ".../LELstudentPic", bookName "B1", enName "Unit1" and
     * version "2" give the T014 folder ".../LELstudentUnit/B1/Unit12". T015 keeps the
     * LELstudentPic directory instead.
     */
    public void IntoActivityByBookFunOLCode(String path,NewBookFunOLChildList unitDetailItemIt ,
                                            String bookName , RelativeLayout rlProgressAll, View view , MyBook myBook
                                            , String moduleId){
        String bookDownPath = path.replace("LELstudentPic", "LELstudentUnit");
        String versionDownPath = unitDetailItemIt.getEnName()+unitDetailItemIt.getVersion();
        // The first replace always normalizes the path to LELstudentUnit. Only T015 is switched
        // back to LELstudentPic, so picture-book units and other units live in separate trees.
        if(unitDetailItemIt.getTemplateCode().equals("T015")){
            bookDownPath = bookDownPath.replace("LELstudentUnit", "LELstudentPic");
        }else{
            bookDownPath = bookDownPath.replace("LELstudentPic", "LELstudentUnit");
        }
        String finalFileNamePath = bookDownPath+"/"+bookName+"/"+versionDownPath;
        // The folder counts as present only if the list returned for this directory and book name
        // holds exactly finalFileNamePath as a string.
        List<String> strings = StringTUtils.fileFind(bookDownPath, bookName);
        String ZipUrl = unitDetailItemIt.getZipUrl();
        // The URL check runs before the disk check, so even an already-extracted unit is not
        // opened when the item has no zip URL.
        if(TextUtils.isEmpty(unitDetailItemIt.getZipUrl())){
            ToastUtils.showShort(context, "数据出错，请退出后重试！");
            return;
        }
        if(strings.contains(finalFileNamePath)){
            // An open progress container is hidden before launching, so it is not left over the
            // new screen.
            if(rlProgressAll.getVisibility() == View.VISIBLE){
                rlProgressAll.setVisibility(View.INVISIBLE);
            }
            Intent intent = null;
            // Only T013, T014 and T015 get a target screen here. T013 also receives a
            // ReadDetailData built from the book, module id and codes.
            if(unitDetailItemIt.getTemplateCode().equals("T013")){
                ReadDetailData readDetailData = new ReadDetailData();
                readDetailData.setBook(myBook);
                readDetailData.setModuleId(moduleId);
                readDetailData.setModuleCode(unitDetailItemIt.getModuleCode());
                readDetailData.setTemplateCode(unitDetailItemIt.getTemplateCode());
                intent = new Intent(context, ReadDeilFunActivity.class);
                intent.putExtra("ReadDetailData",readDetailData);

            }else if(unitDetailItemIt.getTemplateCode().equals("T014")){
                intent = new Intent(context, PicDetailActivity.class);
            }else if(unitDetailItemIt.getTemplateCode().equals("T015")){
                ApiPicBookOut apiPicBookOut = new ApiPicBookOut();
                apiPicBookOut.setBid(-1);
                apiPicBookOut.setPicBookImgUrl(unitDetailItemIt.getIcon());
                // The version string is the folder name itself, enName followed by version, which
                // matches versionDownPath.
                apiPicBookOut.setVersion(unitDetailItemIt.getEnName()+unitDetailItemIt.getVersion());
                apiPicBookOut.setPicBookName(bookName);
                // The tapped view picks the mode: the ivPicFllow view opens the follow-along
                // screen with type "PONUN", and any other view opens the detail screen with type
                // "READ".
                if(view.getId()==R.id.ivPicFllow){
                    intent = new Intent(context, PicGayFollowActivity.class);
                    intent.putExtra("type", "PONUN");
                }else{
                    intent = new Intent(context, PicGayDetailActivity.class);
                    intent.putExtra("type", "READ");
                }
                intent.putExtra("ApiPicBook", apiPicBookOut);
            }
            // The zip name is relative to bookDownPath, for example "B1/Unit12", so the target
            // screen must resolve it against the same directory.
            intent.putExtra("zipFileName", bookName + "/" +versionDownPath);
            context.startActivity(intent);
        }else{
            // Declining does nothing. Confirming downloads and extracts into finalFileNamePath,
            // but finishing starts no screen, so the user must tap again to open the now-present
            // folder.
            new CommomDialogText(context, R.style.Dialog_Fullscreen, context.getString(R.string.msg_confirm_to_download), new CommomDialogText.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if(!confirm){

                    }else{
                        downloadCommon.DownLoadAndDecZip(finalFileNamePath, ZipUrl, new DownloadCommon.downloadCallback() {

                            @Override
                            public void onPrepPreExecute() {
                                // The tapped view stays unclickable while downloading so it cannot
                                // start a second download. Both the error and finish callbacks
                                // make it clickable again.
                                view.setClickable(false);
                                playOrCancleDialog(true);
                                // setDownProgress inverts its argument, so 0 shows a full bar and
                                // "100%". playOrCancleDialog and setDownProgress act on the fields
                                // from setDownloadUI, not on the rlProgressAll parameter, so
                                // setDownloadUI must have been called first.
                                setDownProgress(0);
                            }

                            @Override
                            public void onProgressUpdate(int values) {
                                setDownProgress(values);
                            }

                            @Override
                            public void onProgressUpdateError() {
                                // Only a GONE container is made visible again; an INVISIBLE one
                                // stays hidden.
                                if(rlProgressAll.getVisibility() == View.GONE ){
                                    rlProgressAll.setVisibility(View.VISIBLE);
                                }
                                view.setClickable(true);
                                playOrCancleDialog(false);
                                setDownProgress(0);
                                ToastUtils.showShort(context, "下载异常，请稍后重试");
                            }

                            @Override
                            public void onPostExecute() {
                                // The rlProgressAll parameter is hidden here directly, and
                                // playOrCancleDialog then hides the field's container, which may
                                // be a different view.
                                rlProgressAll.setVisibility(View.GONE );
                                view.setClickable(true);
                                playOrCancleDialog(false);
                                setDownProgress(0);
                            }

                            @Override
                            public void onErrorMsg(String errorMsg) {

                            }
                        });
                    }
                }
            }).show();
        }
    }

    /**
     * These three fields are written only by setDownloadUI and are read by every download path.
     * setDownProgress and the file-download progress callbacks dereference them without null
     * checks.
     */
    private ProgressBar downProgressBar;
    private TextView tvProgress;
    private RelativeLayout rlProgressAll;

    /**
     * The zip name is taken from the URL and the first list item's version. For example, zipUrl
     * "a/b/pack.zip", version "3", keyPath "K" and type 0 give ".../LELstudentUnit/game/K/pack&3";
     * the slash kept by substring separates the key folder from the name.
     */
    private void downLoadInfo(QueryTemplateOut out , int type , CallBackUi callBack){
        // Passing the current fields back in leaves them unchanged, so the widgets used are
        // whatever the owner set earlier through setDownloadUI.
        setDownloadUI(downProgressBar,tvProgress,rlProgressAll);
        String unitPath="";
        if(type==2 || type ==5){
            unitPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/" + out.getKeyPath();
        }else{
            unitPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/game/" + out.getKeyPath();
        }
        if(out.getList()==null || out.getList().size()==0){
            ToastUtils.showShort(context, "数据异常，请稍后重试！");
            return;
        }
        TemplateOutList templateOutList = out.getList().get(0);
        String zipUrl = templateOutList.getZipUrl();
        if(TextUtils.isEmpty(zipUrl)){
            ToastUtils.showShort(context, "数据异常， 请稍后重试！");
            return;
        }
        // The URL must contain a "." after its last "/"; otherwise the end index falls before the
        // start and substring throws.
        String ZipNameBefor = zipUrl.substring(zipUrl.lastIndexOf("/"), zipUrl.lastIndexOf("."));
        String ZipName = ZipNameBefor+"&" + templateOutList.getVersion();
        String fileZipPath = unitPath+ZipName;
        //类型4不删除已经下载过的压缩包
        if(type!=4){
            StringTUtils.fileDeleteNOComFile(fileZipPath);
        }
        /*判读文件是否已存在*/
        List<String> fileFind = StringTUtils.fileFind(unitPath, "");
        // If the path is listed, it is stored on the module and opened at once with no prompt. If
        // not, the prompt wording depends on whether the content is a picture book (type 5) or a
        // game.
        if(fileFind.contains(fileZipPath)){
            out.setDownLoadPtah(fileZipPath);
            OpenZipAndInto(type , out , fileZipPath , callBack);
        }else{
            String contentDialog;
            if(type==5){
                contentDialog = context.getString(R.string.msg_dialog_download_hui_data);
            }else{
                contentDialog = context.getString(R.string.msg_dialog_download_game_data);
            }

            new CommomDialogText(context, R.style.Dialog_Fullscreen,  contentDialog, new CommomDialogText.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if(!confirm){
                        // Declining reports an error, so the caller can restore its UI even though
                        // nothing was opened.
                        callBack.callBackUiListener(true);
                    }else{
                        downloadCommon.DownLoadAndDecZip(fileZipPath, zipUrl, new DownloadCommon.downloadCallback() {

                            @Override
                            public void onPrepPreExecute() {
                                playOrCancleDialog(true);
                                // With the inversion in setDownProgress, 100 shows an empty bar
                                // and "0%" as the starting point.
                                setDownProgress(100);
                            }

                            @Override
                            public void onProgressUpdate(int values) {
                                // Each reported value is shown as 100 minus itself; for example,
                                // 30 is displayed as "70%".
                                setDownProgress(values);
                            }

                            @Override
                            public void onProgressUpdateError() {
                                // A failed download hides the progress container and shows a toast
                                // but does not invoke the callback.
                                playOrCancleDialog(false);
                                setDownProgress(100);
                                ToastUtils.showShort(context, "下载异常，请稍后重试");
                            }

                            @Override
                            public void onPostExecute() {
                                playOrCancleDialog(false);
                                setDownProgress(100);
                                //拿到文件路径接着开启
                                out.setDownLoadPtah(fileZipPath);
                                OpenZipAndInto(type , out , fileZipPath , callBack);
                            }

                            @Override
                            public void onErrorMsg(String errorMsg) {

                            }
                        });
                    }
                }
            }).show();
        }
    }

    /**
     * The shown value is 100 minus the argument: 0 gives "100%", 25 gives "75%" and 100 gives
     * "0%". It needs setDownloadUI to have supplied both widgets.
     */
    public void setDownProgress(int i){
        downProgressBar.setProgress(100 - i);
        tvProgress.setText((100 - i) + "%");
    }

    /**
     * With no container set, it returns silently. Hiding uses GONE, which the visibility check in
     * the unit-download error path relies on.
     */
    final void playOrCancleDialog(boolean isPlay) {
        if(null==rlProgressAll){
            return;
        }
        if (isPlay) {
            rlProgressAll.setVisibility(View.VISIBLE);
        } else {
            rlProgressAll.setVisibility(View.GONE);
        }
    }
    /**
     * The owning screen must call this before starting any download, because every progress update
     * and show/hide call goes through these fields.
     */
    public void setDownloadUI(ProgressBar downProgressBar, TextView tvProgress, RelativeLayout rlProgressAll){
        this.downProgressBar = downProgressBar;
        this.tvProgress = tvProgress;
        this.rlProgressAll = rlProgressAll;
    }

    /*
 * 下载文件
 * */
    private lelCommonRequest commonRequest;
    /**
     * The file name is built from the URL stem, the module's own version (not the list item's) and
     * the URL's suffix, dot included. For example, zipUrl "a/doc.pdf", version "2" and module code
     * "M" give ".../LELstudentUnit/file/M/doc&2.pdf".
     */
    private void downLoadFileInfo(QueryTemplateOut out, CallBackUi callBackUi) {
        setDownloadUI(downProgressBar,tvProgress,rlProgressAll);
        String unitPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/file/" + out.getModuleCode();
        if (out.getList()==null || out.getList().size()==0) {
            ToastUtils.showShort(context, "数据异常，请稍后重试！");
            return;
        }
        TemplateOutList templateOutList = out.getList().get(0);
        String zipUrl = templateOutList.getZipUrl();
        if (TextUtils.isEmpty(zipUrl)) {
            ToastUtils.showShort(context, "数据异常， 请稍后重试！");
            return;
        }
        String fileName = zipUrl.substring(zipUrl.lastIndexOf("/"), zipUrl.lastIndexOf("."));
        String fileNameS = fileName + "&" + out.getVersion();
        String filePath = unitPath + fileNameS;
        /*判读文件是否已存在*/
        List<String> fileFind = StringTUtils.fileFind(unitPath, "");
        String suffixName = zipUrl.substring(zipUrl.lastIndexOf("."));
        // When the file already exists it opens directly, without showing progress and without
        // invoking callBackUi.
        if (fileFind.contains(filePath+suffixName)) {
            out.setDownLoadPtah(filePath+suffixName);
            Intent intent = new Intent(context, OpenPdfActivity.class);
            intent.putExtra("filePathOpenData", filePath+suffixName);
            context.startActivity(intent);
        } else {
            // The request helper is fetched lazily on first use and then reused by both
            // file-download methods.
            if (commonRequest == null) {
                commonRequest = lelCommonRequest.getInstance();
            }
            playOrCancleDialog(true);
            commonRequest.download(zipUrl, unitPath, fileNameS+suffixName, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    playOrCancleDialog(false);
                    Intent intent = new Intent(context, OpenPdfActivity.class);
                    intent.putExtra("filePathOpenData", file.getAbsolutePath());
                    context.startActivity(intent);
                    callBackUi.callBackUiListener(false);
                }
                @Override
                public void onDownloading(int progress) {
                    // Unlike setDownProgress, these callbacks show progress as reported, without
                    // inverting it.
                    downProgressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure the display resets to "0%" and is hidden, and no callback is
                    // made.
                    downProgressBar.setProgress(0);
                    tvProgress.setText("0%");
                    playOrCancleDialog(false);
                }
            });
        }
    }


    /**
     * Here getDownLoadPtah() holds the remote URL to fetch, not a local path. The local name is
     * keyPath plus "&" and version, with no suffix, so keyPath "K", version "4" and module "M"
     * give ".../file/M/K&4", joined with an explicit "/".
     */
    private void downLoadFileInfoByBook(QueryTemplateOut out, CallBackUi callBackUi) {
        setDownloadUI(downProgressBar,tvProgress,rlProgressAll);
        String unitPath = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/file/" + out.getModuleCode();
        String downLoadPtah = out.getDownLoadPtah();
        if (TextUtils.isEmpty(downLoadPtah)) {
            ToastUtils.showShort(context, "数据异常， 请稍后重试！");
            return;
        }
        String fileName = out.getKeyPath();
        String fileNameS = fileName + "&" + out.getVersion();
        String filePath = unitPath +"/"+ fileNameS;
        /*判读文件是否已存在*/
        if (StringTUtils.fileFind(unitPath, "").contains(filePath)) {
            Intent intent = new Intent(context, PdfPicViewActivity.class);
            intent.putExtra("filePathOpenData", filePath);
            context.startActivity(intent);
        } else {
            if (commonRequest == null) {
                commonRequest = lelCommonRequest.getInstance();
            }
            playOrCancleDialog(true);
            // The file is saved under unitPath with the name fileNameS. On success, the returned
            // file's absolute path, not filePath, is passed to the viewer.
            commonRequest.download(downLoadPtah, unitPath, fileNameS, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    playOrCancleDialog(false);
                    Intent intent = new Intent(context, PdfPicViewActivity.class);
                    intent.putExtra("filePathOpenData", file.getAbsolutePath());
                    context.startActivity(intent);
                    callBackUi.callBackUiListener(false);
                }
                @Override
                public void onDownloading(int progress) {
                    downProgressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    downProgressBar.setProgress(0);
                    tvProgress.setText("0%");
                    playOrCancleDialog(false);
                }
            });
        }
    }

    /**
     * Maps the downLoadInfo type to a screen: 0 magic colouring, 1 spot the difference, 2 card
     * translation, 3 reading, 4 FindGameActivity, 5 picture book. The shown callers pass only
     * these six values, each of which sets an intent.
     */
    final void OpenZipAndInto(int type,  QueryTemplateOut moduleCode ,  String destPath , CallBackUi uiCallback){
        Intent mIntent = null;
        if(type==0){
            //魔法变色
            mIntent = new Intent(context, MagicDiscolorationActivity.class);
        }else if(type==1){
            //找不同
            mIntent = new Intent(context, PickDifferentActivity.class);
        }else if(type==2){
            //卡片翻译
            mIntent = new Intent(context, ChosePicActivity.class);
        }else if(type==3){
            //阅读理解
            mIntent = new Intent(context, ReadDeilFunActivity.class);
            // Only the reading screen gets the extracted path as a separate extra; the other
            // screens read it from the module's download path set before this call.
            mIntent.putExtra("zipFilePath", destPath);
            ReadDetailData readDetailData = new ReadDetailData();
            readDetailData.setModuleCode(moduleCode.getModuleCode());
            readDetailData.setTemplateCode(moduleCode.getTemplateCode());
            readDetailData.setUnitId(moduleCode.getUnitId());
            readDetailData.setBook(moduleCode.getBook());
            // The module id is turned into a String by concatenating it with "" because
            // ReadDetailData stores it as text.
            readDetailData.setModuleId(moduleCode.getModuleId()+"");
            readDetailData.setStaus(moduleCode.getStaus());
            mIntent.putExtra("ReadDetailData",readDetailData);
        }
        else if(type==4){
            mIntent = new Intent(context, FindGameActivity.class);
        }else if(type==5){
            // 绘本
            mIntent = new Intent(context, PicbookDetailActivity.class);
        }

        // Every type receives the module object, and success is reported only after the screen has
        // been started.
        mIntent.putExtra("moduleCode", moduleCode);
        context.startActivity(mIntent);
        uiCallback.callBackUiListener(false);
    }
    /**
     * Cancels only the zip task run by downloadCommon. Downloads started through commonRequest are
     * not stopped here.
     */
    public void OnDestroyDownLoad(){
        if(null==downloadCommon){
            return;
        }
        downloadCommon.CancaleTask();
    }
}
