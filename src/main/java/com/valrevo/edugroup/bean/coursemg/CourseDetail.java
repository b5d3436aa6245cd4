/*
 * Holds course detail data: CourseDetail wraps a single CourseInfo, which owns lists of PriceInfo
 * and RecommendCourseInfo plus one Organization, TrialSetting and GrouponCourseSettingVo. Every
 * nested type implements Parcelable by hand, so a CourseInfo can be flattened into an Android
 * Parcel and rebuilt from it, with its nested objects and lists written inside the parent's
 * stream. Each writeToParcel and its Parcel constructor must handle the same fields with matching
 * Parcel calls in the same order, because a Parcel stores no field names and the reader consumes
 * values in sequence. Otherwise the types are getters and setters over private fields.
 */
package com.valrevo.edugroup.bean.coursemg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * Adds one CourseInfo, kept in data, to whatever HttpBaseBean holds. This class declares no
 * writeToParcel of its own, so the Parcel code in this file moves the inner CourseInfo rather than
 * this wrapper.
 */
public class CourseDetail extends HttpBaseBean {
    /**
     * Stays null until setData runs or something fills the field, so getData can return null and
     * callers must check before reading course fields.
     */
    private CourseInfo data;

    public CourseInfo getData() {
        return data;
    }

    public void setData(CourseInfo data) {
        this.data = data;
    }

    /**
     * The only constructor declared takes a Parcel, so Java supplies no no-argument constructor;
     * code here builds instances only through CREATOR. Prices at this level are Strings, while
     * PriceInfo and RecommendCourseInfo keep prices as doubles.
     */
    public static class CourseInfo implements Parcelable {

        private String id;
        private String orgId;
        private String courseName;
        private String subheading;
        private String courseLogo;
        private String video;
        private String videoCover;
        private String courseTypeNameThird;
        private String description;
        private int courseStatus;
        private String courseCoversAddress;
        private boolean supportRefund;
        private int suite;
        /**
         * Null after unparcelling only if it was null when written, because writeTypedList and
         * createTypedArrayList carry null as a distinct marker rather than as an empty list.
         */
        private ArrayList<PriceInfo> priceVoList;
        /**
         * Kept as text, unlike the double currentPrice in PriceInfo, so comparing this with a
         * PriceInfo value means parsing it first and handling null or non-numeric text.
         */
        private String floorPrice;
        private String highestPrice;
        private int salesVolume;
        private String coursePackOriginalPrice;
        private String coursePackCurrentPrice;
        private int classTimeCount;
        /**
         * Independent of organization.orgName: setting one never updates the other, and either can
         * be null while the other is set.
         */
        private String orgName;
        private Organization organization;
        private TrialSetting trialCourseSettingVo;
        private int trialCourse;
        private String courseType;
        private String courseTypeCodeThird;
        private ArrayList<RecommendCourseInfo> courseRecommends;
        private GrouponCourseSettingVo grouponCourseSettingVo;
        /**
         * Returns the stored object itself, so changes made through the result show up in this
         * CourseInfo and in anything written from it later.
         */
        public TrialSetting getTrialCourseSettingVo() {
            return trialCourseSettingVo;
        }

        public void setTrialCourseSettingVo(TrialSetting trialCourseSettingVo) {
            this.trialCourseSettingVo = trialCourseSettingVo;
        }
        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public void setCourseTypeCodeThird(String courseTypeCodeThird) {
            this.courseTypeCodeThird = courseTypeCodeThird;
        }

        public GrouponCourseSettingVo getGrouponCourseSettingVo() {
            return grouponCourseSettingVo;
        }

        public void setGrouponCourseSettingVo(GrouponCourseSettingVo grouponCourseSettingVo) {
            this.grouponCourseSettingVo = grouponCourseSettingVo;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. If a single read is added,
         * removed or reordered here without the same change there, every later field is read from
         * the wrong position and gets garbage or throws.
         */
        protected CourseInfo(Parcel in) {
            id = in.readString();
            orgId = in.readString();
            courseName = in.readString();
            subheading = in.readString();
            courseLogo = in.readString();
            video = in.readString();
            videoCover = in.readString();
            courseTypeNameThird = in.readString();
            description = in.readString();
            courseStatus = in.readInt();
            courseCoversAddress = in.readString();
            // Matches the 1 or 0 byte written for supportRefund; any non-zero byte reads as true.
            supportRefund = in.readByte() != 0;
            suite = in.readInt();
            // Uses PriceInfo.CREATOR to rebuild each element that writeTypedList wrote; a list
            // written with three prices comes back as a new ArrayList of three new PriceInfo
            // objects in the same order.
            priceVoList = in.createTypedArrayList(PriceInfo.CREATOR);
            floorPrice = in.readString();
            highestPrice = in.readString();
            salesVolume = in.readInt();
            coursePackOriginalPrice = in.readString();
            coursePackCurrentPrice = in.readString();
            classTimeCount = in.readInt();
            orgName = in.readString();
            // readParcelable reads the class name that writeParcelable stored and resolves it
            // through the thread's context class loader to find that class's CREATOR; a null
            // written earlier comes back as null.
            organization = in.readParcelable(Thread.currentThread().getContextClassLoader());
            trialCourseSettingVo = in.readParcelable(Thread.currentThread().getContextClassLoader());
            trialCourse = in.readInt();
            courseType = in.readString();
            courseTypeCodeThird = in.readString();
            courseRecommends = in.createTypedArrayList(RecommendCourseInfo.CREATOR);
            // Last value in the stream; any field added to CourseInfo has to be read and written
            // at the same position on both sides, for example appended here and after the final
            // writeParcelable.
            grouponCourseSettingVo = in.readParcelable(Thread.currentThread().getContextClassLoader());
        }

        /**
         * Parcel uses this Creator to rebuild CourseInfo objects from a stream, for example when
         * an Intent extra or Bundle holding one is read back.
         */
        public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
            @Override
            public CourseInfo createFromParcel(Parcel in) {
                return new CourseInfo(in);
            }

            @Override
            public CourseInfo[] newArray(int size) {
                return new CourseInfo[size];
            }
        };



        public Organization getOrganization() {
            return organization;
        }

        public void setOrganization(Organization organization) {
            this.organization = organization;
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

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public void setCourseCoversAddress(String courseCoversAddress) {
            this.courseCoversAddress = courseCoversAddress;
        }

        public boolean isSupportRefund() {
            return supportRefund;
        }

        public void setSupportRefund(boolean supportRefund) {
            this.supportRefund = supportRefund;
        }

        public int getSuite() {
            return suite;
        }

        public void setSuite(int suite) {
            this.suite = suite;
        }


        /**
         * Returns the live list, not a copy, so adding or removing prices through the result
         * changes this course's list directly.
         */
        public ArrayList<PriceInfo> getPriceVoList() {
            return priceVoList;
        }

        public void setPriceVoList(ArrayList<PriceInfo> priceVoList) {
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

        public String getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public void setCoursePackOriginalPrice(String coursePackOriginalPrice) {
            this.coursePackOriginalPrice = coursePackOriginalPrice;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public void setTrialCourse(int trialCourse) {
            this.trialCourse = trialCourse;
        }

        public String getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public void setCoursePackCurrentPrice(String coursePackCurrentPrice) {
            this.coursePackCurrentPrice = coursePackCurrentPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }


        public ArrayList<RecommendCourseInfo> getCourseRecommends() {
            return courseRecommends;
        }

        public void setCourseRecommends(ArrayList<RecommendCourseInfo> courseRecommends) {
            this.courseRecommends = courseRecommends;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgId);
            dest.writeString(courseName);
            dest.writeString(subheading);
            dest.writeString(courseLogo);
            dest.writeString(video);
            dest.writeString(videoCover);
            dest.writeString(courseTypeNameThird);
            dest.writeString(description);
            dest.writeInt(courseStatus);
            dest.writeString(courseCoversAddress);
            // A boolean is stored as one byte, 1 for true and 0 for false, and read back with a
            // non-zero test.
            dest.writeByte((byte) (supportRefund ? 1 : 0));
            dest.writeInt(suite);
            // writeTypedList writes the element count, -1 when the list is null, followed by each
            // element's own writeToParcel output without a class name, which is why the reader
            // must be given PriceInfo.CREATOR.
            dest.writeTypedList(priceVoList);
            dest.writeString(floorPrice);
            dest.writeString(highestPrice);
            dest.writeInt(salesVolume);
            dest.writeString(coursePackOriginalPrice);
            dest.writeString(coursePackCurrentPrice);
            dest.writeInt(classTimeCount);
            dest.writeString(orgName);
            // writeParcelable stores the object's class name before its fields, or a null marker
            // when organization is null, so the reader can find the right CREATOR; the 0 passes no
            // special flags to the nested write.
            dest.writeParcelable(organization, 0);
            dest.writeParcelable(trialCourseSettingVo, 0);
            dest.writeInt(trialCourse);
            dest.writeString(courseType);
            dest.writeString(courseTypeCodeThird);
            dest.writeTypedList(courseRecommends);
            dest.writeParcelable(grouponCourseSettingVo, 0);
        }
    }


    /**
     * Organization parcels just two strings, logoFile then orgName, in the same order on both
     * sides.
     */
    public static class Organization implements Parcelable {

        private String logoFile;
        private String orgName;

        /**
         * Reads logoFile before orgName, mirroring writeToParcel; swapping either side alone would
         * swap the two values.
         */
        protected Organization(Parcel in) {
            logoFile = in.readString();
            orgName = in.readString();
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }


        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(logoFile);
            dest.writeString(orgName);
        }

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


    /**
     * TrialSetting parcels thirteen fields, including the only nullable number in this file,
     * trialPrice, which travels with a presence byte in front.
     */
    public static class TrialSetting implements Parcelable {

        private String id;
        private String trialCourseId;
        /**
         * A boxed Double, so null is a real state here, unlike the primitive doubles in PriceInfo
         * that default to 0.0.
         */
        private Double trialPrice;
        private int classTimeCount;
        private int applicableNumber;
        private boolean repeatTrial;
        private String registrationValidityType;
        private String applyStudentType;
        private String applyStudentStage;
        private String createTime;
        private String updateTime;
        private int validityNumber;
        private int classMemberNumber;

        /**
         * Mirrors writeToParcel field for field; the optional price takes either one value or two
         * in the stream, so the ints that follow line up only when both sides agree on that byte.
         */
        protected TrialSetting(Parcel in) {
            id = in.readString();
            trialCourseId = in.readString();
            // a presence byte precedes the nullable price
            if (in.readByte() == 0) {
                trialPrice = null;
            } else {
                trialPrice = in.readDouble();
            }
            classTimeCount = in.readInt();
            applicableNumber = in.readInt();
            // Same 1 or 0 byte encoding as the other booleans in this file.
            repeatTrial = in.readByte() != 0;
            registrationValidityType = in.readString();
            applyStudentType = in.readString();
            applyStudentStage = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            validityNumber = in.readInt();
            classMemberNumber = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(trialCourseId);
            // A null price writes only the 0 byte; a price such as 49.0 writes 1 and then the
            // double, and the reader uses that byte to choose whether to read a double.
            if (trialPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(trialPrice);
            }
            dest.writeInt(classTimeCount);
            dest.writeInt(applicableNumber);
            dest.writeByte((byte) (repeatTrial ? 1 : 0));
            dest.writeString(registrationValidityType);
            dest.writeString(applyStudentType);
            dest.writeString(applyStudentStage);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeInt(validityNumber);
            dest.writeInt(classMemberNumber);
        }

        public static final Creator<TrialSetting> CREATOR = new Creator<TrialSetting>() {
            @Override
            public TrialSetting createFromParcel(Parcel in) {
                return new TrialSetting(in);
            }

            @Override
            public TrialSetting[] newArray(int size) {
                return new TrialSetting[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrialCourseId() {
            return trialCourseId;
        }

        public void setTrialCourseId(String trialCourseId) {
            this.trialCourseId = trialCourseId;
        }

        /**
         * Can return null when no price was set or a null was parcelled; unboxing the result
         * straight into a double would throw NullPointerException.
         */
        public Double getTrialPrice() {
            return trialPrice;
        }

        public void setTrialPrice(Double trialPrice) {
            this.trialPrice = trialPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public int getApplicableNumber() {
            return applicableNumber;
        }

        public void setApplicableNumber(int applicableNumber) {
            this.applicableNumber = applicableNumber;
        }

        public boolean isRepeatTrial() {
            return repeatTrial;
        }

        public void setRepeatTrial(boolean repeatTrial) {
            this.repeatTrial = repeatTrial;
        }

        public String getRegistrationValidityType() {
            return registrationValidityType;
        }

        public void setRegistrationValidityType(String registrationValidityType) {
            this.registrationValidityType = registrationValidityType;
        }

        public String getApplyStudentType() {
            return applyStudentType;
        }

        public void setApplyStudentType(String applyStudentType) {
            this.applyStudentType = applyStudentType;
        }

        public String getApplyStudentStage() {
            return applyStudentStage;
        }

        public void setApplyStudentStage(String applyStudentStage) {
            this.applyStudentStage = applyStudentStage;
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

        public int getValidityNumber() {
            return validityNumber;
        }

        public void setValidityNumber(int validityNumber) {
            this.validityNumber = validityNumber;
        }

        public int getClassMemberNumber() {
            return classMemberNumber;
        }

        public void setClassMemberNumber(int classMemberNumber) {
            this.classMemberNumber = classMemberNumber;
        }
    }

    /**
     * GrouponCourseSettingVo parcels three strings, three ints and one boolean; the constructor
     * and writeToParcel must keep that order.
     */
    public static class GrouponCourseSettingVo implements Parcelable {

        private String id;
        private String orgId;
        private String courseId;
        private int successMemberNum;
        private int grouponExpirationDate;
        private int limitPurchaseTimes;
        private boolean imbodyMember;

        /**
         * Reads id, orgId and courseId first, then the three ints, then the boolean byte, exactly
         * as writeToParcel writes them.
         */
        protected GrouponCourseSettingVo(Parcel in) {
            id = in.readString();
            orgId = in.readString();
            courseId = in.readString();
            successMemberNum = in.readInt();
            grouponExpirationDate = in.readInt();
            limitPurchaseTimes = in.readInt();
            // Any non-zero byte reads as true, matching the 1 written for true.
            imbodyMember = in.readByte() != 0;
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

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getSuccessMemberNum() {
            return successMemberNum;
        }

        public void setSuccessMemberNum(int successMemberNum) {
            this.successMemberNum = successMemberNum;
        }

        public int getGrouponExpirationDate() {
            return grouponExpirationDate;
        }

        public void setGrouponExpirationDate(int grouponExpirationDate) {
            this.grouponExpirationDate = grouponExpirationDate;
        }

        public int getLimitPurchaseTimes() {
            return limitPurchaseTimes;
        }

        public void setLimitPurchaseTimes(int limitPurchaseTimes) {
            this.limitPurchaseTimes = limitPurchaseTimes;
        }

        public boolean isImbodyMember() {
            return imbodyMember;
        }

        public void setImbodyMember(boolean imbodyMember) {
            this.imbodyMember = imbodyMember;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgId);
            dest.writeString(courseId);
            dest.writeInt(successMemberNum);
            dest.writeInt(grouponExpirationDate);
            dest.writeInt(limitPurchaseTimes);
            dest.writeByte((byte) (imbodyMember ? 1 : 0));
        }

        public static final Creator<GrouponCourseSettingVo> CREATOR = new Creator<GrouponCourseSettingVo>() {
            @Override
            public GrouponCourseSettingVo createFromParcel(Parcel in) {
                return new GrouponCourseSettingVo(in);
            }

            @Override
            public GrouponCourseSettingVo[] newArray(int size) {
                return new GrouponCourseSettingVo[size];
            }
        };
    }


    /**
     * PriceInfo is the element type of priceVoList and is written by writeTypedList without its
     * class name, so only PriceInfo.CREATOR can read it back.
     */
    public static class PriceInfo implements Parcelable {

        private String id;
        private String courseId;
        private String priceName;
        /**
         * Stored as a primitive double, so a missing price reads as 0.0, and binary rounding
         * applies: 0.1 + 0.2 evaluates to 0.30000000000000004, not 0.3.
         */
        private double currentPrice;
        private double originalPrice;
        private double grouponPrice;
        private int classTimeCount;
        private String classTimeType;
        private int duration;

        /**
         * Reads three strings, three doubles, an int, a string and an int in that order;
         * writeToParcel must keep the same sequence.
         */
        protected PriceInfo(Parcel in) {
            id = in.readString();
            courseId = in.readString();
            priceName = in.readString();
            currentPrice = in.readDouble();
            originalPrice = in.readDouble();
            grouponPrice = in.readDouble();
            classTimeCount = in.readInt();
            classTimeType = in.readString();
            duration = in.readInt();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public String getClassTimeType() {
            return classTimeType;
        }

        public void setClassTimeType(String classTimeType) {
            this.classTimeType = classTimeType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sits apart from the other accessors, but grouponPrice is still the sixth field written
         * and read, after originalPrice.
         */
        public double getGrouponPrice() {
            return grouponPrice;
        }

        public void setGrouponPrice(double grouponPrice) {
            this.grouponPrice = grouponPrice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(courseId);
            dest.writeString(priceName);
            dest.writeDouble(currentPrice);
            dest.writeDouble(originalPrice);
            dest.writeDouble(grouponPrice);
            dest.writeInt(classTimeCount);
            dest.writeString(classTimeType);
            dest.writeInt(duration);
        }

        /**
         * CourseInfo passes this Creator to createTypedArrayList to rebuild each element of
         * priceVoList.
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
    }


    /**
     * RecommendCourseInfo is the element type of courseRecommends and carries its own id, courseId
     * and recommendCourseId as three separate strings that nothing here keeps in step.
     */
    public static class RecommendCourseInfo implements Parcelable {

        private String recommendCourseId;
        private String courseName;
        private String courseLogo;
        /**
         * A double here, while CourseInfo.floorPrice is a String, so the two cannot be compared
         * without converting one of them.
         */
        private double floorPrice;
        private int courseStatus;
        private String id;
        private String orgId;
        private String courseId;
        private String subheading;
        private int trialCourse;
        private String courseType;

        /**
         * Reads eleven fields in the order writeToParcel writes them; as with PriceInfo, no class
         * name precedes them, because the list is written with writeTypedList.
         */
        protected RecommendCourseInfo(Parcel in) {
            recommendCourseId = in.readString();
            courseName = in.readString();
            courseLogo = in.readString();
            floorPrice = in.readDouble();
            courseStatus = in.readInt();
            id = in.readString();
            orgId = in.readString();
            courseId = in.readString();
            subheading = in.readString();
            trialCourse = in.readInt();
            courseType = in.readString();
        }
        public int getTrialCourse() {
            return trialCourse;
        }

        public void setTrialCourse(int trialCourse) {
            this.trialCourse = trialCourse;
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

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getRecommendCourseId() {
            return recommendCourseId;
        }

        public void setRecommendCourseId(String recommendCourseId) {
            this.recommendCourseId = recommendCourseId;
        }


        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }


        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(double floorPrice) {
            this.floorPrice = floorPrice;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is recommendCourseId, courseName, courseLogo, floorPrice, courseStatus, id,
            // orgId, courseId, subheading, trialCourse, courseType, the same as the constructor
            // reads.
            dest.writeString(recommendCourseId);
            dest.writeString(courseName);
            dest.writeString(courseLogo);
            dest.writeDouble(floorPrice);
            dest.writeInt(courseStatus);
            dest.writeString(id);
            dest.writeString(orgId);
            dest.writeString(courseId);
            dest.writeString(subheading);
            dest.writeInt(trialCourse);
            dest.writeString(courseType);
        }

        /**
         * CourseInfo's constructor uses this Creator through createTypedArrayList to rebuild
         * courseRecommends element by element.
         */
        public static final Creator<RecommendCourseInfo> CREATOR = new Creator<RecommendCourseInfo>() {
            @Override
            public RecommendCourseInfo createFromParcel(Parcel in) {
                return new RecommendCourseInfo(in);
            }

            @Override
            public RecommendCourseInfo[] newArray(int size) {
                return new RecommendCourseInfo[size];
            }
        };
    }
}
