/*
 * Robolectric tests that play each game of the teacher app through the `Phone` helper. Each test
 * logs in as a teacher, opens a book from the shelf and taps a module of its unit, or starts a
 * game screen directly. `opened` marks windows visible while the game opens, then runs the app
 * clock so the intro plays. The tests tap and drag views by id and set the text the speech
 * evaluator hears through its static `spokenText`. They then check round counters, result panels,
 * server records and private activity fields read by reflection. Some tests change the shared
 * server store or its files and put them back in `finally` blocks.
 */
package com.belvitia.lelteacher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Games tests: each game of the stand-in book "Game Park" opened from its unit and played to its end. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** Logs in, opens "Game Park" from the bookshelf, taps module k of its unit and lets the intro star end. Its unit list
     *  hands each game the status -1, so a game opened here shows its result but reports no reading (only status 2 does:
     *  see aGameOfAPhonicsUnitReportsItsEndAndOpensTheNextModule). */
    static Phone game(int k) throws Exception {
        // The lambda in the next line captures `phone`, so it must be a local that is never
        // reassigned; `openBook` hands back this same phone after the shelf tap.
        Phone phone = openBook(teacher(), "Game Park");
        // The unit list's first row holds a nested list of module items, and `k` is a position in
        // that nested list (0 is the picture mix board, 7 archery, 17 the parent war board).
        return opened(phone, () -> phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", k)));
    }

    /** Opens this book of the shelf; opening a book asks for storage, microphone and camera, which the user allows. */
    static Phone openBook(Phone phone, String name) throws Exception {
        // `clickText("OK")` answers the dialog that the tap on the book brings up,
        // `allowPermissions` then grants the requests, and the real-time wait lets the unit screen
        // load.
        return phone.click(shelfBook(phone, name)).clickText("OK").allowPermissions().waitFor(1000);
    }

    /** The logged-in teacher on the bookshelf. */
    static Phone teacher() throws Exception {
        // `login` returns a phone already past the login screen; the two taps below lead to the
        // list of unlocked books.
        Phone phone = StartTest.login("13800000001", "123456");
        phone.click("tvTeachBtn").click("tvTeachFBtnUnLockBook").waitFor(800);
        // Polls at most 20 times, 200 ms apart (4 s), while `rowWith` returns a negative index,
        // meaning no row names the book yet. It asserts nothing: if the book never shows,
        // `shelfBook` throws later.
        for (int i = 0; i < 20 && phone.rowWith("rvUnlockBoList", "Game Park") < 0; i++) phone.waitFor(200);
        return phone;
    }

    /**
     * A step that may throw checked exceptions, so lambdas can call `Phone` methods declared with
     * `throws Exception`, which `Runnable` would not allow.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Does the step that opens a game; its window is shown as a phone shows it (Robolectric hides windows unless told),
     *  so its animations run to their end. Then the intro star plays. */
    static Phone opened(Phone phone, Step open) throws Exception {
        // Robolectric reads this property when a window is created, so it must be set before the
        // step runs. Clearing it in `finally` keeps it from reaching later windows and tests, even
        // when the step throws.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            open.run();
            // The real-time wait lets the new screen start and load its data; the `advance(1500)`
            // after the `finally` block then moves the app clock through the intro animation.
            phone.waitFor(1000);
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        return phone.advance(1500);
    }

    /**
     * Depth-first, parent before children. Only shown views are added, but the walk still descends
     * into hidden groups, whose children then fail `isShown`. Subclasses of `TextView` such as
     * buttons count too. It returns the same `out` list, so callers can pass a fresh list inline.
     */
    static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Returns the first shown `TextView`, in tree order, whose trimmed text equals `text` exactly.
     * When none matches, it throws and puts the screen's texts in the message.
     */
    static TextView shown(Phone phone, String text) {
        for (TextView t : textViews(phone.activity().getWindow().getDecorView(), new ArrayList<>())) {
            if (t.getText().toString().trim().equals(text)) return t;
        }
        throw new IllegalStateException("no \"" + text + "\" on screen: " + phone.texts());
    }

    /**
     * `isShown` is false when the view or any ancestor is not `VISIBLE`, so a panel inside a
     * hidden parent counts as not visible.
     */
    static boolean visible(Phone phone, String id) {
        return phone.view(id).isShown();
    }

    /**
     * Direct children only, in layout order; the cast throws `ClassCastException` if `group` is
     * not a `ViewGroup`.
     */
    static List<View> children(View group) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) out.add(((ViewGroup) group).getChildAt(i));
        return out;
    }

    static String text(Phone phone, String id) {
        // Throws `ClassCastException` when the view with this id is not a `TextView`.
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** The game told the server of its end (GET_REPORTREAD): the teacher's reading of the module is stored. */
    static void assertReported(Phone phone, String moduleCode) throws Exception {
        // The wait gives the report request time to reach the server before the store is searched.
        phone.waitFor(300);
        boolean reported = false;
        // `where` yields every stored `readReports` entry for the module. `|=` makes one entry
        // with teacher guid `t1`, the logged-in teacher, enough; none fails the assertion below.
        for (com.google.gson.JsonElement e : Phone.server().store.where("readReports", "moduleCode", moduleCode)) {
            reported |= e.getAsJsonObject().get("teacherGuid").getAsString().equals("t1");
        }
        assertTrue(moduleCode + " was not reported", reported);
    }

    @Test
    public void picturemixWordsSpellsEachPictureThenShowsAllWords() throws Exception {
        // Module 0 asks for three words, and the counter reads "1/3" before the first is spelled.
        Phone phone = game(0);
        assertEquals("1/3", text(phone, "tvPMWordNumber"));
        phone.click("tvPMWord_Z");                       // not in "cat": no slot is filled
        // The texts inside the answer row, as a list; "[]" means no letter sits in any slot.
        assertEquals("[]", phone.texts("llPMWordTextAnswer").toString());
        // Spelling the whole word shows the answer panel at once, and the counter already reads
        // "2/3" while the panel is up.
        phone.click("tvPMWord_C").click("tvPMWord_A").click("tvPMWord_T");
        assertTrue(visible(phone, "rlHWordsOsShowAnswer"));
        assertEquals("cat", text(phone, "tvHWordsOsShowAnser"));
        assertEquals("2/3", text(phone, "tvPMWordNumber"));
        // A tap on the panel's backdrop closes it so the next picture can be spelled.
        phone.click("tvHWordsOsShowAnswerbg");
        phone.click("tvPMWord_D").click("tvPMWord_O").click("tvPMWord_G").click("tvHWordsOsShowAnswerbg");
        // The third word ends the game; the short advance lets the panel listing all words appear.
        phone.click("tvPMWord_P").click("tvPMWord_I").click("tvPMWord_G").advance(200);
        assertTrue(visible(phone, "rlHWLSShowAnswerAll"));
        assertEquals("[cat, dog, pig]", phone.texts("rvHWLSShowAnswerAll").toString());
        phone.click("tvHWLSShowPlayAgain").waitFor(800).advance(1500);     // the words are fetched again
        assertEquals("1/3", text(phone, "tvPMWordNumber"));
        assertEquals(false, visible(phone, "rlHWLSShowAnswerAll"));
    }

    @Test
    public void catchButterflySaysEachWordAndCatchesItsButterfly() throws Exception {
        // Module 1 starts on "cat". The loop makes four attempts: one miss, then the three words
        // in the order the game asks for them.
        Phone phone = game(1);
        assertEquals("cat", text(phone, "stvCatchBfWord"));
        for (String said : new String[]{"pig", "cat", "dog", "sun"}) {
            // The evaluator reports this text as heard, so each attempt's verdict is chosen here.
            com.tencent.taisdk.TAIOralEvaluation.spokenText = said;
            // The first tap starts recording and the tap on the recording view stops it. The
            // longer advance covers the verdict and the next round's setup.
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
        // The blank stands for the word to spell; "z" is in none of the words, so the next tap is
        // wrong and the balloon animation plays.
        assertEquals("A _____ says meow.", text(phone, "tvGameBallContent"));
        phone.click("ivGame_z");
        assertTrue(visible(phone, "gameottiePlaying"));
        for (String word : new String[]{"cat", "dog", "pig"}) {
            // Captured before spelling, so the wait below can tell when the sentence has moved on.
            String sentence = text(phone, "tvGameBallContent");
            for (char c : word.toCharArray()) phone.click("ivGame_" + c);
            until(phone, () -> !text(phone, "tvGameBallContent").equals(sentence) || visible(phone, "llGameOnLResult"));   // the next round comes on a timer
            phone.advance(500);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void monkeyTreePicksTheHeardWordOfThree() throws Exception {
        // Module 8 shows three words, and the first round's answer is the second one.
        Phone phone = game(8);
        assertEquals("[cat, dog, pig]", List.of(text(phone, "stvFirstWord"), text(phone, "stvTwoWord"), text(phone, "stvThreeWord")).toString());
        phone.click("stvFirstWord").advance(1000);          // "cat": the wrong monkey; the round starts again
        // After the miss the counter stays on round 1.
        assertEquals("1/2", text(phone, "tvMonKeyTreeNumber"));
        phone.click("stvTwoWord").advance(1000);            // "dog"
        assertEquals("2/2", text(phone, "tvMonKeyTreeNumber"));
        // The third round's answer sits in the first place.
        phone.click("stvFirstWord").advance(1000);          // "sun"
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void gameWarLeftAndRightPlayersScore() throws Exception {
        // Module 14 has two players, each with a picture list; `clickRow` taps row 0 of the given
        // list.
        Phone phone = game(14);
        phone.clickRow("rvGameWarLeft", 0, null).advance(1500);     // left picks the cat: right
        assertEquals("1", text(phone, "tvGameWarLeftScore"));
        phone.clickRow("rvGameWarRight", 0, null).advance(1500);    // right picks the sun for "bed": the point goes left
        // The right player's miss gives the point to the left, so the left has 2 and the right 0,
        // and the game ends after two turns.
        assertEquals("2", text(phone, "tvGameWarLeftScore"));
        assertEquals("0", text(phone, "tvGameWarRightScore"));
        assertTrue(visible(phone, "llGameWarResultBg"));
        assertEquals("2", text(phone, "tvGameWarResultScore"));
    }

    @Test
    public void archeryShootsThePictureOfTheHeardWord() throws Exception {
        // Module 7 has two rounds; a miss keeps the counter at "1/2".
        Phone phone = game(7);
        phone.click("ivArcheryImgSecond").advance(1500);     // a miss: the same round again
        assertEquals("1/2", text(phone, "tvArcheryNumber"));
        // A hit needs the longer advance for the arrow's flight before the next round shows.
        phone.click("ivArcheryImgFirst").advance(3000);
        assertEquals("2/2", text(phone, "tvArcheryNumber"));
        phone.click("ivArcheryImgThird").advance(3000);
        assertTrue(visible(phone, "llGameParentWarResult"));
    }

    @Test
    public void archeryBurstsTheHitPictureWhenAFrameSkipsPastTheShotsMiddle() throws Exception {
        Phone phone = game(7);
        // The archer's animation view; a listener on its frames can push its progress forward.
        com.airbnb.lottie.LottieAnimationView archer = (com.airbnb.lottie.LottieAnimationView) phone.view("lavArcheryWait");
        // A one-element array, so the lambda can clear the flag while the variable stays
        // effectively final.
        boolean[] slow = {true};
        archer.addAnimatorUpdateListener(a -> {              // one slow frame takes the shot from 40% to past its middle
            // Only animations longer than 1000 ms trigger the jump. Once a frame reaches 40 %,
            // progress is set to 55 %, which skips the halfway frame in a single step, and the
            // jump happens only once.
            if (slow[0] && archer.getDuration() > 1000 && a.getAnimatedFraction() >= 0.4f) {
                slow[0] = false;
                archer.setProgress(0.55f);
            }
        });
        phone.click("ivArcheryImgFirst").advance(3000);
        // The hit still counts, so the game moves to its second round.
        assertEquals("2/2", text(phone, "tvArcheryNumber"));
    }

    /** A module the server holds no rounds for yet: its board opens, and a tap on it does nothing. */
    @Test
    public void gamesWithoutRoundsIgnoreTaps() throws Exception {
        // Each row holds a module code, that module's position in the unit list and the id of a
        // view to tap on its board.
        String[][] boards = {{"GM016", "0", "tvPMWord_C"}, {"GM023", "7", "ivArcheryImgFirst"}, {"GM024", "8", "stvFirstWord"}, {"GM034", "17", "rlParentWarLeftRec"}};
        List<com.google.gson.JsonElement> lists = new ArrayList<>();
        for (String[] b : boards) {
            // Each module's template is looked up in the shared store and its round list swapped
            // for an empty array. The original lists are kept in the same order so the `finally`
            // block can restore them for later tests.
            com.google.gson.JsonObject out = Phone.server().store.find("templates", "moduleCode", b[0]).getAsJsonObject("templateOut");
            lists.add(out.get("list"));
            out.add("list", new com.google.gson.JsonArray());
        }
        try {
            Phone phone = openBook(teacher(), "Game Park");
            for (String[] b : boards) {
                // Every board opens from the same unit list; `back` below returns to it.
                opened(phone, () -> phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", Integer.parseInt(b[1]))));
                // Remembering the class lets the test check that the tap neither closed the board
                // nor opened another screen.
                Class<?> board = phone.activity().getClass();
                phone.click(b[2]).advance(500);
                assertEquals(board, phone.activity().getClass());
                phone.back().waitFor(500);
            }
        } finally {
            // Restores each saved list by index, so `boards[i]` gets `lists.get(i)` back, even
            // when the test failed.
            for (int i = 0; i < boards.length; i++) Phone.server().store.find("templates", "moduleCode", boards[i][0]).getAsJsonObject("templateOut").add("list", lists.get(i));
        }
    }

    @Test
    public void rollerCoasterTakesTheLeftOrRightPicture() throws Exception {
        // Module 11 has two rounds, each with a left and a right picture; `tap` touches the view
        // itself.
        Phone phone = game(11);
        phone.tap(phone.view("rlRollerCoastRight")).advance(1500);   // round 1 wants the left one
        assertEquals("1/2", text(phone, "tvRollerCoastNumber"));
        phone.tap(phone.view("rlRollerCoastLeft")).advance(1500);
        assertEquals("2/2", text(phone, "tvRollerCoastNumber"));
        // The second round's answer is the right picture.
        phone.tap(phone.view("rlRollerCoastRight")).advance(1500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void froggerPutsTheWordsOnTheStonesInOrder() throws Exception {
        Phone phone = game(4);
        for (String w : new String[]{"cats", "I", "like"}) phone.tap(shown(phone, w));
        phone.advance(1500);                                         // wrong order: the round is laid out again
        assertEquals("1/2", text(phone, "tvGameFroggerNumber"));
        // The same words, each found again by its text because the round was laid out again.
        for (String w : new String[]{"I", "like", "cats"}) phone.tap(shown(phone, w));
        phone.advance(3000);
        assertEquals("2/2", text(phone, "tvGameFroggerNumber"));
        // The second round is a word spelled from its letters.
        for (String w : new String[]{"d", "o", "g"}) phone.tap(shown(phone, w));
        phone.advance(3000);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void racingCarDrivesOverTheLettersInOrder() throws Exception {
        // Module 5 gives two words, and the car collects letters by driving over them.
        Phone phone = game(5);
        View car = phone.view("ivGameRacinCar");
        // The car is tapped before the first word and again after each word.
        phone.tap(car);
        for (String word : new String[]{"cat", "sun"}) {
            // The letters are gathered once per word, before driving; `letter` skips any whose
            // visibility is no longer `VISIBLE`.
            List<TextView> letters = textViews(phone.view("rlGameRacinWord"), new ArrayList<>());
            if (word.equals("cat")) {                                // driving over "t" (or "a") first collects nothing
                // A point on "t" outside the box of "c", so driving there cannot touch "c" through
                // an overlap. If "c" covers "t" at every sampled point, "a" is tried instead.
                float[] spot = spotOutside(letter(letters, "t"), letter(letters, "c"));
                if (spot == null) spot = spotOutside(letter(letters, "a"), letter(letters, "c"));
                drive(phone, car, spot[0], spot[1]);
                // All three letters are still shown, so the wrong letter was not collected.
                assertEquals(3, textViews(phone.view("rlGameRacinWord"), new ArrayList<>()).size());
            }
            for (char c : word.toCharArray()) {
                View l = letter(letters, String.valueOf(c));
                // Each letter's middle, in its parent's coordinates, taken from its layout edges.
                drive(phone, car, l.getLeft() + l.getWidth() / 2f, l.getTop() + l.getHeight() / 2f);
            }
            // A drag of 5 pixels and a tap follow each word, before the next word's letters are
            // gathered.
            phone.dragTo(car, car.getX() + 5, car.getY() + 5).advance(500);
            phone.tap(car);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    static TextView letter(List<TextView> views, String text) {
        // Returns the first `VISIBLE` view with exactly this text, so a letter that was collected
        // and hidden is passed over.
        for (TextView v : views) if (v.getText().toString().equals(text) && v.getVisibility() == View.VISIBLE) return v;
        throw new IllegalStateException("no letter " + text);
    }

    /** A point on letter v that the box of letter other does not cover (letters lie at random and may overlap). */
    static float[] spotOutside(View v, View other) {
        // Scans `v` in 4-pixel steps, column by column, and returns the first point outside the
        // other box, or null when every sampled point is inside. For example, with `v` spanning x
        // 0–20 and `other` spanning x 10–30, the first point (0, top) already has x below 10.
        for (int x = v.getLeft(); x < v.getRight(); x += 4) {
            for (int y = v.getTop(); y < v.getBottom(); y += 4) {
                if (x < other.getLeft() || x > other.getRight() || y < other.getTop() || y >= other.getBottom()) return new float[]{x, y};
            }
        }
        return null;
    }

    /** Drives the car's middle onto (x, y) in one move of the finger, so it crosses no other letter on the way. */
    static void drive(Phone phone, View car, float x, float y) throws Exception {
        // One timestamp serves as the down time of all three events, which form a single gesture.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at the car's middle (`gx`, `gy`, in the car's own coordinates) and
        // moves to (`mx`, `my`). The travel, `mx - gx`, equals the distance from the car's middle
        // to the target. For example, with the car at x 100 and width 40: `gx` = 20, a target at
        // 300 gives `mx` = 200, and 100 + 20 + 180 = 300.
        float gx = car.getWidth() / 2f, gy = car.getHeight() / 2f, mx = x - car.getX(), my = y - car.getY();
        // The events go straight to the car, so their coordinates are the car's local ones, not
        // the screen's.
        car.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, gx, gy, 0));
        car.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, mx, my, 0));
        car.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, mx, my, 0));
        // The advance lets the game react to where the car stopped.
        phone.advance(100);
    }

    @Test
    public void hideAndSeekDragsTheWordsIntoTheSentence() throws Exception {
        // Module 6 has words to drag into the blanks of a sentence; every drop aims at the
        // sentence's middle.
        Phone phone = game(6);
        float[] sentence = middle(phone.view("tvHideAndSeeText"));
        phone.drag(middle(tile(phone, "bed")), sentence).waitFor(100);     // the first blank is "cat"
        // The sentence keeps both blanks, so the wrong word was not taken.
        assertEquals("The _____   is on the _____  .", text(phone, "tvHideAndSeeText"));
        phone.drag(middle(tile(phone, "cat")), sentence).waitFor(100);
        phone.drag(middle(tile(phone, "bed")), sentence).waitFor(100);
        // With both blanks filled, the "next" tip appears; a touch on its button starts the second
        // sentence.
        assertTrue(visible(phone, "rlTipsNext"));
        phone.touch(middle(phone.view("ivNext"))).advance(1500);
        // The second sentence has one blank, for "hat", and filling it ends the game.
        phone.drag(middle(tile(phone, "hat")), sentence).advance(500);
        assertTrue(visible(phone, "llGameOnLResult"));
        phone.click("tvGameOnLResultPlayAgain").advance(1500);           // played again: the seven spots are read anew, each once
        // The board's private list of blank spots, read by reflection; each `int[]` starts with an
        // x and a y. Joining them as strings lets the set count the distinct pairs.
        List<int[]> spots = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "localTextList");
        java.util.Set<String> distinct = new java.util.HashSet<>();
        for (int[] spot : spots) distinct.add(spot[0] + "," + spot[1]);
        assertEquals(7, spots.size());
        assertEquals(7, distinct.size());
    }

    /** The middle of the view on the screen (in the screenshots' pixels), where a finger touches it; a point off the
     *  screen reaches no view. */
    static float[] middle(View v) {
        // `getLocationInWindow` gives the top-left corner, and half the size is added. For
        // example, a 50×30 view at (100, 200) yields (125, 215).
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    static View tile(Phone phone, String word) {
        // The text sits inside the tile; the loop below climbs to the first ancestor with an id,
        // which is the view the drag starts from.
        View t = (View) shown(phone, word).getParent();
        while (t.getId() == View.NO_ID) t = (View) t.getParent();
        return t;
    }

    @Test
    public void expressSortsItemsIntoTheTwoTrucks() throws Exception {
        // Module 15 has two trucks and a middle row of items to sort between them.
        Phone phone = game(15);
        // Each car has a size, and its bottom edge (middle plus half the height) lies within the
        // root view.
        for (String car : new String[]{"ivCarLeft", "ivCarRight"})     // each truck lies whole on the screen, down to its car
            assertTrue(car, phone.view(car).getHeight() > 0 && middle(phone.view(car))[1] + phone.view(car).getHeight() / 2f <= phone.view(car).getRootView().getHeight());
        phone.dragAndDrop(midItem(phone, "cat"), phone.view("rvRightContent"));    // a cat is no thing
        // The refused item is back in the middle row.
        assertTrue(phone.texts("rvMidContent").contains("cat"));
        for (String w : new String[]{"cat", "dog"}) phone.dragAndDrop(midItem(phone, w), phone.view("rvLeftContent"));
        for (String w : new String[]{"bed", "hat"}) phone.dragAndDrop(midItem(phone, w), phone.view("rvRightContent"));
        // The advance brings in the second round, and the counter shows "2/2".
        phone.advance(2500);
        assertEquals("2/2", text(phone, "tvExpressNumber"));
        // Until the middle row is empty, its first item is dragged to the left truck. If it is
        // still shown there, it was refused, so it is dragged to the right truck. The loop relies
        // on each accepted item leaving the middle row.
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
        // Module 12 is a 3×3 board with one piece shown at a time.
        Phone phone = game(12);
        ViewGroup grid = (ViewGroup) phone.view("rvJigsawPuzzleContent");
        assertEquals(9, grid.getChildCount());
        boolean missed = false;
        for (int piece = 0; piece < 9; piece++) {
            // Pieces are matched by `Bitmap` identity: the cell whose image holds the very same
            // bitmap object is the piece's place.
            android.graphics.Bitmap shownPiece = bitmap(phone.view("ivPuzzleChoiceImg"));
            for (int cell = 0; cell < 9; cell++) {
                View img = grid.getChildAt(cell).findViewById(R.id.ivJigsawPuzzleItemImg);
                boolean right = bitmap(img) == shownPiece;
                // The first wrong cell met gets one wrong drop in the whole game, because `missed`
                // stays set after it.
                if (!right && !missed) {
                    phone.dragAndDrop(phone.view("ivPuzzleChoiceImg"), img);   // the wrong place: the piece stays
                    assertTrue(bitmap(phone.view("ivPuzzleChoiceImg")) == shownPiece);
                    missed = true;
                }
                if (right) {
                    phone.dragAndDrop(phone.view("ivPuzzleChoiceImg"), img);
                    // Once the piece is placed, the loop moves on to the next shown piece.
                    break;
                }
            }
        }
        phone.advance(1500);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    /** A board opened with no module (only the flip cards board has a free play) opens empty and closes. */
    @Test
    public void jigsawOpenedWithoutAModuleOpensEmptyAndCloses() throws Exception {
        Phone phone = teacher();
        // The intent carries no extras, so the board starts without a module.
        phone.start(new android.content.Intent(phone.activity(), com.belvitia.lelteacher.activity.game.JigsawPuzzleActivity.class)).advance(500);
        assertEquals("JigsawPuzzleActivity", phone.activity().getClass().getSimpleName());
        phone.click("ivJigsawPuzzleBack").waitFor(500);
        // The back button closed the board.
        assertTrue(!(phone.activity() instanceof com.belvitia.lelteacher.activity.game.JigsawPuzzleActivity));
    }

    static android.graphics.Bitmap bitmap(View image) {
        // Works only for an `ImageView` holding a `BitmapDrawable`; anything else throws
        // `ClassCastException`.
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the verdict pictures' colours are looked at
    public void parentAndChildSayTheWordsAndTheBetterWins() throws Exception {
        // Module 17: a parent and a child each say three words, and each attempt gets a star
        // rating and a verdict picture.
        Phone phone = game(17);
        for (String word : new String[]{"cat", "dog", "sun"}) {
            com.tencent.taisdk.TAIOralEvaluation.spokenText = word;          // the parent
            // The first tap starts the parent's recording and the second stops it; the result
            // panel then shows.
            phone.click("rlParentWarLeftRec").advance(1500).click("rlParentWarLeftRec").advance(500);
            assertTrue(visible(phone, "rlParentWarResult"));
            assertEquals("3 of 3 stars", phone.view("rbParentWarAnser").getContentDescription().toString()); // every star of three lit
            // `getCreatedFromResId` names the resource the verdict drawable came from.
            assertEquals(R.mipmap.greatpic, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) phone.view("ivParentWarExtOrTry")).getDrawable()).getCreatedFromResId());
            android.graphics.Bitmap great = bitmap(phone.view("ivParentWarExtOrTry"));
            phone.advance(2000);
            com.tencent.taisdk.TAIOralEvaluation.spokenText = word.equals("cat") ? "dog" : word;   // the child, wrong on the first ("hat" would be 66, two stars)
            phone.click("rlParentWarRightRec").advance(1500).click("rlParentWarRightRec").advance(500);
            if (word.equals("cat")) {
                assertTrue(visible(phone, "rlParentWarResult"));
                assertEquals(R.mipmap.tryagainpic, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) phone.view("ivParentWarExtOrTry")).getDrawable()).getCreatedFromResId());
                android.graphics.Bitmap tryAgain = bitmap(phone.view("ivParentWarExtOrTry"));
                // The colour of each verdict picture is sampled at its centre pixel.
                int purple = great.getPixel(great.getWidth() / 2, great.getHeight() / 2), red = tryAgain.getPixel(tryAgain.getWidth() / 2, tryAgain.getHeight() / 2);
                // The first picture's blue channel must exceed the second's by more than 40.
                assertTrue(android.graphics.Color.blue(purple) > android.graphics.Color.blue(red) + 40); // purple Great, red Try again
            }
            phone.advance(2000);
        }
        assertTrue(visible(phone, "llGameParentWarResult"));
        // The result screen shows the parent's total.
        assertEquals("300分", text(phone, "tvGameParentWarAnser"));                    // the parent's total wins
        phone.waitFor(300);
        // The game stores the parent's recording of "cat" under the book download path.
        assertTrue(new java.io.File(com.belvitia.lelteacher.utils.lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit/game_record/catleft_ise.mp3").exists());
    }

    /** Leaving the board while the child records stops the recording and releases the player of the verdict sounds. */
    @Test
    public void parentWarLeftWhileRecordingStopsTheRecording() throws Exception {
        // The same board; this time the test leaves while the child records.
        Phone phone = game(17);
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "cat";
        phone.click("rlParentWarLeftRec").advance(1500).click("rlParentWarLeftRec").advance(2500);   // the parent's verdict sounds
        // The child's recording starts and keeps running, since the second tap never comes.
        phone.click("rlParentWarRightRec").advance(500);
        android.app.Activity board = phone.activity();
        // The board's evaluator and its sound player, read by reflection so they can be checked
        // after the board closes.
        com.tencent.taisdk.TAIOralEvaluation oral = org.robolectric.util.ReflectionHelpers.getField(board, "oral");
        Object sounds = org.robolectric.util.ReflectionHelpers.getField(board, "playCommon");
        assertTrue(oral.isRecording());
        phone.back().waitFor(500);
        // Leaving destroyed the board and stopped the recording.
        assertTrue(board.isDestroyed() && !oral.isRecording());
        Object player = org.robolectric.util.ReflectionHelpers.getField(sounds, "mediaPlayer");
        // The sound player's own player field is null once released.
        assertEquals(null, player);
    }

    @Test
    public void runCarDrivesIntoTheLaneOfTheHeardWord() throws Exception {
        // Module 16 has two rounds, each with a left and a right lane.
        Phone phone = game(16);
        // a round's barrels take 4 s to reach the car; the app's clock also runs on while its animations play
        phone.click("tvRunCarRight").advance(3500);          // "cat" comes down the left lane: a crash, the round again
        assertEquals("1/2", text(phone, "tvGamesNumber"));
        phone.click("tvRunCarLeft");
        // Polls in 100 ms steps of app time, up to 100 steps (10 s), until the counter reads
        // "2/2".
        for (int i = 0; i < 100 && !"2/2".equals(text(phone, "tvGamesNumber")); i++) phone.advance(100);
        assertEquals("2/2", text(phone, "tvGamesNumber"));
        // The long advance lets the second round's barrels arrive and the result show.
        phone.click("tvRunCarRight").advance(5000);          // "hat" is on the right
        assertTrue(visible(phone, "llGamesResult"));
    }

    @Test
    public void cleanerFillsTheBlanksWithTheHeardWords() throws Exception {
        // Module 20: tapping words fills the blanks of a sentence in order.
        Phone phone = game(20);
        phone.clickText("dog").advance(500);                 // the first blank is "cat"
        // Both blanks are still open after the wrong word.
        assertEquals("I can see a ____ and a ____.", text(phone, "tvCleanerSentence"));
        phone.clickText("cat").clickText("dog").advance(1500);
        assertTrue(visible(phone, "llGamesResult"));
    }

    @Test
    public void submarineDivesToTheHeardWord() throws Exception {
        // Module 21: three cards, and the word said each round must be picked.
        Phone phone = game(21);
        // The cards are checked at the start and again in the second round, after the layout was
        // redone.
        assertCardsInView(phone);
        phone.clickText("cat").advance(1500);                // "pig" was said
        assertEquals("1/2", text(phone, "tvGamesNumber"));
        phone.clickText("pig").advance(1500);
        assertEquals("2/2", text(phone, "tvGamesNumber"));
        assertCardsInView(phone);
        phone.clickText("bed").advance(1500);
        assertTrue(visible(phone, "llGamesResult"));
    }

    /** The submarine's three cards lie whole within the screen's width. */
    static void assertCardsInView(Phone phone) {
        List<View> cards = children(phone.view("llSubmarineChoices"));
        assertEquals(3, cards.size());
        for (View card : cards) {
            int[] at = new int[2];
            card.getLocationOnScreen(at);
            // Each card's left edge is at 0 or more, and its right edge within the display's width
            // in pixels.
            assertTrue(at[0] >= 0 && at[0] + card.getWidth() <= phone.activity().getResources().getDisplayMetrics().widthPixels);
        }
    }

    @Test
    public void chimneySmokesForTheHeardWord() throws Exception {
        // Module 22: three chimneys, left, middle and right; a miss keeps the counter at "1/2".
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
        // Module 3 has two levels of word and picture cards to pair.
        Phone phone = game(3);
        for (int level = 1; level <= 2; level++) {
            assertEquals(level + "/2", text(phone, "tvGameFlipNumb"));
            // the test knows where the shuffled cards lie, to turn up the picture of each word
            List<View> cards = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "viewList");
            List<com.belvitia.lelteacher.bean.game.GameFlip> faces = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "flipItemRedomList");
            List<View> words = new ArrayList<>();
            // Word cards are the `TextView`s; every other card is a picture.
            for (View card : cards) if (card instanceof TextView) words.add(card);
            if (level == 1) {                                            // two word cards never pair: both close again
                // Two word cards are turned up one after the other.
                phone.touch(middle(words.get(0))).advance(1000).touch(middle(words.get(1))).advance(1000);
                // The second card's text empties once it closes again; the wait runs on a
                // real-time timer, hence `until`.
                until(phone, () -> text(words.get(1)).isEmpty());
                // The first card did not get the cleared background, so no pair was made.
                assertTrue(!cleared(words.get(0)));
            }
            for (View word : words) {
                // The word's id; the loop below picks the other card with the same id, the last
                // match if there are several.
                String id = faces.get(cards.indexOf(word)).getWordId();
                View picture = null;
                for (View card : cards) if (card != word && faces.get(cards.indexOf(card)).getWordId().equals(id)) picture = card;
                phone.touch(middle(word)).advance(1000).touch(middle(picture)).advance(1000);
                // Waits until the word card gets the cleared background, the sign its pair was
                // made.
                until(phone, () -> cleared(word));
            }
            // Lets the next level, or the result, come in.
            phone.advance(1500);
        }
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void flipCardsOpenedWithoutAUnitFetchTheirLevelsAndNameThePlayer() throws Exception {
        // A stored play for game type 3 with a use time of 1, the shortest possible. The check at
        // the end shows the result names the current player instead.
        com.google.gson.JsonObject lily = new com.google.gson.JsonObject();     // Lily holds the region's best time
        for (String[] kv : new String[][]{{"gameType", "3"}, {"corporationGuid", ""}, {"studentGuid", "s1"}, {"studentName", "Lily"}}) lily.addProperty(kv[0], kv[1]);
        lily.addProperty("useTime", 1);
        Phone.server().store.add("gamePlays", lily);
        Phone phone = teacher();
        // Started without extras, so the game fetches its levels from the server.
        opened(phone, () -> phone.start(new android.content.Intent(phone.activity(), com.belvitia.lelteacher.activity.game.GameFlipActivity.class)));
        // Waits until the cards of the first level are laid out.
        until(phone, () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "viewList")).isEmpty());
        // At most five passes; the loop ends once the complete panel shows.
        for (int level = 0; level < 5 && !visible(phone, "rlCommonCompleteGameBg"); level++) {     // the server sends three levels
            List<View> cards = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "viewList");
            List<com.belvitia.lelteacher.bean.game.GameFlip> faces = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "flipItemRedomList");
            // Iterates over a copy, so changes the activity may make to its list while pairs clear
            // do not disturb the loop.
            for (View word : new ArrayList<>(cards)) {
                // Skips picture cards and cards already paired.
                if (!(word instanceof TextView) || cleared(word)) continue;
                View picture = null;
                for (View card : cards) if (card != word && faces.get(cards.indexOf(card)).getWordId().equals(faces.get(cards.indexOf(word)).getWordId())) picture = card;
                phone.touch(middle(word)).advance(1000).touch(middle(picture)).advance(1000);
                until(phone, () -> cleared(word));
            }
            phone.waitFor(500).advance(1500);
        }
        assertEquals("Anna Lee", text(phone, "tvGameRegionAllRightName"));      // this player, not the best record's
        phone.click("tvGameCommonGameBack").waitFor(500);
        assertTrue(!(phone.activity() instanceof com.belvitia.lelteacher.activity.game.GameFlipActivity));   // the back button closes the game
    }

    /** The app's clock and real time run on (cards close on a real-time timer) until done holds; fails after 5 s. */
    static void until(Phone phone, java.util.function.BooleanSupplier done) throws Exception {
        // Each step waits 100 ms of real time and then advances the app clock by 100 ms, for at
        // most 25 steps; the assertion below fails if the condition is still false.
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) phone.waitFor(100).advance(100);
        assertTrue(done.getAsBoolean());
    }

    static String text(View v) {
        // Throws `ClassCastException` when the view is not a `TextView`.
        return ((TextView) v).getText().toString();
    }

    static boolean cleared(View card) {
        // Drawables loaded from one resource share a `ConstantState`, so identity means the
        // background was set from `white_bg`. A card with no background counts as not cleared.
        android.graphics.drawable.Drawable bg = card.getBackground();
        return bg != null && bg.getConstantState() == card.getContext().getDrawable(R.drawable.white_bg).getConstantState();
    }

    @Test
    public void flipAudioCardsPairWordsSoundsAndPictures() throws Exception {
        // Module 19: cards with sounds, words and pictures; the cards are the children of the
        // board's frame.
        Phone phone = game(19);
        List<View> cards = children(phone.view("rlALLGameFlipItem"));
        // the test knows where the shuffled cards lie, to turn up two that do not pair: both close again
        List<com.belvitia.lelteacher.view.flipaudio.NewFlipCardItem> faces = org.robolectric.util.ReflectionHelpers.getField(phone.activity(), "cards");
        // Starts at card 1 and moves on while the ids match, ending at the first card that does
        // not pair with card 0.
        int other = 1;
        while (faces.get(other).getCardId().equals(faces.get(0).getCardId())) other++;
        // Touches are 700 ms apart, and the extra 1500 ms lets a wrong pair close again.
        phone.touch(middle(cards.get(0))).advance(700).touch(middle(cards.get(other))).advance(700).advance(1500);
        // Both cards are still shown, so a wrong pair stays on the board.
        assertTrue(cards.get(0).isShown() && cards.get(other).isShown());
        for (View a : cards) {
            for (View b : cards) {
                // Each unordered pair of shown cards is tried once, the lower index first. A pair
                // that matches hides both cards, and the `break` below then moves on to the next
                // `a`.
                if (cards.indexOf(b) <= cards.indexOf(a) || !a.isShown() || !b.isShown()) continue;
                phone.touch(middle(a)).advance(700).touch(middle(b)).advance(700).advance(1500);
                if (!a.isShown()) break;
            }
        }
        assertTrue(visible(phone, "llGameParentWarResult"));
    }

    static View shelfBook(Phone phone, String name) {
        // The count comes from the adapter; `row(null, id, i)` is asked for each position.
        int count = ((androidx.recyclerview.widget.RecyclerView) phone.view("rvUnlockBoList")).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = phone.row(null, "rvUnlockBoList", i);
            // A row matches when any shown text in it equals the name exactly; the first match is
            // returned.
            for (TextView t : textViews(row, new ArrayList<>())) if (t.getText().toString().equals(name)) return row;
        }
        throw new IllegalStateException(name + " is not on the shelf");
    }

    @Test
    public void aGameOfAPhonicsUnitReportsItsEndAndOpensTheNextModule() throws Exception {
        Phone phone = teacher();
        // A second book, whose first unit holds a phonics monster.
        openBook(phone, "Game Phonics").waitFor(500);
        phone.click(phone.row(null, "rvPHMonsterList", 0), "rlPHMonsterItemImg").waitFor(1000);
        phone.click(phone.row(null, "rvPhmChildList", 1), "rlPhmChildItemBg").waitFor(500);            // the second game waits for the first
        assertEquals("PhonicsMonsterActivity", phone.activity().getClass().getSimpleName());
        // The toast is the app's message that the earlier question must be done first.
        assertEquals(phone.activity().getString(R.string.phonics_monster_msg_do_last_question), phone.lastToast());
        // The first game of the monster is the monkey tree board; the second word answers its
        // first round and the first word its second.
        opened(phone, () -> phone.click(phone.row(null, "rvPhmChildList", 0), "rlPhmChildItemBg"));
        phone.click("stvTwoWord").advance(1000).click("stvFirstWord").advance(1000);
        assertTrue(visible(phone, "llGameOnLResult"));
        phone.waitFor(500);
        boolean reported = false;
        // The end report must carry the logged-in teacher, book 302 and unit 3021 for module
        // GM024.
        for (com.google.gson.JsonElement e : Phone.server().store.where("readReports", "moduleCode", "GM024")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            reported |= r.get("teacherGuid").getAsString().equals("t1") && r.get("bookId").getAsString().equals("302")
                    && r.get("unitId").getAsInt() == 3021;
        }
        assertTrue(reported);
        // Quitting returns to the monster screen, where the second game is now open.
        phone.click("tvGameOnLResultQuit").waitFor(1000);
        opened(phone, () -> phone.click(phone.row(null, "rvPhmChildList", 1), "rlPhmChildItemBg"));
        assertEquals("GameCleanerActivity", phone.activity().getClass().getSimpleName());
    }

    /** A zip game: the user agrees to download its package, which the game then opens. */
    static Phone zipGame(int k) throws Exception {
        // Zip games go through the same unit list as the other games.
        Phone phone = openBook(teacher(), "Game Park");
        return opened(phone, () -> {
            // The OK answers the question about downloading the game's package.
            phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", k)).waitFor(800).clickText("OK");
            // Polls up to 40 times, 200 ms apart (8 s), while the unit list stays in front, that
            // is, until the download ends and the game opens.
            for (int i = 0; i < 40 && phone.activity().getClass().getSimpleName().equals("BookFunNewActivity"); i++) phone.waitFor(200);
        });
    }

    /** The tap areas a zip game lays over its picture (the last child of the picture's frame). */
    static List<View> areas(Phone phone, String frameId) {
        ViewGroup frame = (ViewGroup) phone.view(frameId);
        // The last child of the frame is the layer of tap areas, and its direct children are the
        // areas.
        return children(frame.getChildAt(frame.getChildCount() - 1));
    }

    @Test
    public void magicColoursTheRegionsInTheOrderTheyAreCalled() throws Exception {
        // Module 9 is a zip game with two regions, which must be coloured in the order they are
        // called.
        Phone phone = zipGame(9);
        assertEquals("MagicDiscolorationActivity", phone.activity().getClass().getSimpleName());
        List<View> regions = areas(phone, "rlMagicDiscImgBg");
        assertEquals(2, regions.size());
        // The grey picture's drawable, kept to check by identity that a wrong tap changes nothing.
        android.graphics.drawable.Drawable grey = ((android.widget.ImageView) phone.view("ivMagicDiscImage")).getDrawable();
        phone.click(regions.get(1)).advance(300);            // "blue" is called second: nothing is coloured yet
        assertTrue(((android.widget.ImageView) phone.view("ivMagicDiscImage")).getDrawable() == grey);
        phone.click(regions.get(0)).advance(300).click(regions.get(1)).advance(300);
        assertTrue(visible(phone, "llGameOnLResult"));
        assertEquals("Good Job!", text(phone, "tvGameOnLResultScore"));
    }

    @Test
    public void spotTheDifferencesCountsDownToTheEnd() throws Exception {
        // Module 10 counts down two differences.
        Phone phone = zipGame(10);
        assertEquals("2", text(phone, "tvPickDifferRemain"));
        // The middle of the right picture has no difference, so the count stays at 2.
        phone.touch(middle(phone.view("rlPickDifferRight"))).advance(300);        // no difference there
        assertEquals("2", text(phone, "tvPickDifferRemain"));
        List<View> spots = areas(phone, "rlPickDifferRight");
        phone.touch(middle(spots.get(0))).advance(300);
        assertEquals("1", text(phone, "tvPickDifferRemain"));
        phone.touch(middle(areas(phone, "rlPickDifferLeft").get(1))).advance(300);     // either picture shows it
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void findTheObjectsChosenInTheList() throws Exception {
        // Module 18: a list of objects to find and a picture with one tap area per object.
        Phone phone = zipGame(18);
        List<View> objects = areas(phone, "rlFindGamePicBg");
        List<View> rows = children(phone.view("rvFindGameList"));
        // The first row picks the object to look for; area 0 is it and area 1 is not.
        phone.touch(middle(rows.get(0))).advance(300);             // look for the apple
        phone.touch(middle(objects.get(1))).advance(300);          // the ball is not it
        assertEquals(false, visible(phone, "llGameOnLResult"));
        phone.touch(middle(objects.get(0))).advance(300);
        // The second row makes area 1 the object sought, and finding it ends the game.
        phone.touch(middle(rows.get(1))).advance(300).touch(middle(objects.get(1))).advance(300);
        assertTrue(visible(phone, "llGameOnLResult"));
    }

    @Test
    public void cardTranslationReadsThePagesThenFollowsThemWithScores() throws Exception {
        // Module 13 offers reading the pages or following them with a score.
        Phone phone = zipGame(13);
        // Reading opens another screen, so it too goes through `opened`.
        opened(phone, () -> phone.click("ivReadPic"));                        // read the whole book
        phone.swipe("vpPicPage").advance(500);
        assertTrue(phone.texts().contains("This is a cat."));
        phone.swipe("vpPicPage").swipe("vpPicPage").advance(500);
        assertTrue(phone.texts().contains("The End"));
        // Reaching the end reports the reading of GM030.
        assertReported(phone, "GM030");
        phone.back().waitFor(500);
        // the package is on the phone now: no download question
        opened(phone, () -> phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", 13)).waitFor(1500));
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "This is a dog";     // follow-read page 1 wrongly
        // Follow-reading opens its own screen; the spoken text set above is what page 1 hears.
        opened(phone, () -> phone.click("ivFllowPic"));
        phone.advance(2500);
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) phone.view("myLimitViewPage");
        // A wrong reading scores under 60, and the pager stays on page 1.
        assertTrue(Integer.parseInt(text(phone, "tv_score")) < 60);
        phone.advance(3000);
        assertEquals(0, pages.getCurrentItem());
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "This is a cat";
        // The read-again button replays page 1, this time rightly.
        phone.click("ivPonun").advance(3000);
        assertTrue(Integer.parseInt(text(phone, "tv_score")) >= 60);
        com.tencent.taisdk.TAIOralEvaluation.spokenText = "This is a dog";
        // The spoken text is set for the next page before the pager moves on.
        phone.advance(6000);
        assertEquals(1, pages.getCurrentItem());
        phone.click("ivPonun").advance(3000);                                // page 2 read (again), rightly
        assertTrue(Integer.parseInt(text(phone, "tv_score")) >= 60);
        // The share button shows the panel that all pages passed.
        phone.click("ivShare").advance(500);
        assertTrue(visible(phone, "rlShowAllPass"));
    }

    @Test
    public void zipGameOpensNothingWhenItsDownloadIsDeclinedOrFails() throws Exception {
        Phone phone = openBook(teacher(), "Game Park");
        // Module 10, a zip game whose package is not yet on the phone.
        View spotTheDifference = phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", 10);
        phone.click(spotTheDifference).waitFor(800);
        // The tap asks whether to download the game's data.
        assertTrue(phone.texts().contains(phone.activity().getString(R.string.msg_dialog_download_game_data)));
        phone.clickText("Cancel").waitFor(500);
        assertEquals("BookFunNewActivity", phone.activity().getClass().getSimpleName());
        // the server has lost the package: the download fails and says so
        java.nio.file.Path zip = Phone.server().files.resolve("game_diff.zip"), away = zip.resolveSibling("game_diff.zip.away");
        java.nio.file.Files.move(zip, away);
        try {
            // This time the download is accepted, and it fails.
            phone.click(phone.row(phone.row(null, "rvNewBookFunList", 0), "rvNewBookFunItem", 10)).waitFor(800).clickText("OK").waitFor(2000);
        } finally {
            java.nio.file.Files.move(away, zip);
        }
        assertEquals("BookFunNewActivity", phone.activity().getClass().getSimpleName());
        // `showedToast` checks that some toast with this text was shown.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("下载异常，请稍后重试"));
        // no game is started after the failed download
        assertEquals("下载异常，请稍后重试", phone.lastToast());
    }
}
