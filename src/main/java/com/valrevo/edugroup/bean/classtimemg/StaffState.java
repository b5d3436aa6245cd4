/*
 * Carries a list of per-class state entries under data. Each StateInfo holds a class id and name,
 * a status code, a class-times count and a class-member id. StateInfo is Parcelable, so it can be
 * put into an Android Intent or Bundle. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order.
 */
package com.valrevo.edugroup.bean.classtimemg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class StaffState extends HttpBaseBean {


    private ArrayList<StateInfo> data;

    public ArrayList<StateInfo> getData() {
        return data;
    }

    public void setData(ArrayList<StateInfo> data) {
        this.data = data;
    }

    public static class StateInfo implements Parcelable {

        private String classId;
        private String className;
        private int status;
        private int classTimes;
        private String classMemberId;

        /**
         * Reads classId, className, status, classTimes and classMemberId in exactly the order
         * writeToParcel writes them. Reordering or adding a field in only one of the two shifts
         * every later read. This is the only constructor.
         */
        protected StateInfo(Parcel in) {
            classId = in.readString();
            className = in.readString();
            status = in.readInt();
            classTimes = in.readInt();
            classMemberId = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild single instances and arrays from a Parcel. It must stay
         * a public static final field named CREATOR.
         */
        public static final Creator<StateInfo> CREATOR = new Creator<StateInfo>() {
            @Override
            public StateInfo createFromParcel(Parcel in) {
                return new StateInfo(in);
            }

            @Override
            public StateInfo[] newArray(int size) {
                return new StateInfo[size];
            }
        };

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getClassTimes() {
            return classTimes;
        }

        public void setClassTimes(int classTimes) {
            this.classTimes = classTimes;
        }

        public String getClassMemberId() {
            return classMemberId;
        }

        public void setClassMemberId(String classMemberId) {
            this.classMemberId = classMemberId;
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(classId);
            dest.writeString(className);
            dest.writeInt(status);
            dest.writeInt(classTimes);
            dest.writeString(classMemberId);
        }
    }
}
