/*
 * Walks the app through start-up in Robolectric with a Phone driver: each test builds a new Phone,
 * launches it, taps, swipes and types by view id name, then checks which activity is in front or
 * what text is shown. home() writes the HasReadPrivacy preference before launching, so the run
 * starts past the agreement, and login() builds on home() by opening the My tab and submitting the
 * login form. The tests after the first rely on these two helpers, with login() always going
 * through home().
 */
package com.belvitia.lelteacher;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvitia.lelteacher.activity.StartPageActivity;
import com.belvitia.lelteacher.activity.WelcomActivity;
import com.belvitia.lelteacher.activity.login.LelLoginActivity;
import com.belvitia.lelteacher.activity.login.PermissionExplainActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start tests: agreement, welcome pages, home tabs, the login gate and logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsAgreementThenWelcomePagesThenHome() throws Exception {
        Phone phone = new Phone().launch();
        assertEquals(StartPageActivity.class, phone.activity().getClass());
        assertEquals(View.VISIBLE, phone.view("llagrementbg").getVisibility());
        phone.click("tvArgementYes");
        assertEquals(WelcomActivity.class, phone.activity().getClass());
        phone.swipe("vpShowImage").swipe("vpShowImage").click("tvWelcomeInto");
        assertEquals(PermissionExplainActivity.class, phone.activity().getClass());
        phone.click("tv_ensure");
        assertEquals(HomeActivity.class, phone.activity().getClass());
    }

    /** A returning user skips the agreement; a tab tap without a token opens the login screen. */
    static Phone home() throws Exception {
        // The flag is written before launch() so the start page already sees it; the 1600 ms wait
        // lets the app reach HomeActivity before the activity class is checked.
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasReadPrivacy", true);
        Phone phone = new Phone().launch().waitFor(1600);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        return phone;
    }

    @Test
    public void tabTapWithoutLoginOpensLogin() throws Exception {
        Phone phone = home().click("tvClassBtn");
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
    }

    static Phone login(String phoneNumber, String password) throws Exception {
        Phone phone = home().click("tvMyBtn");
        // The agree box is ticked before submit; the 1500 ms wait in the return gives the login
        // result time to arrive before callers check the screen.
        phone.click("cbAgree").type("etLoginUser", phoneNumber).type("etLoginPwd", password).click("tvLoginSumbit");
        return phone.waitFor(1500);
    }

    @Test
    public void seededTeacherLogsInAndSeesNameOnMyTab() throws Exception {
        Phone phone = login("13800000001", "123456");
        assertEquals(HomeActivity.class, phone.activity().getClass());
        phone.click("tvMyBtn").waitFor(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("Anna Lee"));
    }

    @Test
    public void turningThePhoneLeavesOneTabShown() throws Exception {
        Phone phone = login("13800000001", "123456").click("tvMyBtn").waitFor(500);
        phone.turn().waitFor(800);
        assertTrue(phone.texts().toString(), phone.texts().contains("Anna Lee"));  // the Teach tab, made again
        phone.click("tvClassBtn").waitFor(500);
        // Counts the fragments the activity's manager reports as visible after turning and
        // switching tabs; more than one would mean a tab made again on turning stays shown beside
        // the chosen one.
        int shown = 0;
        for (Fragment tab : ((HomeActivity) phone.activity()).getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        // Same number as the passing login but another password, so the password is the only thing
        // that differs between the two outcomes.
        Phone phone = login("13800000001", "654321");
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        assertEquals("Wrong account or password", phone.lastToast());
    }
}
