package com.belvitia.lelteacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Games jobs: each game of the stand-in book "Game Park" opened from its unit and played to its end. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** Logs in, opens "Game Park" from the bookshelf, taps module k of its unit and lets the intro star end. */
    static Phone game(int k) throws Exception {
        Phone phone = teacher();
        phone.click(phone.row(null, "rvUnlockBoList", phone.rowWith("rvUnlockBoList", "Game Park"))).waitFor(1000);
        return opened(phone, () -> phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", k)));
    }

    /** The logged-in teacher on the bookshelf; the phone allows its permissions and plays sounds: a word from the
     *  server lasts a second; the app's own music and effects last ten minutes (Robolectric's player schedules each
     *  loop of looping music twice, so a short looping track would flood the main thread). */
    static Phone teacher() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).startsWith("http") ? 1000 : 600_000, 0));
        Phone phone = StartTest.login("13800000001", "123456");
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        for (int i = 0; i < 20 && phone.rowWith("rvUnlockBoList", "Game Park") < 0; i++) phone.waitFor(200);
        return phone;
    }

    interface Step {
        void run() throws Exception;
    }

    /** Does the step that opens a game; its window is shown as a phone shows it (Robolectric hides windows unless told),
     *  so its animations run to their end. Then the intro star plays. */
    static Phone opened(Phone phone, Step open) throws Exception {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            open.run();
            phone.waitFor(1000);
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        return phone.advance(1500);
    }

    static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static TextView shown(Phone phone, String text) {
        for (TextView t : textViews(phone.activity().getWindow().getDecorView(), new ArrayList<>())) {
            if (t.getText().toString().trim().equals(text)) return t;
        }
        throw new IllegalStateException("no \"" + text + "\" on screen: " + phone.texts());
    }

    static boolean visible(Phone phone, String id) {
        return phone.view(id).isShown();
    }

    static List<View> children(View group) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) out.add(((ViewGroup) group).getChildAt(i));
        return out;
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void picturemixWordsSpellsEachPictureThenShowsAllWords() throws Exception {
        Phone phone = game(0);
        assertEquals("1/3", text(phone, "tvPMWordNumber"));
        phone.click("tvPMWord_Z");                       // not in "cat": no slot is filled
        assertEquals("[]", phone.texts("llPMWordTextAnswer").toString());
        phone.click("tvPMWord_C").click("tvPMWord_A").click("tvPMWord_T");
        assertTrue(visible(phone, "rlHWordsOsShowAnswer"));
        assertEquals("cat", text(phone, "tvHWordsOsShowAnser"));
        assertEquals("2/3", text(phone, "tvPMWordNumber"));
        phone.click("tvHWordsOsShowAnswerbg");
        phone.click("tvPMWord_D").click("tvPMWord_O").click("tvPMWord_G").click("tvHWordsOsShowAnswerbg");
        phone.click("tvPMWord_P").click("tvPMWord_I").click("tvPMWord_G").advance(200);
        assertTrue(visible(phone, "rlHWLSShowAnswerAll"));
        assertEquals("[cat, dog, pig]", phone.texts("rvHWLSShowAnswerAll").toString());
    }

    @Test
    public void catchButterflySaysEachWordAndCatchesItsButterfly() throws Exception {
        Phone phone = game(1);
        assertEquals("cat", text(phone, "stvCatchBfWord"));
        for (String said : new String[]{"pig", "cat", "dog", "sun"}) {
            com.tencent.taisdk.TAIOralEvaluation.spokenText = said;
            phone.click("ivCatchButterflyRecord").advance(1500).click("rlCatchBfRecording").advance(3000);
            if (said.equals("pig")) {                    // a miss: the same word again
                assertEquals("cat", text(phone, "stvCatchBfWord"));
                assertEquals("1/3", text(phone, "tvCatchButterflyNumber"));
            }
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void balloonsSpellTheHeardWordAndAWrongLetterInflatesTheBalloon() throws Exception {
        Phone phone = game(2);
        assertEquals("A _____ says meow.", text(phone, "tvGameBallContent"));
        phone.click("ivGame_z");
        assertTrue(visible(phone, "gameottiePlaying"));
        for (String word : new String[]{"cat", "dog", "pig"}) {
            for (char c : word.toCharArray()) phone.click("ivGame_" + c);
            phone.waitFor(2300).advance(500);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void monkeyTreePicksTheHeardWordOfThree() throws Exception {
        Phone phone = game(8);
        assertEquals("[cat, dog, pig]", List.of(text(phone, "stvFirstWord"), text(phone, "stvTwoWord"), text(phone, "stvThreeWord")).toString());
        phone.click("stvFirstWord").advance(1000);          // "cat": the wrong monkey; the round starts again
        assertEquals("1/2", text(phone, "tvMonKeyTreeNumber"));
        phone.click("stvTwoWord").advance(1000);            // "dog"
        assertEquals("2/2", text(phone, "tvMonKeyTreeNumber"));
        phone.click("stvFirstWord").advance(1000);          // "sun"
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void gameWarLeftAndRightPlayersScore() throws Exception {
        Phone phone = game(14);
        phone.clickRow("rvGameWarLeft", 0, null).advance(1500);     // left picks the cat: right
        assertEquals("1", text(phone, "tvGameWarLeftScore"));
        phone.clickRow("rvGameWarRight", 0, null).advance(1500);    // right picks the sun for "bed": the point goes left
        assertEquals("2", text(phone, "tvGameWarLeftScore"));
        assertEquals("0", text(phone, "tvGameWarRightScore"));
        assertTrue(visible(phone, "llGameWarResultBg"));
        assertEquals("2", text(phone, "tvGameWarResultScore"));
    }

    @Test
    public void archeryShootsThePictureOfTheHeardWord() throws Exception {
        Phone phone = game(7);
        phone.click("ivArcheryImgSecond").advance(1500);     // a miss: the same round again
        assertEquals("1/2", text(phone, "tvArcheryNumber"));
        phone.click("ivArcheryImgFirst").advance(3000);
        assertEquals("2/2", text(phone, "tvArcheryNumber"));
        phone.click("ivArcheryImgThird").advance(3000);
        assertTrue(visible(phone, "llGameParentWarResult"));
    }

    @Test
    public void rollerCoasterTakesTheLeftOrRightPicture() throws Exception {
        Phone phone = game(11);
        phone.tap(phone.view("rlRollerCoastRight")).advance(1500);   // round 1 wants the left one
        assertEquals("1/2", text(phone, "tvRollerCoastNumber"));
        phone.tap(phone.view("rlRollerCoastLeft")).advance(1500);
        assertEquals("2/2", text(phone, "tvRollerCoastNumber"));
        phone.tap(phone.view("rlRollerCoastRight")).advance(1500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void froggerPutsTheWordsOnTheStonesInOrder() throws Exception {
        Phone phone = game(4);
        for (String w : new String[]{"cats", "I", "like"}) phone.tap(shown(phone, w));
        phone.advance(1500);                                         // wrong order: the round is laid out again
        assertEquals("1/2", text(phone, "tvGameFroggerNumber"));
        for (String w : new String[]{"I", "like", "cats"}) phone.tap(shown(phone, w));
        phone.advance(3000);
        assertEquals("2/2", text(phone, "tvGameFroggerNumber"));
        for (String w : new String[]{"d", "o", "g"}) phone.tap(shown(phone, w));
        phone.advance(3000);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void racingCarDrivesOverTheLettersInOrder() throws Exception {
        Phone phone = game(5);
        View car = phone.view("ivGameRacinCar");
        phone.tap(car);
        for (String word : new String[]{"cat", "sun"}) {
            List<TextView> letters = textViews(phone.view("rlGameRacinWord"), new ArrayList<>());
            if (word.equals("cat")) {                                // driving over "t" first collects nothing
                drive(phone, car, letter(letters, "t"));
                assertEquals(3, textViews(phone.view("rlGameRacinWord"), new ArrayList<>()).size());
            }
            for (char c : word.toCharArray()) drive(phone, car, letter(letters, String.valueOf(c)));
            phone.dragTo(car, car.getX() + 5, car.getY() + 5).advance(500);
            phone.tap(car);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    static TextView letter(List<TextView> views, String text) {
        for (TextView v : views) if (v.getText().toString().equals(text) && v.getVisibility() == View.VISIBLE) return v;
        throw new IllegalStateException("no letter " + text);
    }

    static void drive(Phone phone, View car, View target) throws Exception {
        phone.dragTo(car, target.getLeft() + target.getWidth() / 2f - car.getWidth() / 2f, target.getTop() + target.getHeight() / 2f - car.getHeight() / 2f);
    }

    @Test
    public void hideAndSeekDragsTheWordsIntoTheSentence() throws Exception {
        Phone phone = game(6);
        View sentence = phone.view("tvHideAndSeeText");
        phone.dragAndDrop(tile(phone, "bed"), sentence).waitFor(100);     // the first blank is "cat"
        assertEquals("The _____   is on the _____  .", text(phone, "tvHideAndSeeText"));
        phone.dragAndDrop(tile(phone, "cat"), sentence).waitFor(100);
        phone.dragAndDrop(tile(phone, "bed"), sentence).waitFor(100);
        assertTrue(visible(phone, "rlTipsNext"));
        phone.click("ivNext").advance(1500);
        phone.dragAndDrop(tile(phone, "hat"), sentence).advance(500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    static View tile(Phone phone, String word) {
        View t = (View) shown(phone, word).getParent();
        while (t.getId() == View.NO_ID) t = (View) t.getParent();
        return t;
    }

    @Test
    public void expressSortsItemsIntoTheTwoTrucks() throws Exception {
        Phone phone = game(15);
        phone.dragAndDrop(midItem(phone, "cat"), phone.view("rvRightContent"));    // a cat is no thing
        assertTrue(phone.texts("rvMidContent").contains("cat"));
        for (String w : new String[]{"cat", "dog"}) phone.dragAndDrop(midItem(phone, w), phone.view("rvLeftContent"));
        for (String w : new String[]{"bed", "hat"}) phone.dragAndDrop(midItem(phone, w), phone.view("rvRightContent"));
        phone.advance(2500);
        assertEquals("2/2", text(phone, "tvExpressNumber"));
        while (((ViewGroup) phone.view("rvMidContent")).getChildCount() > 0) {
            View item = ((ViewGroup) phone.view("rvMidContent")).getChildAt(0).findViewById(R.id.tvContent);
            phone.dragAndDrop(item, phone.view("rvLeftContent"));
            if (item.getVisibility() != View.INVISIBLE) phone.dragAndDrop(item, phone.view("rvRightContent"));
        }
        phone.advance(2500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    static View midItem(Phone phone, String word) {
        return shown(phone, word);
    }

    @Test
    public void jigsawPiecesGoToTheirPlaces() throws Exception {
        Phone phone = game(12);
        ViewGroup grid = (ViewGroup) phone.view("rvJigsawPuzzleContent");
        assertEquals(9, grid.getChildCount());
        boolean missed = false;
        for (int piece = 0; piece < 9; piece++) {
            android.graphics.Bitmap shownPiece = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) phone.view("ivPuzzleChoiceImg")).getDrawable()).getBitmap();
            for (int cell = 0; cell < 9; cell++) {
                android.widget.ImageView img = grid.getChildAt(cell).findViewById(R.id.ivJigsawPuzzleItemImg);
                boolean right = ((android.graphics.drawable.BitmapDrawable) img.getDrawable()).getBitmap() == shownPiece;
                if (!right && !missed) {
                    phone.dragAndDrop(phone.view("ivPuzzleChoiceImg"), img);   // the wrong place: the piece stays
                    missed = true;
                }
                if (right) {
                    phone.dragAndDrop(phone.view("ivPuzzleChoiceImg"), img);
                    break;
                }
            }
        }
        phone.advance(1500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void parentAndChildSayTheWordsAndTheBetterWins() throws Exception {
        Phone phone = game(17);
        for (String word : new String[]{"cat", "dog", "sun"}) {
            com.tencent.taisdk.TAIOralEvaluation.spokenText = word;          // the parent
            phone.click("rlParentWarLeftRec").advance(1500).click("rlParentWarLeftRec").advance(500);
            assertTrue(visible(phone, "rlParentWarResult"));
            phone.advance(2000);
            com.tencent.taisdk.TAIOralEvaluation.spokenText = word.equals("cat") ? "hat" : word;   // the child
            phone.click("rlParentWarRightRec").advance(1500).click("rlParentWarRightRec").advance(2500);
        }
        assertTrue(visible(phone, "llGameParentWarResult"));
        System.out.println("PW " + phone.texts("llGameParentWarResult"));
    }

    @Test
    public void runCarDrivesIntoTheLaneOfTheHeardWord() throws Exception {
        Phone phone = game(16);
        phone.click("tvRunCarRight").advance(5000);          // "cat" comes down the left lane: a crash, the round again
        assertEquals("1/2", text(phone, "tvGamesNumber"));
        phone.click("tvRunCarLeft").advance(5000);
        assertEquals("2/2", text(phone, "tvGamesNumber"));
        phone.click("tvRunCarRight").advance(5000);          // "hat" is on the right
        assertTrue(visible(phone, "llGamesResult"));
    }

    @Test
    public void cleanerFillsTheBlanksWithTheHeardWords() throws Exception {
        Phone phone = game(20);
        phone.clickText("dog").advance(500);                 // the first blank is "cat"
        assertEquals("I can see a ____ and a ____.", text(phone, "tvCleanerSentence"));
        phone.clickText("cat").clickText("dog").advance(1500);
        assertTrue(visible(phone, "llGamesResult"));
    }

    @Test
    public void submarineDivesToTheHeardWord() throws Exception {
        Phone phone = game(21);
        phone.clickText("cat").advance(1500);                // "pig" was said
        assertEquals("1/2", text(phone, "tvGamesNumber"));
        phone.clickText("pig").advance(1500);
        assertEquals("2/2", text(phone, "tvGamesNumber"));
        phone.clickText("bed").advance(1500);
        assertTrue(visible(phone, "llGamesResult"));
    }

    @Test
    public void chimneySmokesForTheHeardWord() throws Exception {
        Phone phone = game(22);
        phone.click("tvChimneyLeft").advance(1000);          // "cat", but "dog" was said
        assertEquals("1/2", text(phone, "tvGameChimneyNumber"));
        phone.click("tvChimneyMid").advance(2000);
        assertEquals("2/2", text(phone, "tvGameChimneyNumber"));
        phone.click("tvChimneyLeft").advance(2000);          // "hat"
        assertTrue(visible(phone, "llGameParentWarResult"));
    }

    @Test
    public void flipCardsPairWordsAndPictures() throws Exception {
        Phone phone = game(3);
        for (int level = 1; level <= 2; level++) {
            assertEquals(level + "/2", text(phone, "tvGameFlipNumb"));
            List<View> cards = children(phone.view("rlALLGameFlipItem"));
            for (View word : cards) {
                if (!(word instanceof TextView)) continue;
                for (View picture : cards) {
                    if (picture instanceof TextView || cleared(picture)) continue;
                    phone.click(word).advance(1000).click(picture).advance(1000).waitFor(1500).advance(1500);
                    if (cleared(word)) break;
                }
                assertTrue(cleared(word));
            }
            phone.advance(1500);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    static boolean cleared(View card) {
        android.graphics.drawable.Drawable bg = card.getBackground();
        return bg != null && bg.getConstantState() == card.getContext().getDrawable(R.drawable.white_bg).getConstantState();
    }

}
