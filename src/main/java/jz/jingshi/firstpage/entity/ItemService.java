/*
 * Maps a response carrying consume records, service items and member, employee and money details.
 * The outer class and both nested classes implement JsonBean and Serializable, so an instance with
 * its lists can be written by Java serialization.
 */
package jz.jingshi.firstpage.entity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape.
 * Adding or changing fields breaks reading data written by the old shape.
 */
public class ItemService implements JsonBean,Serializable {

    /**
     * Both lists start as empty LinkedLists, which are themselves Serializable.
     */
    public List<RecordsConsume> data = new LinkedList<>();
    public List<Service> ItemList = new LinkedList<>();
    public String rownumber;
    public String cfdFendianName;
    public double ffdBrokage;
    public String Msg;
    public String Result;
    public String cfdOpeid;
    public String cfdMemberName;
    public String cfdCClassname;
    public String cfdPhoto;
    public String cfdMemberId;
    public String ifdCommunicationID;
    public String cfdEmployeeId;
    public String dfdDateTime;
    /**
     * The double fields default to 0.0 when never set, not null.
     */
    public double ffdBalance;
    public double price;

    @Override
    public Map<String, String> getNameMap() {
        return null;
    }

    public static class RecordsConsume implements JsonBean,Serializable{

        public String cfdOpeid;
        public String cfdMemberId;
        public String cfdMemberName;
        public String cfdRemedyRemark;
        public String dfdRemedyTime;
        public double ffdBalance;
        public String cfdRemark;
        public String ItemName;
        public double Brokage;
        public double Price;
        public String dfdDateTime;
        public String dfdCreateDate;
        public String dfdCreateTime;
        public String cfdEmployeeName;
        public String cfdCClassname;
        public String cfdLabelList;
        public String ifdCommunicationID;
        public String cfdRemark_Name;
        public String cfdCommunicationLog;
        public String cfdPhoto;
        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }

    /**
     * Holds one service item with its name and its brokage and current price as doubles.
     */
    public static class Service implements JsonBean,Serializable{

        public String cfdOpeid;
        public String cfdItemName;
        public double ffdBrokage;
        public double ffdNowPrice;

        @Override
        public Map<String, String> getNameMap() {
            return null;
        }
    }
}
