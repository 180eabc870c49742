/*
 * Shows the card-consumption ranking from the same U.RANKINGS request that AchieveFragment uses,
 * reading Table2 of the response instead of Table1. onCreate inflates the layout, binds the views
 * in init, sets up a vertical list in initRecycleView and starts the first load, and onCreateView
 * only returns that view. The success callback of setRecyclerData turns each Table2 row into a
 * RankPinCardBean item. The row whose cfdEmployeeId equals G.getUserID() fills the header with its
 * rank, formatted amount, photo and a rank image. Pulling down triggers onRefresh, which reloads
 * with clearing on.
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
import jz.jingshi.firstpage.bean.RankPinCardBean;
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

public class ConsumerCardFragment extends BaseFragment implements OnRefreshListener {

    /**
     * These header views are filled only from the matched user's row; headLayout becomes visible
     * once Table2 has rows.
     */
    private TextView NoNumber, tvName, accomplishment;
    private RoundNetworkImageView ivTOP;
    private BaseRecyclerView consumerRecycler;
    private SmartRefreshLayout consumerRefresh;
    private View consumerCardView;
    private ImageView Iv1,Iv2,Iv3;
    private LinearLayout headLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated in onCreate so the fields exist before the first request's callback
        // can touch them; a null root drops the layout root's params.
        consumerCardView = LayoutInflater.from(getContext()).inflate(R.layout.consumer_card_fragment_layout,null);
        // Order matters here: init binds consumerRecycler and the header fields that
        // initRecycleView and the callback use.
        init();
        initRecycleView();
        // false, because there are no rows yet to clear.
        setRecyclerData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built in onCreate instead of inflating a new one.
        return consumerCardView;
    }

    public void init(){
        consumerRecycler = (BaseRecyclerView) consumerCardView.findViewById(R.id.consumerRecycler);
        consumerRefresh = (SmartRefreshLayout) consumerCardView.findViewById(R.id.consumerRefresh);
        // The fragment handles its own pull-to-refresh through onRefresh.
        consumerRefresh.setOnRefreshListener(this);
        NoNumber = (TextView) consumerCardView.findViewById(R.id.NoNumber);
        tvName = (TextView) consumerCardView.findViewById(R.id.tvName);
        headLayout = (LinearLayout) consumerCardView.findViewById(R.id.headLayout);
        ivTOP = (RoundNetworkImageView) consumerCardView.findViewById(R.id.ivTOP);
        accomplishment = (TextView) consumerCardView.findViewById(R.id.accomplishment);
        Iv1 = (ImageView) consumerCardView.findViewById(R.id.Iv1);
        Iv2 = (ImageView) consumerCardView.findViewById(R.id.Iv2);
        Iv3 = (ImageView) consumerCardView.findViewById(R.id.Iv3);

    }

    public void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        consumerRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Clearing happens inside the asynchronous callback, so with isClear true the old rows go only
     * once a JSON object response arrives. Without clearing, a refresh would append the ranking a
     * second time. A failed or non-object response leaves the current rows unchanged.
     */
    public void setRecyclerData(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("feidianId", G.getFenDianID());
        hashMap.put("EncryptId", G.setMd5Data(G.getFenDianID()));
        GetNetData.Post(U.RANKINGS, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Closes the indicator for any successful response, including one that is not a
                // JSON object.
                consumerRefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    if (isClear) {
                        consumerRecycler.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    RankEntity rankEntity = JZLoader.load(jsonObject,RankEntity.class);
                    // With no Table2 rows, a single HomeEmpty row is shown and the header stays as
                    // it was.
                    if (rankEntity.data.Table2.size() > 0) {
                        headLayout.setVisibility(View.VISIBLE);
                        tvName.setText(G.getUserName());
                        // No medal shows unless the signed-in user's row below has rank 1 to 3.
                        Iv1.setVisibility(View.GONE);
                        Iv2.setVisibility(View.GONE);
                        Iv3.setVisibility(View.GONE);
                        // All rows are added, and each row matching the user id rewrites the
                        // header, so the last match wins.
                        for (int i = 0; i < rankEntity.data.Table2.size(); i++) {
                            consumerRecycler.addBean(new RankPinCardBean(rankEntity.data.Table2.get(i)));
                            if (TextUtils.equals(G.getUserID(),rankEntity.data.Table2.get(i).cfdEmployeeId)) {
                                NoNumber.setText("TOP"+rankEntity.data.Table2.get(i).rownumber);
                                accomplishment.setText("消卡业绩:"+G.formatTwoDecimal(rankEntity.data.Table2.get(i).p_ratings));
                                ivTOP.setRealmUrl(T.SUCCESSHEADPICTURE, rankEntity.data.Table2.get(i).cfdPhoto);
                                // Ranks are matched as strings: "2" shows Iv2, while "5" shows no
                                // image and leaves the text as "TOP5".
                                if (rankEntity.data.Table2.get(i).rownumber.equals("1")) {
                                    Iv1.setVisibility(View.VISIBLE);
                                } else if (rankEntity.data.Table2.get(i).rownumber.equals("2")) {
                                    Iv2.setVisibility(View.VISIBLE);
                                } else if (rankEntity.data.Table2.get(i).rownumber.equals("3")) {
                                    Iv3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        consumerRecycler.addBean(new HomeEmpty(getContext()));
                    }

                    // A single notify after all adds refreshes either the rows or the placeholder.
                    consumerRecycler.notifyDataSetChanged();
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
        // Starts the reload with clearing on; the response is handled later in the callback.
        setRecyclerData(true);
        // The indicator is dismissed immediately rather than waiting for data; the success
        // callback calls finishRefresh again.
        consumerRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This name must equal the one passed in onPause so the page start and end pair up.
        MobclickAgent.onPageStart("ConsumerCardFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConsumerCardFragment");
    }

}
