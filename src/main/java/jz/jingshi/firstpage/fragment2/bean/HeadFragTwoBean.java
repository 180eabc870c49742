/*
 * Header of a performance screen. It shows an employee's order count and commission, a
 * per-category breakdown list, an animated pie chart of the category shares, and whose data is on
 * screen. Data can arrive before the row is bound: setDataTable and upDataName store their
 * argument and draw only when a binding exists, and onViewDataBinding replays both. The breakdown
 * rows are ItemHeadBean instances built from the same Table3 entries that feed the pie.
 */
package jz.jingshi.firstpage.fragment2.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadFragment2Binding;
import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.global.G;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;

public class HeadFragTwoBean extends BaseRecyclerViewBean {
    private HeadFragment2Binding binding;
    private Context mContext;
    private EmployeePerEntity perEntity;
    private String dataName;


    public HeadFragTwoBean(Context context) {
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.head_fragment2;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binder) {
        if (binder instanceof HeadFragment2Binding) {
            // binding is only set here. Until this row is bound, getDataName returns null, and what
            // setDataTable and upDataName got is shown once it is bound.
            binding = (HeadFragment2Binding) binder;
            setDataTable(perEntity);
            if (dataName != null) upDataName(dataName);
        }

    }

    /**
     * A hex colour is accepted with or without a leading "#", so "FF0000" and "#FF0000" parse the
     * same way. Null or empty gives black, and any other malformed string makes Color.parseColor
     * throw.
     */
    private int getColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        color = color.startsWith("#") ? color : "#" + color;
        return Color.parseColor(color);
    }

    /**
     * Passing null stores null and draws nothing, which leaves the earlier values on screen.
     * Table1 needs at least one row, because only its first entry supplies the count and the
     * commission.
     */
    public void setDataTable(EmployeePerEntity entity) {
        this.perEntity = entity;
        if (binding != null && entity != null) {
            binding.text1.setText(entity.data.Table1.get(0).PayCount);
            binding.text2.setText(G.formatTwoDecimal(entity.data.Table1.get(0).Brokage));
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.compositionRecycle.setLayoutManager(manager);
            // The old breakdown rows are cleared first, so a refresh replaces them instead of
            // appending to them.
            binding.compositionRecycle.clearBeans();
            for (int i = 0; i < entity.data.Table3.size(); i++) {
                binding.compositionRecycle.addBean(new ItemHeadBean(entity.data.Table3.get(i)));
            }
            binding.compositionRecycle.notifyDataSetChanged();
            //初始化AnimatedPieViewConfig对象
            AnimatedPieViewConfig config = new AnimatedPieViewConfig();
//                 添加数据
            int colors[] = new int[5];
            // Rows take these five colours in order, starting again from the first after the
            // fifth.
            colors[0] = mContext.getResources().getColor(R.color.color_huli);
            colors[1] = mContext.getResources().getColor(R.color.color_banka);
            colors[2] = mContext.getResources().getColor(R.color.color_ran);
            colors[3] = mContext.getResources().getColor(R.color.color_chanpin);
            colors[4] = mContext.getResources().getColor(R.color.color_tang);

            for (int i = 0; i < entity.data.Table3.size(); i++) {
                // Each share is rounded to a whole number for its slice, so 33.6 becomes 34, while
                // the list rows show the unrounded value. With seven rows, rows 5 and 6 reuse
                // colours 0 and 1.
                config.addData(new SimplePieInfo(Math.round(entity.data.Table3.get(i).percents), colors[i % colors.length]), true);
            }

            config.startAngle(0.9224089f)// 起始角度
                    .splitAngle(0.9649368f)// 区分角
                    .drawText(false)// 是否绘制Text
                    .duration(1000)// 绘制动画时间
                    .pieRadiusRatio(0.55f)// 饼状图半径占view的比例
                    .strokeWidth(85)// 圆环的宽度
                    .focusAlphaType(16)// 设置聚焦内容类型
                    .textGravity(34)// 设置文本位置
                    .interpolator(new DecelerateInterpolator());// 设置一个动画插值器
            // The config is applied and the animation started on every call, so each refresh
            // replays the 1000 ms drawing.
            binding.linePieView.applyConfig(config);
            binding.linePieView.start();
        }
    }

    public void upDataName(String cfdEmployeeName) {
        dataName = cfdEmployeeName;
        if (binding != null) {
            // A null or empty name falls back to G.getUserName().
            if (TextUtils.isEmpty(cfdEmployeeName)) {
                binding.currentData.setText("当前数据:" + G.getUserName());
            } else {
                binding.currentData.setText("当前数据:" + cfdEmployeeName);
            }
        }
    }

    /**
     * This returns the label as shown, with its "当前数据:" prefix, not the bare name that upDataName
     * stored.
     */
    public String getDataName() {
        if (binding != null) {
            return binding.currentData.getText().toString();
        }else{
            return null;
        }
    }
}
