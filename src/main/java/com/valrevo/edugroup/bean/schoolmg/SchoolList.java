/*
 * Carries a list of schools or organisations, each with its names, contact numbers, location,
 * licence image references, status codes and parent links, and lets one entry be passed between
 * Android components as a Parcelable. SchoolData is a plain holder: setters store values as given
 * and getters return them, with no validation or conversion. Its Parcel constructor and
 * writeToParcel handle the same 42 values in the same order and with the same types. Any field
 * added to one method must be added at the same position in the other, or every later value will
 * be read into the wrong field.
 */
package com.valrevo.edugroup.bean.schoolmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * Only the list of entries is declared here. Any response fields belong to HttpBaseBean.
 */
public class SchoolList extends HttpBaseBean {
    /**
     * Null until setData is called. getData hands back this same list, so a caller that changes it
     * changes the bean.
     */
    private ArrayList<SchoolData> data;

    public ArrayList<SchoolData> getData() {
        return data;
    }

    public void setData(ArrayList<SchoolData> data) {
        this.data = data;
    }

    /**
     * Static, so it can be built by the CREATOR without an enclosing SchoolList. It declares no
     * equals or hashCode, so two entries are equal only when they are the same object.
     */
    public static class SchoolData implements Parcelable {
        //主键
        private String id;

        //机构名称
        private String orgName;

        //校区名称
        private String campusName;

        //机构类型
        private String orgType;

        //申请类型
        private String applyType;

        //机构地址
        private String orgAddress;

        //城市code
        private String cityCode;

        //城市名称
        private String cityName;

        //父级城市编码
        private String parentCityCode;

        //是否分校
        private boolean orgBranch;

        //如果为分校，父级id
        private String parentId;

        //总机号码
        private String apportionTelephone;

        //机构电话
        private String orgTelephone;

        //机构移动电话
        private String orgMobile;

        //传真号码
        private String faxNumber;

        //校长ID
        private String headOfOrgId;

        //机构邮箱
        private String orgEmail;

        //营业执照号码
        private String businessLicenseNumber;

        //父级机构Id
        private String parentOrgId;

        //位置经度
        private String positionLongitude;

        //位置纬度
        private String positionLatitude;

        //机构状态
        private int orgStatus;

        //财务情况
        private String financialSituation;

        //简称
        private String shorthandName;

        //申请人id
        private String applyUserId;

        //说明摘要
        private String descriptionSummary;

        //校标LOGO
        private String logoFile;

        //创建时间
        private String createTime;

        //维护时间
        private String updateTime;

        //联系人姓名
        private String contactsName;

        //联系方式
        private String contactsPhone;

        //法人名字
        private String legalPersonName;

        //所属公司
        private String companyName;

        //机构号
        private String orgNumber;

        //法人身份证正面照
        private String legalPersonCardProsImg;

        //法人身份证反面照
        private String legalPersonCardConsImg;

        //营业执照照片
        private String businessLicenseImg;

        //服务许可照片
        private String serviceLicenseImg;

        //学校照片
        private String schoolImg;

        //会员id
        private String memberId;

        /**
         * The class has no setter for region. Inside this class it is assigned only by the Parcel
         * constructor.
         */
        private String region;

        public String getRegion() {
            return region;
        }

        /**
         * A plain int whose values are not interpreted anywhere in this class. It is both read and
         * written last in the Parcel.
         */
        private int onlineStatus;

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * Consumes the 42 values in the order writeToParcel produced them. Each typed read must
         * match the type written at the same position, since a Parcel stores no field names.
         */
        protected SchoolData(Parcel in) {
            id = in.readString();
            orgName = in.readString();
            campusName = in.readString();
            orgType = in.readString();
            applyType = in.readString();
            orgAddress = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            parentCityCode = in.readString();
            // The boolean travels as one byte, and any non-zero byte reads as true. This matches
            // the 1 or 0 written in writeToParcel.
            orgBranch = in.readByte() != 0;
            parentId = in.readString();
            apportionTelephone = in.readString();
            orgTelephone = in.readString();
            orgMobile = in.readString();
            faxNumber = in.readString();
            headOfOrgId = in.readString();
            orgEmail = in.readString();
            businessLicenseNumber = in.readString();
            parentOrgId = in.readString();
            positionLongitude = in.readString();
            positionLatitude = in.readString();
            // The only int among the leading fields. Keeping readInt here matches writeInt at the
            // same position in writeToParcel.
            orgStatus = in.readInt();
            financialSituation = in.readString();
            shorthandName = in.readString();
            applyUserId = in.readString();
            descriptionSummary = in.readString();
            logoFile = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            contactsName = in.readString();
            contactsPhone = in.readString();
            legalPersonName = in.readString();
            companyName = in.readString();
            orgNumber = in.readString();
            legalPersonCardProsImg = in.readString();
            legalPersonCardConsImg = in.readString();
            businessLicenseImg = in.readString();
            serviceLicenseImg = in.readString();
            schoolImg = in.readString();
            memberId = in.readString();
            // region and onlineStatus come after memberId in both methods. Adding new values after
            // them leaves all earlier positions unchanged.
            region = in.readString();
            onlineStatus = in.readInt();
        }

        /**
         * Android locates this public static CREATOR by name when unparcelling, so renaming it or
         * making it non-static breaks reading SchoolData from a Parcel.
         */
        public static final Creator<SchoolData> CREATOR = new Creator<SchoolData>() {
            @Override
            public SchoolData createFromParcel(Parcel in) {
                return new SchoolData(in);
            }

            @Override
            public SchoolData[] newArray(int size) {
                return new SchoolData[size];
            }
        };

        /**
         * id is a String and is never checked for format or presence. A null value is written and
         * read back through the Parcel unchanged.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public void setParentCityCode(String parentCityCode) {
            this.parentCityCode = parentCityCode;
        }

        /**
         * parentId and parentOrgId are stored independently of this flag. No setter keeps them
         * consistent with it.
         */
        public boolean isOrgBranch() {
            return orgBranch;
        }

        public void setOrgBranch(boolean orgBranch) {
            this.orgBranch = orgBranch;
        }

        /**
         * Nothing here links parentId to orgBranch. A caller that sets one must update the other
         * itself.
         */
        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getApportionTelephone() {
            return apportionTelephone;
        }

        public void setApportionTelephone(String apportionTelephone) {
            this.apportionTelephone = apportionTelephone;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public void setOrgTelephone(String orgTelephone) {
            this.orgTelephone = orgTelephone;
        }

        public String getOrgMobile() {
            return orgMobile;
        }

        public void setOrgMobile(String orgMobile) {
            this.orgMobile = orgMobile;
        }

        public String getFaxNumber() {
            return faxNumber;
        }

        public void setFaxNumber(String faxNumber) {
            this.faxNumber = faxNumber;
        }

        public String getHeadOfOrgId() {
            return headOfOrgId;
        }

        public void setHeadOfOrgId(String headOfOrgId) {
            this.headOfOrgId = headOfOrgId;
        }

        public String getOrgEmail() {
            return orgEmail;
        }

        public void setOrgEmail(String orgEmail) {
            this.orgEmail = orgEmail;
        }

        public String getBusinessLicenseNumber() {
            return businessLicenseNumber;
        }

        public void setBusinessLicenseNumber(String businessLicenseNumber) {
            this.businessLicenseNumber = businessLicenseNumber;
        }

        public String getParentOrgId() {
            return parentOrgId;
        }

        public void setParentOrgId(String parentOrgId) {
            this.parentOrgId = parentOrgId;
        }

        /**
         * Coordinates are kept as text exactly as received. A caller that needs numbers must parse
         * them and handle null or malformed strings.
         */
        public String getPositionLongitude() {
            return positionLongitude;
        }

        public void setPositionLongitude(String positionLongitude) {
            this.positionLongitude = positionLongitude;
        }

        /**
         * Stored as a String like the longitude. The two are set separately and never checked to
         * be a pair.
         */
        public String getPositionLatitude() {
            return positionLatitude;
        }

        public void setPositionLatitude(String positionLatitude) {
            this.positionLatitude = positionLatitude;
        }

        /**
         * orgStatus is an int code with no range check. Its meaning is left to the code that reads
         * it.
         */
        public int getOrgStatus() {
            return orgStatus;
        }

        public void setOrgStatus(int orgStatus) {
            this.orgStatus = orgStatus;
        }

        public String getFinancialSituation() {
            return financialSituation;
        }

        public void setFinancialSituation(String financialSituation) {
            this.financialSituation = financialSituation;
        }

        public String getShorthandName() {
            return shorthandName;
        }

        public void setShorthandName(String shorthandName) {
            this.shorthandName = shorthandName;
        }

        public String getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public String getDescriptionSummary() {
            return descriptionSummary;
        }

        public void setDescriptionSummary(String descriptionSummary) {
            this.descriptionSummary = descriptionSummary;
        }

        /**
         * logoFile and the other image fields only hold text references. No image data is loaded
         * or checked here.
         */
        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        /**
         * Timestamps are plain strings. No date parsing or ordering is done in this class.
         */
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

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public void setOrgNumber(String orgNumber) {
            this.orgNumber = orgNumber;
        }

        public String getLegalPersonCardProsImg() {
            return legalPersonCardProsImg;
        }

        public void setLegalPersonCardProsImg(String legalPersonCardProsImg) {
            this.legalPersonCardProsImg = legalPersonCardProsImg;
        }

        public String getLegalPersonCardConsImg() {
            return legalPersonCardConsImg;
        }

        public void setLegalPersonCardConsImg(String legalPersonCardConsImg) {
            this.legalPersonCardConsImg = legalPersonCardConsImg;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public String getServiceLicenseImg() {
            return serviceLicenseImg;
        }

        public void setServiceLicenseImg(String serviceLicenseImg) {
            this.serviceLicenseImg = serviceLicenseImg;
        }

        public String getSchoolImg() {
            return schoolImg;
        }

        public void setSchoolImg(String schoolImg) {
            this.schoolImg = schoolImg;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 42 values in the order the Parcel constructor reads them. The flags argument
         * is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(orgName);
            parcel.writeString(campusName);
            parcel.writeString(orgType);
            parcel.writeString(applyType);
            parcel.writeString(orgAddress);
            parcel.writeString(cityCode);
            parcel.writeString(cityName);
            parcel.writeString(parentCityCode);
            // Encodes orgBranch as 1 or 0 so the constructor can rebuild it with readByte() != 0.
            parcel.writeByte((byte) (orgBranch ? 1 : 0));
            parcel.writeString(parentId);
            parcel.writeString(apportionTelephone);
            parcel.writeString(orgTelephone);
            parcel.writeString(orgMobile);
            parcel.writeString(faxNumber);
            parcel.writeString(headOfOrgId);
            parcel.writeString(orgEmail);
            parcel.writeString(businessLicenseNumber);
            parcel.writeString(parentOrgId);
            parcel.writeString(positionLongitude);
            parcel.writeString(positionLatitude);
            // Must stay an int write at this position, because the constructor reads an int here.
            parcel.writeInt(orgStatus);
            parcel.writeString(financialSituation);
            parcel.writeString(shorthandName);
            parcel.writeString(applyUserId);
            parcel.writeString(descriptionSummary);
            parcel.writeString(logoFile);
            parcel.writeString(createTime);
            parcel.writeString(updateTime);
            parcel.writeString(contactsName);
            parcel.writeString(contactsPhone);
            parcel.writeString(legalPersonName);
            parcel.writeString(companyName);
            parcel.writeString(orgNumber);
            parcel.writeString(legalPersonCardProsImg);
            parcel.writeString(legalPersonCardConsImg);
            parcel.writeString(businessLicenseImg);
            parcel.writeString(serviceLicenseImg);
            parcel.writeString(schoolImg);
            parcel.writeString(memberId);
            // Written last, in the same order the constructor reads them at the end.
            parcel.writeString(region);
            parcel.writeInt(onlineStatus);
        }
    }
}
