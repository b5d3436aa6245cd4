/*
 * Wraps one new-student application record from an HttpBaseBean response and lets that record
 * travel between Android components as a Parcelable. NewStudentApply keeps its fields public and
 * also offers a getter and setter for each. writeToParcel flattens every field in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. A field added later must be written and read at the same position in both methods, or
 * every value after it shifts into the wrong field.
 */
package com.valrevo.edugroup.bean.applyin;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class NewStudentApplyDetail extends HttpBaseBean {

    /**
     * Null until set; getData returns it unchanged, so callers must handle a response that carries
     * no record.
     */
    private NewStudentApply data;

    public NewStudentApply getData() {
        return data;
    }

    public void setData(NewStudentApply data) {
        this.data = data;
    }

    /**
     * A static nested class, so CREATOR can build instances from a parcel without any enclosing
     * NewStudentApplyDetail.
     */
    public static class NewStudentApply implements Parcelable {

        /**
         * The fields are public as well as having accessors, so callers may bypass the setters.
         * Nothing checks or normalises the values on either path.
         */
        public String id;
        public String orgStuId;//机构学员id
        public String orgId;//机构id
        public String bindingUserId;
        public String bindingUserInteraction;
        public String introduceUserName;//介绍人姓名
        public String introduceUserInteraction;
        public String applyType;//申请类型
        public String targetType;
        public String targetId;
        public String targetName;
        public String stuName;//学生姓名
        public String idNo;//身份证号
        public String birthday;//生日
        /**
         * Stored as a String like birthday, so no numeric range is enforced here.
         */
        public String age;//年龄
        public String gender;//性别
        public String phone;//手机号
        public String photoAddress;//照片地址
        public String interactionNumber;
        public String urgentPhone;//紧急联系人电话
        public String urgentName;//紧急联系人姓名
        public String applyTime;//申请时间
        public String acceptedTime;//受理时间
        public String acceptedResult;
        public String showClassName;
        public String targetClassTimes;
        public String acceptedRemark;//受理备注
        public String createTime;
        public String updateTime;
        /**
         * The only int among the data fields: it is 0 when never set, and it is parcelled with
         * writeInt rather than writeString.
         */
        public int applyStatus;//申请状态

        /**
         * Set through setToday and setNearlyThreeDays, whose names drop the "is" prefix so each
         * accessor pair follows the JavaBean boolean style of isToday/setToday.
         */
        public boolean isToday;
        public boolean isNearlyThreeDays;

        /**
         * Unlike the other fields this one is private, so it is reachable only through getType and
         * setType. It is still parcelled, as the last value.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgStuId() {
            return orgStuId;
        }

        public void setOrgStuId(String orgStuId) {
            this.orgStuId = orgStuId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getBindingUserId() {
            return bindingUserId;
        }

        public void setBindingUserId(String bindingUserId) {
            this.bindingUserId = bindingUserId;
        }

        public String getBindingUserInteraction() {
            return bindingUserInteraction;
        }

        public void setBindingUserInteraction(String bindingUserInteraction) {
            this.bindingUserInteraction = bindingUserInteraction;
        }

        public String getIntroduceUserName() {
            return introduceUserName;
        }

        public void setIntroduceUserName(String introduceUserName) {
            this.introduceUserName = introduceUserName;
        }

        public String getIntroduceUserInteraction() {
            return introduceUserInteraction;
        }

        public void setIntroduceUserInteraction(String introduceUserInteraction) {
            this.introduceUserInteraction = introduceUserInteraction;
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

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        public String getInteractionNumber() {
            return interactionNumber;
        }

        public void setInteractionNumber(String interactionNumber) {
            this.interactionNumber = interactionNumber;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public void setUrgentPhone(String urgentPhone) {
            this.urgentPhone = urgentPhone;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public void setUrgentName(String urgentName) {
            this.urgentName = urgentName;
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

        public String getAcceptedResult() {
            return acceptedResult;
        }

        public void setAcceptedResult(String acceptedResult) {
            this.acceptedResult = acceptedResult;
        }

        public String getShowClassName() {
            return showClassName;
        }

        public void setShowClassName(String showClassName) {
            this.showClassName = showClassName;
        }

        public String getTargetClassTimes() {
            return targetClassTimes;
        }

        public void setTargetClassTimes(String targetClassTimes) {
            this.targetClassTimes = targetClassTimes;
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

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }

        public boolean isNearlyThreeDays() {
            return isNearlyThreeDays;
        }

        public void setNearlyThreeDays(boolean nearlyThreeDays) {
            isNearlyThreeDays = nearlyThreeDays;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * Returns 0 because the parcel holds only strings, an int and bytes, and no file
         * descriptors that would call for the CONTENTS_FILE_DESCRIPTOR flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 33 values in a fixed sequence: 29 strings from id to updateTime, then applyStatus
         * as an int, the two flags as single bytes, and type as a final string. The flags argument
         * is never read, since no field is itself a Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString returns it as null, so unset fields
            // come back as null rather than as empty text.
            dest.writeString(this.id);
            dest.writeString(this.orgStuId);
            dest.writeString(this.orgId);
            dest.writeString(this.bindingUserId);
            dest.writeString(this.bindingUserInteraction);
            dest.writeString(this.introduceUserName);
            dest.writeString(this.introduceUserInteraction);
            dest.writeString(this.applyType);
            dest.writeString(this.targetType);
            dest.writeString(this.targetId);
            dest.writeString(this.targetName);
            dest.writeString(this.stuName);
            dest.writeString(this.idNo);
            dest.writeString(this.birthday);
            dest.writeString(this.age);
            dest.writeString(this.gender);
            dest.writeString(this.phone);
            dest.writeString(this.photoAddress);
            dest.writeString(this.interactionNumber);
            dest.writeString(this.urgentPhone);
            dest.writeString(this.urgentName);
            dest.writeString(this.applyTime);
            dest.writeString(this.acceptedTime);
            dest.writeString(this.acceptedResult);
            dest.writeString(this.showClassName);
            dest.writeString(this.targetClassTimes);
            dest.writeString(this.acceptedRemark);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            // Must stay after updateTime and before the flag bytes. Reading it back with
            // readString instead would misalign every value that follows.
            dest.writeInt(this.applyStatus);
            // Booleans are encoded as byte 1 or 0. For example, isToday true writes 1, and the
            // constructor turns that 1 back into true through readByte() != 0.
            dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isNearlyThreeDays ? (byte) 1 : (byte) 0);
            dest.writeString(this.type);
        }

        /**
         * Rebuilds an instance by reading the parcel in exactly the order writeToParcel wrote it.
         * Parcel values carry no field names, so position alone decides which field each value
         * lands in. Because it is protected, code outside the package or a subclass gets instances
         * from a parcel through CREATOR.
         */
        protected NewStudentApply(Parcel in) {
            // This is value 1 of 33 and receives whatever writeToParcel wrote first. Reordering
            // either method moves each value into its neighbour's field.
            this.id = in.readString();
            this.orgStuId = in.readString();
            this.orgId = in.readString();
            this.bindingUserId = in.readString();
            this.bindingUserInteraction = in.readString();
            this.introduceUserName = in.readString();
            this.introduceUserInteraction = in.readString();
            this.applyType = in.readString();
            this.targetType = in.readString();
            this.targetId = in.readString();
            this.targetName = in.readString();
            this.stuName = in.readString();
            this.idNo = in.readString();
            this.birthday = in.readString();
            this.age = in.readString();
            this.gender = in.readString();
            this.phone = in.readString();
            this.photoAddress = in.readString();
            this.interactionNumber = in.readString();
            this.urgentPhone = in.readString();
            this.urgentName = in.readString();
            this.applyTime = in.readString();
            this.acceptedTime = in.readString();
            this.acceptedResult = in.readString();
            this.showClassName = in.readString();
            this.targetClassTimes = in.readString();
            this.acceptedRemark = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.applyStatus = in.readInt();
            // Any nonzero byte reads as true; only 0 maps to false.
            this.isToday = in.readByte() != 0;
            this.isNearlyThreeDays = in.readByte() != 0;
            // Read last, to match the final writeString in writeToParcel. After this read, the
            // parcel position sits just past the whole record.
            this.type = in.readString();
        }

        /**
         * Required by the Parcelable contract: Android looks up this public static CREATOR field
         * by name when unparcelling, for instance from an Intent extra or a Bundle, so renaming or
         * removing it breaks reading.
         */
        public static final Creator<NewStudentApply> CREATOR = new Creator<NewStudentApply>() {
            @Override
            public NewStudentApply createFromParcel(Parcel source) {
                return new NewStudentApply(source);
            }

            @Override
            public NewStudentApply[] newArray(int size) {
                // Returns an array of the requested length filled with nulls; Parcel fills the
                // slots when it reads a typed array of these records.
                return new NewStudentApply[size];
            }
        };
    }
}
