/*
 * Binds one submitted service log, held in an UncommitLogEntity, to an item_submit_log row and
 * lets the user like, unlike or send a suggestion for it over the network. onViewDataBinding fills
 * the header texts and the nested project, label, photo and suggestion lists. It then puts click
 * listeners on thumbsUp and remind, and both call dianZanData. dianZanData posts to
 * U.INTERDUTYINFO and, on a JSON reply whose Result is "1", reads the first data entry's ifdFlag
 * to swap the thumbsUp text and listener, so the button toggles without a rebind. The response
 * callback writes to submitLogBinding, which only onViewDataBinding sets, so a bind must come
 * before any request.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.ItemSubmitLogBinding;
import jz.jingshi.entity.LableEntity;
import jz.jingshi.firstpage.dialog.JSSuggestAlert;
import jz.jingshi.firstpage.fragment1.entity.DianZanEntity;
import jz.jingshi.firstpage.fragment1.entity.UncommitLogEntity;
import jz.jingshi.firstpage.fragment1.fragment.bean.ProjectBean;
import jz.jingshi.firstpage.fragment3.customer.bean.CustomerLableBean;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.JumpActivity;
import jz.jingshi.widget.ImageShow;

public class SubmitLogBean extends BaseRecyclerViewBean {

    /**
     * Used to build layout managers, label beans and the suggestion dialog; the photo preview
     * casts it to Activity, so it must be an Activity by the time a photo is tapped.
     */
    private Context mContext;
    /**
     * Source of every bound value and of the request fields in dianZanData; ItemList, SuggestList
     * and cfdLabelList are dereferenced with no null check, so each must be non-null.
     */
    private UncommitLogEntity uncommitLog;
    /**
     * Replaced on each bind and read later by the network callback to update thumbsUp.
     */
    private ItemSubmitLogBinding submitLogBinding;


    public SubmitLogBean(Context context, UncommitLogEntity uncommitLog) {
        this.mContext = context;
        this.uncommitLog = uncommitLog;
    }

    @Override
    public int getViewType() {
        return R.layout.item_submit_log;
    }

    /**
     * Runs each time the row is bound and ignores any other binding type. Each nested list is
     * cleared before it is refilled, so rebinding a recycled row does not append duplicate
     * project, label or suggestion rows.
     */
    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof ItemSubmitLogBinding) {

            submitLogBinding = (ItemSubmitLogBinding) viewDataBinding;

            submitLogBinding.tvDay.setText(uncommitLog.Dayss);
            submitLogBinding.tvMonth.setText(uncommitLog.Months);
            submitLogBinding.tvName.setText(uncommitLog.cfdMemberName);
            submitLogBinding.tvTime.setText(uncommitLog.DateTimes);
            // Values are concatenated as they are, so a null totalprice shows as "￥null".
            submitLogBinding.tvMoney.setText("￥" + uncommitLog.totalprice);
            submitLogBinding.tvOrderNum.setText("订单号：" + uncommitLog.cfdOpeid);
            submitLogBinding.tvService.setText("服务人员：" + uncommitLog.cfdEmployeeName);

            // Projects are listed vertically, one ProjectBean per ItemList entry, in list order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            submitLogBinding.projectRecycle.setLayoutManager(layoutManager);
            submitLogBinding.projectRecycle.clearBeans();
            for (int i = 0; i < uncommitLog.ItemList.size(); i++) {
                submitLogBinding.projectRecycle.addBean(new ProjectBean(uncommitLog.ItemList.get(i)));
            }

            submitLogBinding.projectRecycle.notifyDataSetChanged();
            // Labels are laid out three per row, and nested scrolling is off so the label grid
            // does not scroll on its own inside the outer list.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            submitLogBinding.logLable.setLayoutManager(manager);
            submitLogBinding.logLable.setNestedScrollingEnabled(false);
            // cfdLabelList must not be null. An empty string means no labels and 20 pixels of
            // padding above and below.
            if (uncommitLog.cfdLabelList.length() <= 0) {
                submitLogBinding.logLable.setPadding(0, 20, 0, 20);
                submitLogBinding.logLable.clearBeans();
                submitLogBinding.logLable.notifyDataSetChanged();
            } else {
                submitLogBinding.logLable.setPadding(0, 0, 0, 0);
                // Splitting "a,b,c" gives three LableEntity items. String.split drops trailing
                // empty strings, so "a,b," gives two, and a lone "," gives zero labels with no
                // padding.
                String[] data = uncommitLog.cfdLabelList.split(",");
                List<LableEntity> items = new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    LableEntity item = new LableEntity();
                    item.setLableName(data[i]);
                    items.add(item);
                }
                submitLogBinding.logLable.clearBeans();
                for (int i = 0; i < items.size(); i++) {
                    submitLogBinding.logLable.addBean(new CustomerLableBean(mContext, items.get(i)));
                }

                submitLogBinding.logLable.notifyDataSetChanged();
            }


            // Photos show only when cfdPhoto is non-empty and not the literal text "null"; for
            // example "x.jpg,y.jpg" splits into two images.
            if (!TextUtils.isEmpty(uncommitLog.cfdPhoto) && !TextUtils.equals(uncommitLog.cfdPhoto, "null")) {
                String[] image = uncommitLog.cfdPhoto.split(",");
                List<String> list = Arrays.asList(image);
                // A value made only of commas splits to an empty array and takes the GONE branch.
                if (list.size() > 0) {
                    submitLogBinding.imageshow.setVisibility(View.VISIBLE);
                    submitLogBinding.imageshow.setData(list);
                    submitLogBinding.imageshow.setOnItemClickListen(new ImageShow.OnItemClickListen() {
                        @Override
                        public void click(List<String> data, int position, View view) {
                            // The preview gets the whole photo list, the tapped index,
                            // T.MEMBERPICTURE as prefix and an empty suffix.
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("image", data);
                            hashMap.put("position", position);
                            hashMap.put("prefix", T.MEMBERPICTURE);
                            hashMap.put("suffix", "");
                            JumpActivity.jump((Activity) mContext,
                                    "android.intent.action.JSIMAGEPREVIEWACTIVITY", hashMap);
                        }
                    });
                } else {
                    submitLogBinding.imageshow.setVisibility(View.GONE);
                }
            } else {
                submitLogBinding.imageshow.setVisibility(View.GONE);
            }

            // A Number other than empty, "null" or "0" marks the log as already liked, and a tap
            // then sends DELETE with the log's ifdId. The else-if condition is the exact
            // complement of this one, so one of the two branches always runs.
            if (!TextUtils.isEmpty(uncommitLog.Number) && !TextUtils.equals("null", uncommitLog.Number)
                    && !TextUtils.equals("0", uncommitLog.Number)) {
                submitLogBinding.thumbsUp.setText("已点赞");
                submitLogBinding.thumbsUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dianZanData("0", "", "DELETE", uncommitLog.ifdId);
                    }
                });
            } else if (TextUtils.equals("null", uncommitLog.Number) || TextUtils.isEmpty(uncommitLog.Number)
                    || TextUtils.equals("0", uncommitLog.Number)) {
                submitLogBinding.thumbsUp.setText("点赞");
                submitLogBinding.thumbsUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A like sends type "0", no content, INSERT and ifdId "0".
                        dianZanData("0", "", "INSERT", "0");
                    }
                });
            }

            // A non-empty entry in JSSuggestAlert is sent as type "1" with the text as content; an
            // empty entry sends nothing.
            submitLogBinding.remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new JSSuggestAlert(mContext, new JSSuggestAlert.OnYesButtonLisenter() {
                        @Override
                        public void yes(String value) {
                            if (!TextUtils.isEmpty(value)) {
                                dianZanData("1", value, "INSERT", "0");
                            }
                        }
                    }, null).show();
                }
            });

            // The praise block is hidden only when there is neither a liker name nor any
            // suggestion.
            if (TextUtils.isEmpty(uncommitLog.cfdGoodName) && uncommitLog.SuggestList.size() <= 0) {
                submitLogBinding.llPraise.setVisibility(View.GONE);
            } else {
                submitLogBinding.llPraise.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(uncommitLog.cfdGoodName)) {
                submitLogBinding.dianZanPeople.setVisibility(View.GONE);
            } else {
                submitLogBinding.dianZanPeople.setVisibility(View.VISIBLE);
                submitLogBinding.dianZanPeople.setText(uncommitLog.cfdGoodName);
            }

            // Each suggestion becomes one SuggestBean row, in list order.
            if (uncommitLog.SuggestList.size() > 0) {
                submitLogBinding.suggestReycle.setVisibility(View.VISIBLE);
                LinearLayoutManager Manager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                submitLogBinding.suggestReycle.setLayoutManager(Manager);
                submitLogBinding.suggestReycle.clearBeans();
                for (int i = 0; i < uncommitLog.SuggestList.size(); i++) {
                    submitLogBinding.suggestReycle.addBean(new SuggestBean(uncommitLog.SuggestList.get(i)));
                }

                submitLogBinding.suggestReycle.notifyDataSetChanged();
            } else {
                submitLogBinding.suggestReycle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the form for U.INTERDUTYINFO. typeId is "0" for a like and "1" for a text suggestion,
     * cfdType is INSERT or DELETE, and ifdId is the record to delete, or "0" on insert. EncryptId
     * is G.setMd5Data applied to the same seven values joined in the order they are put, so for a
     * like that is "0" + employeeId + the G.getUserID() value + "" + communicationId + "INSERT" +
     * "0". Changing any value or its order changes EncryptId.
     */
    public void dianZanData(final String typeId, final String suggest, final String cfdType, final String ifdId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ifdTypeId", typeId);
        hashMap.put("cfdEmployeeId", uncommitLog.cfdEmployeeId);
        hashMap.put("cfdCreator", G.getUserID());
        hashMap.put("cfdContent", suggest);
        hashMap.put("ifdCommunicationId", uncommitLog.ifdCommunicationID);
        hashMap.put("cfdType", cfdType);
        hashMap.put("ifdId", ifdId);
        hashMap.put("EncryptId", G.setMd5Data(typeId + uncommitLog.cfdEmployeeId + G.getUserID() + suggest +
                uncommitLog.ifdCommunicationID + cfdType + ifdId));

        GetNetData.Post(U.INTERDUTYINFO, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Only JSON-object replies are handled; other replies and network failures give
                // the user no message.
                if (parse.typeIsJsonObject()) {
                    final DianZanEntity dianZanEntity = JSON.parseObject(parse.getStringObject(), DianZanEntity.class);
                    // Any Result other than "1" shows the server's Msg as a toast.
                    if (TextUtils.equals("1", dianZanEntity.Result)) {
                        if (dianZanEntity != null && dianZanEntity.data != null && dianZanEntity.data.size() > 0) {
                            // The first entry's ifdFlag picks the outcome. "0" switches the button
                            // to liked and sets up DELETE with the returned ifdId, "1" shows a
                            // toast, and "2" switches back to unliked and sets up INSERT. Any
                            // other flag changes nothing.
                            if (!TextUtils.isEmpty(dianZanEntity.data.get(0).ifdFlag)) {
                                if (TextUtils.equals("0", dianZanEntity.data.get(0).ifdFlag)) {
                                    submitLogBinding.thumbsUp.setText("已点赞");
                                    submitLogBinding.thumbsUp.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dianZanData("0", "", "DELETE", dianZanEntity.data.get(0).ifdId);
                                        }
                                    });
                                } else if (TextUtils.equals("1", dianZanEntity.data.get(0).ifdFlag)) {
                                    Toast.makeText(mContext,"提交成功",Toast.LENGTH_SHORT).show();
                                } else if (TextUtils.equals("2", dianZanEntity.data.get(0).ifdFlag)) {
                                    submitLogBinding.thumbsUp.setText("点赞");
                                    submitLogBinding.thumbsUp.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dianZanData("0", "", "INSERT", "0");
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mContext,dianZanEntity.Msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new GetNetData.Failure() {
            // On failure the button keeps its current text and listener.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });


    }

}
