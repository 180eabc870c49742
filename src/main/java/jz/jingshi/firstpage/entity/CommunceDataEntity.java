/*
 * Maps a response whose data object holds three lists, Table, Table1 and Table2, next to a message
 * and a result code. Every class implements getNameMap by returning null. Only Table1 overrides
 * toString.
 */
package jz.jingshi.firstpage.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class CommunceDataEntity implements JsonBean {
    /**
     * Has no initializer, so it is null until assigned, unlike the three lists inside it.
     */
    public CommunceData data;
    public String Msg;
    public String Result;


    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class CommunceData implements JsonBean{

        /**
         * Each of the three lists starts as an empty LinkedList, so none is null before
         * assignment.
         */
        public List<Table> Table = new LinkedList<>();

        public List<Table1> Table1 = new LinkedList<>();

        public List<Table2> Table2 = new LinkedList<>();

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

    public static class Table implements JsonBean{
        public String ifdReminder;
        public String dfdRemedyTime;
        public String cfdRemedyRemark;
        public String cfdRemark_Name;
        public String cfdLabelList;
        public String cfdOpeid;
        /**
         * Held separately from cfdLabelList. The two fields are distinct and nothing here keeps
         * them in step.
         */
        public String LabelList;
        public String ifdCommunicationID;
        public String cfdCommunicationLog;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

    public static class Table1 implements JsonBean{
        public String cfdComID;
        public String cfdRemark_Name;
        public String ifdCommunicationID;
        /**
         * Separate from cfdComID. Both are kept as given.
         */
        public String ComID;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        @Override
        public String toString() {
            // Prints every field quoted, for example Table1{cfdComID='a', cfdRemark_Name='b',
            // ifdCommunicationID='c', ComID='d'}. A null field prints as 'null' inside the quotes.
            return "Table1{" +
                    "cfdComID='" + cfdComID + '\'' +
                    ", cfdRemark_Name='" + cfdRemark_Name + '\'' +
                    ", ifdCommunicationID='" + ifdCommunicationID + '\'' +
                    ", ComID='" + ComID + '\'' +
                    '}';
        }
    }

    public static class Table2 implements JsonBean{
        public String cfdLabelName;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

}
