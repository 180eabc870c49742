/*
 * Maps a response with a single string data field plus message and result; getNameMap returns
 * null.
 */
package jz.jingshi.firstpage.entity;

import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class HomeDataEntity implements JsonBean {

    public String data;
    public String Msg;
    public String Result;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
