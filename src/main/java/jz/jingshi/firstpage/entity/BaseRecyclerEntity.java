/*
 * Maps a response made of a message, a result code, a record count, an id and a list of records.
 * Each record carries an amount, a member name, a time, an item name, a current price and an id,
 * all kept as strings. Both classes implement getNameMap by returning null.
 */
package jz.jingshi.firstpage.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class BaseRecyclerEntity implements JsonBean {

    public String Msg;
    public String Result;
    /**
     * Starts as an empty LinkedList, so it is non-null before anything is assigned to it.
     */
    public List<BaseRecycler> data = new LinkedList<>();
    public String count;
    public String cfdComID;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class BaseRecycler implements JsonBean {

        public String sum_Money;
        public String cfdMemberName;
        public String dfdDateTime;
        public String cfdItemName;
        public String ffdNowPrice;
        public String cfdOpeid;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
