/*
 * Response for the detail analysis, with a result, a message and a data block of four per-employee
 * tables. Each table is a list of rows keyed by employee name and rank. Rows differ in their value
 * fields: a number, a double amount, or item class and photo details. getNameMap returns null in
 * every class.
 */
package jz.jingshi.firstpage.fragment1.fragment.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

/*
 * 明细分析的实体类
 * */
public class AyalysisEntity implements JsonBean {
    /**
     * Result and Msg come in as strings, and any status meaning they carry is read elsewhere.
     */
    public String Result;
    public String Msg;
    public Ayalysis data;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Ayalysis implements JsonBean {

        /**
         * Each table starts as an empty list, so a table whose value is never set reads as empty,
         * not null.
         */
        public List<AyalysisOne> Table1 = new LinkedList<AyalysisOne>();
        public List<AyalysisTwo> Table2 = new LinkedList<AyalysisTwo>();
        public List<AyalysisThree> Table3 = new LinkedList<AyalysisThree>();
        public List<AyalysisFour> Table4 = new LinkedList<AyalysisFour>();

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        /**
         * First table: only string values, including number and ranks.
         */
        public static class AyalysisOne implements JsonBean {
            public String cfdEmployeeName, number, ranks;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        /**
         * Same as the first table plus a double Yeji value.
         */
        public static class AyalysisTwo implements JsonBean {
            public String cfdEmployeeName, number, ranks;
            public double Yeji;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        /**
         * Has no number field; each row pairs the name and rank with a double total.
         */
        public static class AyalysisThree implements JsonBean {
            public String cfdEmployeeName, ranks;
            public double TotalBrokage;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        /**
         * The richest row, adding the item class, its id and a photo string to the total.
         */
        public static class AyalysisFour implements JsonBean {
            public String cfdEmployeeName, ranks, ItemClass, ItemClassId, cfdPhoto;
            public double TotalBrokage;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
    }
}
