/*
 * Holds a response describing one school: the organisation record, a list of featured teachers,
 * banner image addresses and recommended courses with their price options. The outer class wraps a
 * static nested Data, which alone implements Parcelable so it can be written to and rebuilt from
 * an Android Parcel; CourseInfo, OrgCoursePriceVo and StartMembersInfo are non-static inner
 * classes of SchoolDetail. A Data read back from a Parcel keeps only the fields writeToParcel
 * writes, read in the same order. CourseInfo and OrgCoursePriceVo refer to each other.
 */
package com.valrevo.edugroup.bean.schoolmg;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class SchoolDetail extends HttpBaseBean {
    private Data data;

    public SchoolDetail() {
    }

    public Data getData() {
        return data;
    }


    /**
     * Static, unlike the other nested types: it holds no enclosing SchoolDetail reference and can
     * declare the static CREATOR field that rebuilds it from a Parcel.
     */
    public static class Data implements Parcelable {
        private String id;

        private String orgName;
        private String orgAddress;

        private String cityCode; //城市code	330000
        private String cityName; //城市名称
        private String parentCityCode; //父城市code	330000

        private String campusName; //校区名称

        private boolean orgBranch; //boolean 是否分校	true是false否
        private String orgType; //机构类型 MAINCAMPUS 校区，BRANCHREGION 区总
        private String apportionTelephone; //分机号

        private String orgTelephone; //机构固定电话
        private String orgMobile; //机构手机号
        private String orgEmail; //公司邮箱	email
        private double positionLongitude; //机构地址经度
        private double positionLatitude; //机构地址纬度

        private String descriptionSummary; //简介	text

        private String logoFile; //logo

        private String orgNumber; //机构账号

        private String description; // 机构简介	text
        private String contactsName; //联系人姓名
        private String contactsPhone; //联系人电话


        /**
         * Not written to or read from the Parcel, so a Data rebuilt through CREATOR has this list
         * null, and the same goes for courseVoList.
         */
        private ArrayList<StartMembersInfo> startMembers; //明星老师、名师集合
        /**
         * The only list that travels through the Parcel, by writeStringList and
         * createStringArrayList; a null list comes back null, not empty.
         */
        private ArrayList<String> orgBannerImg; //机构banner图，地址数组
        private ArrayList<CourseInfo> courseVoList; //推荐课程列表
        private String createTime;

        private String province;
        private String city;
        private String tradeArea;


        /**
         * Reads fields in exactly the order writeToParcel writes them, which differs from
         * declaration order (orgBranch comes between parentCityCode and campusName here). A Parcel
         * is a flat sequence, so adding, removing or moving one read without the matching write
         * shifts every later value into the wrong field. This is the only constructor Data has, so
         * there is no no-argument way to build one.
         */
        protected Data(Parcel in) {
            id = in.readString();
            orgName = in.readString();
            orgAddress = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            parentCityCode = in.readString();
            // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false,
            // and any non-zero byte reads back as true.
            orgBranch = in.readByte() != 0;
            campusName = in.readString();
            orgType = in.readString();
            apportionTelephone = in.readString();
            orgTelephone = in.readString();
            orgMobile = in.readString();
            orgEmail = in.readString();
            // Read with readDouble to match writeDouble; reading these with a string or int method
            // would misalign every field after them.
            positionLongitude = in.readDouble();
            positionLatitude = in.readDouble();
            descriptionSummary = in.readString();
            logoFile = in.readString();
            orgNumber = in.readString();
            description = in.readString();
            contactsName = in.readString();
            contactsPhone = in.readString();
            // Must stay at this position, after contactsPhone and before createTime, to line up
            // with writeStringList in writeToParcel.
            orgBannerImg = in.createStringArrayList();
            createTime = in.readString();
            province = in.readString();
            city = in.readString();
            tradeArea = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgName);
            dest.writeString(orgAddress);
            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeString(parentCityCode);
            dest.writeByte((byte) (orgBranch ? 1 : 0));
            dest.writeString(campusName);
            dest.writeString(orgType);
            dest.writeString(apportionTelephone);
            dest.writeString(orgTelephone);
            dest.writeString(orgMobile);
            dest.writeString(orgEmail);
            dest.writeDouble(positionLongitude);
            dest.writeDouble(positionLatitude);
            dest.writeString(descriptionSummary);
            dest.writeString(logoFile);
            dest.writeString(orgNumber);
            dest.writeString(description);
            dest.writeString(contactsName);
            dest.writeString(contactsPhone);
            dest.writeStringList(orgBannerImg);
            dest.writeString(createTime);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(tradeArea);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable machinery looks this field up by the name CREATOR; createFromParcel hands
         * the Parcel to the constructor above, and newArray returns an array of the given size
         * filled with null.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public boolean isOrgBranch() {
            return orgBranch;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getApportionTelephone() {
            return apportionTelephone;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public String getOrgMobile() {
            return orgMobile;
        }

        public String getOrgEmail() {
            return orgEmail;
        }

        public double getPositionLongitude() {
            return positionLongitude;
        }

        public double getPositionLatitude() {
            return positionLatitude;
        }

        public String getDescriptionSummary() {
            return descriptionSummary;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this Data.
         */
        public ArrayList<StartMembersInfo> getStartMembers() {
            return startMembers;
        }

        /**
         * After a Parcel round trip this is a new ArrayList built by createStringArrayList,
         * holding the same strings in the same order.
         */
        public ArrayList<String> getOrgBannerImg() {
            return orgBannerImg;
        }

        public ArrayList<CourseInfo> getCourseVoList() {
            return courseVoList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTradeArea() {
            return tradeArea;
        }
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing SchoolDetail; it appears
     * both in Data.courseVoList and as OrgCoursePriceVo.courseVo. It is not Parcelable, and
     * courseVoList is likewise left out of Data's Parcel.
     */
    public class CourseInfo{
        private String id;
        private String orgId; //机构ID
        private String operateOrgId; //运营机构id
        private String courseName; //课程名称
        private String subheading; //课程副标题
        private String courseLogo; //课程封面
        private String video; //介绍视频
        private String videoCover; //视频封面
        private String courseTypeCodeFirst;  //一级类型代码
        private String courseTypeCodeSecond; //	二级类型代码
        private String courseTypeCodeThird; //三级类型代码
        private String courseTypeNameThird; //三级类型名称
        private String description; //描述
        private int courseStatus; //课程状态
        /**
         * orgLat, orgLng and distance are plain doubles; distance is stored as delivered and never
         * computed from the coordinates.
         */
        private double orgLat;    //纬度
        private double orgLng;    //经度
        private double distance;  //距离
        /**
         * The course and each of its price options carry their own activeFlag and activeEndTime,
         * and nothing here keeps the two levels in step.
         */
        private int activeFlag;      //活动标识
        private String activeId;    //活动ID
        private String activeEndTime;    //活动结束时间
        private String cityCode;        //城市区号
        private String cityName;        //当前城市名称
        private int suite;
        private String courseCoversAddress;
        private int version;
        /**
         * height and width are plain ints with no unit stated; an unassigned pair reads 0 by 0.
         */
        private int height;
        private int width;
        private String orgName;
        private String ageGrading; //课程加限制年段   ClassG,Semester,GradeSchool,Junior,Senior,
        private String introduction; //课程介绍
        private String mainCampus; //课程教学说明、机构说明、课程标签等	text，text
        /**
         * A boxed Boolean, so it can be null as well as true or false; unboxing a null from
         * getSupportRefund into a boolean throws NullPointerException.
         */
        private Boolean supportRefund; //是否支持退款
        private String createTime; //创建时间
        private String updateTime; //最近一次更新时间
        /**
         * Each entry can point back to a course through courseVo, so a course and its prices may
         * form a cycle; any code that follows both links recursively needs its own stopping rule.
         */
        private ArrayList<OrgCoursePriceVo> priceVoList;
        private int classTimeCount; //课时数量
        private boolean unForbid;

        //参加活动的真实最低价,当前售价
        private double floorPrice;
        //参加活动的真实最高价,原价
        private double highestPrice;
        //本课程的销售量
        private int salesVolume;
        //本课程套餐价格范围原价,可能会没有
        private double coursePackOriginalPrice;
        //本课程套餐价格范围当前售价
        private double coursePackCurrentPrice;


        public CourseInfo() {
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

        public double getDistance() {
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

        public int getHeight() {
            return height;
        }

        public int getWidth() {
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

        public Boolean getSupportRefund() {
            return supportRefund;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<OrgCoursePriceVo> getPriceVoList() {
            return priceVoList;
        }


        public double getFloorPrice() {
            return floorPrice;
        }

        public double getHighestPrice() {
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

    /**
     * One price option of a course, tied like the other inner classes to an enclosing
     * SchoolDetail. priceStatus and priceType are plain ints, so an unassigned value reads 0,
     * which matches the first meaning each one's comment lists.
     */
    public class OrgCoursePriceVo{
        private String id;
        private String orgId; //机构ID
        private String courseId; //课程ID
        /**
         * Prices here are doubles, while OrgTimeType keeps its prices as strings; binary doubles
         * cannot hold most decimal fractions exactly, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double originalPrice; //原价
        private double currentPrice; //当前售价
        private int priceStatus; //售价状态(0删除售价1生效2失效）

        private int priceType; //售价类型	  0是普通售价获1是定金

        /**
         * Boxed Integer, like duration below, so it can be null; unboxing a null into an int
         * throws NullPointerException.
         */
        private Integer priceVersion; //售价版本	Integer
        private String priceName; //售价名称（课程类型新版）=>>套餐类型课程金额
        private int activeFlag; //活动标识
        private String activeEndTime; //活动结束时间

        private Integer duration; // 时间周期，如一个月，2个月则配置:2
        private int purchaseNum; //已购人数

        private String classTimeType; //计时单位	day 天，month 月，year 年

        private String classTimeName; //时间周期，如一个月，2个月则配置:2
        private String chargingUnit; //课时单位   1课时，2节 ，3次

        private int classTimeCount; //课时数

        /**
         * Back-reference to a course, the counterpart of CourseInfo.priceVoList.
         */
        private CourseInfo courseVo;

        public OrgCoursePriceVo() {
        }

        public String getId() {
            return id;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseId() {
            return courseId;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public int getPriceStatus() {
            return priceStatus;
        }

        public int getPriceType() {
            return priceType;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public String getChargingUnit() {
            return chargingUnit;
        }

        public Integer getPriceVersion() {
            return priceVersion;
        }

        public CourseInfo getCourseVo() {
            return courseVo;
        }

        public String getPriceName() {
            return priceName;
        }

        public Integer getDuration() {
            return duration;
        }

        public String getClassTimeType() {
            return classTimeType;
        }

        public String getClassTimeName() {
            return classTimeName;
        }
    }
    /**
     * One featured-teacher entry as listed in Data.startMembers, tied like the other inner classes
     * to an enclosing SchoolDetail; besides contact fields it carries personal records such as
     * identity number and emergency contact.
     */
    public class StartMembersInfo{
        private String id; //用户id
        private String orgId;
        private String userId; //关联用户id
        private String nickName; //昵称
        /**
         * A long, while PayRecordData and PayReturnData hold interactionNumber as a string, so
         * values move between them only through a conversion.
         */
        private long interactionNumber; // 交互号,账号
        /**
         * A string, so ordering by it is text order, in which "10" comes before "9".
         */
        private String sort; //排序序号
        private String mobilePhone; //手机号码
        private String email; //电子邮箱
        private String realName; //真实姓名
        private String qq; //QQ号码
        private String emergencyPhone; //紧急联系电话
        private String emergencyName; //紧急联系人
        private String emergencyRelation; //紧急联系人关系
        private String recordSchooling; //学历文凭
        private String idNo; //身份证号
        private String birthday; //出生年月
        private String residence; //居住地址
        private String nativePlace; //籍贯
        private String nation; //民族
        /**
         * An unassigned gender reads 0, which the comment maps to female.
         */
        private int gender; //性别0女1男
        private String memberStatus; //是否有效Y是N否
        private String entryDay; //入职时间
        private String quitDay; //离职时间
        private String jobNumber; //工号
        private int departmentsNum; //部门数量
        private String portraitAddress; //头像url
        private boolean start;

        public StartMembersInfo() {
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getSort() {
            return sort;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getEmail() {
            return email;
        }

        public String getRealName() {
            return realName;
        }

        public String getQq() {
            return qq;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public String getEmergencyName() {
            return emergencyName;
        }

        public String getEmergencyRelation() {
            return emergencyRelation;
        }

        public String getRecordSchooling() {
            return recordSchooling;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getResidence() {
            return residence;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getNation() {
            return nation;
        }

        public int getGender() {
            return gender;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public String getEntryDay() {
            return entryDay;
        }

        public String getQuitDay() {
            return quitDay;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public int getDepartmentsNum() {
            return departmentsNum;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public boolean isStart() {
            return start;
        }
    }
}
