/*
 * Holds one member's detail record: contact and profile strings, counts of cards and courses, and
 * two lists of card and course rows. Every type here is Serializable, so a loaded record can be
 * passed along with its lists as one serialized value.
 */
package jz.jingshi.firstpage.fragment1.entity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jz.jingshi.util.json.JsonBean;

public class InforDetailsEntity implements JsonBean, Serializable {

    public String cfdMemberName;
    public String cfdMoTel;
    public String cfdHeadImgurl;
    public String cfdWeixinOpenid;
    public String cfdSource;
    public String cfdMemberId;

    public String cfdRemark_Name;
    public String Birthday;
    public String lastcomeTime;

    public String ifdCardNumber;
    public String ifdCourseNumber;

    public List<CardListEntity> CardList = new LinkedList<>();
    public List<CourseListEntity> CourseList = new LinkedList<>();

    /**
     * Non-static inner class, so each card row keeps a reference to its enclosing
     * InforDetailsEntity. The outer class must therefore stay Serializable for a row to serialize;
     * CourseListEntity below is built the same way.
     */
    public class CardListEntity implements JsonBean, Serializable {

        public String cfdCClassname;
        public String ffdBalance;

        @Override
        public Map<String, String> getNameMap() {
            // 属性不与原始数据名相同的,必须添加此方法
            return null;
        }
    }

    public class CourseListEntity implements JsonBean, Serializable {

        public String cfdItemName;
        public String ifdAllNumber;
        public String cfdItemId;
        public String ableNumber;
        public String ffdUnitPrice;
        public String dfdUseStartDate;
        public String ifdMemberItemId;

        @Override
        public Map<String, String> getNameMap() {
            // 属性不与原始数据名相同的,必须添加此方法
            return null;
        }
    }

    @Override
    public Map<String, String> getNameMap() {
        // 属性不与原始数据名相同的,必须添加此方法
        return null;
    }
}
