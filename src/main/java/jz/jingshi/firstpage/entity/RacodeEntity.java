/*
 * Plain holder of twelve public String fields, each with a bean-style getter and setter. It does
 * not implement JsonBean, and nothing is validated or converted. Most field names carry a cfd, ifd
 * or dfd prefix, but EmployeeId and ComID start with a capital letter and have no prefix.
 */
package jz.jingshi.firstpage.entity;

public class RacodeEntity {

    public String cfdOpeid;
    public String cfdMemberId;
    public String cfdCommunicationLog;
    public String cfdLabelList;
    /**
     * Kept as a string even where it holds a number or a flag, so callers must convert it.
     */
    public String ifdReminder;
    public String dfdRemedyTime;
    public String cfdRemedyRemark;
    /**
     * Capitalized without a prefix, so the accessors are getEmployeeId and setEmployeeId, and the
     * parameter is employeeId.
     */
    public String EmployeeId;
    public String ComID;
    public String ifdCommunicationID;
    public String type;
    public String cfdPhoto;

    public String getCfdPhoto() {
        return cfdPhoto;
    }

    public void setCfdPhoto(String cfdPhoto) {
        this.cfdPhoto = cfdPhoto;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIfdCommunicationID() {
        return ifdCommunicationID;
    }

    public void setIfdCommunicationID(String ifdCommunicationID) {
        this.ifdCommunicationID = ifdCommunicationID;
    }

    public String getComID() {
        return ComID;
    }

    public void setComID(String comID) {
        // No this. is needed here: the parameter comID differs in case from the field ComID, so
        // the assignment reaches the field.
        ComID = comID;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        // Assigns the field for the same reason: employeeId and EmployeeId are different
        // identifiers.
        EmployeeId = employeeId;
    }

    public String getCfdRemedyRemark() {
        return cfdRemedyRemark;
    }

    public void setCfdRemedyRemark(String cfdRemedyRemark) {
        this.cfdRemedyRemark = cfdRemedyRemark;
    }

    public String getDfdRemedyTime() {
        return dfdRemedyTime;
    }

    public void setDfdRemedyTime(String dfdRemedyTime) {
        this.dfdRemedyTime = dfdRemedyTime;
    }

    public String getIfdReminder() {
        return ifdReminder;
    }

    public void setIfdReminder(String ifdReminder) {
        this.ifdReminder = ifdReminder;
    }

    public String getCfdLabelList() {
        return cfdLabelList;
    }

    public void setCfdLabelList(String cfdLabelList) {
        this.cfdLabelList = cfdLabelList;
    }

    public String getCfdCommunicationLog() {
        return cfdCommunicationLog;
    }

    public void setCfdCommunicationLog(String cfdCommunicationLog) {
        this.cfdCommunicationLog = cfdCommunicationLog;
    }

    public String getCfdOpeid() {
        return cfdOpeid;
    }

    public void setCfdOpeid(String cfdOpeid) {
        this.cfdOpeid = cfdOpeid;
    }

    public String getCfdMemberId() {
        return cfdMemberId;
    }

    public void setCfdMemberId(String cfdMemberId) {
        this.cfdMemberId = cfdMemberId;
    }

}
