/*
 * Holds a parsed response whose data list carries rows of ifdId and ifdFlag, next to the Result
 * and Msg strings. data starts as an empty list, so it is non-null before any loading.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class DianZanEntity implements JsonBean {

    public String Msg;
    public String Result;
    public List<DianZan> data = new LinkedList<>();

    public static class DianZan implements JsonBean {

        public String ifdId;
        public String ifdFlag;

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
