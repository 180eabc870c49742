/*
 * Plain data for one circle in HomeFourCircle: the name and number are shown in the circle, and
 * the description is the tooltip text.
 */
package jz.jingshi.firstpage.fragment1.fragment.entity;

public  class  HomeFourCircleEntity {
    /**
     * A null or empty circleDesc means clicking that circle shows no tooltip.
     */
    public String circleName,circleNum,circleDesc;

    public String getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc = circleDesc;
    }

    public HomeFourCircleEntity() {
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleNum() {
        return circleNum;
    }

    public void setCircleNum(String circleNum) {
        this.circleNum = circleNum;
    }
}
