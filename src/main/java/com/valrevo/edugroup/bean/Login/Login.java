/*
 * Models a login response as nested holders. LoginData carries the token, the organization count,
 * the user profile and the organization list. Only Organization is Parcelable, so it alone can
 * travel in an Intent or Bundle. Lombok's @Data here compares only the data field, not the
 * inherited code and msg.
 */
package com.valrevo.edugroup.bean.Login;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.Data;

/**
 * 登录（账号密码、验证码、第三方、绑定手机）返回的结果
 */
@Data
public class Login extends HttpBaseBean {
    private LoginData data;

    @Data
    public static class LoginData {
        private String token;
        private int orgNum; //用户所属机构数量
        private UserInfo user;
        /**
         * Arrives alongside orgNum; nothing here checks the count against this list's size.
         */
        private ArrayList<Organization> organizations;
    }

    @Data
    public static class UserInfo {
        private String id;
        private long interactionNumber; //用户编号
        private String nickName;
        private String mobilePhone;
        private String gender;
        private String portraitAddress;
        private String cityCode;
        private String cityName;
        private String parentName;
    }

    @Data
    public static class Organization implements Parcelable {
        private String id;
        private String orgName;

        /**
         * Explicit no-arg constructor, needed because declaring the Parcel constructor removes
         * Java's implicit default.
         */
        public Organization() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, so adding a field means
         * changing both methods.
         */
        protected Organization(Parcel in) {
            id = in.readString();
            orgName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgName);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Parcelable requires this public static field named CREATOR to rebuild instances and
         * arrays.
         */
        public static final Creator<Organization> CREATOR = new Creator<Organization>() {
            @Override
            public Organization createFromParcel(Parcel in) {
                return new Organization(in);
            }

            @Override
            public Organization[] newArray(int size) {
                return new Organization[size];
            }
        };
    }
}
