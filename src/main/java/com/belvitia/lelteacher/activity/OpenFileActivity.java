/*
 * Shows one local file named by the launching intent: images go into a zoomable image view, office
 * documents, plain text and PDFs into a TbsReaderView added at runtime, and any other type gets
 * the save panel. onCreate sets the orientation from the "landscape" extra, inflates and binds the
 * layout, then initView picks the type from the "filePathOpenDataTyple" extra or, when that is
 * empty, from the last dot of the path. The reader view is kept in a field so that onDestroy can
 * stop it. The save and download buttons only show a toast that ends with the file-sharing folder.
 */
package com.belvitia.lelteacher.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.TouchImageView;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OpenFileActivity extends BaseBroadActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.rlOpenFileView)
    RelativeLayout rlOpenFileView;

    @BindView(R.id.tvOpenFileTitle)
    TextView tvOpenFileTitle;

    @BindView(R.id.Openphoto)
    TouchImageView Openphoto;

    @BindView(R.id.tvOpenFileSave)
    TextView tvOpenFileSave;

    @BindView(R.id.llOpenFileSaveBg)
    LinearLayout llOpenFileSaveBg;

    @BindView(R.id.tvOpenFileDownload)
    TextView tvOpenFileDownload;

    private Context context;
    private String filePath;
    /**
     * Extension with its leading dot. It is lower-cased before matching, so ".PDF" from the intent
     * matches ".pdf".
     */
    private String filePathTyple;
    /**
     * Stays null unless the document branch of initView ran, which is why onDestroy checks it.
     */
    private TbsReaderView mtbsReaderView;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. A missing "landscape" extra counts as false and gives
        // portrait.
        initOrientation();
        setContentView(R.layout.activity_open_file);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initOrientation() {
        if (getIntent().getBooleanExtra("landscape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    private void initView() {
        filePath = getIntent().getStringExtra("filePathOpenData");
        filePathTyple = getIntent().getStringExtra("filePathOpenDataTyple");
        // The "filePathOpenData" extra is required, since new File(null) throws a
        // NullPointerException.
        file = new File(filePath);
        if (file == null) return;

        tvOpenFileTitle.setText(file.getName());

        if (TextUtils.isEmpty(filePathTyple)) {
            // Keeps everything from the last dot onward: "/docs/Notes.PDF" gives ".PDF". A path
            // with no dot at all shows a notice and closes the screen before any view is chosen.
            if (filePath.contains(".")) {
                filePathTyple = filePath.substring(filePath.lastIndexOf("."));
            } else {
                ToastUtils.showShort(context, "不支持打开此文件！");
                finish();
                return;
            }
        }
        filePathTyple = filePathTyple.toLowerCase();
        if (filePathTyple.equals(".jpg") || filePathTyple.equals(".png") ||
                filePathTyple.equals(".gif") || filePathTyple.equals(".jpeg") ||
                filePathTyple.equals(".bmp")) {
            // The photo view is shown before decoding. If decoding fails it stays empty and the
            // save panel appears over it.
            Openphoto.setVisibility(View.VISIBLE);
            rlOpenFileView.setVisibility(View.GONE);
            Bitmap bitmap = getLoacalBitmap(filePath);
            if (bitmap != null) {
                Openphoto.setImageBitmap(bitmap);
            } else {
                llOpenFileSaveBg.setVisibility(View.VISIBLE);
            }
        } else if (filePathTyple.equals(".txt") ||
                filePathTyple.equals(".docx") || filePathTyple.equals(".doc") || filePathTyple.equals(".xls") ||
                filePathTyple.equals(".xlsx") || filePathTyple.equals(".ppt") || filePathTyple.equals(".pptx") ||
                filePathTyple.equals(".pdf")) {
            Openphoto.setVisibility(View.GONE);
            rlOpenFileView.setVisibility(View.VISIBLE);
            // The activity is the reader's callback. The reader is added to fill the container
            // before displayFile asks it to open the file.
            mtbsReaderView = new TbsReaderView(this, this);
            rlOpenFileView.addView(mtbsReaderView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            displayFile();
        } else {
            // Unsupported type: the save panel is shown without its download button.
            tvOpenFileDownload.setVisibility(View.GONE);
            llOpenFileSaveBg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivOpenFileBack, R.id.tvOpenFileSave, R.id.tvOpenFileDownload})
    public void onViewClicked(View view) {
        // Back closes the screen. Save and download share one branch that shows the success string
        // followed by lelConsts.FILESHARING_PATH, and no file is written here.
        switch (view.getId()) {
            case R.id.ivOpenFileBack:
                finish();
                break;
            case R.id.tvOpenFileSave:
            case R.id.tvOpenFileDownload:
                ToastUtils.showShort(context, getResources().getString(R.string.filedownedsuccss) + lelConsts.FILESHARING_PATH);
                break;
        }
    }

    /**
     * Hands the file to the X5 reader, which needs the extension without its dot and a folder for
     * its temporary files. A format the reader can't open shows the save panel instead.
     */
    private void displayFile() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getAbsolutePath());
        bundle.putString("tempPath", getCacheDir().getAbsolutePath());
        if (mtbsReaderView.preOpen(parseFormat(file.getName()), false)) {
            mtbsReaderView.openFile(bundle);
        } else {
            llOpenFileSaveBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text after the last dot: "report.final.docx" gives "docx". A name without a dot
     * comes back whole, because lastIndexOf returns -1 and substring starts at 0.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }


    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        // Logs the reader's action code and its first object; nothing else reacts to reader
        // events.
        LogUtil.e("OpenFileActivity", "integer:" + integer + "Object" + o.toString());
    }

    /**
     * Decodes the whole file into one Bitmap. It returns null when the file can't be opened or
     * when BitmapFactory can't decode the bytes. The stream is closed in finally, and an error on
     * close is only printed.
     */
    public Bitmap getLoacalBitmap(String url) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the document branch creates the reader, so image and unsupported files skip this
        // step.
        if (mtbsReaderView != null) {
            mtbsReaderView.onStop();
        }
    }
}
