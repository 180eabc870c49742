/*
 * Builds the header row of a member's records list. It fills a profile card (photo, name, phone,
 * birthday, source, last visit, member cards and purchased courses) from a member-detail request,
 * and offers a dialog for setting the member's management grade. onViewDataBinding fixes the order
 * of calls: it creates the dialog builder first, because the grade button, setALLData and
 * setLevelData all read that shared field. It then gives both nested lists layout managers before
 * setInfoData adds rows to them. setALLData loads the grade choices into the builder, and
 * confirming the dialog calls setLevelData, which posts the chosen grade.
 */
package jz.jingshi.firstpage.fragment1.bean;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jz.jingshi.R;
import jz.jingshi.databinding.HeadRecordsrRecycleBinding;
import jz.jingshi.firstpage.dialog.ManagerDialog;
import jz.jingshi.firstpage.entity.HomeDataEntity;
import jz.jingshi.firstpage.fragment1.entity.InforDetailsEntity;
import jz.jingshi.firstpage.fragment3.eneity.PopEntity;
import jz.jingshi.global.G;
import jz.jingshi.global.T;
import jz.jingshi.global.U;
import jz.jingshi.network.GetNetData;
import jz.jingshi.network.ResponseParse;
import jz.jingshi.recyclerview.BaseRecyclerViewBean;
import jz.jingshi.util.json.JZLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsHeadRecycleBean extends BaseRecyclerViewBean {
    private Context context;
    private HeadRecordsrRecycleBinding  binding;
    /**
     * Rebuilt on every setLevelData call to hold the exact text that is hashed into EncryptId.
     */
    private StringBuffer  stringBuffer;
    /**
     * Member key used by both requests when non-empty; otherwise both fall back to cfdMemberId.
     */
    private String cfdMotel;

    private String ifdTypeId;
    private String cfdMemberId;

    /**
     * Null until initDialog runs; holds the grade choices loaded by setALLData and the user's
     * current selection.
     */
    private ManagerDialog.Builder builder;

  public   RecordsHeadRecycleBean(Context context,String cfdMotel, String ifdTypeId,   String cfdMemberId) {
      this.context    = context;
      this. cfdMotel    = cfdMotel;
      this.ifdTypeId =     ifdTypeId ;
      this.cfdMemberId =  cfdMemberId;
    }

    @Override
    public int getViewType() {
        return R.layout.head_recordsr_recycle;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding instanceof HeadRecordsrRecycleBinding) {
            binding= (HeadRecordsrRecycleBinding) viewDataBinding;
            // Must come before the click listener and setALLData, since both dereference builder.
            initDialog();
            initMemberLable();
            initCourseLable();
            // Passing true makes a successful response replace the card and course rows rather
            // than append to them, so binding the view again does not duplicate rows.
            setInfoData(true);
            binding.btnGrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button does nothing while the builder has produced no dialog.
                    if (builder.getDialog() != null)
                        builder.getDialog().show();
                }
            });
            // Fills the dialog's grade choices in the background; if this request fails, the
            // dialog opens without them.
            setALLData();
        }
    }

    public void initMemberLable(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding. memberRecycle.setLayoutManager(linearLayoutManager);
        binding.memberRecycle.setNestedScrollingEnabled(false);
    }

    public void initCourseLable(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.courseRecycle.setLayoutManager(linearLayoutManager);
        binding.courseRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * Posts the member-detail request and, on a Result of "1", fills the header views and both
     * nested lists from the returned JSON array. EncryptId is the MD5 of member key + user id +
     * type id concatenated; for example, key "A", user "U" and type "2" hash the text "AU2".
     */
    public void setInfoData(  final boolean isClear){
        HashMap<String,Object> hashMap =new HashMap<>();
        hashMap.put("cfdEmployeeId",G.getUserID());
        hashMap.put("ifdTypeId",ifdTypeId);
        // An empty cfdMotel sends cfdMemberId under the same "cfdMotel" key, so the server always
        // receives one identity field.
        if(TextUtils.isEmpty(cfdMotel)){
            hashMap.put("cfdMotel", cfdMemberId);
            hashMap.put("EncryptId",G.setMd5Data(  cfdMemberId+G.getUserID()+ifdTypeId));
        }else{
            hashMap.put("cfdMotel", cfdMotel);
            hashMap.put("EncryptId",G.setMd5Data(  cfdMotel+G.getUserID()+ifdTypeId));
        }

        GetNetData.Post( U.GETMEMBERDETAIL, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    HomeDataEntity homeDataEntity= JSON.parseObject(responseParse.getStringObject(),HomeDataEntity.class);
                    List<InforDetailsEntity> itemdata =new ArrayList<>();
                    // Any other Result shows the server's Msg as a toast, and the current rows
                    // stay as they are.
                    if( TextUtils.equals("1",homeDataEntity.Result)) {
                          // The lists are cleared only once a Result of "1" arrives, so a failed
                          // or refused reload keeps the old rows. With isClear false, new rows are
                          // appended to the existing ones.
                          if(isClear){
                              binding.memberRecycle.clearBeans();
                              binding. courseRecycle.clearBeans();
                          }
                          // An empty data string adds no rows, but a clear requested above has
                          // already happened, so the lists end up empty.
                          if (!TextUtils.isEmpty(homeDataEntity.data)) {
                              try {
                                  JSONArray jsonArray=new JSONArray( homeDataEntity.data);
                                  // Each element rewrites the same header views, so with several
                                  // elements the last one's profile fields are shown. Card and
                                  // course rows, by contrast, accumulate across all elements.
                                  for(int i = 0;i<jsonArray.length();i++){
                                     InforDetailsEntity item =  JSON.parseObject(String.valueOf(jsonArray.getJSONObject(i)),InforDetailsEntity.class);
                                     // A null element is skipped without touching any view.
                                     if( item==null){
                                         continue;
                                     }
                                      binding.ivHead.setRealmUrl("",item.cfdHeadImgurl);
                                      binding.tvName.setText(item.cfdMemberName);
                                      binding.tvTel.setText(item.cfdMoTel);
                                      // A member with no grade name shows 未设置 (not set) on the
                                      // grade button.
                                      if(TextUtils.isEmpty(item.cfdRemark_Name)){
                                          binding.btnGrade.setText("未设置");
                                      }else{
                                          binding.btnGrade.setText(item.cfdRemark_Name);
                                      }

                                      // Attaches the same dialog-opening behaviour as in
                                      // onViewDataBinding, replacing that listener.
                                      binding.btnGrade.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (builder.getDialog() != null)
                                                  builder.getDialog().show();
                                          }
                                      });
                                      binding.tvBirth.setText("生日："+item.Birthday);

                                      // An empty source shows 暂无 (none) after the label.
                                      if(TextUtils.isEmpty(item.cfdSource)){
                                          binding.tvSource.setText("来源：暂无");
                                      }else{
                                          binding.tvSource.setText("来源："+item.cfdSource);
                                      }

                                      // The timestamp has a "T" between date and time, which is
                                      // shown as a space: "…T09:30:00" becomes "… 09:30:00". A
                                      // member with no last visit gets 暂无.
                                      binding.tvTime.setText("上次到店时间："+(TextUtils.isEmpty(item.lastcomeTime) ? "暂无" : item.lastcomeTime.replace("T"," ")));

                                      // A null card list leaves the count label and rows
                                      // unchanged; an empty one shows a count of 0 and adds no
                                      // rows.
                                      if(item.CardList !=null){
                                          if(item.CardList.size()>0){
                                              // The label shows the number of cards in this
                                              // element's list; for example, three cards give
                                              // 会员卡(3张).
                                              binding. memberNum.setText("会员卡("+item.CardList.size()+"张)");
                                              if(!TextUtils.isEmpty(item.CardList.toString())){
                                                  for(int j = 0;j<item.CardList.size();j++){
                                                      binding. memberRecycle.addBean(new MemberRecycleBean(item.CardList.get(j)));
                                                  }
                                                  binding. memberRecycle.notifyDataSetChanged();
                                              }
                                          }else{
                                              binding.  memberNum.setText("会员卡(0张)");
                                          }
                                      }
                                      // Courses follow the same rules as cards: a null list
                                      // changes nothing, and an empty one shows 已购疗程(0项).
                                      if(item.CourseList !=null){
                                          if(item.CourseList.size()>0){
                                              binding. CourseNum.setText("已购疗程("+item.CourseList.size()+"项)");
                                              if(!TextUtils.isEmpty(item.CourseList.toString())){
                                                  for(int k = 0;k<item.CourseList.size();k++){
                                                      binding. courseRecycle.addBean(new CourseRecycleBean(item.CourseList.get(k)));
                                                  }
                                                  binding. courseRecycle.notifyDataSetChanged();
                                              }
                                          }else{
                                              binding.  CourseNum.setText("已购疗程(0项)");
                                          }
                                      }
                                      itemdata.add(item);
                                  }
                              } catch (JSONException e) {
                                  // A malformed element stops the loop, and rows from earlier
                                  // elements stay on screen.
                                  e.printStackTrace();
                              }
                          }
                    } else {
                        Toast.makeText(context,homeDataEntity.Msg,Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /**
     * Confirming sends the current selection through setLevelData and then closes the dialog;
     * cancelling only closes it. create() builds the dialog that getDialog later returns to the
     * grade button.
     */
    public void initDialog() {
        builder=new ManagerDialog.Builder(context);
        builder.
                setMessage("加入用户管理");

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setLevelData();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create();

    }

    /**
     * Requests the list of grade levels without parameters. Only a Result equal to T.SUCCESS hands
     * the list to the builder; any other response, and any network failure, leaves the builder's
     * choices unchanged.
     */
    public void setALLData(){
        GetNetData.Post( U.GETMEMBERLEVEL, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                    JSONObject jsonObject=  responseParse.getJsonObject();
                    PopEntity popEntity= JZLoader.load(jsonObject,PopEntity.class);
                    // Result arrives as a string, so T.SUCCESS is turned into text before
                    // comparing.
                    if(TextUtils.equals(""+ T.SUCCESS,popEntity.Result) ){
                        builder.setData(popEntity.data);
                    }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /**
     * Posts the grade change for this member. EncryptId is the MD5 of user id + member key + grade
     * id, built in that order; for example, user "U", member "A" and grade 5 hash "UA5". With no
     * selection, the grade id is 0, which gives "UA0".
     */
    public void setLevelData(){
        HashMap<String,Object> hashMap =new HashMap<>();
          hashMap.put("cfdEmployeeId",G.getUserID());
          stringBuffer=new StringBuffer(G.getUserID());
          // The member key is chosen as in setInfoData, but here it is sent under "cfdMemberId".
          if(TextUtils.isEmpty(cfdMotel)){
              hashMap.put("cfdMemberId", cfdMemberId);
              stringBuffer.append(cfdMemberId);
          }else{
              hashMap.put("cfdMemberId", cfdMotel);
              stringBuffer.append(cfdMotel);
          }
          // A selection of -1 means the user confirmed without choosing a grade, so 0 is sent and
          // hashed instead.
          if(builder!=null&&builder.getSelectComid()!=-1){
              hashMap.put("cfdComID",  builder.getSelectComid());
              stringBuffer.append(builder.getSelectComid());
          }else{
              hashMap.put("cfdComID", 0);
              stringBuffer.append(0);
          }
          hashMap.put("EncryptId", G.setMd5Data(stringBuffer.toString()));
        GetNetData.Post( U.MANAGEMEMBER, hashMap, new GetNetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                if(responseParse.typeIsJsonObject()){
                   JSONObject jsonObject=  responseParse.getJsonObject();
                   PopEntity popEntity= JZLoader.load(jsonObject,PopEntity.class);
                   if(TextUtils.equals(""+ T.SUCCESS,popEntity.Result) ){
                       Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                       // The button text changes only after the server accepts the change; a
                       // refusal shows its Msg and keeps the old text.
                       binding.btnGrade.setText( builder.getSelectName());
                   }else{
                       Toast.makeText(context, popEntity.Msg, Toast.LENGTH_SHORT).show();
                   }
                }
            }
        }, new GetNetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
 }
