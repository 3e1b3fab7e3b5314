/*
 * Drives the teacher app end to end under Robolectric through Phone: logging in by WeChat,
 * partner, web page or password, registering, resetting and changing passwords, profile and
 * settings, PC login by QR, invite codes, notices, web pages, version checks and an expired
 * session. Most tests start from the home screen or a logged-in teacher and assert both what the
 * screen shows and what the server's Store holds afterwards. The Store is shared by every test, so
 * tests that change a password, cancel an account or bind a login make their own teacher with
 * newTeacher, and the version tests put the seed version back in finally. Codes the server "sent"
 * are read back with sentCode and typed in through enterCode.
 */
package com.belvitia.lelteacher;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitia.lelteacher.activity.InvitatActivity;
import com.belvitia.lelteacher.activity.NoticeDetailActivity;
import com.belvitia.lelteacher.activity.SystemNoticeActivity;
import com.belvitia.lelteacher.activity.VCodeJoinActivity;
import com.belvitia.lelteacher.activity.WebShowActivity;
import com.belvitia.lelteacher.activity.base.AboutFingerActivity;
import com.belvitia.lelteacher.activity.base.LoginWebActivity;
import com.belvitia.lelteacher.activity.login.EditPasswordActivity;
import com.belvitia.lelteacher.activity.login.LelLoginActivity;
import com.belvitia.lelteacher.activity.login.LelRegisterActivity;
import com.belvitia.lelteacher.activity.login.LoginPcActivity;
import com.belvitia.lelteacher.activity.login.UserInputActivity;
import com.belvitia.lelteacher.activity.login.UserSetActivity;
import com.belvitia.lelteacher.mains.HomeActivity;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import host.Phone;
import stubserver.AccountRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tests: WeChat, partner and web logins, registering, passwords, profile, settings, PC login, codes, notices. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A teacher of one's own (password 123456), so that changing it touches no other test's data. */
    static String newTeacher(String phone) throws Exception {
        // The teacher is added under the store's lock, as the other writes here are made. The
        // phone string becomes the account's login name, and an email works as well, as
        // aShortContactPhoneStillOpensTheMyTab shows.
        Store store = Phone.server().store;
        synchronized (store) {
            AccountRoutes.newTeacher(store, phone, "123456");
        }
        return phone;
    }

    /**
     * Looks the account up first by contact phone, then by email, so either login name finds the
     * row. It returns null when neither matches, which the refusal and cancellation tests assert
     * on. Tests also change the server's data through the returned row, as
     * aShortContactPhoneStillOpensTheMyTab does.
     */
    static JsonObject teacher(String phoneOrEmail) throws Exception {
        Store store = Phone.server().store;
        JsonObject t = store.find("teachers", "contactPhone", phoneOrEmail);
        return t != null ? t : store.find("teachers", "email", phoneOrEmail);
    }

    /** The code the server "sent" to this account for this kind of request. */
    static String sentCode(String account, String kind) throws Exception {
        // Codes are keyed by account + "/" + kind: "13900000021/wx" for the WeChat bind, or
        // "13900000052/2" for the SMS password page. The result is null when no code was sent for
        // that pair.
        return Phone.server().store.codes.get(account + "/" + kind);
    }

    static Phone loginScreen() throws Exception {
        // From the home screen, the My tab shows the login screen while logged out. cbAgree is
        // ticked before any login, as the tests that log in again on that screen also do.
        return StartTest.home().click("tvMyBtn").click("cbAgree");
    }

    static Phone myTab(String phone) throws Exception {
        // Logs in with 123456, the password that the seeded teacher and every newTeacher account
        // share, then opens the My tab and gives its data 300 ms to load.
        return StartTest.login(phone, "123456").click("tvMyBtn").waitFor(300);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String loadedUrl(String webViewId, Phone phone) {
        // The shadow records the URL the WebView was last told to load, so no page has to actually
        // render.
        return shadowOf((WebView) phone.view(webViewId)).getLastLoadedUrl();
    }

    private static void enterCode(Phone phone, String code) throws Exception {
        // The 800 ms wait lets the code check answer before the caller asserts on the next screen
        // or toast.
        phone.type("mnpetVerifCode", code).click("tvVerifCodeSubmit").waitFor(800);
    }

    @Test
    public void weChatSignInBindsPhoneAndLandsHome() throws Exception {
        Phone phone = loginScreen();
        // WeChat itself is no app on this phone: its answer (the code the user approved) arrives as it would, through
        // WXEntryActivity; the app then asks WeChat's API (the stand-in) for the token and the user.
        SendAuth.Resp approved = new SendAuth.Resp();
        // The code "amy" is what the server turns into the WeChat user. Later the My tab shows
        // "WeChat amy" and the saved unionid is "wxu-amy", both built from it.
        approved.code = "amy";
        // create() only builds the entry screen. onResp is then called directly, and it posts
        // EventLogin(0) with the code on EventBus for the login screen that is still open on
        // phone.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(approved);
        phone.waitFor(1500);
        // A WeChat user with no phone yet is taken to the bind screen, where a phone number is
        // typed.
        assertEquals(UserInputActivity.class, phone.activity().getClass());
        phone.type("etUserInput", "13900000021").click("tvUserInputSubmit").waitFor(800);
        // The bind code is kept under kind "wx". Entering it links phone 13900000021 to the WeChat
        // unionid.
        enterCode(phone, sentCode("13900000021", "wx"));
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.click("tvMyBtn").texts().contains("WeChat amy"));
        assertEquals("wxu-amy", teacher("13900000021").get("unionid").getAsString());
    }

    @Test
    public void partnerLoginBindsItsEmail() throws Exception {
        Phone phone = loginScreen().click("loginPeson");
        // The partner account answers with an email, and the bind screen shows it prefilled. That
        // email, not a phone, is what the code is then sent to.
        phone.type("etPSLoginUser", "lily.park").type("etPSLoginPwd", "123456").click("tvPSonLoginSubmit").waitFor(800);
        assertEquals("lily@partner.example", ((EditText) phone.view("etUserInput")).getText().toString());
        phone.click("tvUserInputSubmit").waitFor(800);
        enterCode(phone, sentCode("lily@partner.example", "pearson"));
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.click("tvMyBtn").texts().contains("Lily Park"));
        assertEquals("ps-lily", teacher("lily@partner.example").get("unionid").getAsString());
    }

    @Test
    public void registerWithSlideCheckCodeAndPasswordLandsLoggedIn() throws Exception {
        Phone phone = loginScreen().click("tvRegistration");
        // The slide on vsbTo completes the check that goes with the code request; the code is then
        // kept under kind "register".
        phone.type("etRegPhone", "13900000031").click("tvRegPhoneSubmit").slide("vsbTo").waitFor(800);
        enterCode(phone, sentCode("13900000031", "register"));
        phone.type("etPwdSetPwd", "abc12345").click("tvPwdSetSumbit").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        // The store keeps the password as typed, so it is compared as plain text.
        assertEquals("abc12345", teacher("13900000031").get("password").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        String me = newTeacher("13900000041");
        Phone phone = loginScreen().click("tvForgetPassword");
        phone.type("etUserInput", me).click("tvUserInputSubmit").waitFor(800);
        enterCode(phone, sentCode(me, "password"));
        phone.type("etPwdSetPwd", "fresh123").click("tvPwdSetSumbit").waitFor(800);
        // A reset shows the success toast and returns to the login screen, where the new password
        // must now work.
        assertEquals(app().getString(R.string.resetpwdsuccess), phone.lastToast());
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        phone.type("etLoginUser", me).type("etLoginPwd", "fresh123").click("tvLoginSumbit").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
    }

    /** Registering a taken phone, recovering an unknown one, and a wrong code are refused with the server's word. */
    @Test
    public void takenUnknownAccountsAndWrongCodesAreRefused() throws Exception {
        Phone phone = loginScreen().click("tvRegistration");
        // 13800000001 is the seeded teacher, so registering it is refused at the code request and
        // the registration screen stays open.
        phone.type("etRegPhone", "13800000001").click("tvRegPhoneSubmit").slide("vsbTo").waitFor(800);
        assertEquals("This account is already registered", phone.lastToast());
        assertEquals(LelRegisterActivity.class, phone.activity().getClass());
        phone.type("etRegPhone", "13900000032").click("tvRegPhoneSubmit").slide("vsbTo").waitFor(800);
        // 000000 is not the sent code. The refusal only comes once the password is submitted, and
        // no teacher row is created for the phone.
        enterCode(phone, "000000");
        phone.type("etPwdSetPwd", "abc12345").click("tvPwdSetSumbit").waitFor(800);
        assertEquals("Wrong verification code", phone.lastToast());
        assertNull(teacher("13900000032"));
        phone = loginScreen().click("tvForgetPassword");
        // A phone that no account has is refused before any code is sent.
        phone.type("etUserInput", "13900000033").click("tvUserInputSubmit").waitFor(800);
        assertEquals("No account with this phone number or email", phone.lastToast());
    }

    @Test
    public void passwordChangesWithOldOneFromSettings() throws Exception {
        String me = newTeacher("13900000051");
        Phone phone = myTab(me).click("ivMySet").click("rlUserSetPwdEdit");
        // The old password is wrong on purpose (654321 against 123456) while the new ones match,
        // so only the old-password check can fail.
        phone.type("etModifyPwdOldPwd", "654321").type("etModifyPwdNewPwd", "abc12345").type("etModifyPwdNewAgainPwd", "abc12345");
        phone.click("tvModifyPwdSubmit").waitFor(800);
        assertEquals("The old password is wrong", phone.lastToast());
        // Only the old field is retyped; both new fields still hold abc12345 from the first try.
        phone.type("etModifyPwdOldPwd", "123456").click("tvModifyPwdSubmit").waitFor(800);
        assertEquals(app().getString(R.string.modify_password_success), phone.lastToast());
        assertEquals(UserSetActivity.class, phone.activity().getClass());
        assertEquals("abc12345", teacher(me).get("password").getAsString());
    }

    /** EditPasswordActivity: nothing in the app starts it (it is declared in the manifest). */
    @Test
    public void passwordChangesBySmsCode() throws Exception {
        String me = newTeacher("13900000052");
        Phone phone = StartTest.home().start(new Intent(app(), EditPasswordActivity.class));
        // This page's code request is kept under kind "2", as sentCode reads it below.
        phone.type("etEditPwdPhoneNumber", me).click("tvEditPwdGetCode").slide("vsbTo").waitFor(800);
        // A wrong code keeps llInputPassword hidden, so no password can be set until a valid code
        // is entered.
        phone.type("etEditPwdInputCode", "000000").click("tvEditPwdSubmit");
        assertEquals(View.GONE, phone.view("llInputPassword").getVisibility());
        phone.type("etEditPwdInputCode", sentCode(me, "2")).click("tvEditPwdSubmit");
        phone.type("etEditPwdPassword", "abc12345").type("etEditPwdPasswordAgain", "abc12345").click("tvEditPwdPasswordSubmit").waitFor(800);
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        assertEquals("abc12345", teacher(me).get("password").getAsString());
    }

    /** LoginWebActivity (declared, started by nothing): the page signs in and hands the answer over the JS bridge. */
    @Test
    public void webLoginPageSignsInThroughJsBridge() throws Exception {
        Phone phone = StartTest.home().start(new Intent(app(), LoginWebActivity.class));
        // The page is LOGINWEB opened with appType=1 as its first query parameter.
        assertTrue(loadedUrl("webViewLoginWeb", phone).startsWith(lelConsts.LOGINWEB + "?appType=1"));
        // The bridge message is a prefix followed by JSON; each credential carries a "des3:"
        // marker before its value. The two calls differ only in the password: 000000, then 123456.
        String login = "@STUDENT_LOGIN:{\"accountType\":\"phone\",\"phoneNumber\":\"des3:13800000001\",\"pwd\":\"des3:";
        // js() calls the page's JsCallAndroid bridge method Login_LoginSuccessful with this text,
        // as the page's script would.
        phone.js("JsCallAndroid", "Login_LoginSuccessful", login + "000000\"}").waitFor(300);
        assertEquals("Wrong account or password", phone.lastToast());
        phone.js("JsCallAndroid", "Login_LoginSuccessful", login + "123456\"}").waitFor(300);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.click("tvMyBtn").texts().contains("Anna Lee"));
    }

    @Test
    public void nicknameEditShowsOnMyTabAndServer() throws Exception {
        String me = newTeacher("13900000061");
        Phone phone = myTab(me).click("tvMyEditUser");
        // Saving the nickname returns to HomeActivity, and the name shows both on the My tab and
        // in the teacher's row.
        phone.type("etEditUser", "Cara Fox").click("tvEditUserSumbit").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Cara Fox"));
        assertEquals("Cara Fox", teacher(me).get("nickName").getAsString());
    }

    @Test
    public void aShortContactPhoneStillOpensTheMyTab() throws Exception {
        String me = newTeacher("kay.fox@school.example");
        // A five-digit contact phone, shorter than a mobile number, is put on an account that logs
        // in by email. The My tab must still open and show the email.
        teacher(me).addProperty("contactPhone", "80123");
        Phone phone = myTab(me);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains(me));
    }

    @Test
    public void cancellingTheAccountRemovesItAndLogsOut() throws Exception {
        String me = newTeacher("13900000071");
        // The cancellation row asks for confirmation, and tvDailogGetId is that dialog's confirm
        // button, as in the other dialogs here.
        Phone phone = myTab(me).click("ivMySet").click("rlUserSetCancellation").click("tvDailogGetId").waitFor(800);
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        // With the row gone, a login with the old password is refused like any unknown account.
        assertNull(teacher(me));
        phone.click("cbAgree").type("etLoginUser", me).type("etLoginPwd", "123456").click("tvLoginSumbit").waitFor(800);
        assertEquals("Wrong account or password", phone.lastToast());
    }

    @Test
    public void schoolOwnerCannotCancelTheAccount() throws Exception {
        // The seeded teacher owns a school, so the server refuses the cancellation and the
        // settings screen stays open.
        Phone phone = myTab("13800000001").click("ivMySet").click("rlUserSetCancellation").click("tvDailogGetId").waitFor(800);
        assertEquals("Hand your school over to another teacher first", phone.lastToast());
        assertEquals(UserSetActivity.class, phone.activity().getClass());
    }

    @Test
    public void clearCacheThenLogOut() throws Exception {
        Phone phone = myTab("13800000001");
        // A file placed under the app's external LELstudentUnit folder plays a downloaded book,
        // which clearing the cache must delete.
        File book = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app().getPackageName() + "/LELstudentUnit/b1.zip");
        book.getParentFile().mkdirs();
        assertTrue(book.createNewFile());
        phone.click("tvMyClearCache").click("tvDailogGetId");
        assertFalse(book.exists());
        // Logging out leaves the stored user token as an empty string and shows the login screen.
        phone.click("tvMyExit").click("tvDailogGetId").waitFor(300);
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        assertEquals("", MyApplication.instance.getPUserToken());
    }

    /** A PC login page's code, as the PC shows it; the phone's camera then sees it. */
    static String scanPcCode(Phone phone) throws Exception {
        Store store = Phone.server().store;
        String uuid;
        synchronized (store) {
            // A pending code row is made under the store's lock, as the PC's page would have it.
            // createdAt lets the server judge the code's age when the phone confirms.
            JsonObject code = new JsonObject();
            uuid = store.newId("pc-login-");
            code.addProperty("uuid", uuid);
            code.addProperty("state", "pending");
            code.addProperty("createdAt", System.currentTimeMillis());
            store.add("pcLogins", code);
        }
        // Camera and storage are granted beforehand, so no permission request stands between the
        // scan tap and the scanner.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.click("ivTeachFScan");
        // nextResult is what the scanner reports next: JSON whose InvitationCode is the uuid and
        // whose type "5" leads the app to LoginPcActivity, as asserted below.
        QRCodeView.nextResult = "{\"InvitationCode\":\"" + uuid + "\",\"type\":\"5\"}";
        // The clock is moved on 600 ms so the scan can report, then the app's request is awaited.
        phone.advance(600).waitFor(800);
        assertEquals(LoginPcActivity.class, phone.activity().getClass());
        return uuid;
    }

    @Test
    public void scanningPcCodeAndConfirmingLogsThePcIn() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        String uuid = scanPcCode(phone);
        phone.click("tvPcLoginConfirm").waitFor(800);
        assertEquals(HomeActivity.class, phone.activity().getClass());
        JsonObject login = Phone.server().store.find("pcLogins", "uuid", uuid);
        // Confirming marks the row confirmed and records the teacher, t1 for the seeded teacher.
        assertEquals("confirmed", login.get("state").getAsString());
        assertEquals("t1", login.get("teacherGuid").getAsString());
    }

    /** Cancel tells the PC no; a code that has expired (-7972) turns the screen into "scan again". */
    @Test
    public void pcLoginCancelAndExpiredCode() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456");
        String uuid = scanPcCode(phone);
        phone.click("tvPcLoginCancle").waitFor(800);
        assertEquals("cancelled", Phone.server().store.find("pcLogins", "uuid", uuid).get("state").getAsString());
        uuid = scanPcCode(phone);
        // createdAt is moved ten minutes (10 * 60 * 1000 = 600000 ms) into the past, old enough
        // for the server to refuse the confirm as expired.
        Phone.server().store.find("pcLogins", "uuid", uuid).addProperty("createdAt", System.currentTimeMillis() - 10 * 60 * 1000);
        phone.click("tvPcLoginConfirm").waitFor(800);
        assertTrue(phone.texts().contains(app().getString(R.string.str_二维码已失效请返回重新扫描)));
        assertEquals(View.GONE, phone.view("tvPcLoginCancle").getVisibility());
        // The expired confirm leaves the row "scanned", neither confirmed nor cancelled.
        assertEquals("scanned", Phone.server().store.find("pcLogins", "uuid", uuid).get("state").getAsString());
    }

    @Test
    public void classInviteCodeAndSchoolJoinQrAreShown() throws Exception {
        Phone phone = StartTest.login("13800000001", "123456").click("tvClassBtn").waitFor(800);
        phone.clickRow("rvMyClassList", 0, "tvClassCLItemInvit").waitFor(800);
        assertEquals(InvitatActivity.class, phone.activity().getClass());
        // The class guid comes from the intent that started the invite screen. The shown code is
        // compared with that class's invitationCode in the store.
        String classGuid = phone.activity().getIntent().getStringExtra("InvitationClassGuid");
        String code = Phone.server().store.find("classes", "classGuid", classGuid).get("invitationCode").getAsString();
        assertTrue(phone.texts().toString(), phone.texts().contains(code));
        phone.back().click("tvSchoolBtn").waitFor(800).click("tvTeacherManager").waitFor(800).click("tvInviteJoin").waitFor(1000);
        assertEquals(VCodeJoinActivity.class, phone.activity().getClass());
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) phone.view("ivShowInvitationQ")).getDrawable();
        // The QR bitmap is decoded back to its JSON text; the school invite carries code GH1234
        // and type "1".
        JsonObject content = com.google.gson.JsonParser.parseString(QRCodeEncoder.decode(qr.getBitmap())).getAsJsonObject();
        assertEquals("GH1234", content.get("InvitationCode").getAsString());
        assertEquals("1", content.get("type").getAsString());
    }

    /** The My tab's feedback entry and FeedBackActivity (started by nothing) both open the served feedback page. */
    @Test
    public void feedbackOpensTheFeedbackPage() throws Exception {
        Phone phone = myTab("13800000001").click("tvFeedback");
        assertEquals(WebShowActivity.class, phone.activity().getClass());
        String url = loadedUrl("ebView", phone);
        // The URL is FEEDBACK, "?" and the app's common HTML parameters, and those include the
        // session token (token=tk-...).
        assertEquals(lelConsts.FEEDBACK + "?" + lelConsts.HtmlComParam(app()), url);
        assertTrue(url, url.contains("token=tk-"));
        // A real request to the URL must answer 200, so the page is actually served, not just
        // named.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // FeedBackActivity is started directly, and its URL must carry the teacher's name as
        // createName.
        phone.back().start(new Intent(app(), com.belvitia.lelteacher.activity.FeedBackActivity.class));
        assertTrue(loadedUrl("webView", phone).contains("createName=Anna Lee"));
    }

    @Test
    public void systemNoticesListThenDetailAndPage() throws Exception {
        Phone phone = myTab("13800000001").click("BtMyNews").waitFor(800);
        java.util.List<String> list = phone.texts("rvNoticeList");
        // The newer notice must be listed, and listed before the welcome notice.
        assertTrue(list.toString(), list.indexOf("What's new this term") >= 0 && list.indexOf("What's new this term") < list.indexOf("Welcome to the teacher app"));
        // Row 1 opens a notice shown in NoticeDetailActivity; row 0 opens a web page in
        // SystemNoticeActivity under the server's base URL.
        phone.clickRow("rvNoticeList", 1, null);
        assertEquals(NoticeDetailActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains("Create classes, assign practice and share files with your students."));
        phone.back().clickRow("rvNoticeList", 0, null);
        assertEquals(SystemNoticeActivity.class, phone.activity().getClass());
        assertTrue(loadedUrl("webViewSysNotice", phone).startsWith(Phone.server().baseUrl() + "html/news/index.html?"));
    }

    /** Taps the link (a clickable span) with this text inside a text view. */
    private static Phone clickLink(Phone phone, String textViewId, String link) throws Exception {
        TextView view = (TextView) phone.view(textViewId);
        Spanned text = (Spanned) view.getText();
        // Every clickable span over the whole text is checked, and each one whose covered text
        // equals link exactly is clicked. If none matches, nothing is clicked and the caller's
        // next assertion fails.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) span.onClick(view);
        }
        return phone.waitFor(100);
    }

    /** What the stand-in server serves at this address. */
    private static String served(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        // The test fails unless the answer is 200; the body is read whole and decoded as UTF-8.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The agreement from the first start's dialog, the privacy page from the login screen, help from the My tab. */
    @Test
    public void agreementPrivacyAndHelpPagesOpenFromTheirScreens() throws Exception {
        Phone phone = clickLink(new Phone().launch(), "tvArgementContent", "User Agreement");
        assertEquals(WebShowActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains(app().getString(R.string.service_profile)));
        // The page is checked by fetching the URL that the WebView loaded and finding the served
        // page's heading.
        assertTrue(served(loadedUrl("ebView", phone)).contains("<h1>agreement</h1>"));
        phone = clickLink(loginScreen(), "tvLoginProyAgre", "Privacy Policy");
        assertEquals(WebShowActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().contains(app().getString(R.string.privacy_profile)));
        assertTrue(served(loadedUrl("ebView", phone)).contains("<h1>privacy</h1>"));
        phone = myTab("13800000001").click("tvHelp");
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        assertEquals(lelConsts.TEACHER_HELP, loadedUrl("web_view", phone));
        assertTrue(served(lelConsts.TEACHER_HELP).contains("<h1>teacherHelp</h1>"));
    }

    /** What the server's version check answers: the newest version (the seed's is the app's own, 1.0). */
    private static void newestVersion(String version, int forced) throws Exception {
        Store store = Phone.server().store;
        synchronized (store) {
            // The single "version" object in the store's data is edited in place. A forced value
            // of 0 empties updateContent and linkUrl; any other value sets the fixed text and the
            // download page under the server's base URL.
            JsonObject latest = store.data.getAsJsonObject("version");
            latest.addProperty("version", version);
            latest.addProperty("forcedUpdate", forced);
            latest.addProperty("updateContent", forced == 0 ? "" : "Faster class lists");
            latest.addProperty("linkUrl", forced == 0 ? "" : Phone.server().baseUrl() + "html/download/index.html");
        }
    }

    private static String checkedDay() {
        // The value the app keeps under UPDATAVERSION. The update tests expect it to be empty
        // until an optional update is declined.
        return SharedPrefUtils.getInstance(app()).getString("UPDATAVERSION");
    }

    /** About shows the installed version; a newer one is offered on start (declined: not again today) and from the Teach tab. */
    @Test
    public void aboutAndOptionalUpdate() throws Exception {
        Phone phone = myTab("13800000001");
        // While the server reports the app's own 1.0, the Teach tab's update icon stays hidden.
        assertEquals(View.GONE, phone.view("ivTeachUpdate").getVisibility());
        phone.click("tvAbout");
        assertEquals(AboutFingerActivity.class, phone.activity().getClass());
        assertEquals("1.0", ((TextView) phone.view("tvAboutfingerLocation")).getText().toString());
        assertEquals(app().getString(R.string.about_new_version_no), ((TextView) phone.view("tvAboutfingerNew")).getText().toString());
        newestVersion("1.2", 0);
        // finally restores 1.0, so the later tests, which share the server, see no update.
        try {
            // A fresh start of the app runs the version check. The optional dialog shows V.1.2
            // without the forced button.
            phone = StartTest.home();
            assertTrue(phone.texts().contains("(V.1.2)"));
            assertEquals(View.GONE, phone.view("tvUpdataMustBtn").getVisibility());
            phone.click("tvUpdataUnMustNo");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Declining stores a value under UPDATAVERSION and closes the dialog, so the start
            // does not offer it again that day.
            assertFalse(checkedDay().isEmpty());
            // The Teach tab's update icon still opens the dialog. Its Yes starts a view of a fixed
            // site address, not the server's linkUrl, which is empty for an optional update.
            phone.click("ivTeachUpdate");
            phone.view("tvUpdataUnMustYes").performClick();
            assertEquals("https://www.app-home.example/", shadowOf(app()).getNextStartedActivity().getDataString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            newestVersion("1.0", 0);
        }
    }

    /** About's Qualifications row shows, a touch opens its page with the certificate's picture, and its back returns. */
    @Test
    public void aboutQualificationsRowOpensItsPage() throws Exception {
        Phone phone = myTab("13800000001").click("tvAbout");
        // point finds where the text "Qualifications" is drawn and touch sends a touch there, so
        // the row is reached by what is on screen.
        phone.touch(phone.point("Qualifications"));
        assertEquals(com.belvitia.lelteacher.activity.base.PhotoCanActivity.class, phone.activity().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("Qualification certificate"));
        phone.click("ivBack");
        assertEquals(AboutFingerActivity.class, phone.activity().getClass());
    }

    /** A forced update has one button, opens the download page and stays up; it is asked again on every start. */
    @Test
    public void forcedUpdateStaysUp() throws Exception {
        newestVersion("2.0", 1);
        try {
            Phone phone = StartTest.home();
            assertTrue(phone.texts().containsAll(java.util.List.of("(V.2.0)", "Faster class lists")));
            // The bottom bar with the optional buttons is hidden, which leaves the one forced
            // button.
            assertEquals(View.GONE, phone.view("llUpdataBottom").getVisibility());
            phone.view("tvUpdataMustBtn").performClick();
            assertEquals(Phone.server().baseUrl() + "html/download/index.html", shadowOf(app()).getNextStartedActivity().getDataString());
            // After the click the dialog stays up and cannot be cancelled, and nothing is stored
            // under UPDATAVERSION, so the next start asks again.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            assertEquals("", checkedDay());
        } finally {
            newestVersion("1.0", 0);
        }
    }

    /** The server drops the session: the next request's -6006 logs the teacher out to the login screen. */
    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        String me = newTeacher("13900000081");
        Phone phone = StartTest.login(me, "123456");
        String guid = teacher(me).get("teacherGuid").getAsString();
        Store store = Phone.server().store;
        synchronized (store) {
            // Every session mapped to this teacher's guid is removed under the store's lock, so
            // the token the app holds no longer matches any session.
            store.sessions.values().removeIf(guid::equals);
        }
        // The Classes tab's request is the next call to the server, and its session error logs the
        // teacher out.
        phone.click("tvClassBtn").waitFor(800);
        assertEquals(LelLoginActivity.class, phone.activity().getClass());
        assertEquals(app().getString(R.string.str_relogin), phone.lastToast());
        assertEquals("", MyApplication.instance.getPUserToken());
        // Logging in again makes a new session and reaches home.
        phone.click("cbAgree").type("etLoginUser", me).type("etLoginPwd", "123456").click("tvLoginSumbit").waitFor(1500);
        assertEquals(HomeActivity.class, phone.activity().getClass());
    }
}
