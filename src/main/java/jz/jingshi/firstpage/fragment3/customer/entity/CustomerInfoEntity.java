/*
 * Holds the parsed customer detail response: Result and Msg, plus a data object with three row
 * lists. Table1 rows feed the header bean, CustomerInfoBean is built from Table2 rows, and the
 * photo strip beans are built from Table3 rows. Every level implements JsonBean.
 */
package jz.jingshi.firstpage.fragment3.customer.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class CustomerInfoEntity implements JsonBean {
    public String Result;
    public String Msg;
    public CustomerInfo data;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class CustomerInfo implements JsonBean{
        /**
         * The three lists start as empty lists rather than null, so size() on a new instance
         * returns 0. HeadCustomerInfoBean still calls Table1.get(0) and so needs at least one
         * Table1 row.
         */
        public List<CustomerInfoTable1> Table1 = new LinkedList<CustomerInfoTable1>();
        public List<CustomerInfoTable2> Table2 = new LinkedList<CustomerInfoTable2>();
        public List<CustomerInfoTable3> Table3 = new LinkedList<CustomerInfoTable3>();

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
        public static class CustomerInfoTable1 implements JsonBean{
            public String cfdMemberLevel;//用户类型
            public String cfdWorkJob;
            public String cfdMemberName;
            public String dfdBirthday;
            /**
             * Kept as a String and concatenated directly into the header's count text.
             */
            public String SumCount;
            public String cfdComID;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
        public static class CustomerInfoTable2 implements JsonBean{
            public String ItemName;
            public String cfdFendianName;
            public String dfdDateTime;
            public String cfdOpeid;
            /**
             * Price is the only numeric field here; the item bean passes it to G.formatTwoDecimal
             * before display.
             */
            public double Price;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
        public static class CustomerInfoTable3 implements JsonBean{
            public String cfdPhoto;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
    }
}
