/*
 * Carries one priced option of a course package, with numeric prices and counts, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the same seven fields in the same order. The platform rebuilds instances
 * through CREATOR.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursePackageCoursePrice implements Parcelable {
    private String classTimeType;
    private String priceName;
    private double originalPrice;
    private double currentPrice;
    private int classTimeCount;
    private String chargingUnit;
    private int duration;


    /**
     * No-argument constructor for building an instance field by field through the setters; all
     * fields start at null or zero.
     */
    public CoursePackageCoursePrice() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, string, double, double,
     * int, string, int. Adding or moving a field must change both methods the same way, or later
     * reads pick up the wrong bytes.
     */
    protected CoursePackageCoursePrice(Parcel in) {
        classTimeType = in.readString();
        priceName = in.readString();
        originalPrice = in.readDouble();
        currentPrice = in.readDouble();
        classTimeCount = in.readInt();
        chargingUnit = in.readString();
        duration = in.readInt();
    }

    public static final Creator<CoursePackageCoursePrice> CREATOR = new Creator<CoursePackageCoursePrice>() {
        @Override
        public CoursePackageCoursePrice createFromParcel(Parcel in) {
            return new CoursePackageCoursePrice(in);
        }

        @Override
        public CoursePackageCoursePrice[] newArray(int size) {
            return new CoursePackageCoursePrice[size];
        }
    };

    public String getClassTimeType() {
        return classTimeType;
    }

    public void setClassTimeType(String classTimeType) {
        this.classTimeType = classTimeType;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getClassTimeCount() {
        return classTimeCount;
    }

    public void setClassTimeCount(int classTimeCount) {
        this.classTimeCount = classTimeCount;
    }

    public String getChargingUnit() {
        return chargingUnit;
    }

    public void setChargingUnit(String chargingUnit) {
        this.chargingUnit = chargingUnit;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classTimeType);
        dest.writeString(priceName);
        dest.writeDouble(originalPrice);
        dest.writeDouble(currentPrice);
        dest.writeInt(classTimeCount);
        dest.writeString(chargingUnit);
        dest.writeInt(duration);
    }
}
