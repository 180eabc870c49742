/*
 * Holds a parsed member list response: Result and Msg give the status and message, and data holds
 * one MemberManage per member. ListPotentialFragment accepts it only when Result equals "1" and
 * turns each row into a list item; an empty data list shows the empty placeholder instead.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

//会员数据
public class MemberManageEntity implements JsonBean {
    public String Msg;
    public String Result;
    public List<MemberManage> data = new LinkedList<>();

    public static class MemberManage implements JsonBean {
        public String rownumber;
        public String cfdMemberId;
        public String cfdMemberName;
        public String cfdMoTel;
        public String cfdHeadImgurl;
        public String cfdPhoto;
        public String cfdSize;
        public String cfdWeixinOpenid;
        public String dfdBirthday;

        @Override
        public Map<String, String> getNameMap() {
            // 属性不与原始数据名相同的,必须添加此方法
            return null;
        }
    }


    @Override
    public Map<String, String> getNameMap() {
        // 属性不与原始数据名相同的,必须添加此方法
        return null;
    }
}
