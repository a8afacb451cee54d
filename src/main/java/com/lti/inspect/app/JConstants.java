/*
 * Central table of constants shared across the app. It holds string keys for intent extras,
 * integer request and result codes for activity results, type flags, a page size, storage paths,
 * document-preview URL prefixes and a few mutable static flags that act as process-wide state. A
 * screen that starts another and the screen that reads the data must use the same key constant. A
 * result handler recognises its reply by the request code it passed when starting the activity.
 * Most fields are compile-time constants that the compiler copies into callers. The rest,
 * including the repository page address built from the HTTP helper's host, are computed once when
 * the class is first initialized.
 */
package com.lti.inspect.app;

import android.os.Environment;

import com.lti.inspect.App;
import com.lti.inspect.module.http.JRetrofitHelper;

/**
 * Holds only static members and no instance state, so every value is reached through the class
 * name.
 */
public class JConstants {
    //页面跳转
    public static final String EXTRA_DATA = "data";
    /**
     * Each extra key is just the text of a Bundle entry. The sending side's putExtra and the
     * receiving side's getter must use the same constant, or the receiver falls back to its
     * default or null.
     */
    public static final String EXTRA_DATA_SIZE = "data_size";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_WEIGHT = "weight";
    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_LATLNG = "latlng";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_MEMORY = "memory";
    public static final String EXTRA_LABELS = "labels";
    public static final String EXTRA_PRIVACY_RANGES = "privacy_ranges";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_END = "end";
    public static final String EXTRA_START = "start";
    public static final String EXTRA_MD5 = "md5";
    public static final String EXTRA_LIMIT = "limit";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_COURSE = "course";
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_SELECTED_LABEL = "selected_label";
    public static final String EXTRA_SELECTED_TAG = "selected_tag";
    public static final String EXTRA_BITMAP = "bitmap";
    public static final String EXTRA_ATTCH = "attch";
    public static final String EXTRA_ATTACH_TO_MAIN_VIEW = "attach_to_main_view";
    public static final String EXTRA_KEY_WORD = "key_word";
    public static final String EXTRA_USERTYPENAME = "userTypeName";
    /**
     * Unlike the keys around it, this value is not a compile-time constant. It is built during
     * class initialization from the application's cache directory, so the application instance
     * must already be available the first time any non-inlined field of this class is touched.
     * Otherwise the class fails to initialize and stays unusable for the rest of the process.
     */
    public static final String TEMP_FILE_DIR = App.getApp().getCacheDir().getPath() + "/temp";
    public static final String EXTRA_CLASS_BASE_ID= "classBaseID";
    public static final String EXTRA_GROUP_LIST = "group_list";
    public static final String EXTRA_ERR_MESSAGE = "err_message";
    public static final String EXTRA_THUMB_URL = "thumb_url";
    public static final String EXTRA_USER_INFO = "user_info";
    public static final String EXTRA_MAIL_LIST = "mail_list";
    public static final String EXTRA_CHANGE_PARENT = "change_parent";
    public static final String EXTRA_CHANGE_PARENT_POSITION = "change_parent_position";
    public static final String EXTRA_RESET_LOGIN_NAME = "reset_login_name";
    public static final String EXTRA_RESET_LOGIN_PWD = "reset_login_pwd";
    /**
     * These three keys carry an update prompt: the installed version, the offered version and
     * whether the update is forced.
     */
    public static final String EXTRA_OLD_VERSION = "oldVersion";
    public static final String EXTRA_NEW_VERSION = "newVersion";
    public static final String EXTRA_FORCE_UPDATE = "force";
    public static final String EXTRA_BS_SUBJECTID = "bsSubjectID";
    public static final String EXTRA_BS_GRADEID = "bsGradeID";
    public static final String EXTRA_BS_SELECTNUM = "selectedNum";

    public static final String EXTRA_NEW_MAIL_GROUP_NAME = "new_mail_group_name";
    public static final String EXTRA_NEW_MAIL_USER_COUNT= "new_mail_user_count";
    public static final String EXTRA_NEW_MAIL_TYPE = "new_mail_type";
    public static final String EXTRA_NEW_MAIL_ID = "new_mail_id";
    public static final String EXTRA_NEW_MAIL_GROUP_TYPE = "new_mail_group_type";
    public static final String EXTRA_PARENT_FORGET_PWD = "parent_forget_pwd";
    public static final String FROM_PARENT_FORGET_PWD = "from_parent_forget_pwd";
    public static final String EXTRA_SHARE_TYPE = "share_type";
    /**
     * Share targets are plain ints carried under the share-type key. NONE is 0, so a receiver that
     * reads the extra with a default of 0 treats a missing value as no sharing.
     */
    public static final int TYPE_SHARE_NONE = 0;
    public static final int TYPE_SHARE_WECHAT = 1;
    public static final int TYPE_SHARE_QQ = 2;

    /**
     * Each preview prefix ends in an open query parameter, so a full preview address is formed by
     * appending the document's own address directly after the trailing equals sign.
     */
    public static final String OPEN_OFFICE_PATH_XZL = "http://ow365.cn/?i=11510&furl=";
    public static final String OPEN_OFFICE_PATH_OFFICE = "https://view.officeapps.live.com/op/view.aspx?src=";//直接提交给office在线预览网页
    public static final String OPEN_OFFICE_PATH_OSS = "http://ow365.cn/?i=11509&furl=";

    public static final String EXTRA_FIX_TITLE = "fix_title";
    public static final String EXTRA_SHOW_STUDY_INFO = "show_study_info";

    //打开的类型
    public static final String OPENPAGE_RECEIPT_DETAILS = "ReceiptDetails"; //回执详情
    public static final String OPENPAGE_CLASS_NOTICEDETAILS = "ClassNoticeDetails";//公告详情
    public static final String OPENPAGE_NOTICE_DETAIL = "NoticeDetails";


    /**
     * Number of items requested per page by list screens that page through server results.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Memory item kinds are told apart by these two ints. The delete-item type below reuses the
     * value 1 in a separate set of type values, so compare it only against its own constant.
     */
    public static final int TYPE_MEMORY_VIDEO = 0;
    public static final int TYPE_MEMORY_PHOTO = 1;
    public static final int TYPE_DELETE_ITEM = 1;
    //扫码登录传递参数
    public static final String QR_LOGIN_PHONETYPE="1";
    /**
     * Key for a download address passed between screens; its text differs from the constant name,
     * so search by the string when tracing it.
     */
    public static final String DownLoad_URL="dowloadurl";
    /**
     * These storage paths are non-final statics, evaluated once at class initialization from the
     * external storage root. They end with a slash, so a file name is appended directly, for
     * example the APK folder path plus "app.apk". Changing the variable at runtime affects every
     * later reader in the process.
     */
    public static String MEDIA_VOICE = Environment.getExternalStorageDirectory() + "/Recordings/";
    public static String APK_DOWNLOAD = Environment.getExternalStorageDirectory() + "/Download/lti/APK/";
    public static String FILE_DOWNLOAD = Environment.getExternalStorageDirectory() + "/Download/lti/file/";
    public static String VIDEO_DOWNLOAD = Environment.getExternalStorageDirectory() + "/Download/lti/Video/";
    public static String PHOTO_DOWNLOAD = Environment.getExternalStorageDirectory() + "/com.lti.inspect/photo/";
    /**
     * This path has no trailing slash, unlike the download folders above, so callers must add the
     * separator themselves before a file name.
     */
    public static String OUTPUT_VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/compressed";
    // 个人页面 消息点击跳转功能
    public static final String FROM_USER_INFO = "from_user_info";
    public static final String FROM_DISK="disk";
    public static final String FROM_DISK_SHARE_TO_ME="disk_share_to_me";
    public static final String EXTRA_DIR = "dir";
    public static final String FILE_Name = "fileName";
    public static final String EXTRA_DISK_RECEIVER = "disk_receiver";

    public static final String EXTRA_FULL_DIRS = "full_dirs";
    public static final String EXTRA_WRAPPED_DIRS = "wrapped_dirs";
    public static final String EXTRA_UPLOAD_FILE_PATHS = "upload_file_paths";
    public static final String EXTRA_RESULT_DIR = "result_dir";
    public static final String EXTRA_MOVING_FILES = "moving_files";
    public static final String EXTRA_DISK_SHARE_TO_ME_RECORD = "disk_share_to_record";
    public static final String EXTRA_DISK_SHARE_TO_ME_POSITION="disk_share_to_me";
    public static final String EXTRA_FORBIDDEN_DISK_DIRS = "forbidden_disk_dirs";
    //教育瞬间
    public static final String FROM_EDU_MOMENT = "from_edu_moment";
    public static final String FROM_PUBLISH_EDU_MOMENT = "from_publish_edu_moment";
    /**
     * The key text is spelled differently from the constant name; the sender and receiver only
     * need to share the constant.
     */
    public static final String EXTRA_SPECIAL_OPREATE_FOR_MYDISK="specal_opreate";
    public static final String EXTRA_SHOW_FIRST_FRAME="show_first_frame";

    public static final String EXTRA_HAS_TV_SEEK_POSITION="has_TV_Seek_Position";
    public static final String EXTRA_PUT_SCREEN_MAX_TIME = "put_screen_max_time";
    public static final String EXTRA_PUT_SCREEN_TOTAL_TIME = "put_screen_total_time";
    public static final String EXTRA_EDU_MOMENT="edu_moment";
    public static final String EXTRA_EDU_MOMENT_BG = "edu_moment_bg";
    public static final String EXTRA_EDU_VIDEO="edu_video";
    public static final String EXTRA_VIDEO_PATH="video_path";
    public static final String EXTRA_LIST_ID ="list_id";
    /**
     * These two keys are not final, so they are not inlined into callers. Reading them goes
     * through the field and triggers this class's initialization.
     */
    public static String EXTRA_VIDEO_TIMELENGTH="video_time_length";
    public static String EXTRA_HOMEWORK_FINISH="is_Homework_finish";
    public static final String EXTRA_VIDEO_SEEK_POSITION="video_Seek_Position";


    public static final String EXTRA_PRICE_PKG ="price_pkg"; //价格包
    public static final String EXTRA_PUBLISH_EDU_MOMENT = "publish_edu_moment";
    public static final String EXTRA_SUPPLIER_VIDEO = "supplier_video";

    //首页
    public static int HOME_DEFAULT_PAGE = 0;
    /**
     * Home-screen and login flags are ordinary mutable statics shared by every screen in the
     * process. They are not persisted, and they return to these initial values whenever the
     * process is recreated.
     */
    public static boolean HOME_SHOW_UPDATA=true;
    public static boolean HOME_PUSH_LANUCH=false;
    //是否经过了CheckToken的操作
    public static boolean IS_CHECKTOKEN_FINISH =false;
    /**
     * Like the flags around it, this is read and written without synchronization, so it is meant
     * to be touched from the main thread.
     */
    public static boolean IS_MAINACTIVITY_RESHOW=false;
    //是否应该重新登录
    public static boolean IS_SHOULD_RELOGIN =false;
    //是否已经retrofit请求到了升级的数据
    public static boolean IS_UPDATA_FINISH =false;
    /**
     * Defaults to false, so the school-top view stays hidden until some screen explicitly sets it.
     */
    public static boolean SCHOOLTOP_SHOULD_SHOW =false;
    //初始密码
    public static final String INITIAL_PASSWORD = "666666";

    //网校地址
    public static final String REPOSITORY_PATH = JRetrofitHelper.HOST +
            "Views/MobilePage/Resources/SynClassResources.html?userID=@userID&unitID=@unitID&bsGradeID=@bsGradeID&bsSubjectID=@bsSubjectID&selectedNum=@selectedNum&notop=1";

    /**
     * Keys for passing the notice helper object, its checked state and the list of selected
     * recipients between notice screens.
     */
    public static final String EXTRA_NOTICE_HELPERBEAN = "notifyHelperBean";
    public static final String EXTRA_NOTICE_ISCHECKED = "isChecked";
    public static final String EXTRA_NOTICE_RESULT = "sendList";
    //////////////////////////////消息中心返回值，请求码/////////////////////////////////
    public static final int REQUEST_LABEL_PICKER = 96;//标签选择
    /**
     * Request codes are passed to startActivityForResult and come back in onActivityResult, where
     * the receiver branches on them. They stay well under 65536, which matters because
     * FragmentActivity rejects request codes that do not fit in 16 bits.
     */
    public static final int REQUEST_DELETE_NOTICE = 116;//删除公告
    public static final int REQUEST_SEND_NOTICE = 117;//发布公告

    /**
     * Request codes here are not ordered by value: 118 sits beside 115, and codes 108 to 110
     * appear further down. Check the whole table for the chosen number before adding a new one.
     */
    public static final int REQUEST_STUDENT_SCHOOL_MSG = 118;//校园公告
    public static final int REQUEST_STUDENT_HOMEWORK = 115;

    //教师函
    public static final int REQUEST_TEACHER_LETTER = 109;
    public static final int REQUEST_CAMERA_FOR_PUBLISH = 110;
    public static final int REQUEST_SCHOOL_MSG = 108;//校园公告

    //更换主题背景
    public static final int REQUEST_CAMERA_FOR_BACKDROP = 111;
    public static final int REQUEST_PHOTO_PICKER_FOR_BACKDROP = 112;
    public static final int REQUEST_CROP_FOR_BACKDROP = 113;
    // 前往设置
    public static final int REQUEST_GOTO_SETTINGS = 114;


    /**
     * This block holds the picker, preview, payment, photo, crop and permission codes. The
     * permission codes go to requestPermissions and come back in onRequestPermissionsResult rather
     * than onActivityResult.
     */
    public static final int REQUEST_PRIVACY_PICKER = 98;
    public static final int REQUEST_PHOTO_PICKER = 99;
    public static final int REQUEST_PREVIEW = 100;
    public static final int REQUEST_PAY = 101;
    public static final int REQUEST_TAKE_PHOTO = 102;
    public static final int REQUEST_CROP = 103;
    public static final int REQUEST_PERMISSION_CAMERA = 104;
    public static final int REQUEST_PERMISSION_STORAGE = 105;
    public static final int REQUEST_PERMISSION_VIDEO = 106; // 视频权限请求码
    public static final int REQUEST_PERMISSION_LOCATION = 123;
    public static final int REQUEST_TAKE_VIDEO = 107;


    public static final int REQUEST_REPOSITORY = 124;
    //发布教育瞬间
    public static final int REQUEST_PUBLISH_EDU_MEMORY = 97;
    //教育瞬间详情
    public static final int REQUEST_MOMENT_DETAIL = 125;
    //教育瞬间本地手机视频选择
    public static final int REQUEST_MOMENT = 126;
    //教育瞬间个人信息
    public static final int REQUEST_USERINFORMATION = 127;

    //音频权限请求
    public static final int REQUEST_PERMISSION_AUDIO = 128;
    /**
     * The remaining request codes continue the numbering through the 119 to 182 range in scattered
     * order. A new code should be checked against every existing value, not just its neighbours.
     */
    public static final int REQUEST_HOME_FEED_BACK = 173;
    public static final int REQUEST_APP_PHOTO = 119;
    public static final int REQUEST_APP_CAMERA = 120;
    public static final int REQUEST_APP_WEB_REFRESH = 121;
    public static final int REQUEST_FILTER = 122;
    public static final int REQUEST_PHOTO_PICKER_FOR_PUBLISH = 129;//选择发布图片
    public static final int REQUEST_LITTLE_HELP_SCHOOL_MSG = 130;//小助手校园公告
    public static final int REQUEST_SEARCH_HOMEWORK = 131;//搜作业
    public static final int REQUEST_SEARCH_HOMEWORK_RESULT = 132;//搜作业结果

    public static final int REQUEST_SCHOOLTOP_RESULT = 133;//校园Top
    public static final int REQUEST_EDU_MOMENT_INFO = 140;//编辑教育瞬间

    //网盘
    public static final int REQUEST_FILE_PICKER = 134;
    public static final int REQUEST_SEND_MSG = 135;
    //网盘
    public static final int REQUEST_DISK_DIR_SELECTOR = 136;
    // 网盘
    public static final int REQUEST_DIR_PICKER_FOR_UPLOAD = 137;
    // 网盘
    public static final int REQUEST_DIR_PICKER_FOR_MOVE = 138;
    public static final int REQUEST_RECORDINF_AUDIO = 139;
    //网盘
    public static final int REQUEST_DISK_MORE_MENU = 142;
    public static final int REQUEST_DISK_RECYCLE_BIN = 143;
    public static final int REQUEST_DISK_RECYCLE_BIN_SEARCH = 144;

    public static final int REQUEST_I_SEND_NOTICE = 141;
    public static final int REQUEST_MODULE = 145;
    // 网盘管理回收站返回的在我的网盘中搜索
    public static final String EXTRA_RETURN_SEARCH_RECYCLE_BIN_RESTORE_MY_FILE = "return_search_recycle_bin_restore_my_file";
    // 网盘管理回收站返回的在学校网盘中搜索
    public static final String EXTRA_RETURN_SEARCH_RECYCLE_BIN_RESTORE_SCHOOL_FILE = "return_search_recycle_bin_restore_school_file";
    // 网盘管理回收站返回的搜索
    public static final String EXTRA_RETURN_SEARCH_RECYCLE_BIN = "return_search_recycle_bin";
    /**
     * This value sits far outside the 96 to 182 band most request codes use.
     */
    public static final int P4M_LOCATION_CODE = 4001;

    public static final int REQUEST_NEW_GROW_UP = 163;
    public static final int REQUEST_ELECTRIC_FENCE_SETTINGS = 160;
    public static final int REQUEST_SHARE_GROW_UP = 164;
    public static final int REQUEST_FEED_BACK = 173;

    public static final int REQUEST_GROUP_PICKER = 165;
    public static final int REQUEST_GROUP_NEW_OR_EDIT = 166;
    public static final int REQUEST_PEOPLE_PICKER = 167;
    public static final int REQUEST_WORK_ATTENDANCE = 174;
    public static final int REQUEST_WORK_ATTENDANCE_APPROVL_APPLY = 175;
    public static final int REQUEST_ATTENDANCE_CAMERA = 176;
    public static final int REQUEST_FUNCTION_EDITOR = 162;
    public static final int REQUEST_SCAN = 161;
    public static final int REQUEST_SELECTED_AUDITOR = 177;
    /**
     * The same integer can serve two unrelated screens only while no single onActivityResult has
     * to tell them apart.
     */
    public static final int REQUEST_DISK_NEW_FLAG = 160;

    //消息中心
    public static final int REQUEST_PUSH_RESOURCE = 178;
    public static final int REQUEST_CHANGE_INFO_IM =182;
    public static final int REQUEST_CONVERSATION = 179;
    public static final int REQUEST_SELECTED_MAIL = 181;
    public static final int REQUEST_CONVERSATION_INFO = 180;
    public static final int REQUEST_MIRACAST_TV = 172;
    public static final int REQUEST_SEARCH  = 170;

    //资源 网络资源
    public static final int REQUEST_DISK_FILE_PICKER = 171;
    public static final int REQUEST_CHECKED_FILE_PREVIEW = 169;
    public static final int REQUEST_RESET_ACCOUNT_SUCCESS = 168;

    public static final int REQUEST_CREATE_RECEIPT = 153;
    public static final int REQUEST_REPLYS_DETAIL = 154;
    /**
     * Result codes are passed to setResult by the finishing activity and arrive as resultCode. At
     * 10001 and above they cannot clash with RESULT_OK (-1), RESULT_CANCELED (0) or
     * RESULT_FIRST_USER (1).
     */
    public static final int RESULT_HOMEWORK_FINISH = 10001;
    public static final int RESULT_DELETE_MSG = 10002;
    public static final int RESULT_DELETE_REFRESH = 10003;

    public static final int REQUEST_ADD_PARENT = 150;
    public static final int REQUEST_CHANGE_PARENT = 151;
    public static final int REQUEST_CLASS_BULLETIN = 152;

    public static final int REQUEST_SMS_OPEN = 157;
    public static final int REQUEST_PAY_SUCCESS = 158;
    public static final int REQUEST_BIND_CARD = 159;
    public static final int REQUEST_RECEIPT_LIST = 155;
    public static final int REQUEST_ELECTRIC_FENCE_ALERTS_SETTINGS = 156;

    /**
     * A fence centre travels as two separate extras, latitude and longitude, with the radius as a
     * third. A receiver must read all three keys to rebuild one fence.
     */
    public static final String EXTRA_FENCE_LATITUDE = "fence_latitude";
    public static final String EXTRA_FENCE_LONGITUDE = "fence_longitude";
    public static final String EXTRA_FENCE_RADIUS = "fence_radius";
}
