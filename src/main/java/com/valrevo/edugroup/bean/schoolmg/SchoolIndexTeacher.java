/*
 * Carries a list of teachers whose entries can be marked as selected, sorted and grouped by the
 * pinyin of their real name, and passed between Android components as Parcelables. Only the
 * teacher id takes part in equality and hashing, so a list or set can find a teacher again even
 * when other fields or the selection flag differ. The fields written to a Parcel exclude isSelect,
 * so an entry rebuilt from a Parcel always starts unselected.
 */
package com.valrevo.edugroup.bean.schoolmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SchoolIndexTeacher extends HttpBaseBean {
    /**
     * There is no setter, so this class never assigns the list itself, and getData returns the
     * stored reference.
     */
    private ArrayList<TeacherInfo> data;

    public ArrayList<TeacherInfo> getData() {
        return data;
    }

    /**
     * This nested class is static, so it can be created and unparcelled without a
     * SchoolIndexTeacher instance.
     */
    public static class TeacherInfo implements Parcelable{
        //主键
        private String id;

        //机构ID
        private String orgId;

        //用户ID
        private String userId;

        //昵称
        private String nickName;

        //真实名称
        private String realName;

        //互动次数
        private long interactionNumber;

        //头像地址
        private String portraitAddress;

        //学历
        private String recordSchooling;

        //授课年龄
        private int teacherAge;

        //是否选中
        private boolean isSelect;

        public String getPinyin() {
            String pinyin = "";
            try {
                // The first character of getPinyin's result is checked with PinYinUtil.test. If
                // the check passes, the full chineseToPinYinF conversion is used, and otherwise
                // getPinyin's result is returned unchanged.
                pinyin = PinYinUtil.test(PinYinUtil.getPinyin(realName).substring(0, 1)) ? PinYinUtil.chineseToPinYinF(realName) : PinYinUtil.getPinyin(realName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(realName);
            }
            return pinyin;
        }

        /**
         * Returns "#" whenever PinYinUtil.test rejects the first character, so all such names fall
         * under one shared group.
         */
        public String getHeaderWord() {
            String pinyin = "";
            try {
                // For example, when the check passes and the converted name starts with 'z', the
                // result is "Z".
                pinyin = PinYinUtil.test(PinYinUtil.getPinyin(realName).substring(0, 1)) ? PinYinUtil.chineseToPinYinF(realName).substring(0, 1).toUpperCase() : "#";
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // The fallback path returns the first character without upper-casing it and
                // without the "#" substitution.
                pinyin = PinYinUtil.getPinyin(realName).substring(0, 1);
            }
            return pinyin;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Only mutable state of the class. It is not covered by equals or hashCode, so toggling it
         * does not move the entry in a hashed collection.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Reads the nine values in exactly the order writeToParcel writes them. Any read out of
         * place would shift every later field.
         */
        protected TeacherInfo(Parcel in) {
            id = in.readString();
            orgId = in.readString();
            userId = in.readString();
            nickName = in.readString();
            realName = in.readString();
            interactionNumber = in.readLong();
            portraitAddress = in.readString();
            recordSchooling = in.readString();
            teacherAge = in.readInt();
        }

        /**
         * Android finds the unparceling factory through this public static field, so its name and
         * modifiers must stay as they are.
         */
        public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
            @Override
            public TeacherInfo createFromParcel(Parcel in) {
                return new TeacherInfo(in);
            }

            @Override
            public TeacherInfo[] newArray(int size) {
                return new TeacherInfo[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getRecordSchooling() {
            return recordSchooling;
        }

        public int getTeacherAge() {
            return teacherAge;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored. Types and order here must mirror the Parcel constructor,
         * and isSelect is deliberately left out.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(orgId);
            parcel.writeString(userId);
            parcel.writeString(nickName);
            parcel.writeString(realName);
            parcel.writeLong(interactionNumber);
            parcel.writeString(portraitAddress);
            parcel.writeString(recordSchooling);
            parcel.writeInt(teacherAge);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            TeacherInfo dr = (TeacherInfo)obj;

            // Two teachers with null ids count as equal, and a null id never equals a non-null
            // one.
            return id != null ? id.equals(dr.id) : dr.id == null;
        }

        @Override
        public int hashCode() {
            // Uses the same id-only rule as equals, returning 0 for a null id, so equal objects
            // always share a hash.
            int hash = id != null ? id.hashCode() : 0;
            return hash;
        }
    }
}
