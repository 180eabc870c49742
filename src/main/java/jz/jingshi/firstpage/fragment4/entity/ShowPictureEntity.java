/*
 * Holds Result, Msg and a data list of nested ShowPicture entries, each with cfdImagName and
 * ifdImagListId strings. Both levels are JsonBeans whose getNameMap returns null, and data starts
 * as an empty list rather than null.
 */
package jz.jingshi.firstpage.fragment4.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class ShowPictureEntity implements JsonBean {

    public String Result;
    public String Msg;
    public List<ShowPicture> data = new LinkedList<>();


    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class ShowPicture implements JsonBean {
        public String cfdImagName;
        public String ifdImagListId;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
