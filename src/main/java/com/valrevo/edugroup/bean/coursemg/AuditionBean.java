/*
 * Holds trial-offering settings as plain mutable state, with paired getters and setters and no
 * validation, so callers must check values themselves.
 */
package com.valrevo.edugroup.bean.coursemg;

public class AuditionBean {

    /**
     * Boxed Double, so it stays null until set; unboxing an unset value into a double throws
     * NullPointerException.
     */
    private Double trialPrice;
    /**
     * Primitive ints default to 0, so an unset value looks the same as 0; negative values are also
     * accepted.
     */
    private int classTimeCount;
    private int applicableNumber;
    /**
     * Defaults to false; the getter uses the "is" prefix that JavaBeans expects for a primitive
     * boolean.
     */
    private boolean repeatTrial;
    /**
     * The String fields are null until set, and no allowed values are enforced.
     */
    private String registrationValidityType;
    private int validityNumber;
    private int classMemberNumber;
    private String applyStudentType;
    private String applyStudentStage;

    public Double getTrialPrice() {
        return trialPrice;
    }

    public void setTrialPrice(Double trialPrice) {
        this.trialPrice = trialPrice;
    }

    public int getClassTimeCount() {
        return classTimeCount;
    }

    public void setClassTimeCount(int classTimeCount) {
        this.classTimeCount = classTimeCount;
    }

    public int getApplicableNumber() {
        return applicableNumber;
    }

    public void setApplicableNumber(int applicableNumber) {
        this.applicableNumber = applicableNumber;
    }

    public boolean isRepeatTrial() {
        return repeatTrial;
    }

    public void setRepeatTrial(boolean repeatTrial) {
        this.repeatTrial = repeatTrial;
    }

    public String getRegistrationValidityType() {
        return registrationValidityType;
    }

    public void setRegistrationValidityType(String registrationValidityType) {
        this.registrationValidityType = registrationValidityType;
    }

    public int getValidityNumber() {
        return validityNumber;
    }

    public void setValidityNumber(int validityNumber) {
        this.validityNumber = validityNumber;
    }

    public int getClassMemberNumber() {
        return classMemberNumber;
    }

    public void setClassMemberNumber(int classMemberNumber) {
        this.classMemberNumber = classMemberNumber;
    }

    public String getApplyStudentType() {
        return applyStudentType;
    }

    public void setApplyStudentType(String applyStudentType) {
        this.applyStudentType = applyStudentType;
    }

    public String getApplyStudentStage() {
        return applyStudentStage;
    }

    /**
     * Stores the reference as given, with no trimming or null check.
     */
    public void setApplyStudentStage(String applyStudentStage) {
        this.applyStudentStage = applyStudentStage;
    }
}
