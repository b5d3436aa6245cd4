/*
 * Holds a paged list of courses as a response bean: CourseMg extends HttpBaseBean and wraps one
 * CourseMgInfo, which carries the list of CourseInfo entries together with paging counters.
 * CourseInfo is a flat record of course, organisation, location, price and sales fields, each with
 * a plain getter and setter. Only CourseInfo defines equality, and it uses id alone. Lists and
 * hash-based collections of courses therefore treat two entries with the same id as the same
 * course, whatever their other fields hold.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class CourseMg extends HttpBaseBean {
    /**
     * Stays null until setData assigns it, so a caller chaining getData().getData() must check
     * each level for null.
     */
    private CourseMgInfo data;

    public CourseMgInfo getData() {
        return data;
    }

    public void setData(CourseMgInfo data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so each instance is bound to an enclosing CourseMg and
     * cannot be created alone. Code outside CourseMg that builds one needs an existing instance,
     * as in course.new CourseMgInfo().
     */
    public class CourseMgInfo {
        /**
         * Page of course entries. The getter hands back this list itself, not a copy, so adding or
         * removing items through it changes this object.
         */
        private ArrayList<CourseInfo> data;

        private int totalCount;

        /**
         * The paging numbers are stored side by side with no link between them. Nothing here
         * derives totalPage or offset from totalCount, currentPage and pageSize, so they agree
         * only if whoever sets them keeps them in step.
         */
        private int currentPage;
        private int pageSize;
        private int totalPage;
        private int offset;

        public ArrayList<CourseInfo> getData() {
            return data;
        }

        public void setData(ArrayList<CourseInfo> data) {
            this.data = data;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    /**
     * Static nested class, unlike CourseMgInfo, so it can be created without a CourseMg instance.
     * Every property is a plain field whose getter and setter neither validate nor convert values.
     */
    public static class CourseInfo {
        private String id;
        private String orgId;
        private String courseName;
        private String subheading;
        private String courseLogo;

        /**
         * Media fields such as video and videoCover are raw strings, and nothing here checks their
         * format.
         */
        private String video;
        private String videoCover;

        private String courseTypeCodeFirst;

        private String courseTypeCodeSecond;

        private String courseTypeCodeThird;

        private String courseTypeNameThird;

        private String description;
        private int courseStatus;
        /**
         * Coordinates are held as doubles while distance beside them is a String; nothing here
         * computes one from the others.
         */
        private double orgLat;
        private double orgLng;
        private String distance;
        private int activeFlag;
        /**
         * activeId and activeEndTime are plain strings set independently of activeFlag, and
         * nothing here keeps the three consistent.
         */
        private String activeId;
        private String activeEndTime;
        private String cityCode;
        private String cityName;

        private int suite;
        private String courseCoversAddress;
        private int version;
        /**
         * Height and width are kept as strings, so any numeric use needs parsing by the caller.
         */
        private String height;
        private String width;

        private String orgName;
        private String ageGrading;

        private String introduction;
        private int trialCourse;
        private String mainCampus;
        private String supportRefund;
        /**
         * Creation and update times are kept as unparsed strings, so ordering or comparing them
         * needs conversion by the caller.
         */
        private String createTime;
        private String updateTime;
        /**
         * Price list held as boxed Doubles. The getter returns this list itself, so changes made
         * through it are shared. Entries may be null, and unboxing a null entry throws.
         */
        private ArrayList<Double> priceVoList;
        /**
         * Lowest and highest prices are strings kept separate from priceVoList; no code here
         * checks them against that list.
         */
        private String floorPrice;
        private String highestPrice;
        private int salesVolume;
        /**
         * Course pack prices are doubles, unlike the string floor and highest prices above.
         */
        private double coursePackOriginalPrice;
        private double coursePackCurrentPrice;
        private int classTimeCount;
        private String courseType;
        /**
         * Plain flag outside equals and hashCode, so changing it on an instance already in a
         * HashSet or HashMap does not move it. Its accessors are named isSelect and setSelect.
         */
        private boolean isSelect;
        private String operateOrgId;
        private boolean unForbid;

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public void setTrialCourse(int trialCourse) {
            this.trialCourse = trialCourse;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getCourseTypeCodeFirst() {
            return courseTypeCodeFirst;
        }

        public void setCourseTypeCodeFirst(String courseTypeCodeFirst) {
            this.courseTypeCodeFirst = courseTypeCodeFirst;
        }

        public String getCourseTypeCodeSecond() {
            return courseTypeCodeSecond;
        }

        public void setCourseTypeCodeSecond(String courseTypeCodeSecond) {
            this.courseTypeCodeSecond = courseTypeCodeSecond;
        }

        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public void setCourseTypeCodeThird(String courseTypeCodeThird) {
            this.courseTypeCodeThird = courseTypeCodeThird;
        }

        public String getCourseTypeNameThird() {
            return courseTypeNameThird;
        }

        public void setCourseTypeNameThird(String courseTypeNameThird) {
            this.courseTypeNameThird = courseTypeNameThird;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public double getOrgLat() {
            return orgLat;
        }

        public void setOrgLat(double orgLat) {
            this.orgLat = orgLat;
        }

        public double getOrgLng() {
            return orgLng;
        }

        public void setOrgLng(double orgLng) {
            this.orgLng = orgLng;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public void setActiveFlag(int activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getActiveId() {
            return activeId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getSuite() {
            return suite;
        }

        public void setSuite(int suite) {
            this.suite = suite;
        }

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public void setCourseCoversAddress(String courseCoversAddress) {
            this.courseCoversAddress = courseCoversAddress;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAgeGrading() {
            return ageGrading;
        }

        public void setAgeGrading(String ageGrading) {
            this.ageGrading = ageGrading;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMainCampus() {
            return mainCampus;
        }

        public void setMainCampus(String mainCampus) {
            this.mainCampus = mainCampus;
        }

        public String getSupportRefund() {
            return supportRefund;
        }

        public void setSupportRefund(String supportRefund) {
            this.supportRefund = supportRefund;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public ArrayList<Double> getPriceVoList() {
            return priceVoList;
        }

        public void setPriceVoList(ArrayList<Double> priceVoList) {
            this.priceVoList = priceVoList;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public void setHighestPrice(String highestPrice) {
            this.highestPrice = highestPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public double getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public void setCoursePackOriginalPrice(double coursePackOriginalPrice) {
            this.coursePackOriginalPrice = coursePackOriginalPrice;
        }

        public double getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public void setCoursePackCurrentPrice(double coursePackCurrentPrice) {
            this.coursePackCurrentPrice = coursePackCurrentPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public String getOperateOrgId() {
            return operateOrgId;
        }

        public void setOperateOrgId(String operateOrgId) {
            this.operateOrgId = operateOrgId;
        }

        public boolean isUnForbid() {
            return unForbid;
        }

        public void setUnForbid(boolean unForbid) {
            this.unForbid = unForbid;
        }


        /**
         * Two entries are equal when their ids are equal or both ids are null; every other field
         * is ignored. The getClass test means a subclass instance never equals a CourseInfo, even
         * with the same id. For example, two entries with id "c1" but different courseName and
         * isSelect compare equal, so list.contains or list.remove finds one by the other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CourseInfo that = (CourseInfo) o;

            return id != null ? id.equals(that.id) : that.id == null;
        }

        /**
         * Matches equals by hashing only id, with 0 for a null id, so equal entries always share a
         * hash. Changing id after inserting an entry into a hash-based collection leaves it in the
         * wrong bucket.
         */
        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
