/*
 * Shows a paged list of records fetched from the server for the current employee and branch,
 * loading more as the user scrolls and reloading on pull-to-refresh. onCreate builds the views and
 * starts the first request; onRefresh resets the page offset and replaces the rows, and onEnd
 * advances the offset and appends. setNewCollectData detaches the scroll-to-end listener before
 * each request and re-attaches it only when more rows may follow or the request fails, so at most
 * one load is triggered per scroll. The page and isInit fields are shared by all these paths.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.entity.HomeDataEntity;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.firstpage.fragment1.fragment.bean.NewCollectBean;
import jz.jingshi.global.G;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCollectFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private View newCollectView;
    private BaseRecyclerView newRecycler;
    private SmartRefreshLayout newRefresh;
    /**
     * Row offset sent as PageIndex. It starts at 0, grows by pageAdd on each scroll to the end (0,
     * 10, 20...) and is reset to 0 by onRefresh.
     */
    private int page = 0;
    private int pageAdd = 10;
    /**
     * True once onCreate has built the views and started the first load, and false after
     * onDestroy. Callers read it through isInit().
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated in onCreate rather than onCreateView, so init and initRecycler can
        // set it up and the first request can start before the view is attached. init must run
        // before setNewCollectData, which uses newRecycler.
        newCollectView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_collect,null);
        init();
        initRecycler();
        isInit = true;
        setNewCollectData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return newCollectView;
    }

    public void init(){
        newRefresh = (SmartRefreshLayout) newCollectView.findViewById(R.id.newRefresh);
        newRecycler = (BaseRecyclerView) newCollectView.findViewById(R.id.newRecycler);
        newRefresh.setOnRefreshListener(this);
    }

    public void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newRecycler.setLayoutManager(layoutManager);
        newRecycler.setOnScrollToEndListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    /**
     * 获取客流数据
     */
    public void setNewCollectData(final boolean isClear){
        // Detaching the listener stops onEnd from firing again while this request is pending, so
        // scrolling cannot request the same offset twice.
        newRecycler.setOnScrollToEndListener(null);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cfdEmployeeId",G.getUserID()); //员工ID
        hashMap.put("ifdFendianId",G.getFenDianID()); //分店ID
        hashMap.put("starttime","");  //开始时间
        hashMap.put("endtime","");  //结束时间
        hashMap.put("ifdTypeId","0");  //类型
        hashMap.put("ifdTypeId1","");  //筛选：来源类型
        hashMap.put("cfdMemberId","");  //会员id
        hashMap.put("cfdMemberName","");  //会员名称
        hashMap.put("PageIndex",page);  //页码(当前页，从0开始)
        // EncryptId is derived from user ID, branch ID, the same "0" sent as ifdTypeId, and the
        // current page. Any change to those request values must also be made here.
        hashMap.put("EncryptId",G.setMd5Data(G.getUserID()+G.getFenDianID()+"0"+page));

        GetNetData.Post(U.NOMEMBERDUTYLIST, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // A reply that is not a JSON object is ignored: rows are not cleared and the
                // listener stays detached, so paging stops until a refresh.
                if (parse.typeIsJsonObject()){
                    // Clearing waits until a reply arrives, so the old rows stay visible while a
                    // refresh is in flight.
                    if (isClear){
                        newRecycler.clearBeans();
                    }

                    JSONObject jsonObject = parse.getJsonObject();
                    HomeDataEntity homeDataEntity = JZLoader.load(jsonObject, HomeDataEntity.class);
                    List<UncommitLogEntity> itemdata = new ArrayList<>();
                    // If Result is not "1", only the server message is shown. When isClear was
                    // true, the list stays emptied and gets no placeholder.
                    if(TextUtils.equals("1",homeDataEntity.Result)) {

                        try {
                            // An empty data string adds no rows and stops paging; an empty list
                            // ends in the placeholder below.
                            if (TextUtils.isEmpty(homeDataEntity.data)){
                                newRecycler.setOnScrollToEndListener(null);
                            }else if(!TextUtils.isEmpty(homeDataEntity.data)){
                                // Re-attaching lets the next scroll to the end load the following
                                // page. If the string holds an empty array, the check below
                                // detaches the listener again when the list has no rows.
                                newRecycler.setOnScrollToEndListener(NewCollectFragment.this);
                                JSONArray jsonArray = new JSONArray(homeDataEntity.data);
                                for (int i = 0;i<jsonArray.length();i++){
                                    UncommitLogEntity item = JZLoader.load(jsonArray.getJSONObject(i), UncommitLogEntity.class);
                                    newRecycler.addBean(new NewCollectBean(getContext(),item));
                                    itemdata.add(item);
                                }

                            }

                            // getCount covers rows from earlier pages too. The placeholder
                            // therefore appears only when the whole list is empty, for example
                            // when the first page returns "[]", and a later empty page adds
                            // nothing.
                            if (newRecycler.getCount()<=0){
                                newRecycler.setOnScrollToEndListener(null);
                                newRecycler.addBean(new HomeEmpty(getContext()));
                            }

                            newRecycler.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        newRecycler.notifyDataSetChanged();
                    }else{
                        toast(homeDataEntity.Msg);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                // Re-attaches the listener so another scroll to the end sends a new request. No
                // message is shown, and page keeps the value onEnd gave it.
                newRecycler.setOnScrollToEndListener(NewCollectFragment.this);
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging restarts from offset 0, and isClear replaces the current rows when the reply
        // arrives.
        page = 0;
        setNewCollectData(true);
        // finishRefresh runs right after the request is posted, so the refresh indicator closes
        // without waiting for the reply.
        newRefresh.finishRefresh();
    }

    /**
     * 下滑回调
     * @param clamped
     */
    @Override
    public void onEnd(boolean clamped) {
        // Moves to the next 10 rows. isClear is false, so the new rows are appended to the earlier
        // ones.
        page = page+pageAdd;
        setNewCollectData(false);
    }

    public boolean isInit(){
        return isInit;
    }
}
