/*
 * Holds the Result, Msg and ifdImageId strings as a JsonBean whose getNameMap returns null.
 */
package jz.jingshi.firstpage.fragment4.entity;

import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class AddAblumsEntity implements JsonBean {

    public String Result;
    public String Msg;
    public String ifdImageId;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
