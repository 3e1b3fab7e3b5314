/*
 * Robolectric tests for the Spark book screens: the lesson list, vocabulary recording, practice
 * scoring, the "Look and choose" and drag-fill question views, the write and show-and-tell works
 * walls, and fun dubbing. Most tests drive a Phone from the shelf into the book with click,
 * clickRow, waitFor and advance, then check the screen texts, the current activity and the records
 * left in Phone.server().store. The question-view tests instead attach a fragment or view to a
 * bare AppCompatActivity and lay it out by hand at 320 by 470 through layOut. Static fields that
 * tests set, such as TAIOralEvaluation.spokenText, EasyPhotos.selection and a system property, are
 * reset or cleared so that later tests do not see them.
 */
package com.belvitia.lelteacher;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingActivity;
import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingHomeActivity;
import com.belvitia.lelteacher.activity.onlinelesson.FunDubbingResultActivity;
import com.belvitia.lelteacher.activity.spark.SparkEnterActivity;
import com.belvitia.lelteacher.activity.spark.SparkPraticeActivity;
import com.belvitia.lelteacher.activity.spark.SparkVideoActivity;
import com.belvitia.lelteacher.activity.spark.SparkVocabularyActivity;
import com.belvitia.lelteacher.activity.spark.SparkWriteActivity;

import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.tencent.taisdk.TAIOralEvaluation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Spark tests: a Spark book's lessons and modules, vocabulary, practice and the works wall; and fun dubbing. */
@RunWith(RobolectricTestRunner.class)
public class SparkTest {

    /**
     * Opens the "Spark English 1" book from the shelf and returns the Phone on its entry screen;
     * every flow below starts here.
     */
    static Phone sparkBook() throws Exception {
        // The storage, microphone and camera permissions are granted on the application before the
        // book opens, so the recording, photo and camera paths reach their real work instead of a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        return BooksTest.open(BooksTest.shelf(), "Spark English 1");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text sizes, as on the phone
    public void sparkBookOpensItsLessonsAndALessonsModules() throws Exception {
        Phone phone = sparkBook();
        assertEquals(SparkEnterActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Lesson 1 Animals"));
        // Position 1 is the second lesson. findViewHolderForAdapterPosition gives a holder only
        // for a row that has been laid out, so this depends on the list having been drawn at the
        // phone's size.
        TextView name = ((androidx.recyclerview.widget.RecyclerView) phone.view("rvSparkEnterLessons"))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSparkEnterItemName); // as laid out on the screen
        android.text.Layout lines = name.getLayout();
        assertEquals("Lesson 2 My Things", name.getText().toString());
        // The title must fit within the view's maxLines, so no part of it is cut off.
        assertTrue(lines.getLineCount() <= name.getMaxLines()); // read whole, not cut off
        for (int i = 1; i < lines.getLineCount(); i++) {
            assertEquals(' ', name.getText().charAt(lines.getLineStart(i) - 1)); // lines break between words
        }
        // Opening the first lesson shows its modules, and "Draw and Share" is one of them.
        phone.clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        assertTrue(phone.texts().toString(), phone.texts().contains("Draw and Share"));
    }

    /**
     * Shared entry into the vocabulary screen, which checks that the tap really landed on
     * SparkVocabularyActivity before any test goes on.
     */
    static Phone vocabulary() throws Exception {
        Phone phone = sparkBook().click("tvSparkEnterVocabulary").waitFor(1000).advance(100);
        assertEquals(SparkVocabularyActivity.class, phone.activity().getClass());
        return phone;
    }

    @Test
    public void vocabularyWordIsRecordedAndScored() throws Exception {
        Phone phone = vocabulary();
        // The spoken text is set before recording starts, and the test expects the word "cat"
        // shown and scored 100. The finally block puts it back to null so that no later test
        // records with this sentence.
        TAIOralEvaluation.spokenText = "cat";
        try {
            // Row 0's record button starts the take; the 1500 ms advance lets the word appear
            // before the stop.
            phone.clickRow("rv_vocabulary", 0, "ivPlayRecord").advance(1500);
            assertTrue(phone.texts().toString(), phone.texts().contains("cat"));
            phone.click("ivStopRecord").advance(3000).waitFor(300);
        } finally {
            TAIOralEvaluation.spokenText = null;
        }
        assertTrue(phone.view("rlResult").isShown());
        assertEquals("100", ((TextView) phone.view("tvScore")).getText().toString());
    }

    @Test
    public void practiceIsAnsweredAndItsResultCountsRightWrongAndBlank() throws Exception {
        // Starts from the vocabulary screen and opens its exercises, a four-question practice, as
        // "1/4" shows.
        Phone phone = vocabulary().click("ll_do_exercises").waitFor(1000).advance(300);
        assertEquals(SparkPraticeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("1/4", "A _____ says meow.")));
        // The steps below answer question 1 wrong, both parts of question 2 right, skip question 3
        // and fill one of question 4's two blanks.
        phone.clickText("dog");                                                    // 1: wrong
        // row(null, list, i) returns row i of a list on the current screen; part 1 is kept because
        // its option list is needed on the next line.
        View part1 = phone.click("ivSparkPraNext").row(null, "rvSparkPraRight", 0);      // 2: two parts, both right
        phone.click(phone.row(part1, "rvSparkPraMoreItem", 1));                           // "a dog"
        phone.click(phone.row(phone.row(null, "rvSparkPraRight", 1), "rvSparkPraMoreItem", 0)); // "woof"
        phone.click("ivSparkPraNext").click("ivSparkPraNext");                     // 3 left blank
        ((TextView) ((android.view.ViewGroup) phone.view("llQT2202Blanks")).getChildAt(0)).setText("cat"); // 4: one of two
        // Next on the last question asks before finishing; cancelling returns to the first
        // question left unanswered, which the next line checks is question 3.
        phone.click("ivSparkPraNext").click("btnCancel");
        assertEquals("not finished: back to the first blank question", "3/4", text(phone, "tvSparkPraNumber"));
        // Going forward again through question 4 and confirming the dialog ends the practice and
        // shows the result counts.
        phone.click("ivSparkPraNext").click("ivSparkPraNext").click("tvDailogGetId").waitFor(500);
        assertEquals("3", text(phone, "tvSparkPraResultTure"));
        assertEquals("3", text(phone, "tvSparkPraResultError"));
        // The finished practice must leave a learn record of study type "3" whose JSON names
        // module SPV01.
        String learnt = Phone.server().store.where("learnRecords", "studyType", "3").toString();
        assertTrue(learnt, learnt.contains("\"moduleCode\":\"SPV01\""));
    }

    /** The practice's "Look and choose" page (QT2102) on a bare screen, with the server's question and this picture. */
    static com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment lookAndChoose(androidx.appcompat.app.AppCompatActivity host, String imageUrl) throws Exception {
        // The question is read from the server store's sparkQuestions record SQ02 with Gson, so
        // the page shows the same data the app would fetch. Its picture URL is then replaced with
        // the caller's.
        com.belvitia.lelteacher.bean.lessonbean.Question question = new com.google.gson.Gson().fromJson(
                Phone.server().store.find("sparkQuestions", "questionNum", "SQ02"), com.belvitia.lelteacher.bean.lessonbean.Question.class);
        question.setImageUrl(imageUrl);
        android.os.Bundle args = new android.os.Bundle();
        // The page reads its question from the "FragmentData" argument, so the Question goes in as
        // a Serializable under that key.
        args.putSerializable("FragmentData", question);
        com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment page = new com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment();
        page.setArguments(args);
        // commitNow adds the page synchronously, so its view exists by the time this method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** The page's view made again while the page lives on (as a pager does with a page it drops and brings back): its
     *  two questions show again, and a choice made there counts in the page's answers. */
    @Test
    public void lookAndChooseShowsItsQuestionsAgainWhenItsViewIsMadeAgain() throws Exception {
        // A bare AppCompatActivity hosts the page, with no pager or Spark screen around it.
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment page = lookAndChoose(host, "");
        // Detaching and attaching again destroys the page's view and builds a new one while the
        // same fragment instance, and its detail, stays alive.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        androidx.recyclerview.widget.RecyclerView rows = page.getView().findViewById(R.id.rvSparkPraRight);
        // The new view's list must have an adapter again with the question's two rows.
        assertTrue("no questions shown", rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The rows are laid out by hand so that view holders exist for positions 0 and 1.
        layOut(rows);
        androidx.recyclerview.widget.RecyclerView options = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvSparkPraMoreItem);
        layOut(options);
        options.findViewHolderForAdapterPosition(1).itemView.performClick(); // "a dog": right
        // Option 1 of the first question is tapped, and nothing is done on the second. The page's
        // result list must then be [1, -1], so the choice made on the rebuilt view reaches the
        // same detail object.
        assertEquals(java.util.Arrays.asList(1, -1), page.detail.getListResult());
    }

    /** Leaving the page before its picture has come: nothing breaks when the picture arrives. */
    @Test
    public void lookAndChooseLeftBeforeItsPictureComes() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The picture is a real file on the test server, so loading it takes real time.
        com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment page = lookAndChoose(host, Phone.server().baseUrl() + "files/spark_dog.png");
        // Twenty milliseconds of looper time lets the page lay out and ask for the picture before
        // it is removed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // laid out: the picture is asked for
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // About two seconds of real sleeps, each followed by running the main looper, give the
        // picture time to arrive and its callback time to run after the page is gone. The test
        // passes if no exception is thrown.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** A picture that does not come (the server has none at its address): the page's text shows all the same. */
    @Test
    public void lookAndChooseShowsItsTextWhenItsPictureFails() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The server has no file at this address, so the load fails.
        com.belvitia.lelteacher.activity.spark.lesson.QT2102Fragment page = lookAndChoose(host, Phone.server().baseUrl() + "files/no_such_picture.png");
        layOut(page.getView());
        View text = page.getView().findViewById(R.id.tvSparkPraLeftText);
        // Polls for up to 30 rounds of 100 ms, about 3 s, running the main looper each time, and
        // stops as soon as the text is visible.
        for (int i = 0; i < 30 && text.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    /** A drag-fill question (options dragged into the blanks of a text): what is dropped in a blank is among its answers. */
    @Test
    public void dragFillAnswersHoldWhatWasDroppedInTheBlanks() throws Exception {
        androidx.appcompat.app.AppCompatActivity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.belvitia.lelteacher.utils.view.lesson.DragFillView fill = new com.belvitia.lelteacher.utils.view.lesson.DragFillView(host);
        host.setContentView(fill);
        // Two blanks of five underscores each. The loop below finds them at offsets 9 to 14 and 21
        // to 26, and starts each search at the previous blank's end so that the same underscores
        // are not found twice.
        String text = "I have a _____ and a _____.";
        com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion question = new com.belvitia.lelteacher.bean.lessonbean.ApiDragChildQuestion();
        question.setSubQuestionText(text);
        List<com.belvitia.lelteacher.utils.view.lesson.TopicInfo> blanks = new java.util.ArrayList<>();
        for (int at = text.indexOf("_____"); at >= 0; at = text.indexOf("_____", at + 5)) {
            com.belvitia.lelteacher.utils.view.lesson.TopicInfo blank = new com.belvitia.lelteacher.utils.view.lesson.TopicInfo();
            com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange range = new com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange();
            range.setStart(at);
            range.setEnd(at + 5);
            blank.setAnswerRange(range);
            // Each blank gets both an answer range and an old range over the same span of the
            // text.
            blank.setOldRange(new com.belvitia.lelteacher.utils.view.lesson.OldAnswerRange(at, at + 5));
            blanks.add(blank);
        }
        com.belvitia.lelteacher.utils.view.lesson.DragViewInfo info = new com.belvitia.lelteacher.utils.view.lesson.DragViewInfo();
        info.setTopicInfos(blanks);
        // One question, two options "cat" and "dog", one DragViewInfo with both blanks, and a
        // callback that does nothing.
        fill.setData(host, java.util.Arrays.asList(question), java.util.Arrays.asList("cat", "dog"), java.util.Arrays.asList(info), () -> { });
        layOut(fill);
        TextView content = fill.findViewById(R.id.tvContent);
        // Child 1 of the option row is the "dog" option, the second of the two options passed in.
        View dog = ((android.view.ViewGroup) fill.findViewById(R.id.ll_option)).getChildAt(1);
        // "dog" dragged onto the second blank
        org.robolectric.shadows.ShadowWindowManagerGlobal.clearLastDragClipData();
        long t = android.os.SystemClock.uptimeMillis();
        // A touch down on the option starts its drag, and Robolectric records the clip that the
        // drag carries.
        dog.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        android.content.ClipData clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData();
        android.text.Layout lines = content.getLayout();
        int second = text.lastIndexOf("_____");
        // The drop point is the middle of the second blank. x is halfway between the blank's first
        // and end offsets, and y is halfway down the line that holds it, both in the text layout's
        // coordinates.
        float x = (lines.getPrimaryHorizontal(second) + lines.getPrimaryHorizontal(second + 5)) / 2;
        float y = (lines.getLineTop(lines.getLineForOffset(second)) + lines.getLineBottom(lines.getLineForOffset(second))) / 2f;
        // The started, drop and ended events go to the text view in that order and all at the same
        // point, carrying the recorded clip.
        for (int action : new int[]{android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DROP, android.view.DragEvent.ACTION_DRAG_ENDED}) {
            content.dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                    .setClipDescription(clip.getDescription()).setClipData(clip).setResult(true).build());
        }
        // The dropped word replaces the second blank in the text, and the answer list holds "" for
        // the untouched first blank and "dog" for the second.
        assertTrue(content.getText().toString(), content.getText().toString().endsWith(" dog ."));
        assertEquals(java.util.Arrays.asList("", "dog"), fill.getAnswerList());
    }

    /**
     * Measures the view as exactly 320 by 470 pixels and places it at the origin, so views outside
     * a window get a size, a text layout and laid-out rows.
     */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 470);
    }

    /**
     * Reads the text of a TextView on the current screen by its id name.
     */
    static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    static Phone write() throws Exception {
        // Lesson 1, then module row 2, opens the Draw and Share writing screen, which the caller
        // expects to be SparkWriteActivity.
        Phone phone = sparkBook().clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        phone.clickRow("rvSparkEnterModules", 2, null).waitFor(1500).advance(300);
        assertEquals(SparkWriteActivity.class, phone.activity().getClass());
        return phone;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the drawing is looked at
    public void writeDrawsLikesAClassWorkOncePostsAPhotoAndSharesIt() throws Exception {
        // The gallery is built before any screen opens; the photo post further down selects from
        // it.
        java.util.List<String> gallery = HomeworkTest.gallery();
        Phone phone = write();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("Class 1A", "Draw and Share")));
        // The row holding "Tom" is located by its text rather than by a fixed position.
        int tom = phone.rowWith("rv_interact_class", "Tom");
        // The first like raises the row's count to 1, and the server's interact 2 then names the
        // teacher t1.
        phone.clickRow("rv_interact_class", tom, "ll_likeNum").waitFor(500);
        assertTrue(phone.texts(phone.row(null, "rv_interact_class", tom)).contains("1"));
        assertTrue(Phone.server().store.find("sparkInteracts", "interactId", "2").toString().contains("\"t1\""));
        // A second like on the same work is refused with the "Liked" toast, so a teacher likes a
        // work only once.
        phone.clickRow("rv_interact_class", tom, "ll_likeNum").waitFor(300);
        assertEquals("Liked", phone.lastToast());

        // "Draw your pet and take a photo.": the pen draws over the task's picture, the eraser rubs it out, delete wipes it
        View pad = phone.click("iv_unit_white").view("handwrite");
        // A pen stroke must leave at least one drawn pixel on the pad.
        stroke(pad);
        assertTrue(inked(pad) > 0);
        phone.click("iv_unit_eraser");
        // The same stroke with the eraser must rub everything out, leaving no drawn pixel at all.
        stroke(pad);
        assertEquals(0, inked(pad));
        phone.click("iv_unit_white");
        stroke(pad);
        // Delete must clear a fresh pen stroke without any eraser stroke.
        phone.click("iv_unit_delete");
        assertEquals(0, inked(pad));

        // The picker's selection is static, so it is cleared before the gallery is added.
        EasyPhotos.selection.clear();
        EasyPhotos.selection.addAll(gallery); // a picture and a video: this task's album offers only the picture
        phone.click("ll_record_photo").waitFor(2000).advance(300);
        // The posted photo is stored for module SPW01 with teacher t1 and osType 1; the video test
        // below expects osType 2.
        String held = Phone.server().store.where("sparkInteracts", "moduleCode", "SPW01").toString();
        assertTrue(held, held.contains("\"teacherGuid\":\"t1\"") && held.contains("\"osType\":1"));
        // Sharing the first work on my wall opens the share panel and records a share of type 5
        // for SPW01.
        phone.clickRow("rv_interact_my", 0, "iv_share").waitFor(800);
        assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility());
        String shared = Phone.server().store.where("mediaShares", "moduleCode", "SPW01").toString();
        assertTrue(shared, shared.contains("\"type\":5"));
        phone.click("ivCommonShowshareFriend").waitFor(300).click("tvGameCommonShowWC"); // WeChat is not on this phone
        // After the share attempt the panel closes.
        assertEquals(View.GONE, phone.view("rlCommonShowWechartBg").getVisibility());
    }

    /** A finger's stroke across the middle of this view. */
    static void stroke(View v) {
        // The stroke runs at half height from a quarter to three quarters of the width over 200
        // ms. With a width of 320, x goes 80 at the down, then 120, 160, 200 and 240 in the moves,
        // and 240 at the up.
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 4f, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30, android.view.MotionEvent.ACTION_MOVE, v.getWidth() / 4f * (1 + i / 2f), y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, v.getWidth() * 3 / 4f, y, 0));
    }

    /** How many of the view's pixels show ink. */
    static int inked(View v) {
        // The view is drawn into a fresh ARGB_8888 bitmap of its own size. A view with zero width
        // or height cannot be counted, because createBitmap rejects zero sizes.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        // Any pixel value other than 0, including a drawn background, counts as ink. A result of 0
        // means the whole view drew fully transparent.
        for (int p : px) if (p != 0) n++;
        return n;
    }

    /** "Show and Tell" (T040) takes a video: the album offers only videos; the posted one shows with a play mark on my
     *  wall, and tapping it opens the player on the served file, which plays. */
    @Test
    public void showAndTellPostsAVideoThatPlays() throws Exception {
        List<String> gallery = HomeworkTest.gallery();
        Phone phone = sparkBook().clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        // Module row 3 of lesson 1 opens the same write screen, here for Show and Tell.
        phone.clickRow("rvSparkEnterModules", 3, null).waitFor(1500).advance(300);
        assertEquals(SparkWriteActivity.class, phone.activity().getClass());
        // Only the video button is offered; the photo button is gone.
        assertEquals(View.GONE, phone.view("ll_record_photo").getVisibility());
        EasyPhotos.selection.clear();
        EasyPhotos.selection.addAll(gallery);
        phone.click("ll_record_video").waitFor(2000).advance(300);
        String held = Phone.server().store.where("sparkInteracts", "moduleCode", "SPW02").toString();
        // The posted video is stored for module SPW02 with teacher t1 and osType 2.
        assertTrue(held, held.contains("\"teacherGuid\":\"t1\"") && held.contains("\"osType\":2"));

        View mine = phone.row(null, "rv_interact_my", 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_video_play).getVisibility());
        phone.click(mine, "iv_materialUrl").advance(300);
        assertEquals(SparkVideoActivity.class, phone.activity().getClass());
        android.widget.VideoView screen = (android.widget.VideoView) phone.view("vvSparkVideo");
        String url = shadowOf(screen).getVideoPath();
        // The player's path must be a served file under the test server's files/ folder and end in
        // .mp4.
        assertTrue(url, url.startsWith(Phone.server().baseUrl() + "files/") && url.endsWith(".mp4"));
        // the platform's player gets the served video ready (a missing file would fail) and the screen starts it
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        // A player made by the test prepares the same URL and is handed to the screen's prepared
        // listener. The test then expects the screen to have started it.
        player.setDataSource(url);
        player.prepare();
        shadowOf(screen).getOnPreparedListener().onPrepared(player);
        phone.advance(300);
        assertTrue(player.isPlaying());
    }

    /** From the Spark lesson's "Fun Dubbing" module: the clips to pick from (each previewed on the left), then the
     *  first clip's dubbing screen with its sentences. */
    static void dubbing(Phone phone) throws Exception {
        // Lesson 1, module row 4 opens the dubbing home, which lists both clips.
        phone.clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        phone.clickRow("rvSparkEnterModules", 4, null).waitFor(1500).advance(300);
        assertEquals(FunDubbingHomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("The Cat", "The Dog")));
        // Starting to dub opens the first clip's dubbing screen, and the test waits for its
        // sentences to show.
        phone.click("tv_start_dubbing").waitFor(1500).advance(300);
        assertEquals(FunDubbingActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("This is a cat.", "The cat is on the mat.")));
    }

    @Test
    public void funDubbingSentenceBySentenceIsScoredAndComposed() throws Exception {
        Phone phone = sparkBook();
        dubbing(phone);
        // Row 2 is the footer row. Tapping it before any sentence has a take only gives the
        // no-dubbing toast.
        phone.click(phone.row(null, "recyclerView", 2), "footer");
        assertEquals("a sentence without a take: nothing is composed", phone.activity().getString(R.string.msg_error_no_dubbing), phone.lastToast());
        try {
            // Each take is scored against the spoken text set just before it. The first sentence
            // gets a wrong word and the second the exact sentence, and finally clears it so that
            // later tests do not see it.
            TAIOralEvaluation.spokenText = "This is a dog."; // a wrong word
            phone.click(phone.row(null, "recyclerView", 0), "ivStoryDubbRecordBtn").live(3000);
            // The second sentence is tapped to select it before its record button is pressed.
            phone.click(phone.row(null, "recyclerView", 1), "v_parent").advance(100);
            TAIOralEvaluation.spokenText = "The cat is on the mat.";
            phone.click(phone.row(null, "recyclerView", 1), "ivStoryDubbRecordBtn").live(3000);
        } finally {
            TAIOralEvaluation.spokenText = null;
        }
        // The wrong-word take scores 56 on the first row.
        assertTrue(phone.texts(phone.row(null, "recyclerView", 0)).toString(), phone.texts(phone.row(null, "recyclerView", 0)).contains("56"));
        // the second sentence, said right, fits its 2 s
        List<String> second = phone.texts(phone.row(null, "recyclerView", 1));
        assertEquals(second.toString(), "100", ((android.widget.TextView) phone.row(null, "recyclerView", 1).findViewById(R.id.tvStoryDubbScore)).getText().toString());
        // With takes in place the footer composes the dubbing and opens the result screen, whose
        // data is in mode 1.
        phone.click(phone.row(null, "recyclerView", 2), "footer").waitFor(1500).advance(300);
        assertEquals(FunDubbingResultActivity.class, phone.activity().getClass());
        assertEquals(1, ((FunDubbingResultActivity) phone.activity()).pData.getMode());
        // Finishing and opening my dubbings lists the take, and the screen below is checked for
        // it.
        phone.click("v_finish").click("to_my_dubbing").waitFor(500).advance(300);
        // my dubbings: the take in sentence mode, with the mean of its accuracy, fluency and completeness
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("The Cat", "Sentence mode", "87")));
    }

    /** Read mode, after the sentence mode the screen opens in, shows the clip's lyrics. */
    @Test
    public void funDubbingShowsTheLyricsInReadMode() throws Exception {
        Phone phone = sparkBook();
        dubbing(phone);
        // Switching mode once from the screen's opening sentence mode makes the lyric view show.
        phone.click("change_mode").advance(300);
        assertTrue(phone.view("v_lyric").isShown());
    }

    /** Another screen over the dubbing screen (the app sent away): the camera is let go for other apps, and taken
     *  again when the dubbing screen comes back. */
    @Test
    public void funDubbingLetsTheCameraGoWhileAwayAndTakesItBack() throws Exception {
        Phone phone = sparkBook();
        dubbing(phone);
        android.app.Activity dubbing = phone.activity();
        // mCamera is private, so it is read by reflection both before and after the trip away.
        java.lang.reflect.Field field = FunDubbingActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(dubbing);
        // Starting the feedback screen over dubbing sends the dubbing screen into the background,
        // where its camera must already be released.
        phone.start(new android.content.Intent(dubbing, com.belvitia.lelteacher.activity.FeedBackActivity.class)).waitFor(300);
        assertTrue("the camera is still held", shadowOf(camera).isReleased());
        phone.back().waitFor(300);
        assertEquals(FunDubbingActivity.class, phone.activity().getClass());
        // The field is read again after coming back and must hold a camera that is not released.
        android.hardware.Camera again = (android.hardware.Camera) field.get(dubbing);
        assertTrue(again != null && !shadowOf(again).isReleased());
    }

    /** On a phone without a camera the dubbing screen says so and closes, back to the clips. */
    @Test
    public void funDubbingWithoutACameraSaysSoAndCloses() throws Exception {
        Phone phone = sparkBook();
        // The camera feature is switched off before the dubbing screens open, so the check that
        // the dubbing screen makes finds it missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, false);
        phone.clickRow("rvSparkEnterLessons", 0, null).waitFor(800).advance(100);
        phone.clickRow("rvSparkEnterModules", 4, null).waitFor(1500).advance(300);
        phone.click("tv_start_dubbing").waitFor(1500).advance(300);
        assertEquals(phone.activity().getString(R.string.msg_error_no_camera), phone.lastToast());
        // The dubbing screen closes itself, leaving the clip list on top.
        assertEquals(FunDubbingHomeActivity.class, phone.activity().getClass());
    }

    /** Fun dubbing, from the Spark lesson's module: a clip is picked and previewed, dubbed in one take, the take is
     *  saved to the gallery and published, then found under "my dubbings" (kept on the phone) and deleted there. */
    @Test
    public void funDubbingTakeIsSavedPublishedListedAndDeleted() throws Exception {
        Phone phone = sparkBook();
        // The property is cleared in finally, so windows are marked visible only for this test.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true"); // the countdown animation runs to its end
        try {
            dubbing(phone);
            // Read mode's record button starts the countdown; after 4000 ms the recording layout
            // must be showing.
            phone.click("change_mode").advance(300).click("iv_read_record").advance(4000);
            assertTrue(phone.view("rl_record_parent").isShown());
            phone.waitFor(1200).click("iv_read_stop_record").waitFor(1500).advance(300);
            assertEquals(FunDubbingResultActivity.class, phone.activity().getClass());
            // The result screen's video path is kept, so the saved, listed and deleted file can be
            // checked against it.
            String video = ((FunDubbingResultActivity) phone.activity()).pData.getVideoPath();

            phone.click("tvSDPreviewRusltSave");
            // Saving hands the video's path to the media scanner.
            assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(video));
            // Publishing opens the share panel and records a share for module GM052 carrying a
            // webPath.
            phone.click("tvSDPreviewRusltRealse").waitFor(1000);
            assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility());
            String shared = Phone.server().store.where("mediaShares", "moduleCode", "GM052").toString();
            assertTrue(shared, shared.contains("webPath"));

            phone.click("v_finish").click("to_my_dubbing").waitFor(500).advance(300);
            // The take made in read mode is listed under my dubbings as paragraph mode.
            assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("The Cat", "Paragraph mode")));
            // Deleting the entry and confirming must empty the list, empty the shareInfoDao table
            // in the app's database, and remove the video file from disk.
            phone.clickRow("recyclerView", 0, "tv_delete").click("tvDailogGetId").waitFor(300);
            assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount());
            assertTrue(((com.belvitia.lelteacher.mains.MyApplication) RuntimeEnvironment.getApplication()).getDbInstance().shareInfoDao().getAll().isEmpty());
            assertTrue(!new java.io.File(video).exists());
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }
}
