/*
 * Holds the JSON response for message requests: Result and Msg carry the outcome, and data carries
 * the message rows. PerformancePushBean loads it through JZLoader and compares Result with
 * T.SUCCESS as a string.
 */
package jz.jingshi.firstpage.fragment5.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

//新消息消息的实体
public class MyMessageEntity implements JsonBean {
    public String Msg;
    public String Result;
    /**
     * Starts as an empty list so it is non-null before any load.
     */
    public List<MyMessage> data = new LinkedList<>();
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class MyMessage implements JsonBean {
        public String Id;
        public String cfdEmployeeId;          //员工ID
        public String cfdId;                  //消息编号
        public String cfdIcon;                //消息图标信息
        public String cfdTypeName;            //消息类型
        /**
         * Being an int, it is appended to the request signature as its decimal digits.
         */
        public int ifdTypeId;                 //消息类型ID
        public String cfdTitle;               //消息标题
        public String cfdContent;             //消息内容
        public String ifdOrderNumber;         //订单合计
        public double ffdBrokage;             //提成合计
        public String dfdCreateDate;          //消息创建时间
        public String dfdCreateDate1;         //消息创建时间1
        public String ifdRead;                //已读未读标志
        public String ReadName;               //已读未读
        public String notReadCount;           //未读总数
        public String ifdState;             //区分客户还是实训生的标志

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
