/*
 * Maps an upload reply holding a message, a result code and an image name; getNameMap returns
 * null.
 */
package jz.jingshi.firstpage.entity;

import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class UpdatePhotoEntity implements JsonBean {

    public String Msg;
    public String Result;
    public String ImageName;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
