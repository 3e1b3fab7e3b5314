/*
 * Shows one folder level of a class's network disk as a paged list, and lets the user open a file,
 * go into a subfolder, or report a file. initData reads the class, and an optional parent folder,
 * from the Intent and sets pcode. getNetDiskInfoList then fetches page 1, appends each response to
 * fileOutInfoList and passes it to setFileAdapter, whose load-more listener raises pageNumb and
 * fetches the next page. Tapping a folder starts another instance of this activity, while tapping
 * a file goes through OpenItemFils to IntoOpen. Child-view taps select at most one file, kept in
 * fileChoiced, fileOutInfo and pos, which the report button reads and then clears.
 */
package com.belvitia.lelteacher.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.adapter.home.NetDiskFileAdapter;
import com.belvitia.lelteacher.bean.FileOutInfo;
import com.belvitia.lelteacher.bean.home.CorpList;
import com.belvitia.lelteacher.bean.home.NetDiskInfo;
import com.belvitia.lelteacher.request.OnDownloadListener;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 班级网盘-详情
 */
public class CorpNetdiskActivity extends BaseActivity {

    /**
     * Set in onCreate and used for requests, toasts and intents, and as the cancel tag in
     * onDestroy.
     */
    private Context context;
    @BindView(R.id.rvNetDiskFileList)
    RecyclerView rvNetDiskFileList;
    private Gson gson;
    private lelCommonRequest request;

    @BindView(R.id.llCorNetDiskFileNoData)
    LinearLayout llCorNetDiskFileNoData;
    @BindView(R.id.srfCorpNetDisk)
    SwipeRefreshLayout srfCorpNetDisk;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivCorpNetDiskBack)
    ImageView ivCorpNetDiskBack;
    @BindView(R.id.tvCorpNetDiskTitle)
    TextView tvCorpNetDiskTitle;
    @BindView(R.id.tvDNetDisownloadFiles)
    TextView tvDNetDisownloadFiles;/*下载文件提示*/
    @BindView(R.id.tvCorpNetDisJubao)
    TextView tvCorpNetDisJubao;//举报

    /**
     * Starts at 1 on every refresh, is raised before a load-more request and is lowered again if
     * that request fails.
     */
    private int pageNumb;//页号
    /**
     * Folder passed in by the parent listing; null at the class root.
     */
    private FileOutInfo fileInfo;
    /**
     * File currently chosen for reporting; ClickFileItemChoice sets it to the tapped item and
     * restores the existing choice when a second selection is refused.
     */
    private FileOutInfo fileOutInfo;
    /**
     * Adapter position of the chosen file, used to redraw that row when it is unchosen or
     * reported.
     */
    private int pos;//点击的 索引

    private CorpList corpItem;
    /**
     * Parent folder code sent with every list request; an empty string at the root.
     */
    private String pcode;
    private NetDiskFileAdapter fileAdapter;
    private List<FileOutInfo> fileOutInfoList;
    /**
     * Holds zero or one file, because ClickFileItemChoice refuses a second selection.
     */
    private List<FileOutInfo> fileChoiced;/*选择举报的文件*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_netdisk);
        // Binding must come before initData, which writes the title into a bound view and starts
        // the first load.
        ButterKnife.bind(this);
        context = this;
        initData();
        setListener();
    }

    private void setListener() {
        ivCorpNetDiskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CorpNetdiskActivity.this.finish();
            }
        });
        srfCorpNetDisk.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from page 1.
                getNetDiskInfoList(true);
            }
        });

        tvCorpNetDisJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fileOutInfo == null) return;
                try {
                    String pUserToken = mApplication.getPUserToken();
                    // Spaces are stripped from the encoded token before it goes into the query
                    // string.
                    String encToken = Des3Util.encode(pUserToken).replace(" ", "");
                    // Uri.encode is given " " as an allowed character, so spaces in the file name
                    // stay unencoded while other reserved characters are escaped.
                    String url = lelConsts.HTMLWEB_JUBAO + "?source=ANDROID"
                            + "&appVersion=" + APKVersionCodeUtils.getVerName(context)
                            + "&token=" + encToken
                            + "&fileGuid=" + fileOutInfo.getFileGuid()
                            + "&fileName=" + Uri.encode(fileOutInfo.getFileName(), " ");

                    Intent webIntent = new Intent(context, WebViewActivity.class);
                    webIntent.putExtra("url", url);
                    webIntent.putExtra("title", getResources().getString(R.string.str_woyaojubao));
                    startActivity(webIntent);

                    // After the report page is launched, the selection is reset locally: the
                    // button is hidden, the item is unchecked, the row at pos is redrawn and
                    // fileChoiced is emptied.
                    tvCorpNetDisJubao.setVisibility(View.GONE);
                    fileOutInfo.setChoiced(false);
                    fileAdapter.setData(pos, fileOutInfo);
                    fileChoiced.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // corpItem must be present: it supplies the root title and the accountId for every
        // request, so a missing extra causes a NullPointerException.
        corpItem = (CorpList) getIntent().getSerializableExtra("NETDISKCORPDETA");
        fileInfo = (FileOutInfo) getIntent().getSerializableExtra("NETDISKDETAILFileOut");
        if (fileInfo == null) {
            tvCorpNetDiskTitle.setText("" + corpItem.getCorpName());
            pcode = "";
        } else {
            pcode = fileInfo.getCode();
            tvCorpNetDiskTitle.setText("" + fileInfo.getFileName());
        }
        fileOutInfoList = new ArrayList<>();
        fileChoiced = new ArrayList<>();
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        // First load of page 1 for this folder.
        getNetDiskInfoList(true);
    }

    /**
     * 班级网盘列表-文件目录结构
     */
    private void getNetDiskInfoList(final boolean isupdata) {
        // isupdata true means a refresh from page 1; false means a load-more whose pageNumb the
        // caller already raised.
        if (isupdata) {
            pageNumb = 1;
        }
        // The loading animation starts for every request and is hidden in onRequsetResultUI
        // together with the refresh spinner.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject obj = new JSONObject();
        obj.put("accountId", corpItem.getPublishId());
        // Page size is fixed at 20, and the more-pages check below uses the same number.
        obj.put("pageCount", 20);
        obj.put("pageNum", pageNumb);
        obj.put("pcode", pcode);
        requestData.setData(obj);
        String parm = gson.toJson(requestData);

        request.upLoadData(parm, lelConsts.GET_CORNETDISKINFO_LIST, "", new lelCommonRequestCallback<NetDiskInfo>() {
            @Override
            public void onRequsetResultUI() {
                srfCorpNetDisk.setRefreshing(false);
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(NetDiskInfo response) throws JSONException {
                // A null response shows a toast and leaves the list unchanged.
                if (response == null) {
                    ToastUtils.showShort(context, R.string.str_errornetuplaod);
                    return;
                }
                if (response.getFileList() != null) {
                    llCorNetDiskFileNoData.setVisibility(View.GONE);
                    // An empty page shows the empty view on page 1; on a later page it tells the
                    // adapter there is nothing more to load.
                    if (response.getFileList().size() == 0) {
                        if (pageNumb == 1) {
                            llCorNetDiskFileNoData.setVisibility(View.VISIBLE);
                        } else {
                            fileAdapter.loadMoreEnd();
                        }
                    } else {
                        // Page 1 replaces the list, and later pages are appended.
                        if (fileOutInfoList.size() != 0 && pageNumb == 1) {
                            fileOutInfoList.clear();
                        }
                        fileOutInfoList.addAll(response.getFileList());
                        setFileAdapter();
                        // More pages are expected only when the list holds at least pageNumb*20
                        // items, that is, when this page was full. For example, on page 2 with 40
                        // items this calls loadMoreComplete, and with 33 items it calls
                        // loadMoreEnd.
                        if (fileOutInfoList.size() >= ((pageNumb - 1) * 20) + 20) {
                            fileAdapter.loadMoreComplete();
                        } else {
                            fileAdapter.loadMoreEnd();
                        }
                    }
                }
                // Any successful reload drops the report selection and hides the report button.
                if (fileChoiced.size() != 0) {
                    fileChoiced.clear();
                    tvCorpNetDisJubao.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // A failed load-more rolls pageNumb back, so the retry asks for the same page; a
                // refresh stays at page 1.
                if (!isupdata) {
                    pageNumb--;
                }
                // The adapter exists only after the first non-empty page, so this check avoids
                // calling it before then.
                if (fileAdapter != null) {
                    fileAdapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String err) {
                if (!isupdata) {
                    pageNumb--;
                }
                if (fileAdapter != null) {
                    fileAdapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, err);
            }
        });
    }

    /**
     * The first call builds the adapter and registers its listeners; later calls hand the same
     * list to the existing adapter.
     */
    private void setFileAdapter() {
        if (fileAdapter == null) {
            fileAdapter = new NetDiskFileAdapter(R.layout.netdiskfile_item, fileOutInfoList);
            rvNetDiskFileList.setLayoutManager(new LinearLayoutManager(context));
            rvNetDiskFileList.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (fileOutInfoList == null) return;
                    final FileOutInfo outInfo = fileOutInfoList.get(position);
                    if (outInfo == null) {
                        ToastUtils.showShort(context, R.string.str_errordata);
                        return;
                    }
                    // Each folder opens as a new instance of this activity carrying the class and
                    // that folder, so every directory level is its own screen.
                    if (outInfo.getResourcesType() == 0) {//类型0表示文件夹
                        Intent intent = new Intent(context, CorpNetdiskActivity.class);
                        intent.putExtra("NETDISKCORPDETA", corpItem);
                        intent.putExtra("NETDISKDETAILFileOut", outInfo);
                        startActivity(intent);
                    } else {
                        OpenItemFils(outInfo);
                    }
                }
            });
            fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (fileOutInfoList == null) return;
                    FileOutInfo outInfo = fileOutInfoList.get(position);
                    // Folders can't be reported; only files reach the selection logic.
                    if (outInfo.getResourcesType() == 0) {
                        ToastUtils.showShort(context, R.string.str_errortojubao);
                    } else {
                        ClickFileItemChoice(position);
                    }
                }
            });
            fileAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is raised before the request, and the failure callbacks undo it.
                    pageNumb++;
                    getNetDiskInfoList(false);
                }
            });
        } else {
            fileAdapter.setNewData(fileOutInfoList);
        }
    }

    /**
     * 选择的文件 处理
     */
    private void ClickFileItemChoice(int position) {
        // Toggles the report selection for the tapped file.
        fileOutInfo = fileOutInfoList.get(position);//获取当前文件信息
        if (fileOutInfo == null) return;
        // Unchecking redraws the row at pos, which equals this position because only one file can
        // be chosen at a time.
        if (fileOutInfo.isChoiced()) {
            fileOutInfo.setChoiced(false);
            fileAdapter.setData(pos, fileOutInfo);
            fileChoiced.clear();
            tvCorpNetDisJubao.setVisibility(View.GONE);
        } else {
            // A second choice is refused, and fileOutInfo goes back to the existing choice so the
            // report button still targets it.
            if (fileChoiced.size() == 1) {
                ToastUtils.showShort(context, R.string.str_zhinengjubaoyige);
                fileOutInfo = fileChoiced.get(0);
                return;
            }
            pos = position;
            fileOutInfo.setChoiced(true);
            fileChoiced.add(fileOutInfo);
            fileAdapter.setData(pos, fileOutInfo);
            tvCorpNetDisJubao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文件打开
     */
    private void OpenItemFils(final FileOutInfo info) {
        // Rejects names that would resolve outside the sharing folder, such as "../x", before the
        // name is used for a delete, a lookup or a download.
        if (!isInsideFolder(new File(lelConsts.FILESHARING_PATH), info.getFileName())) {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
            return;
        }
        // The preference keyed by webPath is set true only after a completed download. Without it,
        // a local file with the same name, possibly left from a partial download, is deleted so it
        // gets downloaded again.
        boolean downboolean = SharedPrefUtils.getInstance(context).getBoolean(info.getWebPath(), false);
        if (!downboolean) {//未标记为已下载完成时，删除本地同名文件
            File file = new File(lelConsts.FILESHARING_PATH);
            if (file.exists()) {
                File file2 = new File(file, info.getFileName());
                file2.delete();
            }
        }
        if (TextUtils.isEmpty(info.getWebPath())) {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
            return;
        }
        File file1 = new File(lelConsts.FILESHARING_PATH);
        // A local file whose name matches exactly is opened without downloading.
        for (File file2 : StringTUtils.getFile(file1)) {
            if (file2.getName().equals(info.getFileName())) {//如果本地已下载的话
                IntoOpen(file2, info);
                return;
            }
        }
        // Downloads into the sharing folder under the file's own name and shows progress in
        // tvDNetDisownloadFiles.
        request.download(context, info.getWebPath(), lelConsts.FILESHARING_PATH, info.getFileName(), new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                tvDNetDisownloadFiles.setVisibility(View.GONE);
                // Marks the download as complete so the next open reuses the file instead of
                // deleting it.
                SharedPrefUtils.getInstance(context).putBoolean(info.getWebPath(), true);
                IntoOpen(file, info);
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
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. A separator is
     * added to the base so a sibling such as /a/share2 doesn't pass for /a/share. For example,
     * folder /a/share with name "../b" resolves to /a/b, which doesn't start with "/a/share/", so
     * the result is false. An empty name or an IOException also returns false.
     */
    private boolean isInsideFolder(File folder, String name) {
        if (TextUtils.isEmpty(name)) return false;
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Content type "7" opens in VideoPlayActivity. Type "8" or a ".wma" format also opens there,
     * with the music flag set. Every other file goes to OpenFileActivity with its path and format.
     */
    private void IntoOpen(File file, FileOutInfo info) {
        if (file != null) {
            if (info.getContentType().equals("7") ||
                    info.getContentType().equals("8") ||
                    info.getFileFormat().equals(".wma")) {
            /*视频和音频文件用播放器打开*/
                Intent videoIntent = new Intent(context, VideoPlayActivity.class);
                videoIntent.putExtra("VideoPlayDetailBoolean", true);
                // Every case in this branch except "7" gets the music flag.
                if (!info.getContentType().equals("7")) {
                    videoIntent.putExtra("VideoPlayIsMusicBoolean", true);
                }
                videoIntent.putExtra("VideoPlayDetailPath", file.getAbsolutePath());
                startActivity(videoIntent);
            } else {
                Intent openIntent = new Intent(context, OpenFileActivity.class);
                openIntent.putExtra("filePathOpenData", file.getAbsolutePath());
                openIntent.putExtra("filePathOpenDataTyple", info.getFileFormat());
                startActivity(openIntent);
            }
        } else {
            ToastUtils.showShort(context, "打开文件失败,请稍后再试!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests using this activity's context as the tag.
        if (request != null) {
            request.cancelAllTag(context);
        }
    }
}
