/*
 * Static helpers. The session getters read stored strings through S.getS with keys from T. Other
 * helpers produce lower-case MD5 hex, two-decimal text and BigDecimal arithmetic, and format
 * today's date. The week and month bounds start from startOfToday, and each end is derived from
 * its begin.
 */
package jz.jingshi.global;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Global helpers: the stored session values, MD5 keys, number formatting and date bounds. */
public final class G {

    // Stored values; each is "" when unset.
    public static String getUserID() { return S.getS(T.USERID); }
    public static String getUserName() { return S.getS(T.EMPLOYEENAME); }
    public static String getFenDianID() { return S.getS(T.FENDIANID); }
    public static String getFenDianName() { return S.getS(T.FENDIANNAME); }
    public static String getHeadPhoto() { return S.getS(T.HEADPHOTO); }
    public static String getIntroduce() { return S.getS(T.INTRODUCE); }
    public static String getCmdId() { return S.getS(T.ITEMCOMID); }
    public static String getTypeWork() { return S.getS(T.TYPEWORK); }
    public static String getStoreManager() { return S.getS(T.STOREMANAGER); }
    public static String getCfdTel() { return S.getS(T.CFDTEL); }
    public static String getAppID() { return S.getS(T.APPID); }
    public static String getCID() { return S.getS(T.CID); }

    /**
     * Always false.
     */
    public static boolean isTest() {
        return false;
    }

    /** Lower-case hex MD5 of the text (UTF-8). */
    public static String setMd5Data(String text) {
        try {
            // String.valueOf turns null into "null", so a null text is hashed as that word rather
            // than throwing.
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // The mask keeps bytes from 0x80 upward positive. Each byte gives two hex digits,
                // 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The fixed key of posts whose payload is not hashed. */
    public static String setMd5JZ() {
        return setMd5Data("jingshi");
    }

    public static String formatTwoDecimal(double v) {
        // Locale.US keeps a dot as the separator: 3.456 gives "3.46".
        return String.format(Locale.US, "%.2f", v);
    }

    public static double sub(double v1, double v2) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.3 - 0.1 gives 0.2
        // rather than 0.19999999999999998.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2 rounded to scale places; 0 when v2 is 0. */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        // HALF_UP at the given scale: 10/3 with scale 2 gives 3.33, and 2/3 gives 0.67.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The current year. */
    public static int getNowTime() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String setDayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String setDayDateDot() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
    }

    /** First day of this month, dotted. */
    public static String setFirstDay() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(getBeginDayOfMonth());
    }

    /** Monday 00:00 of this week. */
    public static Date getBeginDayOfWeek() {
        Calendar c = startOfToday();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Monday 2 gives 0, Saturday 7 gives 5, and
        // Sunday 1 gives 6, so Sunday goes back to the previous Monday.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTime();
    }

    /** Sunday 23:59:59.999 of this week. */
    public static Date getEndDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfWeek());
        c.add(Calendar.DAY_OF_MONTH, 7);
        // Next Monday 00:00 minus one millisecond is Sunday 23:59:59.999.
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date getBeginDayOfMonth() {
        Calendar c = startOfToday();
        // The time is already midnight from startOfToday.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfMonth());
        // Adding a month to the 1st lands on the next 1st. For example, Feb 1 becomes Mar 1, and
        // minus 1 ms gives the last moment of February.
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR, so afternoon times also reset to midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
