package jz.jingshi.firstpage.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jz.jingshi.App;
import jz.jingshi.BackendRule;
import jz.jingshi.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21-J25: member management, started from outside as its manifest action allows. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    static final List<String> PAGE1 = Arrays.asList("陈晓", "刘洋", "杨帆", "黄蕾", "吴磊", "郑敏", "林静", "高飞", "罗琳", "梁晨");

    /** Texts of the views with this id in the laid-out rows, once they equal the expected ones. */
    static List<String> rows(final RecyclerView list, final int id, final List<String> expected) {
        final List<String> out = new ArrayList<>();
        BackendRule.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            out.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = (TextView) list.getChildAt(i).findViewById(id);
                if (t != null) out.add(t.getText().toString());
            }
            return out.equals(expected);
        });
        return out;
    }

    static Activity members(String phone) {
        App.login(phone);
        return App.open(new Intent("android.intent.action.MEMBERMANAGEACTIVITY"));
    }

    static void pick(int... ids) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : ids) d.findViewById(id).performClick();
    }

    @Test
    public void j21_membersSearchAndMoreAtTheEnd() {
        Activity a = members("13800000002");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        assertEquals(PAGE1, rows(list, R.id.tvName, PAGE1));
        list.smoothScrollBy(0, 10);
        List<String> all = new ArrayList<>(PAGE1);
        all.add("宋佳");
        assertEquals(all, rows(list, R.id.tvName, all));

        ((EditText) a.findViewById(R.id.etSearch)).setText("陈");
        assertEquals(Arrays.asList("陈晓"), rows(list, R.id.tvName, Arrays.asList("陈晓")));
    }

    @Test
    public void j21_screenFilterForManagerAndStaff() {
        Activity a = members("13800000002");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        rows(list, R.id.tvName, PAGE1);
        a.findViewById(R.id.ivHelp).performClick();
        pick(R.id.gradeA, R.id.categoryBeauty, R.id.sure);
        assertEquals(Arrays.asList("黄蕾"), rows(list, R.id.tvName, Arrays.asList("黄蕾")));

        a = members("13800000003");
        list = (RecyclerView) a.findViewById(R.id.manageRecycle);
        rows(list, R.id.tvName, PAGE1);
        a.findViewById(R.id.ivHelp).performClick();
        assertTrue(a.findViewById(R.id.categoryHair) == null && ShadowDialog.getLatestDialog().findViewById(R.id.categoryHair) == null);
        pick(R.id.gradeB, R.id.sure);
        assertEquals(Arrays.asList("刘洋", "吴磊"), rows(list, R.id.tvName, Arrays.asList("刘洋", "吴磊")));
    }
}
