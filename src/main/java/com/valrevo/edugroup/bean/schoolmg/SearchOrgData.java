/*
 * Wraps a single organisation result, rather than a list, holding an id, name, address, branch
 * flag, telephone, logo reference and number. OrgData can cross Android component boundaries as a
 * Parcelable: its Parcel constructor and writeToParcel handle the same seven values in one fixed
 * order.
 */
package com.valrevo.edugroup.bean.schoolmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class SearchOrgData extends HttpBaseBean {
    /**
     * A single object instead of a list. It is null until setData is called.
     */
    private OrgData data;

    public OrgData getData() {
        return data;
    }

    public void setData(OrgData data) {
        this.data = data;
    }

    /**
     * Static, so it can be created through CREATOR without an enclosing SearchOrgData.
     */
    public static class OrgData implements Parcelable {
        /**
         * The fields are declared further down, but declaration order in source does not matter.
         * What must match writeToParcel is the order of the reads here.
         */
        protected OrgData(Parcel in) {
            id = in.readString();
            orgName = in.readString();
            orgAddress = in.readString();
            // Rebuilds the boolean from a single byte, with any non-zero value meaning true,
            // matching the 1 or 0 written later.
            orgBranch = in.readByte() != 0;
            orgTelephone = in.readString();
            logoFile = in.readString();
            orgNumber = in.readString();
        }

        /**
         * The public static CREATOR name is required for Android to rebuild OrgData from a Parcel.
         */
        public static final Creator<OrgData> CREATOR = new Creator<OrgData>() {
            @Override
            public OrgData createFromParcel(Parcel in) {
                return new OrgData(in);
            }

            @Override
            public OrgData[] newArray(int size) {
                return new OrgData[size];
            }
        };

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

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        public boolean isOrgBranch() {
            return orgBranch;
        }

        public void setOrgBranch(boolean orgBranch) {
            this.orgBranch = orgBranch;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public void setOrgTelephone(String orgTelephone) {
            this.orgTelephone = orgTelephone;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public void setOrgNumber(String orgNumber) {
            this.orgNumber = orgNumber;
        }

        //机构主键
        private String id;

        //机构名称
        private String orgName;

        //机构地址
        private String orgAddress;

        //是否为分校
        private boolean orgBranch;

        //机构电话
        private String orgTelephone;

        //校标
        private String logoFile;

        //机构号
        private String orgNumber;

        /**
         * Returns 0 because none of the seven fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, address, branch byte, telephone, logo and number in the same order the
         * constructor reads them. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(orgName);
            parcel.writeString(orgAddress);
            parcel.writeByte((byte) (orgBranch ? 1 : 0));
            parcel.writeString(orgTelephone);
            parcel.writeString(logoFile);
            parcel.writeString(orgNumber);
        }
    }
}
