/*
 * Drives the app's book-unit learning screens under Robolectric through the Phone helper, which
 * taps views by id name, lets time run and reads visible texts, views and toasts. The module
 * helper logs in, opens the bookshelf's book, picks a unit row and taps one of its module cells.
 * The helpers downloaded, clickReadPage, listening and track build on it for modules that need
 * files or a hand-made screen input. Each test then checks views on screen and the records the
 * server store holds, read through learnRecords and last. That store and any downloaded files last
 * for the whole JVM run, so counts are taken against a before value and lookups keep the latest
 * match. TAIOralEvaluation.spokenText is set before each recording to fix the text whose score is
 * checked.
 */
package com.belvitia.lelteacher;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.book.ReadDeilFunActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.HyphenateWordsActivity;
import com.belvitia.lelteacher.activity.student.common.ListenChoiceActivity;
import com.belvitia.lelteacher.activity.student.common.EaringTrainLRCActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayFollowActivity;
import com.belvitia.lelteacher.activity.student.common.ReadWordActivity;
import com.belvitia.lelteacher.activity.student.common.SeeandDoActivity;
import com.belvitia.lelteacher.activity.student.common.SeeandDoPreviewActivity;
import com.belvitia.lelteacher.activity.student.common.SentenceActivity;
import com.belvitia.lelteacher.activity.student.common.StoryDubbPreviewActivity;
import com.belvitia.lelteacher.activity.student.common.StoryDubbingActivity;
import com.belvitia.lelteacher.activity.student.common.TeachPoint2Activity;
import com.belvitia.lelteacher.activity.student.common.TeachVideosActivity;
import com.belvitia.lelteacher.activity.student.common.KaraokeActivity;
import com.belvitia.lelteacher.activity.student.common.KaraokePreviewActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherPaintActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.activity.student.common.VocabularyActivity;
import com.tencent.taisdk.TAIOralEvaluation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning modules of a book's unit: each opened from the bookshelf of the logged-in teacher. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /** Logs in, opens "Little Readers 1" from the bookshelf (allowing the permissions it asks for) and taps a module of a unit. */
    static Phone module(int unit, int position) throws Exception {
        // Every module test starts from a fresh login, so no screen state carries over from an
        // earlier test in the same run.
        Phone phone = StartTest.login("13800000001", "123456");
        // Storage, microphone and camera are granted up front, so a module that asks for them
        // opens straight away instead of stopping at a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The taps run in order: the teach tab, then the unlocked-books list, with 800 ms for that
        // list to load from the server.
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        // Row 0 of the unlocked-books list is the book whose units are read below; the 1000 ms
        // lets its unit list fill.
        phone.click(phone.row(null, "rvUnlockBoList", 0)).waitFor(1000);
        // unit is an index into the book's unit list: 0 is the first unit and 1 the second. It
        // must exist, or row lookups for its cells have nothing to search in.
        View row = phone.row(null, "rvNewBookFunList", unit);
        // animation frames (a turning record, a lottie) come only as the test lets time run, so endless ones end
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // A negative position stops on the book's unit list without tapping anything; callers use
        // this to open a screen themselves or to tap a button there. Otherwise the cell at that
        // index inside the unit's row is tapped, and 1000 ms run so the module's screen can start.
        return position < 0 ? phone : phone.click(phone.row(row, "rvNewBookFunItem", position)).live(1000);
    }

    /** A module of the book's first unit that needs a download, tapped (or its child view): a first tap asks to download
     *  it (confirmed, then tapped again); once downloaded (files stay for the whole test run) it opens. */
    static Phone downloaded(int position, String... child) throws Exception {
        // A position of -1 only opens the book, so the first unit's row can be found again after
        // the download prompt has come and gone.
        Phone phone = module(0, -1);
        // The optional child names a view inside the cell. Some modules open from a button inside
        // their cell rather than from the cell itself.
        phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", position), child).waitFor(200);
        // If no confirmation prompt shows, the files are already there from an earlier test in
        // this JVM, and the first tap has already opened the module.
        if (!phone.texts().contains("确认下载该内容吗？")) return phone.live(500);
        // Confirming starts the download; 1500 ms lets it finish before the second tap.
        phone.clickText("OK").waitFor(1500);
        // The row is looked up again rather than reused: the list may rebind after the download,
        // which would leave the earlier view stale.
        return phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", position), child).live(500);
    }

    /** Lets time run (both clocks) until the screen shows this text, for at most ms. */
    static boolean shows(Phone phone, String text, long ms) throws Exception {
        // The screen is polled every 100 ms of run time. With ms = 2000 that is at most 20 steps,
        // and it stops as soon as the text appears.
        for (long t = 0; t < ms && !phone.texts().contains(text); t += 100) phone.live(100);
        // The text is checked once more after the loop, so a text that turned up on the last step
        // still counts as found.
        return phone.texts().contains(text);
    }

    /** The study records the server holds for a module template. */
    static List<String> learnRecords(String templateCode) throws Exception {
        List<String> out = new ArrayList<>();
        // The whole learnRecords table is scanned each time, so a test's count includes records
        // left by earlier tests in the same JVM.
        for (JsonElement e : Phone.server().store.all("learnRecords")) {
            // Each record must carry a templateCode string, or getAsString fails. Matching is
            // exact, so "T002" does not match "T0021". Each match is kept as its JSON text, so
            // callers look for substrings in it.
            if (e.getAsJsonObject().get("templateCode").getAsString().equals(templateCode)) out.add(e.toString());
        }
        return out;
    }

    /** The last record of this kind that the server holds in a table (the server lives as long as the test JVM). */
    static JsonObject last(String table, String key, String value) throws Exception {
        // Stays null when no record in the table has this key with this value.
        JsonObject found = null;
        // Records are read in table order, so the record found last is the newest one that
        // matches.
        for (JsonElement e : Phone.server().store.all(table)) {
            JsonObject o = e.getAsJsonObject();
            // Records without the key are passed over. A later match overwrites an earlier one, so
            // the result is the last one.
            if (o.has(key) && o.get(key).getAsString().equals(value)) found = o;
        }
        return found;
    }

    @Test
    public void teachingPointsShowWordsAndSentences() throws Exception {
        // Unit 1 is the book's second unit; cell 0 of it is the teaching-points module.
        Phone phone = module(1, 0);
        assertEquals(TeachPoint2Activity.class, phone.activity().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("教学要点 Teaching Points", "Words", "apple", "苹果", "Sentences", "Nice to meet you.")));
    }

    @Test
    public void teachingVideoPlaysWithSubtitlesAndReportsStudyTime() throws Exception {
        // The count is taken before the module opens, because records from earlier tests stay in
        // the store.
        int before = learnRecords("T002").size();
        Phone phone = module(1, 1);
        assertEquals(TeacherVideo3Activity.class, phone.activity().getClass());
        // Each subtitle may take up to 2000 ms of played video to show. The two lines must appear
        // one after the other.
        assertTrue(phone.texts().toString(), shows(phone, "Hello! I am Tom.", 2000));
        assertTrue(phone.texts().toString(), shows(phone, "Nice to meet you.", 2000));
        // Opening and playing the video adds exactly one T002 record.
        assertEquals(before + 1, learnRecords("T002").size());
        // Leaving by the back button is what adds the study-time record checked next.
        phone.click("ivTeachVedio3Back").live(500);
        // Index before + 1 is the record added on leaving, after the one added on opening. It must
        // report study type 1 with a start time whose text begins with "1".
        assertTrue(learnRecords("T002").toString(), learnRecords("T002").get(before + 1).contains("\"studyType\":1,\"studyStartTime\":\"1"));
    }

    @Test
    public void listeningPlaysATrackWithItsLyrics() throws Exception {
        int before = learnRecords("T003").size();
        // Cell 2 of the second unit is the listening module, a list of tracks.
        Phone phone = module(1, 2);
        assertEquals(EarTrain3Activity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("听力训练 Listening", "Hello Song", "Apple Chant")));
        // Track 0 starts, 300 ms let it load, and the lyrics button is tapped to switch from the
        // cover to the lyrics.
        phone.click(phone.row(null, "rvEartrain3List", 0)).live(300).click("tvEarTrain3Lrc");
        // With the lyrics showing, the button now offers to go back to the cover.
        assertEquals("Cover", ((TextView) phone.view("tvEarTrain3Lrc")).getText().toString());
        phone.live(2500);
        // After 2.5 s of play the total length reads 00:04, while the current time has moved to
        // between one and three seconds.
        assertEquals("00:04", ((TextView) phone.view("tvEarTrain3Total")).getText().toString());
        assertTrue(((TextView) phone.view("tvEarTrain3Curr")).getText().toString().matches("00:0[1-3]"));
        // The lyrics view reports its current line as its content description. Either of the
        // track's two lines is accepted, because which one shows depends on timing.
        assertTrue(List.of("Hello, hello, how are you?", "I am fine, thank you.").contains(
                String.valueOf(phone.view("mlvEarTrain3Lrc").getContentDescription())));
        // Opening the module and playing a track adds one T003 record.
        assertEquals(before + 1, learnRecords("T003").size());
    }

    @Test
    public void listeningShowsTheLyricsButtonAgainAfterATrackWithoutLyrics() throws Exception {
        Phone phone = module(1, 2);
        // Track 1 has no lyrics, so its lyrics button is hidden altogether.
        phone.click(phone.row(null, "rvEartrain3List", 1)).live(300);
        assertEquals(View.GONE, phone.view("tvEarTrain3Lrc").getVisibility());
        phone.click(phone.row(null, "rvEartrain3List", 0)).live(300);
        // Picking back a track with lyrics must bring the button back.
        assertEquals(View.VISIBLE, phone.view("tvEarTrain3Lrc").getVisibility());
        // Lyrics open, then the track without lyrics shows its cover again.
        phone.click("tvEarTrain3Lrc").click(phone.row(null, "rvEartrain3List", 1)).live(300);
        // The cover must show and the lyrics view hide, even though the lyrics were open when the
        // track without lyrics was picked.
        assertEquals(View.VISIBLE, phone.view("ivEarTrain3BookBg").getVisibility());
        assertEquals(View.GONE, phone.view("mlvEarTrain3Lrc").getVisibility());
    }

    @Test
    public void listeningWithPicturesShowsEachWordsPictureOnItsLine() throws Exception {
        // Cell 12 of the second unit is the listening-with-pictures module.
        Phone phone = module(1, 12);
        assertEquals(EaringTrainLRCActivity.class, phone.activity().getClass());
        // waitFor and advance both move time on, letting playback reach its first line.
        phone.waitFor(300).advance(300);
        assertTrue(phone.texts().toString(), phone.texts().contains("I like the red apple."));
        // The word picture of the current line is shown in an ImageView whose id is tvMagic.
        ImageView picture = (ImageView) phone.view("tvMagic");
        assertEquals(View.VISIBLE, picture.getVisibility());
        // 1.5 s more brings the next line, the one with the cat picture.
        phone.advance(1500);
        assertTrue(phone.texts().toString(), phone.texts().contains("I see a little cat."));
    }

    /** A listening module sent without a title and without tracks: its screen opens with nothing to play, and its back
     *  button leaves it. */
    @Test
    public void listeningModuleWithoutTracksOpensAndLeaves() throws Exception {
        // A bare activity stands in as the launcher, so the started intent can be read back from
        // its shadow.
        androidx.appcompat.app.AppCompatActivity book = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.belvitia.lelteacher.bean.student.QueryTemplateOut out = new com.belvitia.lelteacher.bean.student.QueryTemplateOut();
        // Only the template code is set. The title and track list are left empty, which is the
        // case under test.
        out.setTemplateCode("T029");
        // failed starts out true, so the assertion that follows also proves the callback ran and
        // passed false.
        boolean[] failed = {true};
        // The launcher picks the screen for T029 and calls back with whether that failed.
        new com.belvitia.lelteacher.utils.student.OnLineIntoActivity(book).IntoActivityByTemplateCode(out, isError -> failed[0] = isError);
        assertFalse(failed[0]);
        // The intent that was started, not a running screen; it is built into a real activity
        // below.
        android.content.Intent opened = shadowOf(book).getNextStartedActivity();
        assertEquals(EaringTrainLRCActivity.class.getName(), opened.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<EaringTrainLRCActivity> screen =
                org.robolectric.Robolectric.buildActivity(EaringTrainLRCActivity.class, opened).setup();
        // The back button must finish the screen even though nothing was played.
        screen.get().findViewById(R.id.ivEarTrainBack).performClick();
        assertTrue(screen.get().isFinishing());
        // The controller is taken down in order, so the screen is destroyed within the test.
        screen.pause().stop().destroy();
    }

    /** A listening-with-pictures track: its name, audio file of the server's book, lyric address ("" for none) and pictures. */
    static com.belvitia.lelteacher.bean.student.TemplateOutList track(String name, String audio, String lyricUrl, com.belvitia.lelteacher.bean.student.MagicLrc... pictures) throws Exception {
        // Each field the screen reads for a track is set, including the list of pictures for its
        // lines.
        com.belvitia.lelteacher.bean.student.TemplateOutList t = new com.belvitia.lelteacher.bean.student.TemplateOutList();
        t.setEnName(name);
        // The audio is served by the test server's book files, by file name.
        t.setAudioUrl(Phone.server().baseUrl() + "files/book/" + audio);
        // An empty lyric address stands for a track without lyrics.
        t.setLyricUrl(lyricUrl);
        // The varargs array is copied into a growable list, so the screen may change it. No
        // pictures gives an empty list.
        t.setLessonMagicImageChildOutList(new ArrayList<>(List.of(pictures)));
        return t;
    }

    /** Opens the listening-with-pictures screen on these tracks, with lyrics not yet downloaded. */
    static Phone listening(Phone phone, com.belvitia.lelteacher.bean.student.TemplateOutList... tracks) throws Exception {
        com.belvitia.lelteacher.bean.student.QueryTemplateOut out = new com.belvitia.lelteacher.bean.student.QueryTemplateOut();
        // The key path is made unique with nanoTime, so no lyrics saved by an earlier test are
        // found, and each track's lyrics must be downloaded.
        out.setKeyPath("lrc" + System.nanoTime());
        out.setList(new ArrayList<>(List.of(tracks)));
        // The screen is started on top of the current activity, carrying the template in its
        // moduleCode extra.
        return phone.start(new android.content.Intent(phone.activity(), EaringTrainLRCActivity.class).putExtra("moduleCode", out));
    }

    /** A picture entry sent with no word is passed over, the next line's shows; times read in minutes in any zone. */
    @Test
    public void listeningWithPicturesSkipsAPictureWithoutAWordAndShowsTimesInAnyZone() throws Exception {
        // The default zone is saved here and put back in finally, so later tests in the JVM run
        // under the usual zone.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            // The book's unit list is only needed as the activity to start the screen from.
            Phone phone = module(1, -1);
            // A zone with a half-hour offset would show up in the minutes if the track length were
            // turned into text as a local clock time.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
            com.belvitia.lelteacher.bean.student.MagicLrc none = new com.belvitia.lelteacher.bean.student.MagicLrc(), cat = new com.belvitia.lelteacher.bean.student.MagicLrc();
            // The entry without a word is stamped at one second and the cat at two, one for each
            // lyric line.
            none.setStartSecond(1000);
            none.setWord(null);
            cat.setStartSecond(2000);
            cat.setWord("cat");
            cat.setImgUrl(Phone.server().baseUrl() + "files/book/cat.png");
            // Fruit Song has lyrics. After 600 ms the first line shows; its picture entry has no
            // word.
            listening(phone, track("Fruit Song", "fruit_song.mp3", Phone.server().baseUrl() + "files/book/fruit_song.lrc", none, cat)).live(600);
            assertTrue(phone.texts().toString(), phone.texts().contains("I like the red apple."));
            // For the entry without a word the picture is INVISIBLE, not GONE, so the layout stays
            // in place.
            assertEquals(View.INVISIBLE, phone.view("tvMagic").getVisibility());
            // 1.5 s more brings the second line, whose entry has a word and a picture, so the
            // picture shows.
            phone.live(1500);
            assertTrue(phone.texts().toString(), phone.texts().contains("I see a little cat."));
            assertEquals(View.VISIBLE, phone.view("tvMagic").getVisibility());
            // The length must read 00:0x minutes and seconds, 1 to 9 seconds. An offset leaking
            // into the text would fail this.
            assertTrue(((TextView) phone.view("tvTotalTime")).getText().toString(), ((TextView) phone.view("tvTotalTime")).getText().toString().matches("00:0[1-9]"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** After a track with lyrics, one without shows its tip; lyrics of a track left while they downloaded stay away. */
    @Test
    public void listeningWithPicturesShowsTheTipForATrackWithoutLyricsEvenWhenLeftLyricsArriveLate() throws Exception {
        // The latch holds the slow lyric file back until the test counts it down.
        java.util.concurrent.CountDownLatch go = new java.util.concurrent.CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the third track's
        // address is built.
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", x -> { // a lyric file that comes only when the test lets it
            // An interrupt is swallowed, and the reply is then sent at once.
            try { go.await(); } catch (InterruptedException e) { }
            byte[] lrc = "[00:00.00]Late words\n".getBytes();
            x.sendResponseHeaders(200, lrc.length);
            x.getResponseBody().write(lrc);
            x.close();
        });
        slow.start();
        try {
            // Three tracks: one with lyrics, one without, and one whose lyrics hang on the slow
            // server.
            Phone phone = listening(module(1, -1), track("Fruit Song", "fruit_song.mp3", Phone.server().baseUrl() + "files/book/fruit_song.lrc"),
                    track("Apple Chant", "apple_chant.mp3", ""),
                    track("Slow Song", "fruit_song.mp3", "http://127.0.0.1:" + slow.getAddress().getPort() + "/late.lrc")).live(600);
            com.belvitia.lelteacher.utils.view.lrcview.widget.ManyLyricsView lyrics = (com.belvitia.lelteacher.utils.view.lrcview.widget.ManyLyricsView) phone.view("tvEarTrainLrc");
            // The first track plays with its lyrics showing.
            assertEquals(View.VISIBLE, lyrics.getVisibility());
            // Picking the slow track starts its lyric download. Picking the track without lyrics
            // at once leaves that download pending.
            phone.click(phone.row(null, "rveartrainList", 2)).click(phone.row(null, "rveartrainList", 1)).advance(300);
            assertEquals(View.INVISIBLE, lyrics.getVisibility());
            // The lyric view holds no lines at all, not just the first track's lines hidden from
            // sight.
            assertEquals(null, lyrics.getLrcLineInfos()); // the first track's lyrics are gone
            assertEquals(View.VISIBLE, phone.view("tipEarTrainLrc").getVisibility());
            // The empty-content tip shows in place of lyrics.
            assertEquals("暂无内容", ((TextView) phone.view("tipEarTrainLrc")).getText().toString());
            // The slow download now finishes for a track that is no longer picked; it must not put
            // its lyrics on screen.
            go.countDown(); // the left track's lyrics arrive now
            // 600 ms give the late reply time to come in and be handled.
            phone.live(600);
            // Everything stays as it was before the late reply: lyrics hidden, no lines, tip
            // shown.
            assertEquals(View.INVISIBLE, lyrics.getVisibility());
            assertEquals(null, lyrics.getLrcLineInfos());
            assertEquals(View.VISIBLE, phone.view("tipEarTrainLrc").getVisibility());
        } finally {
            // Counting down again frees a handler thread that may still be waiting if an assertion
            // failed before the first countDown, so stop(0) does not leave it hanging.
            go.countDown();
            slow.stop(0);
        }
    }

    /** A line stamped for several times of its repeated text, before lines with earlier stamps: each shows in time order. */
    @Test
    public void lyricLinesWithSeveralStampsAreTimedInOrder() throws Exception {
        // A temporary file is used because readLRC reads lyrics from a path.
        java.io.File f = java.io.File.createTempFile("song", ".lrc");
        // Chorus has stamps at 1 s and 5 s, Verse one at 3 s, and a blank line ends at 7 s.
        java.nio.file.Files.writeString(f.toPath(), "[00:01.00][00:05.00]Chorus\n[00:03.00]Verse\n[00:07.00]\n");
        com.belvitia.lelteacher.audio.LrcHandle lrc = new com.belvitia.lelteacher.audio.LrcHandle();
        lrc.readLRC(f.getPath());
        // The lines come out ordered by stamp: Chorus at 1 s, Verse at 3 s, Chorus at 5 s, blank
        // at 7 s. So the two-stamp line shows twice.
        assertEquals(List.of("Chorus", "Verse", "Chorus", ""), lrc.getWords());
        // Each time is the gap to the next stamp: 3-1, 5-3 and 7-5 give 2000 ms each. The last
        // line has no next stamp and gets 0.
        assertEquals(List.of(2000, 2000, 2000, 0), lrc.getTime());
    }

    /** Shares a two-page recording whose page 2 was not read: the app asks, the share panel shows, page 1 is uploaded. */
    static JsonObject sharedWithPageTwoUnread(Phone phone, String shareButton) throws Exception {
        // Callers record only page 1 first, so the share button asks whether to share with page 2
        // still unread.
        phone.click(shareButton).live(300);
        // The prompt names page 2 as having no recording.
        assertTrue(phone.texts().toString(), phone.texts().contains("2 暂无录音,是否仍要分享？"));
        // Confirming uploads the work; 1500 ms lets the upload finish and the share panel open.
        phone.clickText("OK").live(1500);
        assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility());
        // Entry 0 of the uploaded list is page 1, the only recorded page.
        return last("mediaShares", "kind", "media").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void wordCardIsScoredFromWhatIsSaidAndShared() throws Exception {
        // Cell 3 of the second unit is the word-card module, on card 1 of 2.
        Phone phone = module(1, 3);
        assertEquals(TeacherWordActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("apple", "苹果", "1/2")));
        // The recording will be heard as exactly the card's word.
        TAIOralEvaluation.spokenText = "apple";
        // One second of recording, then stop, and 300 ms for the score to come back.
        phone.click("ivPlayRecord").live(1000).click("ivStopRecord").live(300);
        assertEquals("100", ((TextView) phone.view("tvScore")).getText().toString());
        JsonObject card = sharedWithPageTwoUnread(phone, "ivTeacherWordShare");
        assertEquals("apple", card.get("enName").getAsString());
        // The score goes into the upload under the field name socre, spelled as the server stores
        // it.
        assertEquals(100, card.get("socre").getAsInt());
    }

    @Test
    public void paintingIsDrawnInThePickedPenAndSavedAsAPicture() throws Exception {
        // Cell 4 of the second unit is the painting module.
        Phone phone = module(1, 4);
        assertEquals(TeacherPaintActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("画一只猫Draw a cat"));
        // The red pen is picked before drawing, so the stroke below uses it.
        phone.click("ivPicOne"); // the red pen
        View pad = phone.view("handwrite");
        // One stroke is dragged to a point a third of the way into the pad, in both directions.
        phone.dragTo(pad, pad.getX() + pad.getWidth() / 3f, pad.getY() + pad.getHeight() / 3f);
        // Save brings up a choice dialog.
        phone.click("ivSave").live(500);
        // The button whose id is tvCancle picks saving on the phone only, without sharing.
        phone.click("tvCancle").live(300); // the save dialog: keep it on the phone
        String toast = phone.lastToast();
        // The success toast carries the saved file path on its second line.
        assertTrue(toast, toast != null && toast.startsWith("保存成功！"));
        // The path is read after the first newline; the file must exist and not be empty.
        assertTrue(new java.io.File(toast.substring(toast.indexOf('\n') + 1)).length() > 0);
    }

    @Test
    public void karaokeRecordsAlongTheSongThenPreviewsAndPublishes() throws Exception {
        // Cell 9 of the second unit is the karaoke module.
        Phone phone = module(1, 9);
        assertEquals(KaraokeActivity.class, phone.activity().getClass());
        phone.click("ivKaraokeSongBtn"); // sing: the song plays from its start and the microphone records
        // The screen is polled every 500 ms, for up to 10 s, until the song ends and the preview
        // screen takes over.
        for (int t = 0; t < 10000 && phone.activity() instanceof KaraokeActivity; t += 500) phone.live(500);
        assertEquals(KaraokePreviewActivity.class, phone.activity().getClass());
        // Publishing uploads the recording and opens the share panel.
        phone.click("tvKaraokePShowBtn").live(1500);
        assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility()); // the share panel
        // The newest share for this module's code is the one just made.
        JsonObject work = last("mediaShares", "moduleCode", "LR1-T011");
        assertTrue(work.get("webPath").getAsString().endsWith("LR1-T011_Record.m4a")); // the recording itself, uploaded
        // The latest T011 record must report study type 4.
        assertTrue(learnRecords("T011").toString(), learnRecords("T011").get(learnRecords("T011").size() - 1).contains("\"studyType\":4"));
    }

    @Test
    public void karaokeSharedToAFriendGoesToWeChatWhichThisPhoneLacks() throws Exception {
        // The flow is the same as the karaoke test above, up to the share panel.
        Phone phone = module(1, 9);
        phone.click("ivKaraokeSongBtn");
        for (int t = 0; t < 10000 && phone.activity() instanceof KaraokeActivity; t += 500) phone.live(500);
        phone.click("tvKaraokePShowBtn").live(1500);
        // Sharing to a friend first loads the thumbnail and then calls the share service's client.
        phone.click("ivCommonShowshareFriend").live(1500); // the thumbnail loads, then the share is sent to WeChat
        // The toast says the share service's client is not installed on this phone, which is what
        // the test environment gives.
        assertEquals("您的设备未安装微信客户端", phone.lastToast()); // WeChat's check: its app is not on this phone
    }

    @Test
    public void seeAndDoRecordsBesideTheDemoThenPreviewsAndPublishes() throws Exception {
        // Cell 7 of the second unit is the see-and-do module.
        Phone phone = module(1, 7);
        assertEquals(SeeandDoActivity.class, phone.activity().getClass());
        phone.click("ivSeeDoVideotape"); // record beside the demo video until it ends
        // The screen is polled for up to 10 s until recording stops at the end of the demo and the
        // preview opens.
        for (int t = 0; t < 10000 && phone.activity() instanceof SeeandDoActivity; t += 500) phone.live(500);
        assertEquals(SeeandDoPreviewActivity.class, phone.activity().getClass());
        phone.click("ivSeeDPreShare").live(1500);
        assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility()); // the share panel
        JsonObject work = last("mediaShares", "moduleCode", "LR1-T009");
        // The uploaded file is the recording mixed with the demo, stored as type 3.
        assertTrue(work.get("webPath").getAsString().endsWith("LR1-T009_mix.mp4")); // the recording mixed with the demo
        assertEquals(3, work.get("type").getAsInt());
        phone.click("ivCommonShowshareFriend").live(1500); // to WeChat friends: a frame of the video is fetched as its picture
        // The check only rules out the failure toast; any other toast, or none, passes.
        assertFalse(phone.lastToast(), "分享失败，请稍后重试！".equals(phone.lastToast()));
    }

    @Test
    public void pictureBookIsFollowReadPageByPageWithScoresThenShared() throws Exception {
        // The spoken text is set before download, because the first page starts listening soon
        // after it opens.
        TAIOralEvaluation.spokenText = "This is a little cat.";
        // The picture-book module is cell 6 of the first unit. It opens from its follow-read
        // button inside the cell and may need downloading first.
        Phone phone = downloaded(6, "ivPicFllow");
        assertEquals(PicGayFollowActivity.class, phone.activity().getClass());
        // each page plays its reading, then listens: a pass (60 or more) turns to the next page
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) phone.view("myLimitViewPage");
        // Up to 6 s for page 1 to play, listen and show a score of 100.
        assertTrue(phone.texts().toString(), shows(phone, "100", 6000));
        // A pass turns to the next page by itself; up to 4 s are allowed for that.
        for (int t = 0; t < 4000 && pager.getCurrentItem() == 0; t += 500) phone.live(500);
        assertEquals(1, pager.getCurrentItem());
        // Eight of the nine words are said. 88.9 × 0.89 is about 79.1, shown as 79.
        TAIOralEvaluation.spokenText = "The cat likes milk. The cat likes to"; // eight of nine words: 88.9 x 0.89
        // Page 2's reading and listening can take up to 10 s.
        assertTrue(phone.texts().toString(), shows(phone, "79", 10000));
        // The share button shows only after the last page has passed; up to 3 s are allowed for
        // that.
        for (int t = 0; t < 3000 && phone.view("ivShare").getVisibility() != View.VISIBLE; t += 500) phone.live(500);
        assertEquals(View.VISIBLE, phone.view("ivShare").getVisibility()); // every page passed: it can be shared
        // Share, then the share-as-pictures choice, then 1500 ms for the upload.
        phone.click("ivShare").live(300).click("tvShowPic").live(1500);
        JsonObject share = last("mediaShares", "kind", "picBook"); // the reading, page by page, is uploaded for sharing
        // One share entry for each of the two pages.
        assertEquals(2, share.getAsJsonArray("shareInfos").size());
        // Page 2's content is the page's full text, with a leading space, not just the words that
        // were said.
        assertEquals(" The cat likes milk. The cat likes to play.", share.getAsJsonArray("shareInfos").get(1).getAsJsonObject().get("content").getAsString());
    }

    /** The click-read page module of the first unit, downloaded and opened, past its guide. */
    static Phone clickReadPage() throws Exception {
        // Cell 2 of the first unit is the click-read page module, downloaded on first use.
        Phone phone = downloaded(2).live(500);
        // Up to five Next steps of the first-use guide are tapped, stopping as soon as none shows.
        for (int i = 0; i < 5 && phone.texts().contains("下一步"); i++) phone.clickText("下一步");
        // The guide's closing button only shows on some runs, so it is tapped only if there.
        if (phone.texts().contains("知道啦")) phone.clickText("知道啦");
        return phone;
    }

    @Test
    public void followReadingAClickReadPageIsScored() throws Exception {
        Phone phone = clickReadPage();
        // The follow-read button of the page opens the word-reading screen on sentence 1 of 2.
        phone.click("ivTypeText").live(500); // follow-read this page
        assertEquals(ReadWordActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("Hello, I am Tom.", "1/2")));
        // Three of four words: 75 × 0.75 = 56.25, shown as 56.
        TAIOralEvaluation.spokenText = "Hello, I am"; // three of four words: 75 x 0.75
        phone.click("ivPlayRecord").live(2000).click("ivStopRecord").live(500);
        assertEquals("56", ((TextView) phone.view("tvScore")).getText().toString());
        // The first score is shared before page 2 is read, so the ask-first prompt shows.
        JsonObject read = sharedWithPageTwoUnread(phone, "ivReadWordShare");
        assertEquals("Hello, I am Tom.", read.get("enName").getAsString());
        // The shared score must equal the one shown, 56.
        assertEquals(56, read.get("socre").getAsInt());
        TAIOralEvaluation.spokenText = "Hello, I am Tom."; // said right: 100, all three stars lit
        // After the share panel, a second take on the same page replaces the score.
        phone.click("ivPlayRecord").live(2000).click("ivStopRecord").live(500);
        assertEquals("100", ((TextView) phone.view("tvScore")).getText().toString());
        // The star bar reports its state as its content description.
        assertEquals("3 of 3 stars", phone.view("rbStarResult").getContentDescription());
    }

    @Test
    public void listenAndChooseScoresTheRightPicturesAndLimitsTheChoice() throws Exception {
        // Cell 8 of the second unit is the listen-and-choose module.
        Phone phone = module(1, 8);
        assertEquals(ListenChoiceActivity.class, phone.activity().getClass());
        phone.click("ivPlayAudioBtn").live(300);
        // Pictures 0 and 1 are tapped in turn.
        phone.click(phone.row(null, "rvLCImgList", 0), "ivLCItem").click(phone.row(null, "rvLCImgList", 1), "ivLCItem");
        assertTrue(phone.row(null, "rvLCImgList", 0).findViewById(R.id.ivLCItemBg).isSelected());
        // The question takes a single answer, so the second tap does not select picture 1 as well.
        assertFalse(phone.row(null, "rvLCImgList", 1).findViewById(R.id.ivLCItemBg).isSelected()); // one answer: no second pick
        phone.click("ivLCSubmit").live(500);
        // One star of five for this answer.
        assertEquals("1 of 5 stars", phone.view("rbStarLCAnser").getContentDescription());
        assertTrue(phone.texts().containsAll(List.of("Again", "Exit")));
        // Submitting stores a read report for this module's code.
        assertTrue(last("readReports", "moduleCode", "LR1-T010") != null);
    }

    @Test
    public void spellWordsFindsAWordDrawnAcrossTheGrid() throws Exception {
        // Cell 10 of the second unit is the word-spelling grid.
        Phone phone = module(1, 10);
        assertEquals(HyphenateWordsActivity.class, phone.activity().getClass());
        phone.live(3000); // the start animation
        // The drawing layer is the first child of the grid's background, so touches go to it
        // directly.
        View layer = ((android.view.ViewGroup) phone.view("llDrwaLinBg")).getChildAt(0);
        // Cells 0, 1 and 2 are the first three letters of the grid's first row.
        float[] c = cell(phone, 0), a = cell(phone, 1), t = cell(phone, 2);
        long now = android.os.SystemClock.uptimeMillis();
        // One down, two moves and an up, all with the same down time: a single stroke from c
        // through a to t.
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, a[0], a[1], 0));
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_MOVE, t[0], t[1], 0));
        layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, t[0], t[1], 0));
        phone.live(300);
        // The word found by the stroke shows as the answer.
        assertEquals("cat", ((TextView) phone.view("tvHWordsOsShowAnser")).getText().toString());
        // The list of words to find still holds two entries.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) phone.view("rvHWordsOsList")).getAdapter().getItemCount());
    }

    @Test
    public void vocabularyPracticeFindsTheModulesWordsInALetterGrid() throws Exception {
        // Cell 18 of the second unit is the vocabulary module; its Practice button opens the
        // spelling grid on the module's words.
        Phone phone = module(1, 18);
        phone.clickText("Practice").live(3000); // the start animation
        assertEquals(HyphenateWordsActivity.class, phone.activity().getClass());
        assertEquals(List.of("apple", "cat"), phone.texts("rvHWordsOsList")); // the module's words, to find
        // The grid's span count n is the side of the square.
        int n = ((androidx.recyclerview.widget.GridLayoutManager) ((androidx.recyclerview.widget.RecyclerView) phone.view("rvHWords")).getLayoutManager()).getSpanCount();
        String letters = String.join("", phone.texts("rvHWords"));
        // The letters joined must fill n × n cells exactly, which also shows each cell holds one
        // letter.
        assertEquals(n * n, letters.length()); // a square of single letters
        View layer = ((android.view.ViewGroup) phone.view("llDrwaLinBg")).getChildAt(0);
        for (String word : List.of("apple", "cat")) {
            // The search starts at -1 and stops finding once a start is set. The first fit in cell
            // order wins, and a row is tried before a column at the same cell.
            int start = -1, step = 0; // where the word reads along a row (step 1) or down a column (step n)
            for (int i = 0; i < n * n; i++) {
                // d = 1 walks along a row; d = n walks down a column.
                for (int d : new int[]{1, n}) {
                    // The word must not run off the grid. With n = 5 and "apple", a row fits only
                    // where i % 5 is 0, and a column only where i / 5 is 0.
                    boolean fits = start < 0 && (d == 1 ? i % n : i / n) + word.length() <= n;
                    // Letter k sits at cell i + k × d. For a column with n = 5, i = 2 and "cat",
                    // that is cells 2, 7 and 12.
                    for (int k = 0; fits && k < word.length(); k++) fits = letters.charAt(i + k * d) == word.charAt(k);
                    if (fits) { start = i; step = d; }
                }
            }
            assertTrue(word + " in " + letters, start >= 0);
            // The stroke runs from the first letter's cell to the last one's, length - 1 steps
            // away.
            float[] from = cell(phone, start), to = cell(phone, start + (word.length() - 1) * step);
            long now = android.os.SystemClock.uptimeMillis();
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, to[0], to[1], 0));
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, to[0], to[1], 0));
            phone.live(300);
            assertEquals(word, ((TextView) phone.view("tvHWordsOsShowAnser")).getText().toString());
            // The continue prompt is tapped so the next word can be drawn.
            phone.clickText("Tap to continue").live(300);
        }
        // After both words are found, the closing panel lists them with a play-again button.
        assertTrue(phone.texts("rlHWLSShowAnswerAll").toString(), phone.texts("rlHWLSShowAnswerAll").containsAll(List.of("apple", "cat", "Play again")));
    }

    @Test
    public void spellWordsFindsAWordDrawnToWhereAMissedOneEnded() throws Exception {
        // The second unit's word-spelling grid, as in the test above.
        Phone phone = module(1, 10);
        phone.live(3000); // the start animation
        View layer = ((android.view.ViewGroup) phone.view("llDrwaLinBg")).getChildAt(0);
        float[] c = cell(phone, 0), a = cell(phone, 1), t = cell(phone, 2);
        // "at" runs a to t; then "cat" runs c to t, ending on the cell where the missed stroke
        // ended.
        for (float[][] line : new float[][][]{{a, t}, {c, t}}) { // "at" is not a word to find; then "cat", ending on the same "t"
            long now = android.os.SystemClock.uptimeMillis();
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, line[0][0], line[0][1], 0));
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, line[1][0], line[1][1], 0));
            layer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, line[1][0], line[1][1], 0));
            // Each stroke gets 300 ms to be checked before the next one starts.
            phone.live(300);
        }
        // The second stroke must still be found, even though its end cell was used by the stroke
        // that missed.
        assertEquals("cat", ((TextView) phone.view("tvHWordsOsShowAnser")).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) phone.view("rvHWordsOsList")).getAdapter().getItemCount());
    }

    /** The middle of letter cell i of the word grid, in the grid's coordinates. */
    static float[] cell(Phone phone, int i) {
        // The row is the cell view at index i of the grid's list.
        View grid = phone.view("rvHWords"), cell = phone.row(null, "rvHWords", i);
        // getLeft and getTop are relative to the cell's parent, the grid itself, so the centre is
        // in the grid's coordinates, the same space the drawing layer is given.
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f};
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // Submit's word is measured as drawn
    public void sentencesAreScoredWordByWordAndAveragedOnSubmit() throws Exception {
        // Cell 15 of the second unit is the sentence module.
        Phone phone = module(1, 15);
        assertEquals(SentenceActivity.class, phone.activity().getClass());
        phone.click("tvSentSubmit");
        // Submitting before any recording only shows this toast.
        assertEquals("Please finish the assessment first", phone.lastToast()); // nothing said yet
        TAIOralEvaluation.spokenText = "I like";
        // 1.5 s of recording, then stop, and 300 ms for the score.
        phone.click("ivSentRecord").live(1500).click("ivStopRecord").live(300);
        assertEquals(View.VISIBLE, phone.view("rlSentResult").getVisibility());
        // Saying two of the sentence's words scores 44, with the try-again tip.
        assertEquals("44", ((TextView) phone.view("stvSentResScore")).getText().toString());
        assertEquals("Try Again", ((TextView) phone.view("tvSentResScoreTip")).getText().toString());
        // Next moves to the last sentence, where Submit appears.
        phone.click("ivSentNext").live(300); // on to the last sentence, where Submit shows
        TextView submit = (TextView) phone.view("tvSentSubmit");
        assertEquals(View.VISIBLE, submit.getVisibility());
        int[] at = new int[2];
        submit.getLocationOnScreen(at);
        // The button's left and right edges must lie within the display width.
        assertTrue(at[0] >= 0 && at[0] + submit.getWidth() <= phone.activity().getResources().getDisplayMetrics().widthPixels); // whole within the screen's width
        // Its width must hold its padding plus the measured width of its text, so the label is not
        // cut.
        assertTrue(submit.getWidth() >= submit.getPaddingLeft() + submit.getPaint().measureText(submit.getText().toString()) + submit.getPaddingRight()); // not squeezed: its word fits
        // Submit asks for confirmation first.
        phone.click("tvSentSubmit").clickText("OK").live(300);
        assertEquals(View.VISIBLE, phone.view("rlSentSubmit").getVisibility());
        // Only one sentence has a score, so the average equals it, 44.
        assertEquals("44", ((TextView) phone.view("tvSentAverageScore")).getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the verdict picture's colour is looked at
    public void vocabularyWordIsScoredAndItsRecordingPlaysOnlyOnceMade() throws Exception {
        Phone phone = module(1, 18);
        assertEquals(VocabularyActivity.class, phone.activity().getClass());
        // Row 1 has no recording yet, so playing it only shows the record-first toast.
        phone.click(phone.row(null, "rv_vocabulary", 1), "ivRecord");
        assertEquals("请先完成录音！", phone.lastToast()); // "record first"
        TAIOralEvaluation.spokenText = "apple";
        // Row 0 is recorded saying its word, then stopped.
        phone.click(phone.row(null, "rv_vocabulary", 0), "ivPlayRecord").live(1000).click("ivStopRecord").live(300);
        assertEquals("100", ((TextView) phone.view("tvScore")).getText().toString());
        assertEquals("3 of 3 stars", phone.view("rbStarResult").getContentDescription().toString()); // every star lit
        ImageView verdict = (ImageView) phone.view("ivExtOrTry");
        // The verdict picture is made from the excellent image.
        assertEquals(R.mipmap.excellent, shadowOf(verdict.getDrawable()).getCreatedFromResId());
        // A pixel near the corner is read so the two verdict images can be told apart by colour.
        int teal = ((android.graphics.drawable.BitmapDrawable) verdict.getDrawable()).getBitmap().getPixel(1, 1);
        // Row 0 has a recording now, so tapping it plays that back.
        phone.click(phone.row(null, "rv_vocabulary", 0), "ivRecord").live(300);
        // The last toast is still the one from before, which shows no new toast was raised.
        assertEquals("请先完成录音！", phone.lastToast()); // no new toast: the recording plays
        // A null spoken text stands for a take in which nothing is said.
        TAIOralEvaluation.spokenText = null; // a take with nothing said
        phone.click(phone.row(null, "rv_vocabulary", 0), "ivPlayRecord").live(1000).click("ivStopRecord").live(300);
        // Saying nothing scores 0, and the verdict changes to the try-again image.
        assertEquals("0", ((TextView) phone.view("tvScore")).getText().toString());
        assertEquals(R.mipmap.tryagainpic, shadowOf(verdict.getDrawable()).getCreatedFromResId());
        int red = ((android.graphics.drawable.BitmapDrawable) verdict.getDrawable()).getBitmap().getPixel(1, 1);
        // The first picture has more green than red, the second more red than green.
        assertTrue(android.graphics.Color.green(teal) > android.graphics.Color.red(teal) && android.graphics.Color.red(red) > android.graphics.Color.green(red)); // teal Excellent, red Try again
    }

    @Test
    public void storyDubbingScoresEachLineThenComposesPreviewsAndPublishes() throws Exception {
        // Cell 5 of the second unit is the story-dubbing module.
        Phone phone = module(1, 5);
        assertEquals(StoryDubbingActivity.class, phone.activity().getClass());
        // 2 s let the video load before the line list opens.
        phone.live(2000).click("ivStroyDubbingList").live(500);
        // Row 2's first child is the finish-dubbing button. With no line recorded, it only shows a
        // toast.
        phone.click(((android.view.ViewGroup) phone.row(null, "rvStroyDubbing", 2)).getChildAt(0)).live(300); // "Finish dubbing"
        assertEquals("Nothing has been dubbed yet", phone.lastToast());
        String[] lines = {"Hello, Tom.", "Nice to meet you."};
        // Each line is picked, given its correct text and recorded. 3 s covers the time the line
        // lasts in the video.
        for (int i = 0; i < 2; i++) {
            phone.click(phone.row(null, "rvStroyDubbing", i)).live(300);
            TAIOralEvaluation.spokenText = lines[i];
            phone.click(phone.row(null, "rvStroyDubbing", i), "ivStoryDubbRecordBtn").live(3000);
        }
        // each line is recorded for as long as it lasts in the video: each said right in time scores 100
        assertEquals("100", ((TextView) phone.row(null, "rvStroyDubbing", 0).findViewById(R.id.tvStoryDubbScore)).getText().toString());
        assertEquals("100", ((TextView) phone.row(null, "rvStroyDubbing", 1).findViewById(R.id.tvStoryDubbScore)).getText().toString());
        TAIOralEvaluation.spokenText = "Nice to meet Tom."; // line 2 again, with a wrong word
        phone.click(phone.row(null, "rvStroyDubbing", 1), "ivStoryDubbRecordBtn").live(3000);
        assertEquals("62", ((TextView) phone.row(null, "rvStroyDubbing", 1).findViewById(R.id.tvStoryDubbScore)).getText().toString());
        // Finish now composes the video and opens the preview.
        phone.click(((android.view.ViewGroup) phone.row(null, "rvStroyDubbing", 2)).getChildAt(0)).live(2000);
        assertEquals(StoryDubbPreviewActivity.class, phone.activity().getClass());
        // Publishing uploads the composed video and opens the share panel.
        phone.click("tvSDPreviewRusltRealse").live(1500);
        assertEquals(View.VISIBLE, phone.view("rlCommonShowWechartBg").getVisibility());
        JsonObject work = last("mediaShares", "kind", "video");
        assertEquals("LR1-T007", work.get("moduleCode").getAsString());
        // The two lines' accuracy, 100 and 83, average 91.5, which is stored as 91.
        assertEquals(91, work.get("accuracy").getAsInt()); // the mean of the two lines' accuracy (100 and 83)
        assertTrue(work.get("webPath").getAsString().endsWith(".mp4"));
        phone.click("ivCommonShowshareFriend").live(1500); // to WeChat friends: a frame of the video is fetched as its picture
        // Only the failure toast is ruled out here.
        assertFalse(phone.lastToast(), "分享失败，请稍后重试！".equals(phone.lastToast()));
    }

    /** Each line shows how long it lasts in the video: 1.5 seconds reads "1.5s". */
    @Test
    public void storyDubbingLinesShowTheirLength() throws Exception {
        Phone phone = module(1, 5);
        phone.live(2000).click("ivStroyDubbingList").live(500);
        // Row 0's time view shows its length in seconds with one decimal place.
        assertEquals("1.5s", ((TextView) phone.row(null, "rvStroyDubbing", 0).findViewById(R.id.tvStoryDubbTime)).getText().toString());
    }

    @Test
    public void storyDubbingBackLeavesOnceEveryLineIsDubbed() throws Exception {
        // Same setup as the story-dubbing tests above.
        Phone phone = module(1, 5);
        phone.live(2000).click("ivStroyDubbingList").live(500);
        String[] lines = {"Hello, Tom.", "Nice to meet you."};
        // Both lines are recorded with their correct text, so no line is left undubbed.
        for (int i = 0; i < 2; i++) {
            phone.click(phone.row(null, "rvStroyDubbing", i)).live(300);
            TAIOralEvaluation.spokenText = lines[i];
            phone.click(phone.row(null, "rvStroyDubbing", i), "ivStoryDubbRecordBtn").live(3000);
        }
        // With every line dubbed, back must leave the screen rather than hold it.
        phone.click("ivStroyDubbingBack").live(300);
        assertFalse(phone.activity() instanceof StoryDubbingActivity);
    }

    @Test
    public void scanningToCastAsksForTheCameraWhenItIsOff() throws Exception {
        Phone phone = module(1, -1);
        // The camera is taken back after module() granted it, as if turned off in settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA); // turned off in the phone's settings
        // The cast button, then the scan option, which needs the camera.
        phone.click("ivNewBookProjectionSBtn").waitFor(500).click("tvProjectionscScan").waitFor(300);
        // The scanner's new request for the camera is allowed.
        phone.allowPermissions(); // the scanner asks for the camera again, and the user allows it
        // The scanner's next result is set to this code before the scan runs.
        cn.bingoogolapple.qrcode.core.QRCodeView.nextResult = "LELINK-QR-7";
        // 600 ms later the scan result has opened the cast screen.
        assertEquals(com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity.class, phone.advance(600).activity().getClass());
    }

    @Test
    public void videoRegionOfAClickReadPagePlaysItsVideoFullScreen() throws Exception {
        Phone phone = clickReadPage();
        // Up to six steps, each tapping Next if shown and letting 100 ms run, until the guide's
        // closing button appears.
        for (int i = 0; i < 6 && !phone.texts().contains("知道啦"); i++) { // the rest of the first-use guide
            if (phone.texts().contains("下一步")) phone.clickText("下一步");
            phone.live(100);
        }
        // The guide is closed, then the next-page button turns to page 2.
        phone.clickText("知道啦").click("iv_unit_next").live(300);
        android.view.ViewGroup page = (android.view.ViewGroup) phone.view("rl_clickpage");
        android.graphics.Rect r = new android.graphics.Rect();
        // The last child of the page layout is the drawn page. Its visible rectangle is in screen
        // coordinates, the same space as the activity's touch events.
        page.getChildAt(page.getChildCount() - 1).getGlobalVisibleRect(r); // the drawn page 2 (32 x 32 units)
        // The region starts at 4,16 and is 10 by 6 units, so its centre is 4 + 5 = 9 across and 16
        // + 3 = 19 down, of 32.
        float x = r.left + r.width() * 9 / 32f, y = r.top + r.height() * 19 / 32f; // its video region {4,16,10,6}
        long t = android.os.SystemClock.uptimeMillis();
        // A down then an up at the same point, 20 ms apart, makes a tap that the page reads from
        // the activity's touch events.
        phone.activity().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        phone.activity().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        phone.live(800);
        assertEquals(TeachVideosActivity.class, phone.activity().getClass());
        com.dueeeke.videoplayer.player.VideoView<?> video = (com.dueeeke.videoplayer.player.VideoView<?>) phone.view("plvTeachVedio");
        assertTrue(video.isPlaying() && video.isFullScreen());
        // The clip has moved past its start, and it lasts 2000 ms.
        assertTrue(video.getCurrentPosition() > 0 && video.getDuration() == 2000);
        // The screen is polled every 100 ms, for up to 3 s, until the clip ends and the player
        // closes.
        for (int i = 0; i < 30 && phone.activity() instanceof TeachVideosActivity; i++) phone.live(100);
        assertEquals(ReadDeilFunActivity.class, phone.activity().getClass()); // the clip played to its end: back on the page
    }
}
