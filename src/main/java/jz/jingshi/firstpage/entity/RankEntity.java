/*
 * Maps a ranking response whose data object holds two lists, Table1 and Table2. Their row types
 * have the same five fields but are separate classes, so neither can be put in the other's list.
 * Each row has an id, a photo, a row number kept as a string, a name and a numeric rating.
 */
package jz.jingshi.firstpage.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class RankEntity implements JsonBean{
    /**
     * Has no initializer and is null until assigned, while both lists inside Rank start empty.
     */
    public Rank data;
    public String Msg;
    public String Result;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class Rank implements JsonBean{
        public List<RankTable1> Table1 = new LinkedList<>();
        public List<RankTable2> Table2 = new LinkedList<>();

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }

        public static class RankTable1 implements JsonBean{
            public String cfdEmployeeId;
            public String cfdPhoto;
            public String rownumber;
            public String cfdEmployeeName;
            /**
             * A primitive double that defaults to 0.0 when never set.
             */
            public double p_ratings;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }

        public static class RankTable2 implements JsonBean{

            public String cfdEmployeeId;
            public String cfdPhoto;
            public String rownumber;
            public String cfdEmployeeName;
            public double p_ratings;

            @Override
            public Map<String, String> getNameMap() {
                return null;
            }
        }
    }


}
