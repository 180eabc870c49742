/*
 * Loads a paged member list, either birthdays or members who have not come back for a long time,
 * and shows it in a recycler with pull-to-refresh and scroll-to-end paging. The view is inflated
 * in onCreate, which also sends the first request with empty dates and type "0". setBirthOrStore
 * supplies the list type and the row mode, and setThreeData supplies a date filter that is stored
 * in range. onRefresh and onEnd replay range with offset 0 or the next offset. Every request goes
 * through setWeekData, which signs the parameters with an MD5 and fills the recycler in the
 * response callback.
 */
package jz.jingshi.firstpage.fragment1.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.fragment1.bean.TodayBirthBean;
import jz.jingshi.firstpage.fragment1.entity.BirthEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.loading.JSLoadingView;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

public class WeekFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    private BaseRecyclerView todayRecycler;
    private SmartRefreshLayout todayRefresh;

    /**
     * Built once in onCreate. onCreateView hands back this same instance each time.
     */
    private View weekView;

    private JSLoadingView loadingView;

    private int page = 0;
    /**
     * The offset step: onEnd moves page from 0 to 10 to 20.
     */
    private int pageAdd = 10;

    private String typeData;
    private String birthOrLongStore;
    private String[] range = {"", "", "0"}; // the filter of setThreeData, kept for refresh and later pages

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views and the first request are set up here, before any view is requested.
        // setBirthOrStore must be called before onCreate, or the first request goes out with
        // typeData still null.
        weekView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_submit_log, null);
        init();
        initRecycler();
        setWeekData(true, "", "", "0", typeData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returned as is, without detaching it from any earlier parent.
        return weekView;
    }

    public void init() {
        todayRecycler = (BaseRecyclerView) weekView.findViewById(R.id.todayRecycler);
        todayRefresh = (SmartRefreshLayout) weekView.findViewById(R.id.todayRefresh);
        todayRefresh.setOnRefreshListener(this);
        // Created before onCreate calls setWeekData, which shows it.
        loadingView = new JSLoadingView(getContext(), "正在加载...", true);
    }

    public void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        todayRecycler.setLayoutManager(linearLayoutManager);
        todayRecycler.setOnScrollToEndListener(this);
    }


    /**
     * 区分是生日或者是长期没回店的
     *
     * @param ifdPageId
     * @param birthOrStore
     */
    public void setBirthOrStore(String ifdPageId, String birthOrStore) {
        // ifdPageId becomes typeData, sent as ifdPageId, and birthOrStore becomes
        // birthOrLongStore, which is handed to each row.
        this.typeData = ifdPageId;
        this.birthOrLongStore = birthOrStore;
    }

    /**
     * 设置筛选后的数据
     *
     * @param starttime
     * @param endtime
     * @param ifdTypeId
     */
    public void setThreeData(String starttime, String endtime, String ifdTypeId) {
        page = 0;
        // Nothing is loaded or stored unless all three values are non-empty. Example: ("a", "",
        // "2") resets page to 0 but keeps the old range and sends no request.
        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime) && !TextUtils.isEmpty(ifdTypeId)) {
            range = new String[]{starttime, endtime, ifdTypeId};
            setWeekData(true, starttime, endtime, ifdTypeId, typeData);
        }
    }

    /**
     * 默认数据
     *
     * @param isClear
     * @param startTime
     * @param endTime
     * @param ifdType
     * @param typeData
     */
    public void setWeekData(final boolean isClear, final String startTime, String endTime, String ifdType, String typeData) {
        // Paging is detached while the request runs, so onEnd cannot advance page again until a
        // response or a failure attaches it.
        todayRecycler.setOnScrollToEndListener(null);
        loadingView.show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ifdFendianId", G.getFenDianID());

        map.put("starttime", startTime);
        map.put("endttime", endTime);
        map.put("ifdTypeId", ifdType);
        map.put("PageIndex", page);
        map.put("ifdPageId", typeData);
        // The tab id is fixed at "1", and the same "1" closes the signed string.
        map.put("ifdTabId", "1");

        // Managers leave the user id out, and others put it right after the branch id. Example:
        // branch "A", empty dates, type "0", offset 0 and typeData "3" hash "A0031" for a manager.
        if (G.getStoreManager().contains("店长") || G.getStoreManager().contains("美容经理")) {
            map.put("cfdEmployeeId", "");
            map.put("EncryptId", G.setMd5Data(G.getFenDianID() + startTime + endTime + ifdType + page + typeData + "1"));
        } else {
            map.put("cfdEmployeeId", G.getUserID());
            map.put("EncryptId", G.setMd5Data(G.getFenDianID() + G.getUserID() + startTime + endTime + ifdType + page + typeData + "1"));
        }

        GetNetData.Post(U.GETMEMBERBIRTH, map, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                loadingView.dismiss();
                // For a response that is not a JSON object nothing changes, and paging stays
                // detached.
                if (response.typeIsJsonObject()) {
                    if (isClear) {
                        // Clearing waits for the response, so the old rows stay visible while
                        // loading.
                        todayRecycler.clearBeans();
                    }
                    JSONObject object = response.getJsonObject();
                    BirthEntity entity = JZLoader.load(object, BirthEntity.class);
                    if (TextUtils.equals("1", entity.Result)) {
                        // Scroll-to-end is attached again when this response brought rows, so
                        // an empty page stops further paging.
                        if (entity.data.size() > 0) {
                            todayRecycler.setOnScrollToEndListener(WeekFragment.this);
                            for (int i = 0; i < entity.data.size(); i++) {
                                // Each row gets birthOrLongStore, so every row in the list uses
                                // the same mode.
                                todayRecycler.addBean(new TodayBirthBean(getContext(), entity.data.get(i), birthOrLongStore));
                            }
                        }
                        // After a clear with no rows, or on a first empty page, a placeholder is
                        // shown and paging stays off.
                        if (todayRecycler.getCount() <= 0) {
                            todayRecycler.setOnScrollToEndListener(null);
                            todayRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        todayRecycler.notifyDataSetChanged();
                    } else {
                        // When Result is not "1" the server message is shown. With isClear set,
                        // the rows were already cleared.
                        toast(entity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                loadingView.dismiss();
                // A failed request attaches paging again, so scrolling to the end calls onEnd
                // again.
                todayRecycler.setOnScrollToEndListener(WeekFragment.this);
            }
        });
    }

    //下啦刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        // Pull-to-refresh keeps the date filter and reloads from offset 0.
        setWeekData(true, range[0], range[1], range[2], typeData);
        // The spinner stops at once, not when the response arrives.
        todayRefresh.finishRefresh();
    }

    //上啦加载
    @Override
    public void onEnd(boolean isEnd) {
        // Each scroll to the end adds pageAdd and asks for the next slice with the stored range
        // and typeData.
        page = page + pageAdd;
        setWeekData(false, range[0], range[1], range[2], typeData);
    }
}
