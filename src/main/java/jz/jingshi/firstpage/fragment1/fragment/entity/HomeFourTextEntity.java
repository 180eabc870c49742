/*
 * Plain data for one label and value pair shown by HomeFourText, with both held as strings.
 */
package jz.jingshi.firstpage.fragment1.fragment.entity;

/*
 * 图表数据
 * */
public class HomeFourTextEntity {
    public String textName,textNum;

    public HomeFourTextEntity() {
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public String getTextNum() {
        return textNum;
    }

    public void setTextNum(String textNum) {
        this.textNum = textNum;
    }
}
