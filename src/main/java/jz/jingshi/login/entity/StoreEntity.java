/*
 * Holds the login answer as JSLoginActivity reads it: Result and Msg, then a list of Store rows,
 * each carrying the employee and store values that login saves.
 */
package jz.jingshi.login.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class StoreEntity implements JsonBean {

    public String Result;
    public String Msg;
    /**
     * data starts as an empty list rather than null, so size() can be called on an answer that
     * leaves it unset.
     */
    public List<Store> data = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Store implements JsonBean {
        public String cfdEmployeeId;//员工id
        public String cfdEmployeeName;//员工姓名
        public String ifdFendianId;//门店id
        public String cfdFendianName;//门店名称
        public String ifdTypeWork;//员工类型
        public String cfdStoreManager;//职务(店长, 美容经理)
        public String cfdHeadPhoto;//头像
        public String cfdIntroduce;//简介
        public String cfdMotel;//手机号
        public String AppID;//登录设备的cid

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
