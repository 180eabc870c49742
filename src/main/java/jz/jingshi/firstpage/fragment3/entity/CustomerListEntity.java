/*
 * Data holder for a server reply: Msg and Result strings plus a list of CustomerList entries, each
 * holding a member id and a member name as strings. Both classes return null from getNameMap.
 */
package jz.jingshi.firstpage.fragment3.entity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class CustomerListEntity implements JsonBean {

    public String Msg;
    public String Result;
    /**
     * Starts as an empty list, so code reading data never sees null unless the field is set to
     * null.
     */
    public List<CustomerList> data = new LinkedList<>();

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }


    public static class CustomerList implements JsonBean {

        public String cfdMemberId;
        public String cfdMemberName;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

}
