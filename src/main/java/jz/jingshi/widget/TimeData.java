/*
 * Holds one selectable time slot: its display name, its id, the day it belongs to and whether it
 * can be chosen. The name and id setters return this so calls can be chained.
 */
package jz.jingshi.widget;

public class TimeData {
    public String name, id;
    /**
     * New slots start available.
     */
    public boolean isavailable = true;
    public long data;//此时间属于哪一天

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    public boolean getIsavailable() {
        return isavailable;
    }

    public void setIsavailable(boolean isavailable) {
        this.isavailable = isavailable;
    }

    public String getName() {
        return name;
    }

    public TimeData setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public TimeData setId(String id) {

        this.id = id;
        return this;
    }
}
