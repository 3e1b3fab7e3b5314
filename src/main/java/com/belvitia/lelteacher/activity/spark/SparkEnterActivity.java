/*
 * Shows a book's lessons in a four-column grid and, after a lesson is tapped, that lesson's
 * modules in an overlay. Both come from the same book-structure request and are told apart by the
 * isModules flag. The lessons and modules lists are shared with their adapters and refilled in
 * place on each response. Tapping a module either starts the writing screen directly or fetches
 * its template data. The fetched template gets the book, module code, cover, download key path and
 * title, then goes to OnLineIntoActivity, which shows download progress in this layout. The
 * isOpening flag keeps a second module from starting while one is loading.
 */
package com.belvitia.lelteacher.activity.spark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.entity.spark.SparkBookPojo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.online.BookIntoLimit;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星火课程入口（书本 apiUrl 4，"SparkBookData" 为 MyBook）：列出书本的课程
 * （QUERYBOOKSTRUCTURE，"ApiOsLessonOut"）；点一个课程列出它的模块；点一个模块：
 * 互动写作（T039 拍照、T040 视频）进入 SparkWriteActivity，其余模块取模版数据
 * （GET_QUERYDATA）后按模版进入对应页面。"词汇" 进入 SparkVocabularyActivity，左侧为
 * 各课程（按课程的 lessonModuleCode 取词汇）。
 * A module or lesson with free 0 is locked: tapping it runs the book's purchase check.
 */
public class SparkEnterActivity extends BaseActivity {

    private ImageView ivSparkEnterBack;
    private TextView tvSparkEnterTitle;
    private TextView tvSparkEnterVocabulary;
    private RecyclerView rvSparkEnterLessons;
    private TextView tvSparkEnterEmpty;
    private RelativeLayout rlSparkEnterModules;
    private TextView tvSparkEnterLessonName;
    private ImageView ivSparkEnterModulesClose;
    private RecyclerView rvSparkEnterModules;
    private RelativeLayout rlSparkEnterProgressAll;
    private ProgressBar pbSparkEnterDown;
    private TextView tvSparkEnterProgress;
    private RelativeLayout rlSparkEnterLoading;

    private Context context;
    private MyBook book;
    private lelCommonRequest commonRequest;
    /**
     * Both lists are given to their adapters at construction; responses clear and refill them
     * rather than replacing them, so click positions index the same list each adapter shows.
     */
    private final List<SparkBookPojo> lessons = new ArrayList<>();
    private final List<SparkBookPojo> modules = new ArrayList<>();
    private SparkItemAdapter lessonAdapter;
    private SparkItemAdapter moduleAdapter;
    private BookIntoLimit limit;
    private OnLineIntoActivity intoUtils;
    /** A module is being opened; further taps wait. */
    private boolean isOpening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity_spark_enter);
        context = this;
        initView();
        book = (MyBook) getIntent().getSerializableExtra("SparkBookData");
        // Without a book no request is sent, commonRequest stays null and no lesson is loaded.
        if (book == null) {
            ToastUtils.showShort(context, getString(R.string.msg_data_error));
            return;
        }
        // A null book name shows as an empty title.
        tvSparkEnterTitle.setText(book.getBookName() == null ? "" : book.getBookName());
        commonRequest = lelCommonRequest.getInstance();
        // An empty lesson code asks for the book's lessons, which go to the grid.
        getStructure("", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, including from an opened module, clears isOpening so modules
        // can be tapped again.
        isOpening = false;
    }

    private void initView() {
        ivSparkEnterBack = findViewById(R.id.ivSparkEnterBack);
        tvSparkEnterTitle = findViewById(R.id.tvSparkEnterTitle);
        tvSparkEnterVocabulary = findViewById(R.id.tvSparkEnterVocabulary);
        rvSparkEnterLessons = findViewById(R.id.rvSparkEnterLessons);
        tvSparkEnterEmpty = findViewById(R.id.tvSparkEnterEmpty);
        rlSparkEnterModules = findViewById(R.id.rlSparkEnterModules);
        tvSparkEnterLessonName = findViewById(R.id.tvSparkEnterLessonName);
        ivSparkEnterModulesClose = findViewById(R.id.ivSparkEnterModulesClose);
        rvSparkEnterModules = findViewById(R.id.rvSparkEnterModules);
        rlSparkEnterProgressAll = findViewById(R.id.rlSparkEnterProgressAll);
        pbSparkEnterDown = findViewById(R.id.pbSparkEnterDown);
        tvSparkEnterProgress = findViewById(R.id.tvSparkEnterProgress);
        rlSparkEnterLoading = findViewById(R.id.rlSparkEnterLoading);

        lessonAdapter = new SparkItemAdapter(lessons);
        rvSparkEnterLessons.setLayoutManager(new GridLayoutManager(context, 4));
        rvSparkEnterLessons.setAdapter(lessonAdapter);
        // The grid's taps open a lesson and the overlay list's taps open a module.
        lessonAdapter.setOnItemClickListener((adapter, view, position) -> clickLesson(lessons.get(position)));

        moduleAdapter = new SparkItemAdapter(modules);
        rvSparkEnterModules.setLayoutManager(new LinearLayoutManager(context));
        rvSparkEnterModules.setAdapter(moduleAdapter);
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> clickModule(modules.get(position)));

        ivSparkEnterBack.setOnClickListener(v -> finish());
        ivSparkEnterModulesClose.setOnClickListener(v -> rlSparkEnterModules.setVisibility(View.GONE));
        // Tapping the overlay's background closes it, as the close button does.
        rlSparkEnterModules.setOnClickListener(v -> rlSparkEnterModules.setVisibility(View.GONE));
        tvSparkEnterVocabulary.setOnClickListener(v -> openVocabulary());
    }

    private void showLoading(boolean show) {
        rlSparkEnterLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * QUERYBOOKSTRUCTURE: with an empty lessonCode the book's lessons, with a lesson's code that
     * lesson's modules.
     */
    private void getStructure(String lessonCode, boolean isModules) {
        try {
            // The loading cover stays until onRequsetResultUI or the JSON catch hides it.
            showLoading(true);
            // The token parameters from StringTUtils form the outer object, and the book fields go
            // under "data".
            JSONObject json = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            data.put("apiUrl", book.getApiUrl());
            data.put("bookId", book.getBookId());
            data.put("lessonCode", lessonCode);
            json.put("data", data);
            commonRequest.upLoadData(json.toString(), lelConsts.QUERYBOOKSTRUCTURE, "ApiOsLessonOut",
                    new lelCommonRequestCallback<List<SparkBookPojo>>() {
                        @Override
                        public void onRequsetResultUI() {
                            showLoading(false);
                        }

                        @Override
                        public void onSuccess(List<SparkBookPojo> result) throws JSONException {
                            // A null list is a data error; an empty list is accepted and, for
                            // lessons, shows the empty text.
                            if (result == null) {
                                ToastUtils.showShort(context, getString(R.string.msg_data_error));
                                return;
                            }
                            // isModules comes from the call, so a response is stored in the list
                            // its request was made for.
                            if (isModules) {
                                modules.clear();
                                modules.addAll(result);
                                moduleAdapter.setNewData(modules);
                                // The overlay opens only once its modules have arrived.
                                rlSparkEnterModules.setVisibility(View.VISIBLE);
                            } else {
                                lessons.clear();
                                lessons.addAll(result);
                                lessonAdapter.setNewData(lessons);
                                tvSparkEnterEmpty.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        }

                        @Override
                        public void onFailures(Exception e) {
                            // A thrown failure is reported with the fixed key "RESULTTIMEOUT", and
                            // an error response with its own message.
                            StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                        }

                        @Override
                        public void onError(String msg) {
                            StringTUtils.requestBackLogShow(context, msg);
                        }
                    });
        } catch (JSONException e) {
            // Only a JSON build error lands here, and the loading cover is hidden because no
            // request was sent.
            e.printStackTrace();
            showLoading(false);
        }
    }

    private boolean checkFree(SparkBookPojo pojo) {
        // Only free equal to 0 locks an item; any other value, such as 1, lets it open. A locked
        // tap runs the purchase check on the book and opens nothing.
        if (pojo.getFree() == 0) {
            // The limit helper is created on the first locked tap and reused after that.
            if (limit == null) {
                limit = new BookIntoLimit(context);
            }
            limit.CheckBookLimit(book);
            return false;
        }
        return true;
    }

    private void clickLesson(SparkBookPojo lesson) {
        if (lesson == null || !checkFree(lesson)) {
            return;
        }
        // The overlay's heading is set before the request, using the same name rules as the cards.
        tvSparkEnterLessonName.setText(lessonName(lesson));
        // A lesson with no code sends an empty string.
        getStructure(lesson.getCode() == null ? "" : lesson.getCode(), true);
    }

    /**
     * Takes the English name first, then the Chinese one; with no English name and a null Chinese
     * name the result is "".
     */
    private static String lessonName(SparkBookPojo pojo) {
        if (!TextUtils.isEmpty(pojo.getEnName())) {
            return pojo.getEnName();
        }
        return pojo.getCnName() == null ? "" : pojo.getCnName();
    }

    private void clickModule(SparkBookPojo module) {
        if (module == null || isOpening || !checkFree(module)) {
            return;
        }
        String templateCode = module.getTemplateCode();
        // Both writing templates skip the template request and isOpening, and open
        // SparkWriteActivity with a one-item list holding this module.
        if ("T039".equals(templateCode) || "T040".equals(templateCode)) {
            ArrayList<SparkBookPojo> dataList = new ArrayList<>();
            dataList.add(module);
            Intent intent = new Intent(context, SparkWriteActivity.class);
            intent.putParcelableArrayListExtra("dataList", dataList);
            intent.putExtra("title", lessonName(module));
            intent.putExtra("bookId", book.getBookId());
            intent.putExtra("bookName", book.getBookName());
            startActivity(intent);
            return;
        }
        // Set before the request so a second tap during loading is ignored; each failure path
        // below clears it.
        isOpening = true;
        getQueryData(module);
    }

    /** The whole book's vocabulary, lesson by lesson (only the free lessons). */
    private void openVocabulary() {
        // Locked lessons and lessons without a module code are left out: of five lessons with two
        // locked and one without a code, two are passed.
        ArrayList<SparkBookPojo> dataList = new ArrayList<>();
        for (SparkBookPojo lesson : lessons) {
            if (lesson != null && lesson.getFree() != 0 && !TextUtils.isEmpty(lesson.getLessonModuleCode())) {
                dataList.add(lesson);
            }
        }
        if (dataList.isEmpty()) {
            // The toast also shows when lessons have not loaded, since the list is then empty.
            ToastUtils.showShort(context, getString(R.string.games_spark_enter_empty));
            return;
        }
        Intent intent = new Intent(context, SparkVocabularyActivity.class);
        intent.putParcelableArrayListExtra("dataList", dataList);
        // The vocabulary screen's title is the book name, not a lesson name.
        intent.putExtra("title", book.getBookName());
        intent.putExtra("bookId", book.getBookId());
        intent.putExtra("bookName", book.getBookName());
        startActivity(intent);
    }

    /** Fetches the module's template and opens its screen, as the picture-book screen does. */
    private void getQueryData(SparkBookPojo module) {
        try {
            showLoading(true);
            JSONObject json = StringTUtils.OuterParametersToken(context);
            JSONObject data = new JSONObject();
            // The module is identified by its lessonModuleCode, not by its code.
            data.put("moduleCode", module.getLessonModuleCode());
            data.put("bookId", book.getBookId());
            json.put("data", data);
            commonRequest.upLoadData(json.toString(), lelConsts.GET_QUERYDATA, "templateOut",
                    new lelCommonRequestCallback<QueryTemplateOut>() {
                        @Override
                        public void onRequsetResultUI() {
                            showLoading(false);
                        }

                        @Override
                        public void onSuccess(QueryTemplateOut queryTemplateOut) throws JSONException {
                            // A response without a template code cannot choose a screen, so it
                            // counts as a data error.
                            if (queryTemplateOut == null || TextUtils.isEmpty(queryTemplateOut.getTemplateCode())) {
                                isOpening = false;
                                ToastUtils.showShort(context, getString(R.string.msg_data_error));
                                return;
                            }
                            // On success isOpening stays set; a reported open error or onResume
                            // clears it.
                            openTemplate(queryTemplateOut, module);
                        }

                        @Override
                        public void onFailures(Exception e) {
                            isOpening = false;
                            StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                        }

                        @Override
                        public void onError(String msg) {
                            isOpening = false;
                            StringTUtils.requestBackLogShow(context, msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            isOpening = false;
            showLoading(false);
        }
    }

    private void openTemplate(QueryTemplateOut queryTemplateOut, SparkBookPojo module) {
        // The helper is made once, bound to this layout's progress bar, text and frame, and reused
        // for later modules.
        if (intoUtils == null) {
            intoUtils = new OnLineIntoActivity(context);
            intoUtils.setDownloadUI(pbSparkEnterDown, tvSparkEnterProgress, rlSparkEnterProgressAll);
        }
        // Downloads are kept per book and module: the book name without spaces and marks, plus
        // the module code ("Default" when the name is empty).
        String pathName = book.getBookName() == null ? "" : book.getBookName().replaceAll(" ", "")
                .replaceAll(",", "").replaceAll(":", "").replaceAll("!", "");
        // Example: the book "Spark 1: Hi, there!" becomes "Spark1Hithere", and with module code
        // M01 the key path is "Spark1Hithere_M01". Only spaces, commas, colons and exclamation
        // marks are removed; a name that ends up empty gives "Default".
        if (!TextUtils.isEmpty(pathName)) {
            pathName += "_" + module.getLessonModuleCode();
        } else {
            pathName = "Default";
        }
        queryTemplateOut.setKeyPath(pathName);
        queryTemplateOut.setModuleCode(module.getLessonModuleCode());
        queryTemplateOut.setCoverImg(module.getIcon());
        queryTemplateOut.setBook(book);
        // The response's own module id and title are kept when present, and only empty ones are
        // filled from the module.
        if (TextUtils.isEmpty(queryTemplateOut.getModuleId())) {
            queryTemplateOut.setModuleId(module.getLessonModuleCode());
        }
        if (TextUtils.isEmpty(queryTemplateOut.getQueryTempTitle())) {
            // With both names present the title is the Chinese name, a space, then the English
            // name; a null Chinese name gives the English one with a leading space.
            queryTemplateOut.setQueryTempTitle((module.getCnName() == null ? "" : module.getCnName())
                    + " " + (module.getEnName() == null ? "" : module.getEnName()));
        }
        // Only an error result clears isOpening here; after a normal open the flag waits for
        // onResume.
        intoUtils.IntoActivityByTemplateCode(queryTemplateOut, isError -> {
            if (isError) {
                isOpening = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if a module was opened, so otherwise its download cleanup is
        // skipped.
        if (intoUtils != null) {
            intoUtils.OnDestroyDownLoad();
        }
    }

    /** A lesson or module: its picture, its name, and a lock when it is not free. */
    private class SparkItemAdapter extends BaseQuickAdapter<SparkBookPojo, BaseViewHolder> {

        /**
         * The lesson grid and the module list share this adapter and item layout.
         */
        SparkItemAdapter(List<SparkBookPojo> data) {
            super(R.layout.games_item_spark_enter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SparkBookPojo item) {
            // A null entry binds nothing.
            if (item == null) {
                return;
            }
            helper.setText(R.id.tvSparkEnterItemName, lessonName(item));
            // setGone shows the lock for free 0 and removes it otherwise, matching checkFree.
            helper.setGone(R.id.ivSparkEnterItemLock, item.getFree() == 0);
            ImageView image = helper.getView(R.id.ivSparkEnterItemImg);
            // weekImgUrl is preferred, and the icon is used when it is empty.
            String url = !TextUtils.isEmpty(item.getWeekImgUrl()) ? item.getWeekImgUrl() : item.getIcon();
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
    }
}
