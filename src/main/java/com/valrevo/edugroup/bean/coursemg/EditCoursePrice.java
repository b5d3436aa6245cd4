/*
 * Wraps a list of price entries in a response bean: EditCoursePrice extends HttpBaseBean and
 * exposes its data list through a getter only. Each PriceInfo is a Parcelable record of seven
 * strings, written to and read from a Parcel in one fixed order that matches CreateCoursePrice.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class EditCoursePrice extends HttpBaseBean {
    /**
     * No setter exists, and getData returns the list itself. Callers get null if it was never
     * filled, and any changes they make to a returned list are shared.
     */
    private ArrayList<PriceInfo> data;

    public ArrayList<PriceInfo> getData() {
        return data;
    }

    public static class PriceInfo implements Parcelable {
        private String id;
        private String priceName;
        private String originalPrice;
        private String currentPrice;
        private String classTimeCount;
        private String chargingUnit;
        private String grouponPrice;

        /**
         * This protected constructor is the only one, so Java supplies no no-argument constructor.
         * Outside this package and its subclasses, new entries come through CREATOR from a Parcel.
         * It reads fields in the order writeToParcel writes them.
         */
        protected PriceInfo(Parcel in) {
            id = in.readString();
            priceName = in.readString();
            originalPrice = in.readString();
            currentPrice = in.readString();
            classTimeCount = in.readString();
            chargingUnit = in.readString();
            grouponPrice = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getPriceName() {
            return priceName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getClassTimeCount() {
            return classTimeCount;
        }

        public String getChargingUnit() {
            return chargingUnit;
        }

        /**
         * createFromParcel delegates to the Parcel constructor; newArray only allocates an empty
         * array of the requested size.
         */
        public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
            @Override
            public PriceInfo createFromParcel(Parcel in) {
                return new PriceInfo(in);
            }

            @Override
            public PriceInfo[] newArray(int size) {
                return new PriceInfo[size];
            }
        };

        public void setId(String id) {
            this.id = id;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setClassTimeCount(String classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public void setChargingUnit(String chargingUnit) {
            this.chargingUnit = chargingUnit;
        }

        public String getGrouponPrice() {
            return grouponPrice;
        }

        public void setGrouponPrice(String grouponPrice) {
            this.grouponPrice = grouponPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same seven strings in constructor order, with grouponPrice last. A null field
         * is written as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(priceName);
            dest.writeString(originalPrice);
            dest.writeString(currentPrice);
            dest.writeString(classTimeCount);
            dest.writeString(chargingUnit);
            dest.writeString(grouponPrice);

        }
    }
}
