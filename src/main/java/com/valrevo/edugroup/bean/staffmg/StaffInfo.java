package com.valrevo.edugroup.bean.staffmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class StaffInfo extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data {
        private Teacher teacher;
        private ArrayList<RoleInfo> roleVoList;
        private Info info;
        private ArrayList<LabelInfo> labelVoList;
        private ArrayList<EduExpInfo> memberEduExpList;
        private User user;
        private String classCount;
    }

    @lombok.Data
    public static class EduExpInfo {
        private String entranceTime;
        private String graduationTime;
        private String school;
    }

    @lombok.Data
    public static class Info {
        private String id;
        private long interactionNumber;
        private String recordSchooling;
        private String realName;
        private String mobilePhone;
        private int gender;
        private String portraitAddress;
        private String nickName;
    }

    @lombok.Data
    public static class LabelInfo implements Parcelable {
        private String postName;
        private String id;
        private String postCode;

        public LabelInfo() {
        }

        protected LabelInfo(Parcel in) {
            postName = in.readString();
            id = in.readString();
            postCode = in.readString();
        }

        public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
            @Override
            public LabelInfo createFromParcel(Parcel in) {
                return new LabelInfo(in);
            }

            @Override
            public LabelInfo[] newArray(int size) {
                return new LabelInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(postName);
            dest.writeString(id);
            dest.writeString(postCode);
        }
    }

    @lombok.Data
    public static class RoleInfo implements Parcelable {
        private String roleName;
        private String code;
        private String id;

        public RoleInfo() {
        }

        protected RoleInfo(Parcel in) {
            roleName = in.readString();
            code = in.readString();
            id = in.readString();
        }

        public static final Creator<RoleInfo> CREATOR = new Creator<RoleInfo>() {
            @Override
            public RoleInfo createFromParcel(Parcel in) {
                return new RoleInfo(in);
            }

            @Override
            public RoleInfo[] newArray(int size) {
                return new RoleInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleName);
            dest.writeString(code);
            dest.writeString(id);
        }
    }

    @lombok.Data
    public static class Teacher {
        private int teacherAge;
        private String id;
        private String teacherIntroduction;
    }

    @lombok.Data
    public static class User {
        private String nickName;
    }
}
