package jz.jingshi.global;

/** App-wide constants: result codes, stored-value keys, work-type codes, image prefixes, tags. */
public final class T {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    // Keys of the stored values (S)
    public static final String USERID = "USERID";
    public static final String EMPLOYEENAME = "EMPLOYEENAME";
    public static final String FENDIANID = "FENDIANID";
    public static final String FENDIANNAME = "FENDIANNAME";
    public static final String HEADPHOTO = "HEADPHOTO";
    public static final String TYPEWORK = "TYPEWORK";
    public static final String INTRODUCE = "INTRODUCE";
    public static final String APPID = "APPID";
    public static final String CID = "CID";
    public static final String ITEMCOMID = "ITEMCOMID";
    public static final String STOREMANAGER = "STOREMANAGER";
    public static final String CFDTEL = "CFDTEL";

    // Work-type codes (ifdTypeWork)
    public static final String SHEJISHI = "0";
    public static final String MEIRONGSHI = "1";
    public static final String JISHI = "2";
    public static final String ZHULI = "3";

    // Image prefixes
    public static final String SUCCESSHEADPICTURE = "http://img.jingshi.example/head/";
    public static final String MEMBERPICTURE = "http://img.jingshi.example/member/";
    public static final String PICTUREPREFIX = "http://img.jingshi.example/picture/";
    public static final String MESSAGEICON = "http://img.jingshi.example/icon/";

    // Fragment tags of the main screen and the page type the login screen sends
    public static final String FRAGMENT1 = "FRAGMENT1";
    public static final String FRAGMENT2 = "FRAGMENT2";
    public static final String FRAGMENT3 = "FRAGMENT3";
    public static final String FRAGMENT5 = "FRAGMENT5";
    public static final String LoginPage = "LoginPage";
}
