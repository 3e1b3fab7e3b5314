/*
 * Builds every server address, web page and storage path as strings. Most are static finals
 * computed once when the class is first used: the settings are loaded first, then the base
 * address, and then each value built from it, in declaration order. The methods that take a
 * Context compute their value on every call instead. They depend on the app's storage folders,
 * resources, installed version and current session, none of which a static final could capture.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.os.Environment;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.mains.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.MediaType;

/**
 * Every address, page and local folder the app uses. The server's base address, and the Triple-DES key and iv
 * shared with it, come from the settings file lel_settings.properties (a JVM system property of the same name wins).
 * Each API constant is the base address followed by "api/" and the constant's own name.
 */
public class lelConsts {
    /**
     * Must stay the first static field. Static initializers run in declaration order, and
     * setting() below reads SETTINGS. If BASE_URL were declared above this line, class loading
     * would fail on a null SETTINGS.
     */
    private static final Properties SETTINGS = loadSettings();

    /**
     * Lookup order is the system property, then the file value, then an empty string. Example:
     * with lel.base_url only in the file, its file value is returned. With both present, the
     * system property is returned.
     */
    public static String setting(String name) {
        return System.getProperty(name, SETTINGS.getProperty(name, ""));
    }

    private static Properties loadSettings() {
        Properties properties = new Properties();
        // The leading slash resolves the file from the classpath root rather than this package. A
        // missing file leaves the properties empty. A load error is logged and the properties are
        // returned as they stand. The stream is closed by try-with-resources either way.
        try (InputStream in = lelConsts.class.getResourceAsStream("/lel_settings.properties")) {
            if (in != null) properties.load(in);
        } catch (Exception e) {
            LogUtil.e("lelConsts", "settings: " + e);
        }
        return properties;
    }

    /**
     * Endpoints and pages are joined straight onto this value, so it needs a trailing slash. A
     * base of "…/srv/" gives "…/srv/api/GET_CODE", while "…/srv" would give "…/srvapi/GET_CODE".
     */
    public static final String BASE_URL = setting("lel.base_url");
    /**
     * Key and iv are taken as the literal text of the setting. Whatever uses them gets exactly the
     * characters from the file or system property.
     */
    public static final String DES3_KEY = setting("lel.des3_key");
    public static final String DES3_IV = setting("lel.des3_iv");
    /**
     * Every endpoint constant below is built from this prefix. Changing it moves all of them
     * together, and the web pages under HEAD_HTML are unaffected.
     */
    private static final String API = BASE_URL + "api/";

    /**
     * Content type for JSON request bodies sent through OkHttp, declared with UTF-8 as the
     * charset.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** WeChat's sign-in API (code -> access token -> user info): setting lel.wechat_api, or else the server above,
     *  whose stand-in answers it. */
    public static final String WECHAT_API = setting("lel.wechat_api").isEmpty() ? BASE_URL : setting("lel.wechat_api");
    /** WeChat's app id: a placeholder until the app is registered. */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /** Root of the app's web pages, served by the same server. */
    public static final String HEAD_HTML = BASE_URL + "html/";
    /**
     * Each page is HEAD_HTML, then its folder name, then "/index.html". For example, the privacy
     * page is the base address followed by "html/privacy/index.html".
     */
    public static final String agreementUrl = HEAD_HTML + "agreement/index.html";
    public static final String privacyUrl = HEAD_HTML + "privacy/index.html";
    public static final String LOGINWEB = HEAD_HTML + "loginWeb/index.html";
    public static final String FEEDBACK = HEAD_HTML + "feedback/index.html";
    public static final String TEACHER_HELP = HEAD_HTML + "teacherHelp/index.html";
    public static final String HTMLWEB_FOLLOWSHAR = HEAD_HTML + "followshar/index.html";
    public static final String HTMLWEB_FOLLOWSHAR_ONLINE = HEAD_HTML + "followshar_online/index.html";
    public static final String HTMLWEB_HELP = HEAD_HTML + "help/index.html";
    public static final String HTMLWEB_JUBAO = HEAD_HTML + "jubao/index.html";

    /** Local folders (with a trailing separator) for downloads, transcoded videos and shared files. */
    public static final String BOOKDOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/lelteacher/";
    /**
     * Both are subfolders of the download folder, so each ends with a separator, just as
     * BOOKDOWNLOAD_PATH does, and file names can be appended directly.
     */
    public static final String TRANSCODE_FILE_PATH = BOOKDOWNLOAD_PATH + "transcode/";
    public static final String FILESHARING_PATH = BOOKDOWNLOAD_PATH + "filesharing/";

    /**
     * Unlike the fixed folders above on the shared storage root, this folder lies inside the app's
     * own external files directory. That directory is looked up from the Context on every call,
     * and the path ends with a separator.
     */
    public static String ONLINELESSON_FILE(Context context) {
        return context.getExternalFilesDir(null) + File.separator + "onlinelesson" + File.separator;
    }

    /**
     * Same construction as ONLINELESSON_FILE, only with a different folder name.
     */
    public static String FUN_DUBBING_PATH_OUTPUT(Context context) {
        return context.getExternalFilesDir(null) + File.separator + "fundubbing_output" + File.separator;
    }

    /** The version line shown on the login, about and My screens. */
    public static String VERSION(Context context) {
        // The result ends with " V", so callers append the version number themselves.
        return context.getString(R.string.app_name) + " V";
    }

    /** The query string every web page gets: source, app version, token and language. */
    public static String HtmlComParam(Context context) {
        // Version, token and language are read at the moment of each call, so a page opened after
        // sign-in carries the current token. The string starts with "source=" and has no leading
        // "?" or "&", which the caller adds when joining it to a page address.
        return "source=ANDROID&appType=1&appVersion=" + APKVersionCodeUtils.getVerName(context)
                + "&token=" + MyApplication.Companion.getInstance().getPUserToken()
                + "&language=" + AppUtils.getSysTemLalanguage();
    }

    /**
     * Every string repeats its own field name after "api/". ACTIVE_NEXT, for example, becomes the
     * base address followed by "api/ACTIVE_NEXT".
     */
    public static final String ACTIVE_NEXT = API + "ACTIVE_NEXT";
    public static final String ADDBSGRADE = API + "ADDBSGRADE";
    public static final String ADDCORPADMIN = API + "ADDCORPADMIN";
    public static final String ADDOSINTERACTLIKE = API + "ADDOSINTERACTLIKE";
    public static final String ADDOSINTERACTMATERIAL = API + "ADDOSINTERACTMATERIAL";
    public static final String ADDYUNFILETOCLASS = API + "ADDYUNFILETOCLASS";
    public static final String ADD_CANCLELOGINTOPC = API + "ADD_CANCLELOGINTOPC";
    public static final String ADD_CLASS = API + "ADD_CLASS";
    public static final String ADD_CLASSES = API + "ADD_CLASSES";
    public static final String ADD_CLASS_SURE = API + "ADD_CLASS_SURE";
    public static final String ADD_CORPORATION_SURE = API + "ADD_CORPORATION_SURE";
    public static final String ADD_LOGINTOPC = API + "ADD_LOGINTOPC";
    public static final String ADD_SURELOGINTOPC = API + "ADD_SURELOGINTOPC";
    public static final String CHANGPASSWORD = API + "CHANGPASSWORD";
    public static final String CHECK_USER_CODE = API + "CHECK_USER_CODE";
    public static final String COMPLETE_BIND_USER = API + "COMPLETE_BIND_USER";
    public static final String COPORATION_LIST = API + "COPORATION_LIST";
    public static final String CORRECTION_HOMEWORK = API + "CORRECTION_HOMEWORK";
    public static final String CREATE_CORPORATION = API + "CREATE_CORPORATION";
    public static final String CURRICULUM_LIST = API + "CURRICULUM_LIST";
    public static final String DELETE_TEACHER = API + "DELETE_TEACHER";
    public static final String EDITSCHOOLINFORMATION = API + "EDITSCHOOLINFORMATION";
    public static final String EDITUSER = API + "EDITUSER";
    public static final String FINDCLASS = API + "FINDCLASS";
    public static final String FINDCORPORATION = API + "FINDCORPORATION";
    public static final String GETALLBOOKWORKINFO = API + "GETALLBOOKWORKINFO";
    public static final String GETALLBOOKWORKINFOS = API + "GETALLBOOKWORKINFOS";
    public static final String GETALLBSGRADE = API + "GETALLBSGRADE";
    public static final String GETALLHOMEWORKINFO = API + "GETALLHOMEWORKINFO";
    public static final String GETALLHOMEWORKINFOIMI = API + "GETALLHOMEWORKINFOIMI";
    public static final String GETALLSTUDENTONCORPORATION = API + "GETALLSTUDENTONCORPORATION";
    public static final String GETALLTEACHERONCORPORATION = API + "GETALLTEACHERONCORPORATION";
    public static final String GETANSWERLIST = API + "GETANSWERLIST";
    public static final String GETBOOKUNLOCKLIST = API + "GETBOOKUNLOCKLIST";
    public static final String GETGRADE_CLASSLIST = API + "GETGRADE_CLASSLIST";
    public static final String GETGRDES_LIST = API + "GETGRDES_LIST";
    public static final String GETKEYWORDTIPS = API + "GETKEYWORDTIPS";
    public static final String GETMODULESCILD = API + "GETMODULESCILD";
    public static final String GETMYCLASSLIST = API + "GETMYCLASSLIST";
    public static final String GETMYOSINTERACTMATERIAL = API + "GETMYOSINTERACTMATERIAL";
    public static final String GETOBJECTLIST = API + "GETOBJECTLIST";
    public static final String GETOBJECTREPORTLIST = API + "GETOBJECTREPORTLIST";
    public static final String GETQUESTIONONNUMBER = API + "GETQUESTIONONNUMBER";
    public static final String GETRANK = API + "GETRANK";
    public static final String GETSHOWInfo = API + "GETSHOWInfo";
    /**
     * Mixed case is kept as written. The path segment is the string literal exactly, so
     * "GET_ADDFILESHARINGToCLASS" is sent with its lower-case "To".
     */
    public static final String GET_ADDFILESHARINGToCLASS = API + "GET_ADDFILESHARINGToCLASS";
    public static final String GET_ADDFILESHARINGToYUN = API + "GET_ADDFILESHARINGToYUN";
    public static final String GET_ADDKIS = API + "GET_ADDKIS";
    public static final String GET_ALLLABLE = API + "GET_ALLLABLE";
    public static final String GET_ALLNOTICE = API + "GET_ALLNOTICE";
    public static final String GET_BANNER = API + "GET_BANNER";
    public static final String GET_BOOKALL_LIST = API + "GET_BOOKALL_LIST";
    public static final String GET_BOOKPHMCHILDMoudle = API + "GET_BOOKPHMCHILDMoudle";
    public static final String GET_BOOK_DETAILS = API + "GET_BOOK_DETAILS";
    public static final String GET_BOOK_DETAILSNEW = API + "GET_BOOK_DETAILSNEW";
    public static final String GET_BOOK_UNIT = API + "GET_BOOK_UNIT";
    public static final String GET_CHECKFILESSIZE = API + "GET_CHECKFILESSIZE";
    public static final String GET_CLASSDYNAMEICS = API + "GET_CLASSDYNAMEICS";
    public static final String GET_CLASSROOMPREFLIST = API + "GET_CLASSROOMPREFLIST";
    public static final String GET_CODE = API + "GET_CODE";
    public static final String GET_CORNETDISKINFO_LIST = API + "GET_CORNETDISKINFO_LIST";
    public static final String GET_COURSE_LIST = API + "GET_COURSE_LIST";
    public static final String GET_CUURRICULUM_LIST = API + "GET_CUURRICULUM_LIST";
    public static final String GET_DELETECLASSFILE = API + "GET_DELETECLASSFILE";
    public static final String GET_DELETEGROWTHRECORD = API + "GET_DELETEGROWTHRECORD";
    public static final String GET_DELETEHW_LIST = API + "GET_DELETEHW_LIST";
    public static final String GET_DELETEYUNFILE = API + "GET_DELETEYUNFILE";
    public static final String GET_EDIT_CLASS = API + "GET_EDIT_CLASS";
    public static final String GET_EDIT_CLASSES = API + "GET_EDIT_CLASSES";
    public static final String GET_ERROR = API + "GET_ERROR";
    public static final String GET_FILESHARING_LIST = API + "GET_FILESHARING_LIST";
    public static final String GET_GLY_QUESTION = API + "GET_GLY_QUESTION";
    public static final String GET_GROWTHRECORDUAPDATA = API + "GET_GROWTHRECORDUAPDATA";
    public static final String GET_GROWTHRECORD_LIST = API + "GET_GROWTHRECORD_LIST";
    public static final String GET_HWDETAIL_LIST = API + "GET_HWDETAIL_LIST";
    public static final String GET_HW_LIST = API + "GET_HW_LIST";
    public static final String GET_INVITATION = API + "GET_INVITATION";
    public static final String GET_INVITECODE_MANAGE = API + "GET_INVITECODE_MANAGE";
    public static final String GET_ISRELATIONCLASSFILE = API + "GET_ISRELATIONCLASSFILE";
    public static final String GET_LASTES_SUM = API + "GET_LASTES_SUM";
    public static final String GET_MYCLASS_LIST = API + "GET_MYCLASS_LIST";
    public static final String GET_NETDISKINFO_LIST = API + "GET_NETDISKINFO_LIST";
    public static final String GET_NOTICE_LIST = API + "GET_NOTICE_LIST";
    public static final String GET_PLAYGAMEINFO = API + "GET_PLAYGAMEINFO";
    public static final String GET_POINTSIMPORT = API + "GET_POINTSIMPORT";
    public static final String GET_PRACTICELIST = API + "GET_PRACTICELIST";
    public static final String GET_QUERYDATA = API + "GET_QUERYDATA";
    public static final String GET_QUERYEXER = API + "GET_QUERYEXER";
    public static final String GET_QUERYLESSONS = API + "GET_QUERYLESSONS";
    public static final String GET_QUERYUNITDATA = API + "GET_QUERYUNITDATA";
    public static final String GET_QUESTIONGROUPS = API + "GET_QUESTIONGROUPS";
    public static final String GET_QUESTIONGROUPSDETAIL = API + "GET_QUESTIONGROUPSDETAIL";
    public static final String GET_REPORTREAD = API + "GET_REPORTREAD";
    public static final String GET_REPORTREADBOOK = API + "GET_REPORTREADBOOK";
    public static final String GET_RESOURCEBASE = API + "GET_RESOURCEBASE";
    public static final String GET_ROLLCALLLIST = API + "GET_ROLLCALLLIST";
    public static final String GET_ROLLCALLUPLOAD = API + "GET_ROLLCALLUPLOAD";
    public static final String GET_SAVEPOINT = API + "GET_SAVEPOINT";
    public static final String GET_SCHCLASS_LIST = API + "GET_SCHCLASS_LIST";
    public static final String GET_SCHLEDUCARD_LIST = API + "GET_SCHLEDUCARD_LIST";
    public static final String GET_SCHOOLINFO = API + "GET_SCHOOLINFO";
    public static final String GET_SCHOOLNOTICE_LIST = API + "GET_SCHOOLNOTICE_LIST";
    public static final String GET_SEACHMYCLASS_LIST = API + "GET_SEACHMYCLASS_LIST";
    public static final String GET_SEACHTESTPAGE_LIST = API + "GET_SEACHTESTPAGE_LIST";
    public static final String GET_SETCLASSTIME = API + "GET_SETCLASSTIME";
    public static final String GET_STUDENTC_LIST = API + "GET_STUDENTC_LIST";
    public static final String GET_STUDENT_LIST = API + "GET_STUDENT_LIST";
    public static final String GET_SUBJECTIVE_INGO = API + "GET_SUBJECTIVE_INGO";
    public static final String GET_TEACHCIRCLE = API + "GET_TEACHCIRCLE";
    public static final String GET_TEACHER_LIST = API + "GET_TEACHER_LIST";
    public static final String GET_TECHER_POINT = API + "GET_TECHER_POINT";
    public static final String GET_TEMPLATE_BOOKCARD = API + "GET_TEMPLATE_BOOKCARD";
    public static final String GET_TOPIC_ALLBOOK = API + "GET_TOPIC_ALLBOOK";
    public static final String GET_TOPIC_LIST = API + "GET_TOPIC_LIST";
    public static final String GET_UPDATAHW_LIST = API + "GET_UPDATAHW_LIST";
    public static final String GET_UPLOADLEARN = API + "GET_UPLOADLEARN";
    public static final String GET_UPLOADSCHLEDUCARD = API + "GET_UPLOADSCHLEDUCARD";
    public static final String GET_WORDS_ON_TEMPLATE = API + "GET_WORDS_ON_TEMPLATE";
    public static final String KALAOKESHARE = API + "KALAOKESHARE";
    public static final String KALAOKESHAREAU = API + "KALAOKESHAREAU";
    public static final String LEARNSHARE = API + "LEARNSHARE";
    public static final String LEAVETEACHER = API + "LEAVETEACHER";
    public static final String LIVE_TEACHER = API + "LIVE_TEACHER";
    public static final String MODIFY_PASSWORD = API + "MODIFY_PASSWORD";
    public static final String PAPER_REVIEW = API + "PAPER_REVIEW";
    public static final String POST_HOMEWORK = API + "POST_HOMEWORK";
    public static final String PULISHER_LIST = API + "PULISHER_LIST";
    public static final String PUSH_HOMEWORK = API + "PUSH_HOMEWORK";
    public static final String QUERYBOOKSTRUCTURE = API + "QUERYBOOKSTRUCTURE";
    public static final String QUERYDATAINFO = API + "QUERYDATAINFO";
    public static final String READWORD = API + "READWORD";
    public static final String REGIST_GET_CODE = API + "REGIST_GET_CODE";
    public static final String REMOVESTUDENT = API + "REMOVESTUDENT";
    public static final String REMOVESTUDENTONCORP = API + "REMOVESTUDENTONCORP";
    public static final String REMOVETEACHER = API + "REMOVETEACHER";
    public static final String REMOVETEACHERONCORPORATION = API + "REMOVETEACHERONCORPORATION";
    public static final String REMOVE_CLASS_ONCORP = API + "REMOVE_CLASS_ONCORP";
    public static final String REMOVE_STUDENT = API + "REMOVE_STUDENT";
    public static final String REMOVE_TEACHER = API + "REMOVE_TEACHER";
    public static final String REMOVE_TESTPAGE = API + "REMOVE_TESTPAGE";
    public static final String REQ_REMASTER = API + "REQ_REMASTER";
    public static final String REVOKE_HOMEWORK = API + "REVOKE_HOMEWORK";
    public static final String SAVEQUESTIONGROUP = API + "SAVEQUESTIONGROUP";
    public static final String SEEANDDOSHARE = API + "SEEANDDOSHARE";
    public static final String SENDCODE_REMASTER = API + "SENDCODE_REMASTER";
    public static final String SHARESTUDENTMEDIA = API + "SHARESTUDENTMEDIA";
    public static final String STORYDUBBSHARE = API + "STORYDUBBSHARE";
    public static final String STUDENTLEARNBACK_BOOKUSER = API + "STUDENTLEARNBACK_BOOKUSER";
    public static final String STUDENTLEARNBACK_EXCE = API + "STUDENTLEARNBACK_EXCE";
    public static final String STUDENTLEARNBACK_STULEARN = API + "STUDENTLEARNBACK_STULEARN";
    public static final String STUDENT_BOOKID_GETBOOK = API + "STUDENT_BOOKID_GETBOOK";
    public static final String STUDENT_LIST = API + "STUDENT_LIST";
    public static final String STUDENT_LOGIN = API + "STUDENT_LOGIN";
    public static final String STUDENT_SN_GETBOOKS = API + "STUDENT_SN_GETBOOKS";
    public static final String TEACHERWORD = API + "TEACHERWORD";
    public static final String TEACHER_LIST = API + "TEACHER_LIST";
    public static final String TRANSFER_TEACHER = API + "TRANSFER_TEACHER";
    public static final String UPDATA_ANNOUN_RELEASE = API + "UPDATA_ANNOUN_RELEASE";
    public static final String UPDATA_ANNOUN_RELEASESCHOOL = API + "UPDATA_ANNOUN_RELEASESCHOOL";
    public static final String UPDATA_VERSION = API + "UPDATA_VERSION";
    public static final String UPDATEBSGRADELOCKORREMOVE = API + "UPDATEBSGRADELOCKORREMOVE";
    public static final String UPDATEBSGRADETEXT = API + "UPDATEBSGRADETEXT";
    public static final String UPDATEUSERISADMI = API + "UPDATEUSERISADMI";
    public static final String UPDATE_LATES_READBOOK = API + "UPDATE_LATES_READBOOK";
    /**
     * Field name and literal are typed separately. Renaming the field leaves the path unchanged,
     * while editing the literal changes the path every caller uses.
     */
    public static final String UPLAODSAVEAUTO = API + "UPLAODSAVEAUTO";
    public static final String UPLAODSAVEAUTO_ONLINE = API + "UPLAODSAVEAUTO_ONLINE";
    public static final String UPLOADANDSAVE_HW = API + "UPLOADANDSAVE_HW";
    public static final String UPLOADVIDEOINFO = API + "UPLOADVIDEOINFO";
    public static final String UPLOAD_CLASSROOMPREFLIST = API + "UPLOAD_CLASSROOMPREFLIST";
    public static final String UPLOAD_COPYNETDISK = API + "UPLOAD_COPYNETDISK";
    public static final String UPLOAD_DELETNETDISK = API + "UPLOAD_DELETNETDISK";
    public static final String UPLOAD_EDITNETDISK = API + "UPLOAD_EDITNETDISK";
    public static final String UPLOAD_FILESSHARING_PATH = API + "UPLOAD_FILESSHARING_PATH";
    public static final String UPLOAD_FILES_PATH = API + "UPLOAD_FILES_PATH";
    public static final String UPLOAD_GAMEINFO = API + "UPLOAD_GAMEINFO";
    public static final String UPLOAD_GRVEDIO = API + "UPLOAD_GRVEDIO";
    public static final String UPLOAD_IMAGE_PATH = API + "UPLOAD_IMAGE_PATH";
    public static final String UPLOAD_LABLE = API + "UPLOAD_LABLE";
    public static final String UPLOAD_NETDISK = API + "UPLOAD_NETDISK";
    public static final String UPLOAD_NETDISK_ETFILE = API + "UPLOAD_NETDISK_ETFILE";
    public static final String UPLOAD_NEWLABLE = API + "UPLOAD_NEWLABLE";
    public static final String UPLOAD_SCHEDULECARD = API + "UPLOAD_SCHEDULECARD";
    public static final String UPLOAD_STORYDUBBSHOW = API + "UPLOAD_STORYDUBBSHOW";
    /**
     * This endpoint is built from API on BASE_URL like the others. It does not use WECHAT_API,
     * even though it concerns WeChat sign-in.
     */
    public static final String WECHAT_LOGIN = API + "WECHAT_LOGIN";
}
