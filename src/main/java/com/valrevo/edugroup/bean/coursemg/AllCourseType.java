/*
 * Models a three-level course-type tree. data lists LevelOne nodes, each LevelOne holds LevelTwo
 * nodes in subCourse, and each LevelTwo holds LevelThree leaves in its own subCourse. Every level
 * has a name, and the first and third levels also have a selection flag. Only LevelThree is
 * Parcelable, so leaves can travel in an Intent or Bundle while the upper levels cannot.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AllCourseType extends HttpBaseBean {
    private ArrayList<LevelOne> data;

    @Data
    public static class LevelOne {
        private boolean select;
        private ArrayList<LevelTwo> subCourse;
        private String typeName;
    }

    @Data
    public static class LevelThree implements Parcelable {
        private String code;
        private String typeName;
        private boolean select;

        /**
         * Kept explicitly because the Parcel constructor removes Java's implicit default.
         */
        public LevelThree() {
        }

        protected LevelThree(Parcel in) {
            code = in.readString();
            typeName = in.readString();
            // The boolean travels as a byte: it is written as 1 or 0 and read back as true for any
            // nonzero value. Reads follow the same order as writeToParcel.
            select = in.readByte() != 0;
        }

        public static final Creator<LevelThree> CREATOR = new Creator<LevelThree>() {
            @Override
            public LevelThree createFromParcel(Parcel in) {
                return new LevelThree(in);
            }

            @Override
            public LevelThree[] newArray(int size) {
                return new LevelThree[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(typeName);
            dest.writeByte((byte) (select ? 1 : 0));
        }
    }

    @Data
    public static class LevelTwo {
        private ArrayList<LevelThree> subCourse;
        private String typeName;
    }
}
