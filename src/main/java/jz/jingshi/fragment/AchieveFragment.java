/*
 * Loads a ranking from the server into a pull-to-refresh list and fills a header from the
 * signed-in user's own row. onCreate inflates the layout once, binds the views in init, sets up
 * the list in initRecycleView and then starts the first request, so onCreateView only hands back
 * the built view. setRecyclerData posts the request. Its success callback turns each row of Table1
 * in the parsed RankEntity into a list item, and the row whose employee id matches G.getUserID()
 * fills the header text, photo and rank image. A pull-down gesture calls onRefresh, which repeats
 * the request with clearing on.
 */
package jz.jingshi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import jz.jingshi.R;
import jz.jingshi.base.BaseFragment;
import jz.jingshi.firstpage.bean.HomeEmpty;
import jz.jingshi.firstpage.bean.RankRecyclerBean;
import jz.jingshi.firstpage.entity.RankEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerView;
import jz.jingshi.util.json.JZLoader;
import jz.jingshi.view.RoundNetworkImageView;

import org.json.JSONObject;

public class AchieveFragment extends BaseFragment implements OnRefreshListener{

    /**
     * These header views change only for the matched user's row; headLayout becomes visible once
     * Table1 has any rows.
     */
    private TextView NoNumber,tvName,accomplishment;
    private RoundNetworkImageView ivTOP;
    private BaseRecyclerView achieveRecycler;
    private SmartRefreshLayout achieveRefresh;
    private View achieveView;
    private ImageView Iv1,Iv2,Iv3;
    private LinearLayout headLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in onCreate, before any container exists, so init and the first
        // request can run here; with a null root the layout file's root layout params are not
        // applied.
        achieveView = LayoutInflater.from(getContext()).inflate(R.layout.achieve_fragment_layout,null);
        // init must come first, because initRecycleView and the response callback both use the
        // fields it binds.
        init();
        initRecycleView();

        // false, since the list is still empty and the first load only needs to append.
        setRecyclerData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same view built in onCreate is returned each time; nothing is inflated here.
        return achieveView;
    }

    public void init(){
        achieveRecycler = (BaseRecyclerView) achieveView.findViewById(R.id.achieveRecycler);
        achieveRefresh = (SmartRefreshLayout) achieveView.findViewById(R.id.achieveRefresh);
        achieveRefresh.setOnRefreshListener(this);
        NoNumber = (TextView) achieveView.findViewById(R.id.NoNumber);
        tvName = (TextView) achieveView.findViewById(R.id.tvName);
        headLayout = (LinearLayout) achieveView.findViewById(R.id.headLayout);
        ivTOP = (RoundNetworkImageView) achieveView.findViewById(R.id.ivTOP);
        accomplishment = (TextView) achieveView.findViewById(R.id.accomplishment);
        Iv1 = (ImageView) achieveView.findViewById(R.id.Iv1);
        Iv2 = (ImageView) achieveView.findViewById(R.id.Iv2);
        Iv3 = (ImageView) achieveView.findViewById(R.id.Iv3);

    }

    public void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        achieveRecycler.setLayoutManager(layoutManager);
    }

    /**
     * The rows are replaced only inside the asynchronous callback. With isClear true, old rows are
     * dropped only when a JSON object response arrives, and without it a refresh would append a
     * second copy of the ranking. On failure, or on a response that is not a JSON object, the old
     * rows stay.
     */
    public void setRecyclerData(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("feidianId", G.getFenDianID());
        hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID()));
        GetNetData.Post(U.RANKINGS, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The refresh indicator closes on any successful response, even one that is not a
                // JSON object.
                achieveRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    if (isClear) {
                        achieveRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    RankEntity rankEntity = JZLoader.load(jsonObject,RankEntity.class);
                    // An empty Table1 adds a single HomeEmpty placeholder row instead and leaves
                    // the header as it was.
                    if (rankEntity.data.Table1.size() > 0) {
                        headLayout.setVisibility(View.VISIBLE);
                        tvName.setText(G.getUserName());
                        // No medal shows unless the signed-in user's row below has rank 1 to 3.
                        Iv1.setVisibility(View.GONE);
                        Iv2.setVisibility(View.GONE);
                        Iv3.setVisibility(View.GONE);
                        // Every row is listed, and each row matching the user id rewrites the
                        // header, so if several match, the last one wins.
                        for (int i = 0; i < rankEntity.data.Table1.size(); i++) {
                            achieveRecycler.addBean(new RankRecyclerBean(rankEntity.data.Table1.get(i)));
                            if (TextUtils.equals(G.getUserID(),rankEntity.data.Table1.get(i).cfdEmployeeId)) {
                                NoNumber.setText("TOP"+rankEntity.data.Table1.get(i).rownumber);
                                accomplishment.setText("项目业绩:"+G.formatTwoDecimal(rankEntity.data.Table1.get(i).p_ratings));
                                ivTOP.setRealmUrl(T.SUCCESSHEADPICTURE, rankEntity.data.Table1.get(i).cfdPhoto);
                                // rownumber is compared as text: "1", "2" or "3" shows the
                                // matching image, while e.g. "4" shows none and the text reads
                                // "TOP4".
                                if (rankEntity.data.Table1.get(i).rownumber.equals("1")) {
                                    Iv1.setVisibility(View.VISIBLE);
                                } else if (rankEntity.data.Table1.get(i).rownumber.equals("2")) {
                                    Iv2.setVisibility(View.VISIBLE);
                                } else if (rankEntity.data.Table1.get(i).rownumber.equals("3")) {
                                    Iv3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        achieveRecycler.addBean(new HomeEmpty(getContext()));
                    }

                    // One notify after all adds covers both the filled list and the placeholder
                    // case.
                    achieveRecycler.notifyDataSetChanged();
                }

            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts a new request with clearing on; this returns before the response arrives.
        setRecyclerData(true);
        // The indicator is closed at once, without waiting for the response; the success callback
        // closes it again.
        achieveRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end are paired as one page.
        MobclickAgent.onPageStart("AchieveFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AchieveFragment");
    }

}
