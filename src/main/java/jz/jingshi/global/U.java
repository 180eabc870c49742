/*
 * Holds the backend endpoint addresses as string constants, each built by appending the constant's
 * own name to one shared base address. Callers such as the login screen pass them as the url of
 * GetNetData.Post, which sends form POSTs to them.
 */
package jz.jingshi.global;

/** Backend endpoint URLs: the base host plus the constant's own name. */
public final class U {
    /**
     * Every endpoint is BASE followed directly by a path with no separator added, so BASE must
     * keep its trailing slash; for example LOGIN becomes the base address plus LOGIN.
     */
    private static final String BASE = "http://api.jingshi.example/";

    /**
     * BASE and each suffix are literals, so every value here is a constant expression that the
     * compiler copies into calling classes; a change to BASE takes effect in a caller only once
     * that caller is recompiled.
     */
    public static final String ADDALBUMS = BASE + "ADDALBUMS";
    public static final String ADDUSERLOG = BASE + "ADDUSERLOG";
    public static final String DELETEPICTURES = BASE + "DELETEPICTURES";
    public static final String EMPLOYEEDUTYLIST = BASE + "EMPLOYEEDUTYLIST";
    public static final String GETAVERAGEDAY = BASE + "GETAVERAGEDAY";
    public static final String GETBUSLISTBYDATE = BASE + "GETBUSLISTBYDATE";
    public static final String GETBUSLISTDETAIL = BASE + "GETBUSLISTDETAIL";
    public static final String GETCUSTOMERDAY = BASE + "GETCUSTOMERDAY";
    public static final String GETCUSTOMERDAYRANGE = BASE + "GETCUSTOMERDAYRANGE";
    public static final String GETDAYYEJI = BASE + "GETDAYYEJI";
    public static final String GETEMPLOYEEANALYSIS = BASE + "GETEMPLOYEEANALYSIS";
    public static final String GETEMPLOYEEANALYSISTOP3 = BASE + "GETEMPLOYEEANALYSISTOP3";
    public static final String GETEMPLOYEEBROKAGE = BASE + "GETEMPLOYEEBROKAGE";
    public static final String GETEMPLOYEEINFO = BASE + "GETEMPLOYEEINFO";
    public static final String GETFENDIANDAY = BASE + "GETFENDIANDAY";
    public static final String GETFENDIANDAYRANGE = BASE + "GETFENDIANDAYRANGE";
    public static final String GETFENDIANEMPLOYEE = BASE + "GETFENDIANEMPLOYEE";
    public static final String GETFENDIANLIST = BASE + "GETFENDIANLIST";
    public static final String GETINFOLIST = BASE + "GETINFOLIST";
    public static final String GETMEMBERBIRTH = BASE + "GETMEMBERBIRTH";
    public static final String GETMEMBERBYID = BASE + "GETMEMBERBYID";
    public static final String GETMEMBERDETAIL = BASE + "GETMEMBERDETAIL";
    public static final String GETMEMBERINFO = BASE + "GETMEMBERINFO";
    public static final String GETMEMBERLEVEL = BASE + "GETMEMBERLEVEL";
    public static final String GETMEMBERORDERDETAIL = BASE + "GETMEMBERORDERDETAIL";
    public static final String HOME_CHECKVERSION = BASE + "HOME_CHECKVERSION";
    public static final String INERTCUSTOMERINFO = BASE + "INERTCUSTOMERINFO";
    public static final String INTERDUTYINFO = BASE + "INTERDUTYINFO";
    /**
     * JSLoginActivity posts to this address with cfdMotel, cfdPassword, cid and EncryptId, and
     * reads the answer as a StoreEntity.
     */
    public static final String LOGIN = BASE + "LOGIN";
    public static final String MANAGEMEMBER = BASE + "MANAGEMEMBER";
    public static final String NOEMPLOYEEDUTYLIST = BASE + "NOEMPLOYEEDUTYLIST";
    public static final String NOMEMBERDUTYLIST = BASE + "NOMEMBERDUTYLIST";
    public static final String NOMEMBERLIST = BASE + "NOMEMBERLIST";
    public static final String ORDERNUM = BASE + "ORDERNUM";
    public static final String RANKINGS = BASE + "RANKINGS";
    public static final String SHOWALBUMS = BASE + "SHOWALBUMS";
    public static final String SHOWPICTURES = BASE + "SHOWPICTURES";
    public static final String SHOWUSERLOG = BASE + "SHOWUSERLOG";
    public static final String UPDATEALBUMNAEM = BASE + "UPDATEALBUMNAEM";
    public static final String UPDATECOMMLOG = BASE + "UPDATECOMMLOG";
    public static final String UPDATEEMPLOYEEINFO = BASE + "UPDATEEMPLOYEEINFO";
    public static final String UPLOADPICTURE = BASE + "UPLOADPICTURE";
    /**
     * The suffix repeats the constant name letter for letter, so changing the text of the value
     * changes the requested path as well.
     */
    public static final String UPLOAD_EMPLOYEE_PTOTO = BASE + "UPLOAD_EMPLOYEE_PTOTO";
    public static final String UPLOAD_MEMBER_PTOTO = BASE + "UPLOAD_MEMBER_PTOTO";
}
