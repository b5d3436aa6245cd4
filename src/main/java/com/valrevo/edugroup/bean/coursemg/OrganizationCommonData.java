/*
 * Response for picking organizations by city. data holds the current city's name and code, a list
 * of cities, and a map from string keys to lists of sub-organizations. Cities are Parcelable and
 * can travel in an Intent or Bundle, but SubOrganization is not. The annotation is spelled
 * @lombok.Data because the nested class named Data would clash with it, and equality includes the
 * inherited code and msg.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class OrganizationCommonData extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data {
        private String currentCityName;
        private String currentCityCode;
        /**
         * Each key maps to a list, so one key can hold many organizations, and get returns null
         * for a key that is absent.
         */
        private Map<String,List<SubOrganization>> cityOrg;
        private ArrayList<OrganizationCity> cities;
    }

    @lombok.Data
    public static class OrganizationCity implements Parcelable {
        private String headerWord;
        private String pinyin;
        private String name;
        private String code;

        /**
         * Explicit no-arg constructor, kept because the Parcel constructor removes Java's implicit
         * default.
         */
        public OrganizationCity() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them. Adding a field means
         * updating both methods and keeping that order.
         */
        protected OrganizationCity(Parcel in) {
            headerWord = in.readString();
            pinyin = in.readString();
            name = in.readString();
            code = in.readString();
        }

        public static final Creator<OrganizationCity> CREATOR = new Creator<OrganizationCity>() {
            @Override
            public OrganizationCity createFromParcel(Parcel in) {
                return new OrganizationCity(in);
            }

            @Override
            public OrganizationCity[] newArray(int size) {
                return new OrganizationCity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headerWord);
            dest.writeString(pinyin);
            dest.writeString(name);
            dest.writeString(code);
        }
    }

    @lombok.Data
    public static class SubOrganization {
        private String id;
        private String orgName;
        /**
         * Lombok names this flag's accessors isSelect() and setSelect().
         */
        private boolean select;
        private String parentCityCode;
    }
}
