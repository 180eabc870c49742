/*
 * Asserts that the week bounds from G run from Monday 00:00:00 to a Sunday in its 23rd hour, and
 * that the month bounds run from day 1 to the month's last day in one month. Both spans must hold
 * the moment the test starts. Division by zero must give 0, and 1 over 3 with two places must give
 * 0.33.
 */
package jz.jingshi.global;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GTest {

    @Test
    public void weekAndMonthBoundsHoldToday() {
        Date now = new Date();
        Calendar b = cal(G.getBeginDayOfWeek());
        Calendar e = cal(G.getEndDayOfWeek());
        assertEquals(Calendar.MONDAY, b.get(Calendar.DAY_OF_WEEK));
        // The sum is 0 only when hour, minute and second are each 0, so this asserts an exact
        // midnight start; milliseconds are not checked.
        assertEquals(0, b.get(Calendar.HOUR_OF_DAY) + b.get(Calendar.MINUTE) + b.get(Calendar.SECOND));
        assertEquals(Calendar.SUNDAY, e.get(Calendar.DAY_OF_WEEK));
        assertEquals(23, e.get(Calendar.HOUR_OF_DAY));
        // now is read before the bounds, so a run that crosses midnight into a new week or month
        // can fail these span checks.
        assertTrue(!now.before(b.getTime()) && !now.after(e.getTime()));

        Calendar mb = cal(G.getBeginDayOfMonth());
        Calendar me = cal(G.getEndDayOfMonth());
        assertEquals(1, mb.get(Calendar.DAY_OF_MONTH));
        assertEquals(me.getActualMaximum(Calendar.DAY_OF_MONTH), me.get(Calendar.DAY_OF_MONTH));
        assertEquals(mb.get(Calendar.MONTH), me.get(Calendar.MONTH));
        assertTrue(!now.before(mb.getTime()) && !now.after(me.getTime()));
    }

    @Test
    public void divByZeroGivesZero() {
        assertEquals(0, G.div(5, 0, 2), 0);
        assertEquals(0.33, G.div(1, 3, 2), 0);
    }

    private static Calendar cal(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }
}
