/*
 * Models a list of applications as a nested bean: ApplyList extends HttpBaseBean and wraps a Data
 * object, and Data's own data field is the ArrayList of ApplyData records. ApplyData holds one
 * application's fields behind plain getters and setters and implements Parcelable. writeToParcel
 * writes a record into a Parcel, and CREATOR rebuilds it through the protected Parcel constructor.
 * Those two methods share one fixed field order, and that order is the only contract between them.
 */
package com.valrevo.edugroup.bean.applylistmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class ApplyList extends HttpBaseBean {

    /**
     * The wrapper that holds the list is null until setData is called. Callers reach the records
     * through two levels (getData().getData()), and either level may be null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so creating one needs an enclosing ApplyList instance
     * (outer.new Data()). It adds only the ArrayList level between ApplyList and its records.
     */
    public class Data {
        /**
         * The list is stored and returned as the same reference, not a copy, so changes a caller
         * makes through getData show up here.
         */
        private ArrayList<ApplyData> data;

        public ArrayList<ApplyData> getData() {
            return data;
        }

        public void setData(ArrayList<ApplyData> data) {
            this.data = data;
        }
    }

    /**
     * Unlike Data, this class is static nested, so it has no link to an ApplyList and CREATOR can
     * build it alone. Its only constructor takes a Parcel, so it has no no-argument constructor.
     */
    public static class ApplyData implements Parcelable{

        private String id;
        private String targetUser;
        private String targetUserPhoto;
        private String targetOrg;
        private String targetOrgName;
        private String targetOrgLogo;
        private String originate;
        private String applyType;
        private String targetType;
        private String targetId;
        private String userType;
        private String applyTime;
        private String acceptedTime;
        private String remark;
        private String remarkName;
        private String targetLabel;
        private String targetLabelName;
        private String targetPost;
        private String targetPostName;
        /**
         * applyStatus and gender are the only int fields. They hold 0 until set and travel through
         * the Parcel with writeInt and readInt.
         */
        private int applyStatus;
        private String acceptedResult;
        private String acceptedRemark;
        private String createTime;
        private String updateTime;
        /**
         * Each boolean flag is parcelled as one byte: 1 for true, 0 for false.
         */
        private boolean isToday;
        private String introduceUserName;
        private int gender;
        private boolean isNearlyThreeDays;
        private String type;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: 19 strings,
         * applyStatus, four strings, the two flag bytes, gender, then introduceUserName and type.
         * This differs from the declaration order above. A new field must go at the same position
         * in both methods, or every later read gets the wrong value.
         */
        protected ApplyData(Parcel in) {
            id = in.readString();
            targetUser = in.readString();
            targetUserPhoto = in.readString();
            targetOrg = in.readString();
            targetOrgName = in.readString();
            targetOrgLogo = in.readString();
            originate = in.readString();
            applyType = in.readString();
            targetType = in.readString();
            targetId = in.readString();
            userType = in.readString();
            applyTime = in.readString();
            acceptedTime = in.readString();
            remark = in.readString();
            remarkName = in.readString();
            targetLabel = in.readString();
            targetLabelName = in.readString();
            targetPost = in.readString();
            targetPostName = in.readString();
            applyStatus = in.readInt();
            acceptedResult = in.readString();
            acceptedRemark = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
            isToday = in.readByte() != 0;
            isNearlyThreeDays = in.readByte() != 0;
            // gender is read after both flags even though it is declared before isNearlyThreeDays.
            // The order matches writeToParcel, not the field list.
            gender = in.readInt();
            introduceUserName = in.readString();
            type = in.readString();
        }

        public String getIntroduceUserName() {
            return introduceUserName;
        }

        public void setIntroduceUserName(String introduceUserName) {
            this.introduceUserName = introduceUserName;
        }

        public boolean isNearlyThreeDays() {
            return isNearlyThreeDays;
        }

        /**
         * The setter and getter drop the "is" prefix of the field (setNearlyThreeDays,
         * isNearlyThreeDays), which is the usual bean form for a boolean.
         */
        public void setNearlyThreeDays(boolean nearlyThreeDays) {
            isNearlyThreeDays = nearlyThreeDays;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public String getTargetUserPhoto() {
            return targetUserPhoto;
        }

        public void setTargetUserPhoto(String targetUserPhoto) {
            this.targetUserPhoto = targetUserPhoto;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTargetOrg() {
            return targetOrg;
        }

        public void setTargetOrg(String targetOrg) {
            this.targetOrg = targetOrg;
        }

        public String getTargetOrgName() {
            return targetOrgName;
        }

        public void setTargetOrgName(String targetOrgName) {
            this.targetOrgName = targetOrgName;
        }

        public String getTargetOrgLogo() {
            return targetOrgLogo;
        }

        public void setTargetOrgLogo(String targetOrgLogo) {
            this.targetOrgLogo = targetOrgLogo;
        }

        public String getOriginate() {
            return originate;
        }

        public void setOriginate(String originate) {
            this.originate = originate;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getAcceptedTime() {
            return acceptedTime;
        }

        public void setAcceptedTime(String acceptedTime) {
            this.acceptedTime = acceptedTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getTargetLabel() {
            return targetLabel;
        }

        public void setTargetLabel(String targetLabel) {
            this.targetLabel = targetLabel;
        }

        public String getTargetLabelName() {
            return targetLabelName;
        }

        public void setTargetLabelName(String targetLabelName) {
            this.targetLabelName = targetLabelName;
        }

        public String getTargetPost() {
            return targetPost;
        }

        public void setTargetPost(String targetPost) {
            this.targetPost = targetPost;
        }

        public String getTargetPostName() {
            return targetPostName;
        }

        public void setTargetPostName(String targetPostName) {
            this.targetPostName = targetPostName;
        }

        /**
         * The status int has no range check, so any value set here is parcelled unchanged.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getAcceptedResult() {
            return acceptedResult;
        }

        public void setAcceptedResult(String acceptedResult) {
            this.acceptedResult = acceptedResult;
        }

        public String getAcceptedRemark() {
            return acceptedRemark;
        }

        public void setAcceptedRemark(String acceptedRemark) {
            this.acceptedRemark = acceptedRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcelled content is only strings, ints and bytes with no file
            // descriptors, so the CONTENTS_FILE_DESCRIPTOR flag is not reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is not used. Null strings are allowed, since writeString and readString carry
            // null through. For example, a record with only id set parcels id followed by 18 null
            // strings, then applyStatus 0.
            dest.writeString(id);
            dest.writeString(targetUser);
            dest.writeString(targetUserPhoto);
            dest.writeString(targetOrg);
            dest.writeString(targetOrgName);
            dest.writeString(targetOrgLogo);
            dest.writeString(originate);
            dest.writeString(applyType);
            dest.writeString(targetType);
            dest.writeString(targetId);
            dest.writeString(userType);
            dest.writeString(applyTime);
            dest.writeString(acceptedTime);
            dest.writeString(remark);
            dest.writeString(remarkName);
            dest.writeString(targetLabel);
            dest.writeString(targetLabelName);
            dest.writeString(targetPost);
            dest.writeString(targetPostName);
            dest.writeInt(applyStatus);
            dest.writeString(acceptedResult);
            dest.writeString(acceptedRemark);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            // The flags are written as bytes because the constructor reads them with readByte.
            // Writing them with writeInt would shift every later field.
            dest.writeByte((byte) (isToday ? 1 : 0));
            dest.writeByte((byte) (isNearlyThreeDays ? 1 : 0));
            dest.writeInt(gender);
            dest.writeString(introduceUserName);
            dest.writeString(type);
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparceling
         * ApplyData, so it must keep that name and stay public static final.
         */
        public static final Creator<ApplyData> CREATOR = new Creator<ApplyData>() {
            @Override
            public ApplyData createFromParcel(Parcel in) {
                return new ApplyData(in);
            }

            @Override
            public ApplyData[] newArray(int size) {
                // Returns an array of nulls of the requested size, and Parcel fills the slots.
                return new ApplyData[size];
            }
        };
    }
}
