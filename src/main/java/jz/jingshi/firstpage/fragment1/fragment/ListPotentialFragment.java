/*
 * Shows a paged list of potential members for the current shop. onCreate inflates the layout,
 * wires the pull-to-refresh and scroll-to-end listeners, and fires the first request, so loading
 * starts before the view is attached. Each request posts the shop, the user and the page offset,
 * and on success turns every returned member into a list row. page is the shared offset that
 * refresh resets and scroll-to-end advances, and the scroll listener stays detached while a
 * request is in flight.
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
import jz.jingshi.firstpage.fragment1.bean.ListPotenyialBean;
import jz.jingshi.firstpage.fragment1.entity.MemberManageEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONObject;

//潜在会员列表
public class ListPotentialFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    private SmartRefreshLayout listRefresh;
    private BaseRecyclerView listRecycler;
    private View listPotentialView;

    /**
     * Set once onCreate has built the view and cleared in onDestroy. isInit() exposes it so
     * callers can tell whether the list exists yet.
     */
    private boolean isInit = false;//标记页面是否初始化

    /**
     * Offset sent as PageIndex. It advances by pageAdd, giving 0, then 10, then 20 and so on.
     */
    private int page = 0;
    private int pageAdd = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and returned unchanged by onCreateView, so init and the first
        // request can run before the view is attached.
        listPotentialView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_list_potential, null);
        init();
        initRecycler();
        isInit = true;
        setPotentialData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return listPotentialView;
    }

    public void init() {
        listRefresh = (SmartRefreshLayout) listPotentialView.findViewById(R.id.listRefresh);
        listRecycler = (BaseRecyclerView) listPotentialView.findViewById(R.id.listRecycler);
        listRefresh.setOnRefreshListener(this);
    }

    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycler.setLayoutManager(layoutManager);
        listRecycler.setOnScrollToEndListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    //获取潜在会员数据
    public void setPotentialData(final boolean isClear) {
        // Detached so that further scroll-to-end events cannot start a second overlapping request.
        // A success with rows or a network failure re-attaches it, while an empty page leaves it
        // off so paging stops.
        listRecycler.setOnScrollToEndListener(null);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdFendianId", G.getFenDianID()); // 本店
        hashMap.put("cfdMemberName", ""); // 姓名
        hashMap.put("PageIndex", page);
        hashMap.put("cfdEmployeeId", G.getUserID());
        // EncryptId is built from the user id, the shop id and the page, in that order, so it
        // changes with every page.
        hashMap.put("EncryptId", G.setMd5Data(G.getUserID() + G.getFenDianID() + page));
        GetNetData.Post(U.NOMEMBERLIST, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    // Clearing happens only once a JSON object reply arrives, so the old rows stay
                    // visible until the refreshed data is ready.
                    if (isClear) {
                        listRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    MemberManageEntity manageEntity = JZLoader.load(jsonObject, MemberManageEntity.class);
                    if (TextUtils.equals("1", manageEntity.Result)) {
                        if (manageEntity.data.size() > 0) {
                            listRecycler.setOnScrollToEndListener(ListPotentialFragment.this);
                            for (int i = 0; i < manageEntity.data.size(); i++) {
                                listRecycler.addBean(new ListPotenyialBean(getContext(), manageEntity.data.get(i)));

                            }
                        } else {
                            listRecycler.setOnScrollToEndListener(null);
                            //页面无数据
                            listRecycler.addBean(new HomeEmpty(getContext()));
                        }
                        listRecycler.notifyDataSetChanged();
                    } else {
                        toast(manageEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                listRecycler.setOnScrollToEndListener(ListPotentialFragment.this);
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        setPotentialData(true);
        // Runs right after the request is sent, not when it completes, so the spinner closes
        // before the new rows arrive.
        listRefresh.finishRefresh();
    }

    //滑动到底
    @Override
    public void onEnd(boolean canLoadMore) {
        // Advances the offset before loading, for example from 10 to 20. isClear false appends the
        // new rows to those already shown.
        page += pageAdd;
        setPotentialData(false);
    }

    //页面是否已经初始化完成
    public boolean isInit() {
        return isInit;
    }

}
