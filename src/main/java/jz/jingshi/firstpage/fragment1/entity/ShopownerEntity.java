/*
 * Holds a parsed response whose data list carries rows of ids, a type name, a remark, a
 * description and a state, next to Result and Msg. The list starts empty, so it is non-null before
 * loading.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class ShopownerEntity implements JsonBean {
    public String Msg;
    public String Result;
    public List<Shopowner> data = new LinkedList<>();

    public static class Shopowner implements JsonBean {
        public String ifdId;
        /**
         * Kept as a String here, while the row in PerformDayEntity declares number as a double.
         */
        public String number;
        public String ifdId1;
        public String cfdTypeName;
        public String cfdRemark;
        public String cfdDesc;
        public String ifdState;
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
