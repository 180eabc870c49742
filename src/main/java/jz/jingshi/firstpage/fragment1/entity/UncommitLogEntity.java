/*
 * Holds one uncommitted log entry. It carries the member, the employee and the operator, the
 * totals, and the date split into day, month and year strings. It also has the communication
 * record with its labels, plus two lists: SuggestList of content with level names, and ItemList of
 * sold items with price and commission. All types are Serializable and the nested ones are static,
 * so rows can be serialized or built without an enclosing entry.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

//待提交数据
public class UncommitLogEntity implements JsonBean, Serializable {

    public String Number;
    public String ifdId;
    public String ifdCustomer_Pk;
    public String rownumber;//条数
    public String cfdEmployeeId;
    public String cfdEmployeeName;//员工姓名
    public String cfdOpeid;//操作人
    public String cfdMemberId;//客户id
    public String cfdPhoto;
    public String cfdMemberName;//会员名称
    public String totalprice; //消费总计
    public String DateTimes;//当前时间
    public String Dayss;//获取第几天
    public String Months;
    public String Years;

    public String ifdCommunicationID;
    public String cfdGoodName;//商品
    public String cfdLabelList;
    public String cfdCommunicationLog;//沟通日志

    /**
     * Both lists start empty, so code can iterate them before anything is loaded.
     */
    public List<LogSuggestList> SuggestList = new LinkedList<>();
    public List<UncommitLog> ItemList = new LinkedList<>();

    public static class LogSuggestList implements JsonBean, Serializable {

        public String cfdContent;
        public String cfdLevelName;

        @Override
        public Map<String, String> getNameMap() {
            // 属性不与原始数据名相同的,必须添加此方法
            return null;
        }
    }

    public static class UncommitLog implements JsonBean, Serializable {

        public String cfdOpeid;
        public String cfdItemName;//售卖商品
        public String ffdNowPrice;//现价
        public String ffdBrokage;//提成
        public String cfdEmployeeId;//员工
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
