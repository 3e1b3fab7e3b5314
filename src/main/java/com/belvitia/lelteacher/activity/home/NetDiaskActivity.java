/*
 * Shows one level of a teacher's network disk and lets the user browse, open, upload, create,
 * rename, delete, copy and move entries through server requests. The activity takes one of three
 * roles, chosen in initData: the root screen (pcode "0", which also lists corps), a folder screen
 * opened with ISNETDISKDETAIL and a FileOutInfo, and a destination picker when MyApplication holds
 * a pending copy or move list. Each screen loads its entries into fileOutInfoList with
 * getNetDiskInfoList, keeps the user's selection in operaOutInfo, and uses setTopButtonShowOrHide
 * to switch the toolbar between browsing and selection. A copy or move runs through
 * IntoCopyOrMoveOpear, then picker screens, then CopyAndMoveRquest, which raises a success flag
 * that the source screen's onResume handles. An upload runs from a picker, through optional video
 * compression and a confirm dialog, to UploadFiles and then AddFileToNetDisk.
 */
package com.belvitia.lelteacher.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.OpenFileActivity;
import com.belvitia.lelteacher.activity.VideoPlayActivity;
import com.belvitia.lelteacher.adapter.home.NetDiskCorpAdapter;
import com.belvitia.lelteacher.adapter.home.NetDiskFileAdapter;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.home.CorpList;
import com.belvitia.lelteacher.bean.home.NetDiskInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.OnPermissionListener;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddNetDiskFile;
import com.belvitia.lelteacher.request.requestbean.CopyMoveNetDiskFile;
import com.belvitia.lelteacher.request.requestbean.DeleteNetDiskFile;
import com.belvitia.lelteacher.request.requestbean.EditNetDiskFile;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CustomProgressDialog;
import com.belvitia.lelteacher.utils.ExtKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringResChoice;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress;
import com.belvitia.lelteacher.utils.view.dialog.CommomBottonDialog;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.dialog.NetDisEditDialog;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述  网络硬盘界面    内容区分为文件夹 与普通文件
 */
public class NetDiaskActivity extends BaseActivity {

    /**
     * Holds this activity so anonymous listeners and request callbacks can pass it to toasts,
     * dialogs, intents and requests. It is set in onCreate before initData, which starts the first
     * request.
     */
    private Context context;
    /**
     * Shared request helper taken from getInstance in initData before the first list request.
     * onDestroy cancels the requests tagged with this context.
     */
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Loaded lazily on the first upload. While it is still null, the upload sends an empty string
     * as the teacher key.
     */
    private TeacherInfo teacherInfo;
    /**
     * False on the root screen, which can show the corp list. True on folder screens and pickers,
     * which hide the corp panel.
     */
    private boolean isDiskDetail;//是否是二级网络硬盘详情
    /**
     * Last successful list response. setCorpAdapter and the corp row click both read its corp
     * list, so a tap resolves against the newest response.
     */
    private NetDiskInfo diskInfo;

    private NetDiskFileAdapter fileAdapter;
    private NetDiskCorpAdapter corpAdapter;

    /**
     * Current selection. Its entries are the same objects held in fileOutInfoList, so
     * remove(Object) can drop them from the displayed list after a delete or a move.
     * setTopButtonShowOrHide(false) empties it, so any code that needs the selection must read it
     * before that call.
     */
    private List<FileOutInfo> operaOutInfo;//操作文件集合
    /**
     * Non-null only on a picker screen. It holds the entries waiting to be copied or moved, read
     * from MyApplication. It decides the folder-only filter, how a row's child click behaves and
     * what the top-right button does.
     */
    private List<FileOutInfo> copyOutInfo;//备份的操作文件集合
    /**
     * Folder shown by this screen. It is null on the root screen, and also on a picker opened by
     * IntoCopyOrMoveOpear, which passes no folder extra.
     */
    private FileOutInfo outInfo;//二级文件夹文件对象  二级文件夹获取列表
    /**
     * The file adapter is built on this list and refreshed with it, so the list is cleared and
     * refilled in place and never replaced.
     */
    private List<FileOutInfo> fileOutInfoList;//文件集合
    private NetDisEditDialog editDialog;
    /**
     * Name typed in the create or rename dialog. It is kept in a field because AddFileToNetDisk
     * and EditNameFileToNetDisk read it after the dialog has closed.
     */
    private String filesName = "";
    /**
     * Parent code sent with the list, create, rename and copy/move requests. "0" addresses the
     * root, and initData replaces it with the code of the opened folder.
     */
    private String pcode = "0";

    /**
     * Video compression in progress, kept so onDestroy can cancel it while it is still running.
     */
    private VideoCompress.VideoCompressTask task;
    //进度条
    private CustomProgressDialog mProcessingDialog;
    private String[] localFile = new String[]{".txt", ".png", ".docx", ".doc", ".xls", ".xlsx", ".ppt", ".pptx",".pdf", ".jpg", ".bmp", ".gif", ".heic", ".HEIC", ".mp4"};

    @BindView(R.id.ivNetDiskAdd)
    ImageView ivNetDiskAdd;
    @BindView(R.id.llBottomChoice)
    RelativeLayout llBottomChoice;
    @BindView(R.id.srfNetDisk)
    SwipeRefreshLayout srfNetDisk;
    @BindView(R.id.rlNetDiskCoporbg)
    RelativeLayout rlNetDiskCoporbg;
    @BindView(R.id.rvNetDiskCoporList)
    RecyclerView rvNetDiskCoporList;
    @BindView(R.id.rvNetDiskFileList)
    RecyclerView rvNetDiskFileList;
    @BindView(R.id.tvNetDiskFileTitle)
    TextView tvNetDiskFileTitle;
    @BindView(R.id.llDNetDisContrall)
    LinearLayout llDNetDisContrall;
    @BindView(R.id.llDNetDisCopyNew)
    LinearLayout llDNetDisCopyNew;
    @BindView(R.id.tvDNetDisRename)
    TextView tvDNetDisRename;
    @BindView(R.id.tvDNetDisDelet)
    TextView tvDNetDisDelet;
    @BindView(R.id.tvDNetDisMove)
    TextView tvDNetDisMove;
    @BindView(R.id.tvDNetDisCopy)
    TextView tvDNetDisCopy;
    @BindView(R.id.tvDNetDisOperaTips)
    TextView tvDNetDisOperaTips;
    @BindView(R.id.tvDNetDisCopyTo)
    TextView tvDNetDisCopyTo;
    @BindView(R.id.tvDNetDisNewFile)
    TextView tvDNetDisNewFile;

    @BindView(R.id.llNetDisChoiceFile)
    LinearLayout llNetDisChoiceFile;
    @BindView(R.id.tvNetDisChoiceFiles)
    TextView tvNetDisChoiceFiles;
    @BindView(R.id.llNetDisChoiceVideo)
    LinearLayout llNetDisChoiceVideo;
    @BindView(R.id.tvNetDisChoiceImg)
    TextView tvNetDisChoiceImg;
    @BindView(R.id.tvDNetDisownloadFiles)
    TextView tvDNetDisownloadFiles;

    @BindView(R.id.ivNetDiskBack)
    ImageView ivNetDiskBack;
    @BindView(R.id.tvNetDiskTitle)
    TextView tvNetDiskTitle;
    @BindView(R.id.ivNetDiskAllChoice)
    TextView ivNetDiskAllChoice;
    @BindView(R.id.ivNetDiskAllChoiceCancel)
    TextView ivNetDiskAllChoiceCancel;
    @BindView(R.id.llFileSharingNoData)
    LinearLayout llFileSharingNoData;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_diask);
        ButterKnife.bind(this);
        context = this;

        // initData reads and sets bound views, so ButterKnife.bind has to run first. context has
        // to be set first too, because initData starts a request whose callbacks use it.
        initData();
        intListener();
        //请求权限
        getMustPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a copy or move has finished in a destination picker, which raises this
        // application-wide flag; the screen that comes back after the pickers lowers it here, so
        // it is handled once. A move removes the selected entries from this folder's
        // list. A copy leaves the entries in place and only clears their checkmarks.
        if (!MyApplication.Companion.getInstance().getNetOpearSuccess()) return;
        MyApplication.Companion.getInstance().setNetOpearSuccess(false);
        //操作成功
        if (!MyApplication.Companion.getInstance().getNetDiskOpearCopy()) {
            // This removal has to run before setTopButtonShowOrHide(false) below, which empties
            // operaOutInfo. In the other order nothing would be removed.
            for (int i = 0; i < operaOutInfo.size(); i++) {
                FileOutInfo outInfo=operaOutInfo.get(i);
                fileOutInfoList.remove(outInfo);
            }
        } else {
            // A copy clears the checkmark on every listed entry, not only on the selected ones.
            // The selection list itself is emptied by setTopButtonShowOrHide.
            for (int i = 0; i < fileOutInfoList.size(); i++) {
                fileOutInfoList.get(i).setChoiced(false);
            }
        }
        setFileAdapter();
        setTopButtonShowOrHide(false);
    }

    /**
     * Picks the screen's role from the intent and from MyApplication's pending list. It then
     * creates the two lists, Gson and the request helper before the first load, because
     * getNetDiskInfoList and its callback use all of them.
     */
    private void initData() {
        isDiskDetail = getIntent().getBooleanExtra("ISNETDISKDETAIL", false);

        if (!isDiskDetail) {
            //从首页直接打开
            tvNetDiskTitle.setText(R.string.str_networkdisk);
        } else {
            //从文件夹里面打开
            outInfo = (FileOutInfo) getIntent().getSerializableExtra("NETDISKDETAILFileOut");

            // A non-null pending list turns this folder screen into a destination picker. The
            // top-right button then reads cancel, and the bottom bar shows the verb with the
            // count: three pending entries to move give the move label followed by "（3)".
            copyOutInfo = MyApplication.Companion.getInstance().getNetOpearList();
            if (copyOutInfo != null) {

                ivNetDiskAllChoice.setText(R.string.str_cancle);
                ivNetDiskAllChoice.setVisibility(View.VISIBLE);
                tvDNetDisOperaTips.setVisibility(View.VISIBLE);
                llDNetDisCopyNew.setVisibility(View.VISIBLE);
                if (MyApplication.Companion.getInstance().getNetDiskOpearCopy()) {
                    tvDNetDisCopyTo.setText(getResources().getString(R.string.str_copy) + "（" + copyOutInfo.size() + ")");
                } else {
                    tvDNetDisCopyTo.setText(getResources().getString(R.string.str_move) + "（" + copyOutInfo.size() + ")");
                }

                if (outInfo == null) {
                    // The tip names the destination: the network-disk title at the root, or the
                    // folder's name, closed by a full-width parenthesis.
                    tvDNetDisOperaTips.setText(getResources().getString(R.string.str_choiceFileToOpear) + getResources().getString(R.string.str_networkdisk) + "）");
                } else {
                    tvDNetDisOperaTips.setText(getResources().getString(R.string.str_choiceFileToOpear) + outInfo.getFileName() + "）");
                }
                // Registers this picker with MyApplication. onDestroy unregisters it if
                // copyOutInfo is still set at that point.
                MyApplication.Companion.getInstance().AddNetDiskActivity(this);
            } else {
                ivNetDiskAllChoice.setText(R.string.str_choiceall);
            }

            // Folder and picker screens hide the corp panel and the file section title.
            rlNetDiskCoporbg.setVisibility(View.GONE);
            tvNetDiskFileTitle.setVisibility(View.GONE);
            if (outInfo == null) {
                tvNetDiskTitle.setText(R.string.str_networkdisk);
            } else {
                tvNetDiskTitle.setText("" + outInfo.getFileName());
                // From here on, the list, create, rename and copy/move requests of this screen
                // target the opened folder.
                pcode = outInfo.getCode();
            }
        }
        // Both lists must exist before getNetDiskInfoList, whose callback clears and fills them.
        operaOutInfo = new ArrayList<>();
        fileOutInfoList = new ArrayList<>();

        gson = new Gson();
        request = lelCommonRequest.getInstance();
        getNetDiskInfoList();
    }

    /**
     * Wires every button once. Several views serve more than one mode, and their handlers branch
     * on copyOutInfo or on the selection where it matters.
     */
    private void intListener() {
        ivNetDiskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull reloads the current folder. The reload also drops any selection, because the
        // refreshed entries are new objects.
        srfNetDisk.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetDiskInfoList();
            }
        });

        //普通情况添加文件
        ivNetDiskAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottomChoice.setVisibility(View.VISIBLE);
            }
        });
        //选择文件
        llNetDisChoiceFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottomChoice.setVisibility(View.GONE);
                pickFile();
            }
        });
        //关闭添加窗口
        llBottomChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottomChoice.setVisibility(View.GONE);
            }
        });
        // Creates a folder inside the current folder, using the create form of the name dialog.
        tvNetDisChoiceFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatFilesOrEdit(true);
            }
        });
        llNetDisChoiceVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottomChoice.setVisibility(View.GONE);
                pickVideo();
            }
        });
        tvNetDisChoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottomChoice.setVisibility(View.GONE);
                pickImage();
            }
        });

        //复制文件
        tvDNetDisCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoCopyOrMoveOpear(true);
            }
        });
        //复制或者移动
        tvDNetDisCopyTo.setOnClickListener(new View.OnClickListener() {
            // Visible only on a picker screen. It copies or moves the pending entries into the
            // folder this picker shows.
            @Override
            public void onClick(View v) {
                //网络请求
                CopyAndMoveRquest();
            }
        });

        // Lets a picker create a new folder to use as the destination.
        tvDNetDisNewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatFilesOrEdit(true);
            }
        });

        //移动文件
        tvDNetDisMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoCopyOrMoveOpear(false);
            }
        });
        //重命名
        tvDNetDisRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatFilesOrEdit(false);

            }
        });
        //删除文件网络
        tvDNetDisDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only a confirmed dialog hides the action bar and
                // sends the delete for the whole selection.
                CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, R.string.str_issuredelet, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            llDNetDisContrall.setVisibility(View.GONE);

                            DeleteFiles();
                        }
                    }
                });
                commomDialog.show();

            }
        });

        //取消全选
        ivNetDiskAllChoiceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks each listed entry whose fileId appears in the selection, then redraws
                // the list and leaves selection mode.
                for (int i = 0; i < fileOutInfoList.size(); i++) {
                    for (int j = 0; j < operaOutInfo.size(); j++) {
                        if (operaOutInfo.get(j).getFileId() == fileOutInfoList.get(i).getFileId()) {
                            fileOutInfoList.get(i).setChoiced(false);
                            break;
                        }
                    }
                }
                setFileAdapter();
                setTopButtonShowOrHide(false);
                operaOutInfo.clear();
            }
        });
        //全选
        ivNetDiskAllChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In picker mode this button reads cancel. It drops the pending list both in
                // MyApplication and here, hides itself and calls clearNetDiskActivity. The rest of
                // the handler is select-all.
                if (copyOutInfo != null) {
                    ivNetDiskAllChoice.setVisibility(View.GONE);
                    MyApplication.Companion.getInstance().setNetOpearList(null);
                    copyOutInfo = null;
                    MyApplication.Companion.getInstance().clearNetDiskActivity();
                    return;
                }

                // Select-all rebuilds the selection from scratch so no entry is added twice. With
                // five listed entries, two of them already checked, the selection ends with five
                // entries and the title shows 5.
                if (operaOutInfo.size() != 0) {
                    operaOutInfo.clear();
                }

                for (int j = 0; j < fileOutInfoList.size(); j++) {
                    fileOutInfoList.get(j).setChoiced(true);
                    operaOutInfo.add(fileOutInfoList.get(j));
                    fileAdapter.setData(j, fileOutInfoList.get(j));
                }

                tvNetDiskTitle.setText(getResources().getString(R.string.str_choiced) + operaOutInfo.size() + getResources().getString(R.string.str_choicedge));
            }
        });
    }


    //获取列表
    private void getNetDiskInfoList() {
        // Loads the entries under pcode. The request asks for page 1 with pageCount 999, and no
        // later page is ever requested, so one response has to fill the list.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        //网络请求
        RequestData data = RequestUpdataParms.requestCommData(context);

        JSONObject object = new JSONObject();
        object.put("pcode", pcode);//父文件夹id
        object.put("pageCount", 999);
        object.put("pageNum", 1);

        data.setData(object);

        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.GET_NETDISKINFO_LIST, "", new lelCommonRequestCallback<NetDiskInfo>() {
            @Override
            public void onRequsetResultUI() {
                // Stops the pull-to-refresh spinner and the loading animation. The other callbacks
                // here do not touch either.
                srfNetDisk.setRefreshing(false);
                LoadingisPlay(false, rlLottieLoading, lottieLoading);

            }

            @Override
            public void onSuccess(NetDiskInfo diskInfo) throws JSONException {
                // A null response leaves the current list and selection as they are and shows an
                // upload error toast.
                if (diskInfo == null) {
                    ToastUtils.showShort(context, R.string.str_errornetuplaod);
                    return;
                }
                NetDiaskActivity.this.diskInfo = diskInfo;

                //文件列表
                if (NetDiaskActivity.this.diskInfo.getFileList() != null) {
                    // The list is refilled in place because the adapter holds this same list. A
                    // null file list leaves the old entries showing.
                    if (fileOutInfoList.size() != 0) {
                        fileOutInfoList.clear();
                    }

                    // A picker keeps only entries of resourcesType 0, the type that ClickFileItem
                    // opens as a folder, so only folders can be offered as destinations.
                    if (copyOutInfo != null) {
                        for (int i = 0; i < NetDiaskActivity.this.diskInfo.getFileList().size(); i++) {
                            FileOutInfo outInfo = NetDiaskActivity.this.diskInfo.getFileList().get(i);
                            if (outInfo != null && outInfo.getResourcesType() == 0) {
                                fileOutInfoList.add(outInfo);
                            }
                        }
                    } else {
                        fileOutInfoList.addAll(NetDiaskActivity.this.diskInfo.getFileList());
                    }

                    setFileAdapter();

                }

                // The refreshed entries are new objects, so an old selection no longer matches
                // them. It is dropped together with the selection toolbar.
                if (operaOutInfo.size() != 0) {
                    operaOutInfo.clear();
                    setTopButtonShowOrHide(false);
                }

                // Pickers stop here, so they never fill or show the corp list.
                if (copyOutInfo != null) {
                    return;
                }

                //部门列表
                if (NetDiaskActivity.this.diskInfo.getMyCorpList() != null) {
                    // An empty corp list hides the panel. A null list leaves the panel as it was.
                    if (NetDiaskActivity.this.diskInfo.getMyCorpList().size() == 0) {
                        rlNetDiskCoporbg.setVisibility(View.GONE);
                    } else {
                        if (rlNetDiskCoporbg.getVisibility() == View.GONE) {
                            rlNetDiskCoporbg.setVisibility(View.VISIBLE);
                        }
                        setCorpAdapter();
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });

    }

    /**
     * Shows the empty-state view when fileOutInfoList is empty and binds the list. The adapter and
     * its listeners are created once; later calls hand it the same list again, so changes to
     * fileOutInfoList appear only after this call.
     */
    private  void setFileAdapter() {
        if (fileOutInfoList.size() != 0) {
            if (llFileSharingNoData.getVisibility() == View.VISIBLE) {
                llFileSharingNoData.setVisibility(View.GONE);
            }
        } else {
            if (llFileSharingNoData.getVisibility() == View.GONE) {
                llFileSharingNoData.setVisibility(View.VISIBLE);
            }
        }
        if (fileAdapter == null ) {
            fileAdapter = new NetDiskFileAdapter(R.layout.netdiskfile_item,fileOutInfoList);
            rvNetDiskFileList.setNestedScrollingEnabled(false);
            rvNetDiskFileList.setLayoutManager(new LinearLayoutManager(context));
            rvNetDiskFileList.setAdapter(fileAdapter);
            // Tapping a row opens it: a folder opens in a new screen and a file opens in a viewer.
            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (fileOutInfoList==null)return;

                    ClickFileItem(position);

                }
            });
            // Tapping a row's child view toggles that entry's checkmark. On a picker it opens the
            // folder like a row tap instead, so a picker never builds a selection of its own.
            fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    if (copyOutInfo != null) {
                        ClickFileItem(position);
                        return;
                    }
                    if (fileOutInfoList==null)return;

                    ClickFileItemChoice(position);

                }
            });
        } else {
            fileAdapter.setNewData(fileOutInfoList);
        }
    }


    /**
     * resourcesType 0 starts another instance of this activity for that folder, and every other
     * type is opened as a file. A picker stays a picker in the child folder, because initData
     * there reads the same pending list from MyApplication.
     */
    private void ClickFileItem(int position) {
        FileOutInfo outInfo=fileOutInfoList.get(position);
        if (outInfo == null) {
            ToastUtils.showShort(context, R.string.str_errordata);
            return;
        }
        //文件夹
        if (outInfo.getResourcesType() == 0) {

            Intent intent = new Intent(context, NetDiaskActivity.class);
            intent.putExtra("ISNETDISKDETAIL", true);
            intent.putExtra("NETDISKDETAILFileOut", outInfo);
            startActivity(intent);

            return;
        }
        //文件
        OpenItemFils(outInfo);


    }

    /**
     * Toggles one entry in or out of the selection. Removal matches on fileId, and then the row is
     * redrawn.
     */
    private void ClickFileItemChoice(int position) {
        FileOutInfo fileOutInfo=fileOutInfoList.get(position);
        if (fileOutInfo == null) return;


        //多文件
        if (fileOutInfo.isChoiced()) {
            fileOutInfo.setChoiced(false);
            for (int j = 0; j < operaOutInfo.size(); j++) {
                if (operaOutInfo.get(j).getFileId() == fileOutInfo.getFileId()) {
                    operaOutInfo.remove(j);
                    break;
                }
            }
        } else {
            fileOutInfo.setChoiced(true);
            operaOutInfo.add(fileOutInfo);
        }


        fileAdapter.setData(position,fileOutInfo);

        // The toolbar follows the count: checking the first entry enters selection mode with a
        // count of 1, and unchecking the last one goes back to browsing.
        if (operaOutInfo.size() != 0) {
            setTopButtonShowOrHide(true);
        } else {
            setTopButtonShowOrHide(false);
        }




    }

    /**
     * true shows the select-all and cancel buttons and the action bar, and sets the title to the
     * selection count. false restores browsing: the add button comes back, the selection is
     * emptied, and the title shows the folder name or the network-disk title.
     */
    private void setTopButtonShowOrHide(boolean isOpearing) {
        if (isOpearing) {

            ivNetDiskAllChoice.setVisibility(View.VISIBLE);
            ivNetDiskAdd.setVisibility(View.GONE);
            ivNetDiskAllChoiceCancel.setVisibility(View.VISIBLE);
            llDNetDisContrall.setVisibility(View.VISIBLE);

            tvNetDiskTitle.setText(getResources().getString(R.string.str_choiced) + operaOutInfo.size() + getResources().getString(R.string.str_choicedge));
        } else {
            ivNetDiskAllChoice.setVisibility(View.GONE);
            ivNetDiskAdd.setVisibility(View.VISIBLE);
            ivNetDiskAllChoiceCancel.setVisibility(View.GONE);
            llDNetDisContrall.setVisibility(View.GONE);
            if (operaOutInfo.size() != 0) {
                operaOutInfo.clear();
            }

            // Both operands of | are evaluated, but the else branch runs only when pcode is not
            // "0" and outInfo is set, so getFileName is never called on null.
            if (pcode.equals("0") | outInfo == null) {
                tvNetDiskTitle.setText(R.string.str_networkdisk);
            } else {
                tvNetDiskTitle.setText("" + outInfo.getFileName());
            }
        }
    }

    /**
     * Binds diskInfo's corp list. A tap opens CorpNetdiskActivity with the tapped CorpList entry.
     */
    private void setCorpAdapter() {
        if (corpAdapter == null) {
            corpAdapter = new NetDiskCorpAdapter(R.layout.netdiskcorp_item,diskInfo.getMyCorpList(),context);
            rvNetDiskCoporList.setNestedScrollingEnabled(false);
            rvNetDiskCoporList.setLayoutManager(new LinearLayoutManager(context));
            rvNetDiskCoporList.setAdapter(corpAdapter);
            corpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CorpList list = diskInfo.getMyCorpList().get(position);

                    Intent intent = new Intent(context, CorpNetdiskActivity.class);
                    intent.putExtra("NETDISKCORPDETA", list);
                    startActivity(intent);
                }
            });
        } else {
            corpAdapter.setNewData(diskInfo.getMyCorpList());
        }
    }

    //创建或者编辑
    private void CreatFilesOrEdit(boolean Creat) {

        // Creat true creates a folder and opens the dialog with an empty name. false renames,
        // needs exactly one selected entry and prefills its current name; with two entries
        // selected it shows a toast and opens no dialog.
        String name = "";
        if (!Creat) {
            if (operaOutInfo.size() != 1) {
                ToastUtils.showShort(context, R.string.cannoteditmorelist);
                return;
            }
            llDNetDisContrall.setVisibility(View.GONE);
            name = operaOutInfo.get(0).getFileName();
        }


        editDialog = new NetDisEditDialog(context, R.style.dialog, Creat, name, new NetDisEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String content) {
                dialog.dismiss();
                if (confirm) {
                    llBottomChoice.setVisibility(View.GONE);
                    filesName = content;
                    // An empty name is rejected after the dialog has already closed, so the user
                    // has to open it again.
                    if (TextUtils.isEmpty(filesName)) {
                        ToastUtils.showShort(context, R.string.str_bunengweikong);
                        return;
                    }

                    // Both paths read filesName, set just above. A rename acts on the entry that
                    // is selected when the dialog is confirmed.
                    if (Creat) {
                        AddFileToNetDisk(null);
                    } else {
                        EditNameFileToNetDisk(operaOutInfo.get(0));
                    }
                }
            }
        });

        editDialog.show();
    }

    //选择文件
    public void pickFile() {
        // onActivityResult matches request code 7980. Multi mode is off, so a single path is
        // expected.
        llBottomChoice.setVisibility(View.GONE);
        new LFilePicker()
                .withActivity(this)
                .withRequestCode(7980)
                .withIconStyle(0)
                .withBackgroundColor("#f7bc0f")
                .withMutilyMode(false)
                .start();


    }

    //从相册选择图片
    public void pickImage() {
        llBottomChoice.setVisibility(View.GONE);
        // The album shows images only and offers camera capture. Only the first selected path is
        // used, and it goes straight to the confirm dialog.
        EasyPhotos.createAlbum(NetDiaskActivity.this, true, GlideEngine.getInstance())
                .setCapture("IMAGE")
                .filter(Type.image())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // A selection that returns no path shows an image-path error, and nothing
                        // is uploaded.
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        String path = paths.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + path);

                            ShowDialogGetFileInformation(path);
                        } else {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        }
                    }
                });
    }

    //选择视频
    public void pickVideo() {
        llBottomChoice.setVisibility(View.GONE);
        // The album shows videos only. The first path passes through setVideoTranscoder before the
        // confirm dialog.
        EasyPhotos.createAlbum(NetDiaskActivity.this, true, GlideEngine.getInstance())
                .filter(Type.video())
                .setCapture("VIDEO")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                            return;
                        }
                        String path = paths.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + path);

                            setVideoTranscoder(path);

                        } else {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                        }
                    }
                });
    }

    //视频转码
    private void setVideoTranscoder(String filePathData) {
        // Measures the size in whole megabytes with integer division: 45,000,000 bytes becomes
        // 43,945 KB, then 42 MB.
        File file = new File(filePathData);
        long length = file.length() / 1024 / 1024;
        // Above 150 MB the video is refused. From 40 MB to 150 MB it is compressed first. Below 40
        // MB it goes straight to the confirm dialog.
        if (length > 150) {
            ToastUtils.showShort(context, R.string.videotolarage);
            return;
        };

        if (length >= 40) {
            if (mProcessingDialog == null) {
                mProcessingDialog = new CustomProgressDialog(this);
            }
            // Compression writes to the fixed TRANSCODE_FILE_PATH, and the upload then reads from
            // there. The task is kept so onDestroy can cancel it.
            task = VideoCompress.compressVideoMedium(filePathData, lelConsts.TRANSCODE_FILE_PATH, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    mProcessingDialog.show();
                }

                @Override
                public void onSuccess() {
                    mProcessingDialog.dismiss();

                    File file1 = new File(lelConsts.TRANSCODE_FILE_PATH);
                    long length1 = file1.length() / 1024 / 1024;
                    // The output size is also in whole megabytes, so a result under 1 MB counts as
                    // failure and is not uploaded.
                    if (length1 == 0) {
                        ToastUtils.showShort(context, "压缩视频失败");
                        return;
                    }

                    ShowDialogGetFileInformation(lelConsts.TRANSCODE_FILE_PATH);
                }

                @Override
                public void onFail() {
                    mProcessingDialog.dismiss();
                    ToastUtils.showShort(context, "压缩视频失败");
                }

                @Override
                public void onProgress(float percent) {
                    // The percentage is truncated to an int before the dialog shows it.
                    mProcessingDialog.setProgress((int) percent);
                }
            });
        }else{
            ShowDialogGetFileInformation(filePathData);
        }
    }


    /**
     * 接收activity返回的消息（选择文件路径）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no intent are ignored.
        if (data == null) {
            return;
        }
        // Only the LFilePicker request from pickFile is handled here. Its first path goes to the
        // confirm dialog, without the video size check.
        if (requestCode == 7980 && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
            if (list == null || list.size() == 0) {
                return;
            }
            String filePathData = list.get(0);
            if (TextUtils.isEmpty(filePathData)) {
                ToastUtils.showShort(context, "选择文件失败,请重新选择!");
                return;
            }

            ShowDialogGetFileInformation(filePathData);
        }

    }

    /**
     * Shows the name after the last "/" and an icon chosen by extension, and uploads only if the
     * user confirms. For "/sdcard/docs/report.pdf" it shows "report.pdf" and passes ".pdf", dot
     * included, to StringResChoice.
     */
    private void ShowDialogGetFileInformation(String filePathData) {
        String fileName = filePathData.substring(filePathData.lastIndexOf("/") + 1);
        CommomBottonDialog commomBottonDialog = new CommomBottonDialog(context, R.style.dialog, fileName, new CommomBottonDialog.OnDialogCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    UploadFiles(filePathData);
                }
            }
        });
        // A path with no dot keeps -1 as the image passed to the dialog.
        int image = -1;
        if (filePathData.contains(".")) {
            String str = filePathData.substring(filePathData.lastIndexOf("."));

            image = StringResChoice.ChoiceFileByNetDisRes(str);
        }
        commomBottonDialog.setImage(image);
        commomBottonDialog.show();
    }

    /**
     * This is the first of two requests. It uploads the file keyed by the teacher's GUID, then
     * passes the first returned FileOutInfo to AddFileToNetDisk, which registers that entry in
     * this folder.
     */
    private void UploadFiles(String filePath) {
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        if (teacherInfo == null) {
            teacherInfo = mApplication.getPUserInfo();
        }

        String TeacherKey = teacherInfo == null ? "" : teacherInfo.getTeacherGuid();
        request.setFileInfoUploadDisk(filePath, lelConsts.UPLOAD_NETDISK_ETFILE, TeacherKey, new lelCommonRequestCallback<List<FileOutInfo>>() {
            // Left empty so the loading animation keeps running into the second request. The
            // empty-result and error paths below stop it themselves.
            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onSuccess(List<FileOutInfo> result) throws JSONException {
                // An empty result stops the animation without any message.
                if (result == null || result.size() == 0) {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    return;
                }
                FileOutInfo outInfo = result.get(0);
                if (outInfo == null) {
                    LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    ToastUtils.showShort(context, "上传文件出错,请稍后再试!");
                    return;
                }

                AddFileToNetDisk(outInfo);
            }

            @Override
            public void onFailures(Exception e) {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });
    }


    //添加文件夹 也有接口添加文件（把添加的文件夹添加到fileOutInfoList）
    private void AddFileToNetDisk(FileOutInfo outInfo) {
        // Called with null, it creates a folder named filesName and starts the loading animation
        // itself. Called with an uploaded file, it registers that file under its own name, and the
        // animation is already running from UploadFiles.
        if (outInfo == null) {
            LoadingisPlay(true, rlLottieLoading, lottieLoading);
        }

        //网络请求
        RequestData data = RequestUpdataParms.requestCommData(context);

        AddNetDiskFile netDiskFile = new AddNetDiskFile();
        if (outInfo != null) {
            // This local list shadows the field only inside this block. The callback below,
            // declared outside the block, appends to the field.
            List<FileOutInfo> fileOutInfoList = new ArrayList<>();
            fileOutInfoList.add(outInfo);
            netDiskFile.setFileInfoList(fileOutInfoList);
            netDiskFile.setResourcesType(1);
        } else {
            netDiskFile.setResourcesType(0);
        }
        netDiskFile.setPcode(pcode);
        // A file keeps its uploaded name, and a folder takes the name typed in the dialog.
        netDiskFile.setResourcesName(outInfo != null ? outInfo.getFileName() : filesName);

        data.setData(netDiskFile);
        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.UPLOAD_NETDISK, "list", new lelCommonRequestCallback<List<FileOutInfo>>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(List<FileOutInfo> fileList) throws JSONException {
                // The returned entries are appended to the current list and shown without a full
                // reload. The create dialog is dismissed again if it is still held.
                if (editDialog != null) {
                    editDialog.dismiss();
                }

                if (fileList != null) {
                    fileOutInfoList.addAll(fileList);
                    setFileAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });


    }


    //重命名
    private void EditNameFileToNetDisk(FileOutInfo outInfo) {
        // Sends the new name for one entry under pcode. On success the entry object is renamed in
        // place, and every listed row with the same fileId is redrawn.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        //网络请求
        RequestData data = RequestUpdataParms.requestCommData(context);

        EditNetDiskFile editNetDiskFile = new EditNetDiskFile();
        editNetDiskFile.setPcode(pcode);
        editNetDiskFile.setFileId(outInfo.getFileId());
        editNetDiskFile.setResourcesName(filesName);

        data.setData(editNetDiskFile);

        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.UPLOAD_EDITNETDISK, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);


            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // The passed entry is the selected object, which is also held in fileOutInfoList,
                // so renaming it updates the list entry directly.
                outInfo.setFileName(filesName);
                outInfo.setChoiced(false);
                for (int i = 0; i < fileOutInfoList.size(); i++) {
                    if (outInfo.getFileId()==fileOutInfoList.get(i).getFileId()) {
                        fileAdapter.setData(i,outInfo);
                    }
                }
                // Leaving selection mode here also empties operaOutInfo and restores the folder
                // title.
                setTopButtonShowOrHide(false);

            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });


    }

    //复制或者移动操作
    private void CopyAndMoveRquest() {
        // Runs on a picker screen. pcode is the destination folder, copy type 1 copies, type 2
        // moves, and the ids come from the pending list.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        //网络请求
        RequestData data = RequestUpdataParms.requestCommData(context);

        CopyMoveNetDiskFile copyMoveNetDiskFile = new CopyMoveNetDiskFile();
        copyMoveNetDiskFile.setPcode(pcode);
        if (MyApplication.Companion.getInstance().getNetDiskOpearCopy()) {
            copyMoveNetDiskFile.setCopyType(1);//复制
        } else {
            copyMoveNetDiskFile.setCopyType(2);//移动
        }

        List<Long> longs = new ArrayList<>();
        // copyOutInfo null sends an empty id list.
        if (copyOutInfo != null) {
            for (int i = 0; i < copyOutInfo.size(); i++) {
                longs.add(copyOutInfo.get(i).getFileId());
            }
        }
        copyMoveNetDiskFile.setFileIdList(longs);

        data.setData(copyMoveNetDiskFile);

        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.UPLOAD_COPYNETDISK, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // On success it drops the pending list, calls clearNetDiskActivity and raises the
                // success flag that the source screen's onResume consumes.
                MyApplication.Companion.getInstance().setNetOpearList(null);
                copyOutInfo = null;

                MyApplication.Companion.getInstance().clearNetDiskActivity();
                MyApplication.Companion.getInstance().setNetOpearSuccess(true);

            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });


    }

    //删除文件
    private void DeleteFiles() {
        // Deletes every selected entry by its fileId, in a single request.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);

        //网络请求
        RequestData data = RequestUpdataParms.requestCommData(context);

        DeleteNetDiskFile deleteNetDiskFile = new DeleteNetDiskFile();

        List<Long> longs = new ArrayList<>();

        for (FileOutInfo outInfo : operaOutInfo) {
            longs.add(outInfo.getFileId());
        }
        deleteNetDiskFile.setFileIdList(longs);
        data.setData(deleteNetDiskFile);

        String json = gson.toJson(data);
        request.upLoadData(json, lelConsts.UPLOAD_DELETNETDISK, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // Removal has to run before setTopButtonShowOrHide(false), which empties
                // operaOutInfo. setFileAdapter then shows the empty-state view if nothing is left.
                for (int i=0 ; i< operaOutInfo.size(); i++){
                    FileOutInfo outInfo=operaOutInfo.get(i);
                    fileOutInfoList.remove(outInfo);
                }
                setTopButtonShowOrHide(false);
                setFileAdapter();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorEvent) {
                CommStringUtils.requestBackLogShow(context, errorEvent);
            }
        });


    }

    //进入复制或者移动的操作
    private void IntoCopyOrMoveOpear(boolean copy) {
        // Hands the selection and the copy/move mode to MyApplication and lowers the success flag,
        // then opens a picker. No folder extra is passed, so the picker starts at the root with
        // pcode "0".
        MyApplication.Companion.getInstance().setNetOpearList(operaOutInfo);
        MyApplication.Companion.getInstance().setNetDiskOpearCopy(copy);
        MyApplication.Companion.getInstance().setNetOpearSuccess(false);

        Intent intent = new Intent(context, NetDiaskActivity.class);
        intent.putExtra("ISNETDISKDETAIL", true);
        startActivity(intent);
    }


    private void OpenItemFils(FileOutInfo outInfo) {
        //下载文件
        String filesUrl = outInfo.getWebPath();

        // An entry without a web path cannot be opened and only shows a toast.
        if (!TextUtils.isEmpty(filesUrl)) {
            // A local file counts as this entry when its name equals the entry's file name,
            // checked among the files StringTUtils.getFile returns for FILESHARING_PATH. An
            // existing report.pdf there opens without a download.
            File[] files = StringTUtils.getFile(new File(lelConsts.FILESHARING_PATH)).toArray(new File[0]);
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.getName().equals(outInfo.getFileName())) {
                    IntoOpen(file, outInfo);
                    return;
                }
            }

            // The download is saved under the entry's file name, so the next open finds it through
            // the name check above. The label shows progress as a percentage.
            request.download(context, filesUrl, lelConsts.FILESHARING_PATH, outInfo.getFileName(), new OnDownloadListener() {

                @Override
                public void onDownloadSuccess(File file) {
                    tvDNetDisownloadFiles.setVisibility(View.GONE);
                    IntoOpen(file, outInfo);

                }

                @Override
                public void onDownloading(int progress) {
                    if (tvDNetDisownloadFiles.getVisibility() == View.GONE) {
                        tvDNetDisownloadFiles.setVisibility(View.VISIBLE);
                    }
                    tvDNetDisownloadFiles.setText("正在打开...  " + progress + "%");
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    tvDNetDisownloadFiles.setVisibility(View.GONE);
                    ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
                }
            });

        } else {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");

        }
    }

    /**
     * Picks the viewer. Content type "7" or "8", or a .wma extension, goes to VideoPlayActivity;
     * everything else goes to OpenFileActivity with the entry's file format.
     */
    private void IntoOpen(File file, FileOutInfo outInfo) {
        if (file != null) {
            // Takes the extension from the last dot of the absolute path, dot included, so
            // "/x/song.wma" gives ".wma".
            String ss = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));

            if (outInfo.getContentType().equals("7") || outInfo.getContentType().equals("8") || ss.equals(".wma")) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("VideoPlayDetailBoolean", true);
                // Types other than "7" (video) play as music.
                if (!outInfo.getContentType().equals("7"))
                    intent.putExtra("VideoPlayIsMusicBoolean", true);
                intent.putExtra("VideoPlayDetailPath", file.getAbsolutePath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, OpenFileActivity.class);
                intent.putExtra("filePathOpenData", file.getAbsolutePath());
                intent.putExtra("filePathOpenDataTyple", outInfo.getFileFormat());
                startActivity(intent);
            }


        } else {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
            return;
        }

    }

    //动态获取权限
    private void getMustPermission() {
        // Shows an explanation dialog for storage and camera access. GetCheckPermission checks the
        // same three permissions only when the user accepts.
        String[] strPermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

        String content = getString(R.string.permissiontip2);
        ExtKt.isShowDialog(this, strPermission, content, new OnPermissionListener() {

            @Override
            public void onPermissionApply(Boolean result) {
                if (result) {
                    new GetCheckPermission().checkPermission(NetDiaskActivity.this, true,
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the compression only while its status is still RUNNING.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        // Only pickers that still hold the pending list unregister here. The cancel and success
        // paths have already called clearNetDiskActivity and set copyOutInfo to null.
        if (copyOutInfo != null) {
            MyApplication.Companion.getInstance().removeNetDiskActivity(this);
        }
        // Cancels the pending requests tagged with this context.
        if (request != null) {
            request.cancelAllTag(context);
        }
    }
}
