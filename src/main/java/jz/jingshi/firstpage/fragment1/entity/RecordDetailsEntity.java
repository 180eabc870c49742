/*
 * Holds one processed record: who handled it and when, the item count and the total, and ItemList
 * of the items sold with their price and commission details. Both types are Serializable, so the
 * whole record can travel as one serialized value.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class RecordDetailsEntity implements JsonBean, Serializable {

    public String cfdOpeid;
    public String cfdEmployeeName;//处理人
    public String dfdDateTime;//处理时间
    public String rownumber;//商品数量
    public String totalprice;//商品总计
    public List<RecordDetails> ItemList = new LinkedList<>();

    /**
     * Non-static inner class, so each item keeps a reference to its enclosing record.
     */
    public class RecordDetails implements JsonBean, Serializable {

        public String cfdOpeid;
        public String cfdItemName;//售卖商品
        public String ffdNowPrice;//现价
        public String ffdBrokage;//提成
        public String cfdEmployeeId;//提成员工
        public String ifdBrokageId;//提成比例 0销售 1服务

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
