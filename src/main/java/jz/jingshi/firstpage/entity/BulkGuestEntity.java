/*
 * Plain holder of eleven public String fields, each with a bean-style getter and setter. It does
 * not implement JsonBean. The fields are public, so code can read or write them directly and
 * bypass the accessors. No accessor validates or converts anything: nulls and any string format
 * are stored and returned as given.
 */
package jz.jingshi.firstpage.entity;

public class BulkGuestEntity {

    public String cfdSex;
    public String cfdMemberId;
    /**
     * Kept as a free-form string. The shown code places no fixed set of values on it.
     */
    public String type;
    public String cfdPhoto;
    public String cfdPhone;
    public String ifdCustomer_Pk;
    public String cfdOpeid;
    public String cfdEmployeeId;
    public String cfdNickName;
    /**
     * Stored as a string, so parsing it and checking its format are up to callers.
     */
    public String cfdBirthday;
    public String cfdComID;

    public String getCfdSex() {
        return cfdSex;
    }

    public void setCfdSex(String cfdSex) {
        this.cfdSex = cfdSex;
    }

    public String getCfdMemberId() {
        return cfdMemberId;
    }

    public void setCfdMemberId(String cfdMemberId) {
        this.cfdMemberId = cfdMemberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCfdPhoto() {
        return cfdPhoto;
    }

    public void setCfdPhoto(String cfdPhoto) {
        this.cfdPhoto = cfdPhoto;
    }

    public String getCfdPhone() {
        return cfdPhone;
    }

    public void setCfdPhone(String cfdPhone) {
        this.cfdPhone = cfdPhone;
    }

    public String getIfdCustomer_Pk() {
        return ifdCustomer_Pk;
    }

    public void setIfdCustomer_Pk(String ifdCustomer_Pk) {
        this.ifdCustomer_Pk = ifdCustomer_Pk;
    }

    public String getCfdOpeid() {
        return cfdOpeid;
    }

    public void setCfdOpeid(String cfdOpeid) {
        this.cfdOpeid = cfdOpeid;
    }

    public String getCfdNickName() {
        return cfdNickName;
    }

    public void setCfdNickName(String cfdNickName) {
        this.cfdNickName = cfdNickName;
    }

    public String getCfdBirthday() {
        return cfdBirthday;
    }

    public void setCfdBirthday(String cfdBirthday) {
        this.cfdBirthday = cfdBirthday;
    }

    public String getCfdComID() {
        return cfdComID;
    }

    public void setCfdComID(String cfdComID) {
        this.cfdComID = cfdComID;
    }

    /**
     * This pair is declared after the others even though its field comes earlier in the list.
     * Order does not matter for the accessors.
     */
    public String getCfdEmployeeId() {
        return cfdEmployeeId;
    }

    public void setCfdEmployeeId(String cfdEmployeeId) {
        this.cfdEmployeeId = cfdEmployeeId;
    }
}
