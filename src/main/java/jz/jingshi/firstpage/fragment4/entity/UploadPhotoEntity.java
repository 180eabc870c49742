/*
 * Holds the Result, Msg and ImageName strings as a JsonBean whose getNameMap returns null.
 */
package jz.jingshi.firstpage.fragment4.entity;

import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class UploadPhotoEntity implements JsonBean {

    public String Result;
    public String Msg;
    public String ImageName;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
