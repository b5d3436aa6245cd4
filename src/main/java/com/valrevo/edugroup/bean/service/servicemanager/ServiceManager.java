/*
 * Holds a response whose data is a list of ServiceInfo entries that can be passed between Android
 * components through a Parcel. Each ServiceInfo writes its eleven fields to a Parcel in a fixed
 * order and reads them back in that same order through CREATOR and the Parcel constructor, so
 * those two methods must change together. equals and hashCode rest on interactionnumber alone. The
 * pinyin and header-letter methods follow the same name choice and branching as those in
 * AddOrRemoveService.
 */
package com.valrevo.edugroup.bean.service.servicemanager;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ServiceManager extends BaseChatGetData {

    /**
     * Replaced wholesale by setData and returned by reference from getData; null until set. This
     * list is not parceled by this class, only its entries are.
     */
    private ArrayList<ServiceInfo> data;

    public ArrayList<ServiceInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ServiceInfo> data) {
        this.data = data;
    }

    public static class ServiceInfo implements Parcelable {
        /**
         * Two entries are equal when their interactionnumber values match, whatever their names or
         * other fields differ, so a set or map keyed by ServiceInfo keeps one entry per
         * interactionnumber. Comparing getClass() rather than using instanceof means a subclass
         * instance never equals an instance of this class.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ServiceInfo info = (ServiceInfo) o;

            return interactionnumber == info.interactionnumber;

        }

        /**
         * Folds the 64-bit interactionnumber into an int by xoring its high and low halves, which
         * gives the same result as Long.hashCode, so entries that are equal also hash alike.
         * Example: 0x100000002 gives 1 ^ 2 = 3.
         */
        @Override
        public int hashCode() {
            return (int) (interactionnumber ^ (interactionnumber >>> 32));
        }

        private long allocationflag;
        private String orgname;
        private String portraitaddress;
        private String rolename;
        private int receptionstate;
        private String nickname;
        private long interactionnumber;
        private int idx;
        private String orgid;
        private String realname;
        private String memberid;

        /**
         * Chooses nickname, or realname when nickname is null or empty. It returns
         * chineseToPinYinF(name) when PinYinUtil.test accepts the first character of
         * getPinyin(name), and getPinyin(name) otherwise or on the format exception.
         */
        public String getPinyin(){
            String name =  TextUtils.isEmpty(nickname) ? realname:nickname;
            String pinyin;
            try {
                String tempStr = PinYinUtil.getPinyin(name).substring(0,1);
                if (PinYinUtil.test(tempStr)){
                    pinyin = PinYinUtil.chineseToPinYinF(name);
                }else {
                    pinyin = PinYinUtil.getPinyin(name);
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(name);
            }
            return pinyin;
        }

        /**
         * Returns the upper-cased first letter of chineseToPinYinF(name) when test accepts the
         * first character, and "#" otherwise. On the format exception it returns the first
         * character of getPinyin(name) without upper-casing. An empty getPinyin result makes
         * substring throw.
         */
        public String getHeaderWord(){
            String name =  TextUtils.isEmpty(nickname) ? realname:nickname;
            String headerWord;
            try {
                String tempStr = PinYinUtil.getPinyin(name).substring(0,1);
                if (PinYinUtil.test(tempStr)){
                    headerWord = PinYinUtil.chineseToPinYinF(name).substring(0,1).toUpperCase();
                }else {
                    headerWord = "#";
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(name).substring(0,1);
            }
            return headerWord;
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, because a Parcel carries no
         * field names; one swapped or missing read shifts every later value. As the only declared
         * constructor, it also removes the implicit no-argument constructor.
         */
        protected ServiceInfo(Parcel in) {
            allocationflag = in.readLong();
            orgname = in.readString();
            portraitaddress = in.readString();
            rolename = in.readString();
            receptionstate = in.readInt();
            nickname = in.readString();
            interactionnumber = in.readLong();
            idx = in.readInt();
            orgid = in.readString();
            realname = in.readString();
            memberid = in.readString();
        }

        public long getAllocationflag() {
            return allocationflag;
        }

        public void setAllocationflag(long allocationflag) {
            this.allocationflag = allocationflag;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getPortraitaddress() {
            return portraitaddress;
        }

        public void setPortraitaddress(String portraitaddress) {
            this.portraitaddress = portraitaddress;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }

        public int getReceptionstate() {
            return receptionstate;
        }

        public void setReceptionstate(int receptionstate) {
            this.receptionstate = receptionstate;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getInteractionnumber() {
            return interactionnumber;
        }

        public void setInteractionnumber(long interactionnumber) {
            this.interactionnumber = interactionnumber;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        /**
         * Zero states that the parceled form holds no file descriptors; every field is a primitive
         * or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the contract with the Parcel constructor, so a new field must be
         * added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(allocationflag);
            dest.writeString(orgname);
            dest.writeString(portraitaddress);
            dest.writeString(rolename);
            dest.writeInt(receptionstate);
            dest.writeString(nickname);
            dest.writeLong(interactionnumber);
            dest.writeInt(idx);
            dest.writeString(orgid);
            dest.writeString(realname);
            dest.writeString(memberid);
        }

        /**
         * Android uses this static CREATOR to rebuild ServiceInfo objects and arrays from a
         * Parcel; createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
            @Override
            public ServiceInfo createFromParcel(Parcel in) {
                return new ServiceInfo(in);
            }

            @Override
            public ServiceInfo[] newArray(int size) {
                return new ServiceInfo[size];
            }
        };
    }

}
