/*
 * Wraps a single course record in a response bean: CourseState extends HttpBaseBean and holds one
 * CourseData. CourseData has the same fields as CourseMg.CourseInfo minus courseType and
 * trialCourse. It offers only getters and defines no equals or hashCode, so instances compare by
 * identity. Neither class has setters or value-taking constructors, so each field keeps its Java
 * default of null, 0 or false unless it is written without going through these classes' methods.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class CourseState extends HttpBaseBean {
    /**
     * No setter exists for this field and getData returns it as is, so a caller gets null when it
     * was never filled.
     */
    private CourseData data;

    public CourseData getData() {
        return data;
    }

    /**
     * Non-static inner class, so an instance is tied to an enclosing CourseState and needs one in
     * order to be created.
     */
    public class CourseData {
        private String id;
        private String orgId;
        private String courseName;
        private String subheading;
        private String courseLogo;
        private String video;
        private String videoCover;
        private String courseTypeCodeFirst;

        private String courseTypeCodeSecond;

        private String courseTypeCodeThird;

        private String courseTypeNameThird;

        private String description;
        private int courseStatus;
        /**
         * Coordinates are doubles while distance is a string; nothing here computes distance from
         * them.
         */
        private double orgLat;
        private double orgLng;
        private String distance;
        private int activeFlag;
        private String activeId;
        private String activeEndTime;
        private String cityCode;
        private String cityName;

        private int suite;
        private String courseCoversAddress;
        private int version;
        private String height;
        private String width;

        private String orgName;
        private String ageGrading;

        private String introduction;
        private String mainCampus;
        private String supportRefund;
        /**
         * Timestamps stay unparsed strings, so a caller comparing or sorting them must convert
         * them first.
         */
        private String createTime;
        private String updateTime;
        /**
         * getPriceVoList returns this list itself, so changes made through it are shared with this
         * record. Entries are boxed Doubles and may be null.
         */
        private ArrayList<Double> priceVoList;
        /**
         * Floor and highest prices are strings while the course pack prices below are doubles;
         * nothing here relates any of them to priceVoList.
         */
        private String floorPrice;
        private String highestPrice;
        private int salesVolume;
        private double coursePackOriginalPrice;
        private double coursePackCurrentPrice;
        private int classTimeCount;
        /**
         * Read-only here: with no setter and no equality methods, this flag has no effect on how
         * CourseData instances compare.
         */
        private boolean isSelect;
        private String operateOrgId;
        private boolean unForbid;

        public boolean isSelect() {
            return isSelect;
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getCourseTypeCodeFirst() {
            return courseTypeCodeFirst;
        }

        public String getCourseTypeCodeSecond() {
            return courseTypeCodeSecond;
        }

        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public String getCourseTypeNameThird() {
            return courseTypeNameThird;
        }

        public String getDescription() {
            return description;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public double getOrgLat() {
            return orgLat;
        }

        public double getOrgLng() {
            return orgLng;
        }

        public String getDistance() {
            return distance;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getSuite() {
            return suite;
        }

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public int getVersion() {
            return version;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAgeGrading() {
            return ageGrading;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMainCampus() {
            return mainCampus;
        }

        public String getSupportRefund() {
            return supportRefund;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<Double> getPriceVoList() {
            return priceVoList;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public double getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public double getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public String getOperateOrgId() {
            return operateOrgId;
        }

        public boolean isUnForbid() {
            return unForbid;
        }
    }
}
