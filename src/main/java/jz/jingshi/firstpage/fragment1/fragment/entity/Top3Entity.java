/*
 * Response for the top-three view, with a result, a message and a data block of two tables. The
 * two table row classes declare the same fields: employee name, rank, item class and its id, a
 * photo string and a double total. getNameMap returns null in each class, the same as in the
 * analysis response.
 */
package jz.jingshi.firstpage.fragment1.fragment.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

/*
 * 前3实体类
 * */
public class Top3Entity implements JsonBean {
    public String Result;
    public String Msg;
    public Top3 data;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Top3 implements JsonBean {
        /**
         * Both lists start empty, so reading a table that is never assigned gives no rows, not
         * null.
         */
        public List<Top3Table1> Table1 = new LinkedList<Top3Table1>();
        public List<Top3Table2> Table2 = new LinkedList<Top3Table2>();

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        /**
         * This row type's fields match Top3Table2 and AyalysisFour, but the three are separate
         * types and cannot be used in place of one another.
         */
        public static class Top3Table1 implements JsonBean {
            public String cfdEmployeeName, ranks, ItemClass, ItemClassId, cfdPhoto;
            public double TotalBrokage;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        public static class Top3Table2 implements JsonBean {
            public String cfdEmployeeName, ranks, ItemClass, ItemClassId, cfdPhoto;
            public double TotalBrokage;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
    }
}
