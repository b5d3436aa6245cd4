/*
 * Holds one price entry as strings: identifier, name, original, current and groupon prices, class
 * count and charging unit. It implements Parcelable to pass the entry between Android components.
 * Its seven fields and their parcel order match EditCoursePrice.PriceInfo, so a parcel written by
 * one can be read by the other.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateCoursePrice implements Parcelable {
    private String id;
    private String priceName;
    /**
     * Prices and class count are strings, so arithmetic needs parsing by the caller, and nothing
     * here rejects non-numeric text.
     */
    private String originalPrice;
    private String currentPrice;
    private String classTimeCount;
    private String chargingUnit;
    private String grouponPrice;
    /**
     * Empty constructor for filling an entry through setters; every field starts null.
     */
    public CreateCoursePrice() {
    }

    /**
     * Public, unlike the protected Parcel constructors of the other Parcelable classes here. It
     * reads seven strings in the order writeToParcel writes them, and the two must change
     * together, since a reordered field shifts every later read.
     */
    public CreateCoursePrice(Parcel in) {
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

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getClassTimeCount() {
        return classTimeCount;
    }

    public void setClassTimeCount(String classTimeCount) {
        this.classTimeCount = classTimeCount;
    }

    public String getChargingUnit() {
        return chargingUnit;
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

    public static final Creator<CreateCoursePrice> CREATOR = new Creator<CreateCoursePrice>() {
        @Override
        public CreateCoursePrice createFromParcel(Parcel in) {
            return new CreateCoursePrice(in);
        }

        @Override
        public CreateCoursePrice[] newArray(int size) {
            return new CreateCoursePrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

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
