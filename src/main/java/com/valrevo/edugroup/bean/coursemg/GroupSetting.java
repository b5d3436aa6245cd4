/*
 * Plain settings record with three int values and one boolean, each with a getter and setter that
 * store values without checks. It is neither Parcelable nor an HttpBaseBean subclass.
 */
package com.valrevo.edugroup.bean.coursemg;

public class GroupSetting {
    /**
     * Counts default to 0 and the flag to false until set, and nothing here rejects negative
     * values.
     */
    private int successMemberNum;
    private int grouponExpirationDate;
    private int limitPurchaseTimes;
    private boolean imbodyMember;

    public int getSuccessMemberNum() {
        return successMemberNum;
    }

    public void setSuccessMemberNum(int successMemberNum) {
        this.successMemberNum = successMemberNum;
    }

    public int getGrouponExpirationDate() {
        return grouponExpirationDate;
    }

    public void setGrouponExpirationDate(int grouponExpirationDate) {
        this.grouponExpirationDate = grouponExpirationDate;
    }

    public int getLimitPurchaseTimes() {
        return limitPurchaseTimes;
    }

    public void setLimitPurchaseTimes(int limitPurchaseTimes) {
        this.limitPurchaseTimes = limitPurchaseTimes;
    }

    public boolean isImbodyMember() {
        return imbodyMember;
    }

    public void setImbodyMember(boolean imbodyMember) {
        this.imbodyMember = imbodyMember;
    }
}
