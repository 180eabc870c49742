/*
 * Holds Result, Msg and a data list of nested PhotoRecycler entries, each with ifdImageId,
 * cfdImageName, cfdImagName and cfdEmployeeId strings. Both levels are JsonBeans whose getNameMap
 * returns null, and data starts as an empty list rather than null.
 */
package jz.jingshi.firstpage.fragment4.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class PhotoRecyclerEntity implements JsonBean {

    public List<PhotoRecycler> data = new LinkedList<>();
    public String Result;
    public String Msg;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class PhotoRecycler implements JsonBean {
        public String ifdImageId;
        public String cfdImageName;
        public String cfdImagName;
        public String cfdEmployeeId;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
