/*
 * Holds one day's detail row as a JsonBean: date text, a double amount and a count kept as a
 * string.
 */
package jz.jingshi.firstpage.fragment2.entity;

import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class DayDeatailList implements JsonBean {
    public String DateTimes;//时间
    public double Brokage;//客单价
    public String Number;//客流数
    @Override
    public Map<String, String> getNameMap() {
        return null;
    }
}
