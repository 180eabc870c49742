/*
 * Models an employee-performance response: Result and Msg status strings plus a data object
 * holding three row lists, one per returned table. Table1 rows carry a count and a total
 * commission, Table2 rows a month with count, commission and a detail string, and Table3 rows a
 * name with amount and percentage. All of these types implement JsonBean, and each getNameMap
 * returns null.
 */
package jz.jingshi.firstpage.fragment2.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class EmployeePerEntity implements JsonBean {
    public String Result; //返回成功与否
    public String Msg; //消息
    public EmployeePer data; //数据

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class EmployeePer implements JsonBean {
        /**
         * All three lists are created empty at construction, so a fresh EmployeePer reads as zero
         * rows rather than null.
         */
        public List<EmployeePerTable1> Table1 = new LinkedList<>(); //第一个表
        public List<EmployeePerTable2> Table2 = new LinkedList<>(); //第二个表
        public List<EmployeePerTable3> Table3 = new LinkedList<>(); //第三个表

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public static class EmployeePerTable1 implements JsonBean {
            public String PayCount; //数据条数
            public double Brokage; //总佣金

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        public static class EmployeePerTable2 implements JsonBean {
            public String m; //月份
            public String PayCount; //数量
            public double Brokage; //佣金
            /**
             * The day detail arrives as a single string, not as a parsed list.
             */
            public String DayList; //明细列表

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        public static class EmployeePerTable3 implements JsonBean {
            public String Name; //姓名
            public double Brokage; //金额
            public double percents; //百分比

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
    }
}
