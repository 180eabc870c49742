/*
 * Data holder for a server reply: Msg and Result strings plus a list of Pop items, each holding a
 * remark name and a numeric id. Both classes return null from getNameMap instead of a name map.
 */
package jz.jingshi.firstpage.fragment3.eneity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class PopEntity implements JsonBean {
    public String Msg;
    public String Result;
    public List<Pop> data = new LinkedList<>();


    @Override
    public Map<String, String> getNameMap() {
        return null;
    }


    public static class Pop implements JsonBean {

        public String cfdRemark_Name;
        public int cfdComID;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
