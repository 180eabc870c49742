/*
 * Builds a BaseRecyclerView in a bare Robolectric activity with a two-column GridLayoutManager,
 * and gives it one CustomerInfoBean header and two DayBean rows. It checks the laid-out children,
 * their texts and their span sizes. It then removes one bean, and finally clears all beans while
 * the header stays.
 */
package jz.jingshi.recyclerview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import jz.jingshi.R;
import jz.jingshi.firstpage.fragment2.bean.DayBean;
import jz.jingshi.firstpage.fragment2.entity.DayDeatailList;
import jz.jingshi.firstpage.fragment3.customer.bean.CustomerInfoBean;
import jz.jingshi.firstpage.fragment3.customer.entity.CustomerInfoEntity;

import static jz.jingshi.App.layout;
import static jz.jingshi.App.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewTest {

    @Test
    public void showsBeansOfSeveralLayoutsAndKeepsItsRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseRecyclerView list = new BaseRecyclerView(activity, null);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        // setContentView attaches the list to the activity's window so that it can be laid out.
        activity.setContentView(list);

        CustomerInfoEntity.CustomerInfo.CustomerInfoTable2 record = new CustomerInfoEntity.CustomerInfo.CustomerInfoTable2();
        // A T-separated timestamp, so the serviceTime check shows that the T is replaced by a
        // space in the header.
        record.dfdDateTime = "2024-05-07T09:30:00";
        list.addHeader(new CustomerInfoBean(activity, record));
        DayBean seventh = day(activity, "2024-05-07");
        DayBean twentyThird = day(activity, "2024-05-23");
        list.addBean(seventh);
        list.addBean(twentyThird);
        // Added beans show only after notifyDataSetChanged and a new layout pass.
        list.notifyDataSetChanged();
        layout(list);

        // One header of item_customer_info above two rows of item_day_detail; the header takes both columns.
        assertEquals(3, list.getChildCount());
        assertEquals("2024-05-07 09:30:00", text(list.getChildAt(0), R.id.serviceTime));
        assertEquals("7日", text(list.getChildAt(1), R.id.textMonth));
        assertEquals("23日", text(list.getChildAt(2), R.id.textMonth));
        // A span size of 2 in a two-column grid gives the header a whole row, while each day row
        // takes 1, so the two day rows share the next grid row.
        assertEquals(2, ((GridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).getSpanSize());
        assertEquals(1, ((GridLayoutManager.LayoutParams) list.getChildAt(1).getLayoutParams()).getSpanSize());
        // getCount counts beans only, not the header: 2 here, and 0 after clearBeans while
        // getHeadersCount stays 1.
        assertEquals(2, list.getCount());

        list.notifyItemRemoved(seventh);
        assertEquals(Collections.<BaseRecyclerViewBean>singletonList(twentyThird), list.getBeans());

        list.clearBeans();
        list.notifyDataSetChanged();
        layout(list);
        assertEquals(0, list.getCount());
        assertEquals(1, list.getHeadersCount());
        assertEquals(1, list.getChildCount());
    }

    private static DayBean day(Activity activity, String date) {
        DayDeatailList day = new DayDeatailList();
        day.DateTimes = date;
        // Only the day of DateTimes is asserted: 2024-05-23 must show as 23日.
        day.Number = "3";
        return new DayBean(activity, day, "", "");
    }
}
