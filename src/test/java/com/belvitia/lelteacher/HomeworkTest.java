package com.belvitia.lelteacher;

import com.belvitia.lelteacher.activity.HworkMangeActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.app.Application;
import android.content.ComponentName;

import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.activity.home.ChoseObjectActivity;
import com.belvitia.lelteacher.audio.utils.PlayService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Teach tab's homework, paper, question-bank and lesson-player jobs, and the curriculum screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")  // a tall screen, so that a list shows all its rows without scrolling
public class HomeworkTest {

    /** The screens that play audio bind PlayService; Robolectric hands them the real service's binder. */
    @Before
    public void registerPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
    }

    static Phone teachTab() throws Exception {
        return StartTest.login("13800000001", "123456").click("tvTeachBtn").waitFor(300);
    }

    /** Teach tab, homework, choose "Class 1A" among my classes. */
    static Phone homeworkOfClass1A() throws Exception {
        Phone phone = teachTab().click("tvTeachFTiXi");
        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        phone.click("tvSchClassSelector").waitFor(800);
        return phone.clickRow("rvPaperList", 0, "tvSelect").waitFor(800);
    }

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** Texts of page position of the FragmentPagerAdapter in the ViewPager pagerIdName. */
    static List<String> page(Phone phone, String pagerIdName, int position) {
        View pager = phone.view(pagerIdName);
        Fragment f = ((FragmentActivity) phone.activity()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        List<String> out = new ArrayList<>();
        collect(f.getView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static String text(Phone phone, String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    @Test
    public void listsClassHomeworkByStatusAndRevokesOne() throws Exception {
        Phone phone = homeworkOfClass1A();
        assertEquals("Class 1A", text(phone, "tvSchClassSelector"));
        List<String> all = page(phone, "vpPracticeContain", 0);
        assertTrue(all.toString(), all.containsAll(Arrays.asList("Say the letters", "Spelling check", "Unit 1 practice", "Animals quiz")));
        List<String> open = page(phone, "vpPracticeContain", 1), done = page(phone, "vpPracticeContain", 2);
        assertTrue(open.toString(), open.contains("Spelling check") && !open.contains("Animals quiz"));
        assertTrue(done.toString(), done.contains("Animals quiz") && !done.contains("Spelling check"));

        int row = all.indexOf("Spelling check") < all.indexOf("Unit 1 practice") ? 1 : 2;
        phone.clickRow("rvContent", row, "tvRevoke").click("tvDailogGetId").waitFor(800);
        assertFalse(page(phone, "vpPracticeContain", 0).contains("Spelling check"));
        assertNull(Phone.server().store.find("homeworks", "workId", "w4"));
    }

    @Test
    public void assignsAPaperToChosenStudentsWithStartAndEndTimes() throws Exception {
        Phone phone = homeworkOfClass1A().click("tvAddHomeWork").waitFor(800);
        assertEquals(AddWorkActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("Lily", "Tom")));
        phone.type("ceeHwName", "Week 3 review");
        phone.click("tvStarTime").clickText("确定").click("tvEndTime").clickText("确定");
        assertTrue(text(phone, "tvEndTime"), text(phone, "tvEndTime").endsWith(" 23:59:59"));
        phone.click("tvSelect").waitFor(800);
        assertEquals(ChoseObjectActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("My warm-up"));
        phone.clickRow("rvPaperList", 0, "tvSelect");
        assertEquals("My warm-up", text(phone, "tvObjectName"));
        phone.click("cbSumChoiceItem").click("tvReleaseHw").waitFor(800);

        assertEquals(HworkMangeActivity.class, phone.activity().getClass());
        assertTrue(page(phone, "vpPracticeContain", 0).contains("Week 3 review"));
        JsonObject made = Phone.server().store.find("homeworks", "workName", "Week 3 review");
        assertEquals("p2", made.get("questionGroupId").getAsString());
        assertEquals("[\"s1\",\"s2\"]", made.get("studentGuids").toString());
    }
}
