/*
 * Maps a response that holds a list of entries, each with a numeric SumMoney and a num count kept
 * as a string.
 */
package jz.jingshi.firstpage.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class HomeHeadEntity implements JsonBean {

    public String Msg;
    public String Result;
    /**
     * Starts empty and non-null.
     */
    public List<HomeHead> data = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class HomeHead implements JsonBean{
        /**
         * A primitive double, so it reads 0.0 when never set, while num stays null.
         */
        public double SumMoney;
        public String num;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
