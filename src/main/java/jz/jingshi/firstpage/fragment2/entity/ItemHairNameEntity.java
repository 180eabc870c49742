/*
 * Models a response listing employees: Result and Msg strings and a list of ItemHairName entries,
 * each with a work type, an employee id and name, and a store id and name.
 */
package jz.jingshi.firstpage.fragment2.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class ItemHairNameEntity implements JsonBean {

    public String Result;
    public String Msg;
    /**
     * Created empty, so a fresh object holds zero entries rather than null.
     */
    public List<ItemHairName> data = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class ItemHairName implements JsonBean {
        public String ifdTypeWork; // 员工类型
        public String cfdEmployeeId;//美容师id
        public String cfdEmployeeName;//美容师姓名
        public String ifdFendianId; // 门店Id
        public String cfdFendianName;//门店名称

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
