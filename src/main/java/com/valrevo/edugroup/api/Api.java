/*
 * Holds the server endpoint strings as public static final String constants, read as Api.NAME
 * without creating an instance. Apart from the host and upload constants at the top, every value
 * is BASEAPI followed by a path, so moving the main API host means editing that one prefix. The
 * upload constants and API are written out in full and do not follow BASEAPI. Each value is a
 * compile-time constant expression, so Java copies it into every class that reads it, and a
 * changed value reaches those classes only when they are recompiled. Some constants end in an open
 * query parameter that the caller completes by appending a value.
 */
package com.valrevo.edugroup.api;

/**
 * The class has only static constants and declares no constructor, so Java's default public
 * constructor exists, but an instance carries no state of its own.
 */
public class Api {
    /**
     * Prefix for almost every endpoint below. It has no trailing slash, so each path appended to
     * it must start with '/' or the host and path would run together.
     */
    public static final String BASEAPI = "https://api.campushub.example/api";
    /**
     * This host is separate from BASEAPI, and no constant in this class is built from it, so
     * changing it moves no other endpoint here.
     */
    public static final String API = "https://www.campusportal.example";
    /**
     * Upload-host prefix. UPLOADFILE1 and UPLOADVIDEOANDCOVER1 repeat this host as full literals
     * instead of concatenating BASEUPLOADAPI, so editing this constant alone leaves those two on
     * the old host.
     */
    public static final String BASEUPLOADAPI = "https://files.campushub.example/api";
    /**
     * UPLOADFILE1 and UPLOADFILE2 share the path oss/file/uploadFile and differ only in host. A
     * caller therefore picks the host by choosing the suffix 1 or 2, and the same holds for the
     * two videoAndCover constants.
     */
    public static final String UPLOADFILE1 = "https://files.campushub.example/api/oss/file/uploadFile";
    public static final String UPLOADVIDEOANDCOVER1= "https://files.campushub.example/api/oss/file/videoAndCover";

    /**
     * This constant and UPLOADVIDEOANDCOVER2 spell out the BASEAPI host by hand instead of using
     * BASEAPI. If that host moves, these two must be edited separately or uploads will still go to
     * the old host.
     */
    public static final String UPLOADFILE2 = "https://api.campushub.example/api/oss/file/uploadFile";
    public static final String UPLOADVIDEOANDCOVER2 = "https://api.campushub.example/api/oss/file/videoAndCover";


    /**
     * From here on each value is BASEAPI plus a literal path. Because only constants are
     * concatenated, the full string is fixed at compile time, not assembled when the class loads.
     */
    public static final String LOGIN=BASEAPI+"/organization/login/login";
    /**
     * FORGETPASSWORD uses the login/retrieve path and RETRIEVE uses orgUser/retrieve. The two
     * names point at different endpoints, so swapping them changes which server route is called.
     */
    public static final String FORGETPASSWORD=BASEAPI+"/organization/login/retrieve";
    public static final String VERIFICATIONLOGIN=BASEAPI+"/organization/login/phoneQuickLogin";
    public static final String THIRDLOGIN=BASEAPI+"/organization/login/thirdPartyLogin";
    /**
     * SMSCODE uses the user/user/sendMsgCode path and SENDSMSCODE uses
     * organization/orgUser/sendSmsCode. Despite the similar names, they are separate endpoints.
     */
    public static final String SMSCODE=BASEAPI+"/user/user/sendMsgCode";
    public static final String REGISTERBYPHONE=BASEAPI+"/user/user/registerByPhone";
    public static final String PUBLISHORG=BASEAPI+"/organization/org/publishOrg";
    public static final String SCHOOLDETAIDATA=BASEAPI+"/organization/campus/campusDetails";
    public static final String GETORGDATA=BASEAPI+"/organization/org/getInfoByNumber";
    public static final String PROVINCE=BASEAPI+"/common/area/province";
    public static final String SUBAREA=BASEAPI+"/common/area/getSubArea";
    public static final String ALLCOURSETYPE=BASEAPI+"/common/courseType/all";
    public static final String USERORGLIST=BASEAPI+"/organization/orgUser/userOrgList";
    public static final String USERINFO=BASEAPI+"/organization/orgUser/userInfo";
    public static final String UPDATEUSERINFO=BASEAPI+"/organization/orgUser/updateUserInfo";
    public static final String MODIFY_PASSWORD=BASEAPI+"/organization/orgUser/updatePassword";
    public static final String RETRIEVE=BASEAPI+"/organization/orgUser/retrieve";
    public static final String CHANGEPHONE=BASEAPI+"/organization/orgUser/changePhone";
    public static final String SWITCHACCOUNTINFO=BASEAPI+"/organization/orgUser/switchAccount";
    public static final String IMAGEVERIFICATIONCODE=BASEAPI+"/user/user/getImageCode";
    public static final String SENDSMSCODE=BASEAPI+"/organization/orgUser/sendSmsCode";
    public static final String BINDPHONENUMBER=BASEAPI+"/organization/login/thirdPartyBinding";
    public static final String VERIFYMSGCODE=BASEAPI+"/organization/orgUser/verifyMsgCode";
    public static final String MESSAGE=BASEAPI+"/organization/orgUser/message";
    public static final String ALREADYREADMESSAGE=BASEAPI+"/organization/orgUser/alreadyReadMessage";
    public static final String READMESSAGEBYID=BASEAPI+"/organization/orgUser/alreadyReadMessageById";
    public static final String FEEDBACK=BASEAPI+"/organization/orgUser/feedback";
    public static final String CHECKVERSION=BASEAPI+"/common/version/checkVersion";
    /**
     * UPDATEVERSION resolves to exactly the same string as CHECKVERSION. Each one concatenates its
     * own literal, so editing one path leaves the other unchanged.
     */
    public static final String UPDATEVERSION=BASEAPI+"/common/version/checkVersion";
    public static final String VERSIONDETAIL=BASEAPI+"/common/version/versionDetail";
    public static final String VERSIONLIST=BASEAPI+"/common/version/versionList";
    public static final String PROBLEMS=BASEAPI+"/content/problem/problems";
    public static final String GETPROBLEMSDETAIL=BASEAPI+"/content/problem/get";
    public static final String LOGOUTACCOUNTINFO=BASEAPI+"/organization/orgUser/quit";
    /**
     * Ends with an open orgId parameter, so the caller appends the id. For example, appending 12
     * yields BASEAPI + "/organization/member/messageMembers?orgId=12". Any further parameter must
     * then be joined with '&', because '?' is already used.
     */
    public static final String MESSAGEMEMBERS=BASEAPI+"/organization/member/messageMembers?orgId=";
    public static final String GETSCHOOLTEACHERLIST=BASEAPI+"/organization/member/starMembers";
    public static final String BANNERIMAGES=BASEAPI+"/content/banner/bannerImages";
    public static final String GETURLOFQR=BASEAPI+"/organization/general/getURLofQR";

    //机构
    public static final String ORGDETAIL=BASEAPI+"/organization/org/details";
    /**
     * The endpoints from here through ORGANIZATIONCOMMONDATA are all under organization/org,
     * except ORGTIMETYPELIST, which is under organization/timeLimit.
     */
    public static final String UNBINDSCHOOL=BASEAPI+"/organization/org/unBind";//解绑机构
    public static final String AGREEBIND=BASEAPI+"/organization/org/agreeBind";//同意绑定
    public static final String REJECTBIND=BASEAPI+"/organization/org/rejectOrgBind";//拒绝绑定
    public static final String GETSTATISTICSDATA=BASEAPI+"/organization/org/statistics";//获取统计数据
    public static final String ORGINVITE=BASEAPI+"/organization/org/orgInvite";
    public static final String ORGTIMETYPELIST=BASEAPI+"/organization/timeLimit/typeList";
    public static final String BINDORG=BASEAPI+"/organization/org/bindOrganization";
    public static final String CITYORGDATA=BASEAPI+"/organization/org/cityData";
    public static final String ORGANIZATIONCOMMONDATA=BASEAPI+"/organization/org/forGeneralSearch";
    //校区
    public static final String GETSIGNCLASSLIST=BASEAPI+"/organization/class/consumeClassList";//获取可消耗课次的班级列表
    public static final String SIGNIN=BASEAPI+"/organization/classConsumeRecord/add";//签到/直接消耗课次
    public static final String GETINFO=BASEAPI+"/organization/leave/getInfo";//获取个人请假信息
    public static final String LEAVE=BASEAPI+"/organization/leave/leave";//请假
    public static final String GETLEAVERECORD=BASEAPI+"/organization/leave/getLeaveRecord";//获取请假记录
    public static final String LEAVEDELETE=BASEAPI+"/organization/member/memberLeave";//直接删除员工
    public static final String LEAVELIST=BASEAPI+"/organization/leave/getStudentByLeave";//获取签到学生列表
    public static final String REPEALSIGNINLIST=BASEAPI+"/organization/classConsumeRecord/revocationGetMembers";//获取撤销签到学生信息
    public static final String REPEALSIGNIN=BASEAPI+"/organization/classConsumeRecord/revocation";//撤销签到
    public static final String REPEALLEAVELIST=BASEAPI+"/organization/leave/getStudentByRevoke";//获取撤销请假列表
    public static final String REPEALLEAVE=BASEAPI+"/organization/leave/revoke";//撤销请假
    /**
     * SIGNINSTATE, SEARCHMONTHSCHEDULE and COURSEARRANGEDATA all hold the same searchMonthSchedule
     * path. They are three independent literals, so a path change has to be made in all three to
     * keep them in step.
     */
    public static final String SIGNINSTATE=BASEAPI+"/organization/classSchedule/searchMonthSchedule";//获取签到状态
    /**
     * Carries a query string with the page size fixed at 30. Any page number or id must be added
     * with '&', not '?'. A different page size cannot be requested through this constant without
     * editing the literal.
     */
    public static final String CLASSMGDETAIL=BASEAPI+"/organization/classTime/getClassTimeRecordPage?pageSize=30";//获取班级管理详情
    public static final String UPDATECLASSTIME=BASEAPI+"/organization/classTime/updateClassTime";//修改课时
    public static final String CHANGECLASS=BASEAPI+"/organization/class/changeClass";//转班
    public static final String GETCLASSCOUNT=BASEAPI+"/organization/class/getClassCount";//获取转班剩余课次
    public static final String GETCLASSTRANSFER=BASEAPI+"/organization/class/getClassTransfer";//获取转班记录

    //附件
    public static final String GETUPLOADPERMISSION=BASEAPI+"/organization/orgUser/getOssSTSToken";//获取上传权限

    //订单
    public static final String ORDERLIST=BASEAPI+"/organization/order/list";//获取订单列表
    /**
     * The orders endpoints (list, details, grouponSuccess) sit under organization/order, while the
     * course, timeLimit and merchant calls that follow use their own path segments on the same
     * host.
     */
    public static final String DETAILS=BASEAPI+"/organization/order/details";//获取订单详情
    public static final String GROUPONSUCCESS=BASEAPI+"/organization/order/grouponSuccess";//分享拼团成功

    public static final String CREATECOURSE=BASEAPI+"/organization/course/addCourse";//创建课程
    public static final String ORGCOURSELISTONSALE=BASEAPI+"/organization/course/orgCourseListOnSale";//获取销售中课程
    public static final String SIMPLEDETAIL=BASEAPI+"/organization/course/simpleDetail";//课程详情
    public static final String ORGSERVICERECORD=BASEAPI+"/organization/timeLimit/recordList";//获取购买的服务列表
    public static final String ORGBUYTIME=BASEAPI+"/organization/timeLimit/buyTimeLimit";//购买时长
    public static final String ORGBUYDETAIL=BASEAPI+"/organization/timeLimit/recordDetail";//购买时长详情
    public static final String PAYRESULTTOSERVER=BASEAPI+"/organization/timeLimit/customSuccess";//支付结果上传服务器

    public static final String PAYMONEYINFO=BASEAPI+"/organization/merchant/payMoneyInfo";//支付信息
    public static final String MERCHANTPPLY=BASEAPI+"/organization/merchant/merchantApply";//提交商户
    public static final String MERCHANTUPDATE=BASEAPI+"/organization/merchant/update";//更新商户进度
    public static final String MERCHANTGETINFO=BASEAPI+"/organization/merchant/getInfo";//获取商户信息
    public static final String UPDATEGROUPON=BASEAPI+"/organization/groupon/update";//更新拼团信息

    public static final String GETORGLABELLIST=BASEAPI+"/organization/label/labels";//获取机构下面标签列表
    public static final String ADDLABEL=BASEAPI+"/organization/label/insertLabel";//添加标签
    public static final String EDITLABEL=BASEAPI+"/organization/label/updateLabel";//修改标签
    public static final String DELETELABEL=BASEAPI+"/organization/label/deleteLabel";//删除标签

    /**
     * The search text goes straight after "param=", so the caller must URL-encode it before
     * appending. A value made only of digits passes unchanged, while spaces or non-ASCII text
     * would otherwise break the query string.
     */
    public static final String GETSTAFFINFOBGPHONEORINTERACTION=BASEAPI+"/organization/member/getByPhoneOrInteraction?param=";//邀请员工搜索
    public static final String ORGINVITESTAFF=BASEAPI+"/organization/member/sendInvitationLetter";//点击发送邀请码邀请
    public static final String USERPASS=BASEAPI+"/organization/member/agreeInvitationLetter";//同意邀请
    /*邀请码*/
    public static final String GETINVITATIONLIST=BASEAPI+"/organization/memberApply/getMemberInvite?pageSize=15";//获取未邀请的员工
    public static final String ADDORG=BASEAPI+"/organization/org/addOrg";//新建机构
    public static final String ADDCAMPUS=BASEAPI+"/organization/campus/addCampus";//新建校区

    public static final String GETSCHOOLLIST=BASEAPI+"/organization/campus/getOrgCampus";//得到当前登陆用户的所属校区
    public static final String ADDCLASS=BASEAPI+"/organization/class/addClass";//添加班级
    public static final String UPDATECLASS=BASEAPI+"/organization/class/updateClass";//修改班级
    public static final String ALLOCATECLASS=BASEAPI+"/organization/class/allocateClass";//老师分配班级
    public static final String GETCLASSPAGE=BASEAPI+"/organization/class/getClassPage";//获取班级

    public static final String CHECKSCHEDULE=BASEAPI+"/organization/classSchedule/checkSchedule";//校验是否冲突

    public static final String CIRCLESCHEDULE=BASEAPI+"/organization/classSchedule/addCircleSchedule";//添加循环课

    public static final String COURSEPRICELIST=BASEAPI+"/organization/coursePrice/priceList";//获取课程价格列表
    public static final String UPDATECOURSEPRICE=BASEAPI+"/organization/coursePrice/update";//修改课程价格
    public static final String DELETECOURSEPRICE=BASEAPI+"/organization/coursePrice/delete";//删除课程价格
    public static final String ADDCOURSEPRICE=BASEAPI+"/organization/coursePrice/addCoursePrice";//添加课程价格
    public static final String ADDMANUALSCHEDYLE=BASEAPI+"/organization/classSchedule/addManualSchedule";//手动排课
    public static final String DELETEBUYRECORD=BASEAPI+"/organization/timeLimit/removeRecord";//删除购买记录
    /**
     * Ends in an open courseId parameter. The caller appends the course id directly, for example
     * "courseId=7", with nothing placed between '=' and the value.
     */
    public static final String UPDATEALLCURRENTPRICE=BASEAPI+"/organization/coursePrice/updateCurrentPriceTotal?courseId=";//修改全部现价
    public static final String GETHISTORYSTUDENT=BASEAPI+"/organization/class/getHistoryStudent";//获取历史学生

    public static final String ALLOTCLASS=BASEAPI+"/organization/class/putTeacherToClasses";//批量给老师们布置班级
    /**
     * The literal already sets pageSize=300 and ends with "&page=", so the caller appends only the
     * page number. For example, appending 2 yields "...allotCourse?pageSize=300&page=2".
     */
    public static final String GETALLOTCOURSE=BASEAPI+"/organization/course/allotCourse?pageSize=300&page=";//获取所有的在线课程
    public static final String REMOVETEACHER=BASEAPI+"/organization/class/removeTeacher";//移除班级老师

    public static final String SEARCHMONTHSCHEDULE=BASEAPI+"/organization/classSchedule/searchMonthSchedule";//获取班级排课详情
    public static final String ADDRECOMMENDCOURSE=BASEAPI+"/organization/course/addRecommendCourse";//推荐课程
    public static final String TEACHERMONTHSCHEDULE=BASEAPI+"/organization/classSchedule/teacherMonthSchedule";//获取老师月排课

    public static final String GETALLOCATABLECLASS=BASEAPI+"/organization/class/getAllocatableClass";//获取可分配给老师的班级
    public static final String GETALLCLASSBYSTUID=BASEAPI+"/organization/class/getAllClassByStuId";//获取学生所有班级
    public static final String STUCONCLUSION=BASEAPI+"/organization/class/stuConclusion";//获取学生反馈
    public static final String GETCONCLUSION=BASEAPI+"/organization/class/getConclusion";

    /**
     * STAFFCLASSSTATE and STUDENTALLCLASSTIME share the classTime/studentAllClassTime path. They
     * differ only in the trailing "?memberId=", so the id is appended to this one, while
     * STUDENTALLCLASSTIME has no query string.
     */
    public static final String STAFFCLASSSTATE=BASEAPI+"/organization/classTime/studentAllClassTime?memberId=";
    /**
     * Ends in an open classMemberId parameter. The id is appended by the caller, as with the other
     * constants that end in '='.
     */
    public static final String SINGLEGETCLASSAMOUNT=BASEAPI+"/organization/classTime/getMemberClassTimes?classMemberId=";
    public static final String STUDENTCLASSDETAIL=BASEAPI+"/organization/class/studentClassDetail";
    public static final String STUDENTALLCLASSTIME=BASEAPI+"/organization/classTime/studentAllClassTime";

    public static final String GETCLASSTIMERECORDINFO=BASEAPI+"/organization/classTime/getClassTimeRecordInfo";//获取课时记录详情
    public static final String REMOVESCHEDULE=BASEAPI+"/organization/classSchedule/removeSchedule";//移除班级排课

    public static final String TRANSFERSCHEDULE=BASEAPI+"/organization/classSchedule/transferSchedule";//转移课次

    public static final String CHANGEMG=BASEAPI+"/organization/member/transferAdminPost";//转移管理员

    /**
     * This endpoint and REMEBERDEVICEINFO sit under the push and content path segments rather than
     * organization, but they still go to the BASEAPI host.
     */
    public static final String SENDDEVICETOKENANDORGIDTOSERVER=BASEAPI+"/push/push/addToken";//发送机构id和设置token
    public static final String REMEBERDEVICEINFO=BASEAPI+"/content/userDevice/save";
    //机构用户
    public static final String GETORGANIZATIONINFO=BASEAPI+"/organization/orgUser/chooseOrgIdentity";
    public static final String GETORGSTBINDINGUSER=BASEAPI+"/organization/student/getOrgStBindingUser";//检验该手机用户
    public static final String REMOVEORGSTBINDING=BASEAPI+"/organization/student/removeOrgStBinding";
    public static final String GETORGSTUINF=BASEAPI+"/organization/student/getOrgStuInfo";
    /**
     * Ends in an open orgId parameter that the caller completes by appending the organization id.
     */
    public static final String GETFOCUSONSTUDENTLIST=BASEAPI+"/organization/student/getAttentionStudentListUnderOrg?orgId=";
    //员工
    public static final String GETSTAFF=BASEAPI+"/organization/member/getOrgMemberPage?pageSize=300";
    public static final String GETORGSTAFFLIST=BASEAPI+"/organization/member/getOrgMember";
    /**
     * Both the page and the page size are fixed in the string (page=1, pageSize=200), so this
     * constant only ever requests the first page. Reaching later pages would need a different
     * string.
     */
    public static final String STAFFLISTINORG=BASEAPI+"/organization/student/orgStudents?pageSize=200&page=1";
    /**
     * GETSTAFFINFO and GETSTAFFCLASS both end in an open memberId parameter. They append the same
     * member id to different paths: one on member/selectMemberById, the other on
     * class/getClassList.
     */
    public static final String GETSTAFFINFO=BASEAPI+"/organization/member/selectMemberById?memberId=";
    public static final String GETSTAFFCLASS=BASEAPI+"/organization/class/getClassList?memberId=";
    public static final String CLASSSTUDENT=BASEAPI+"/organization/class/classStudent";
    public static final String UPDATESETTING=BASEAPI+"/organization/trialCourse/updateSetting";
    public static final String CLASSCONCLUSION=BASEAPI+"/organization/class/classConclusion";
    public static final String STUDENTCLASSTIMES=BASEAPI+"/organization/class/stuClassTimes";
    public static final String CLASSTEACHER=BASEAPI+"/organization/class/classTeacher";
    /**
     * CHANGETEARCHERINFO, UPDATEDESCRIPTION and CHANGESTAFFINFO all resolve to
     * member/updateMember. Each is its own literal, so a path change must be repeated in all three
     * to keep them in step.
     */
    public static final String CHANGETEARCHERINFO=BASEAPI+"/organization/member/updateMember";
    public static final String CHANGESCHOOLTEACHERSTATE=BASEAPI+"/organization/member/updateMemberStar";
    public static final String CHECKNAMEANDPHONE=BASEAPI+"/organization/student/checkNameAndPhone";
    public static final String UPDATEDESCRIPTION=BASEAPI+"/organization/member/updateMember";
    public static final String CHANGESTAFFINFO=BASEAPI+"/organization/member/updateMember";
    public static final String CHANGESTAFFJOB=BASEAPI+"/organization/post/updateMemberPost";
    public static final String CHANGESTAFFLABEL=BASEAPI+"/organization/label/updateMemberLabel";
    public static final String GETCLASSCOURSE=BASEAPI+"/organization/class/getClassCourses";
    public static final String GETMEMBERALLCATABLECLASS=BASEAPI+"/organization/class/getMemberAllocatableClass";
    public static final String GETSTAFFJOBLIST=BASEAPI+"/organization/post/getPosts";
    public static final String ADDSTUDENT=BASEAPI+"/organization/student/addStudent";
    public static final String UPDATESTUDENT=BASEAPI+"/organization/student/updateStudent";
    public static final String DELETERECOMMENDCOURSE=BASEAPI+"/organization/course/removeRecommend";
    public static final String GETMENEMEDUEXPLIST=BASEAPI+"/organization/member/getMemberEduExpList";
    public static final String UPDATEMENEMEDUEXP=BASEAPI+"/organization/member/updateMemberEduExp";
    public static final String DELETEMENEMEDUEXP=BASEAPI+"/organization/member/deleteMemberEduExp";
    public static final String UPDATEMEMBERRECEIVEMESSAGESSTATUS=BASEAPI+"/organization/member/updateMemberReceiveMessagesStatus";
    public static final String ADDMENEMEDUEXP=BASEAPI+"/organization/member/addMemberEduExp";
    public static final String CLASSLIST=BASEAPI+"/organization/class/classList";
    /**
     * OrgClassList holds the same class/classList path as CLASSLIST on the line above. The two are
     * independent literals, so editing one does not move the other.
     */
    public static final String OrgClassList=BASEAPI+"/organization/class/classList";
    public static final String CLASSDETAIL=BASEAPI+"/organization/class/classDetail";
    public static final String UPDATECOURSEDATA=BASEAPI+"/organization/course/updateCourse";

    public static final String GETCLASSCOUNSUMERECORDS=BASEAPI+"/organization/classConsumeRecord/getClassConsumeRecords";
    public static final String GETMEMBERCONSUMERECORDS=BASEAPI+"/organization/classConsumeRecord/getMemberConsumeRecords";
    public static final String SIGNINLIST=BASEAPI+"/organization/classConsumeRecord/consumeGetMembers";
    public static final String SIGNDETAIL=BASEAPI+"/organization/classConsumeRecord/consumeRecordInfo";
    public static final String UPDATESCHOOLINFO=BASEAPI+"/organization/campus/updateCampus";
    public static final String GETORGBASEDATA=BASEAPI+"/organization/campus/simpleDetail";
    public static final String CHANGESCHOOLPICTURE=BASEAPI+"/organization/campus/updateCampusCovers";
    public static final String CHANGESCHOOLINTRODUCTION=BASEAPI+"/organization/campus/updateCampusDescription";
    public static final String CHANGECOURSESTATE=BASEAPI+"/organization/course/changeStatus";
    public static final String AGREEMENTCONTENT=BASEAPI+"/content/protocol/protocolDetails";
    public static final String AGREEMENTVERSION=BASEAPI+"/content/protocol/protocolVersion";
    public static final String ALREADYOPENINVOICELIST=BASEAPI+"/organization/invoice/selectInvoice";
    public static final String OPENINVOICE=BASEAPI+"/organization/invoice/insertSelective";
    /**
     * Ends in an open id parameter. The caller appends the invoice id, for example "id=5".
     */
    public static final String INVOICEDETAIL=BASEAPI+"/organization/invoice/selectByPrimaryKey?id=";
    public static final String PAYRECORDS=BASEAPI+"/organization/fund/payRecords";
    public static final String GETPAYDETAIL=BASEAPI+"/organization/merchant/getPayDetail";
    public static final String GETPAYDETAILLIST=BASEAPI+"/organization/merchant/getPayDetailList";
    public static final String OPENINVOICEDATALIST=BASEAPI+"/organization/merchant/getInvoicePayDetail";
    public static final String APPLYWITHDRAW=BASEAPI+"/organization/fund/applyWithdraw";
    public static final String GETFUND=BASEAPI+"/organization/fund/getFund";
    public static final String GETMERCHANTSTATUS=BASEAPI+"/organization/fund/getMerchantStatus";
    public static final String GETPAYRECORD=BASEAPI+"/organization/fund/getPayRecord";
    public static final String UPDATEACCOUNTINFO=BASEAPI+"/organization/merchant/updateAccountInfo";
    public static final String  MERCHANTAUTHENTICATIONPAY=BASEAPI+"/organization/merchant/merchantAuthenticationPay";
    /**
     * Fixes pageSize=15, so any page parameter must be added with '&'.
     */
    public static final String  ORGANIZATIONCOURSELIST=BASEAPI+"/organization/course/courseList?pageSize=15";
    /**
     * COURSEDETAIL, DELETECOURSE and COURSEALLOT each end in an open parameter (courseId=, id= and
     * courseIds=). The caller supplies the whole value after '='. The code here does not fix how
     * several ids would be joined for COURSEALLOT.
     */
    public static final String  COURSEDETAIL=BASEAPI+"/organization/course/detail?courseId=";
    public static final String  UPDATECOURSEFILE=BASEAPI+"/organization/course/updateFiles";
    public static final String  DELETECOURSE=BASEAPI+"/organization/course/removeCourse?id=";
    public static final String  COURSEALLOT=BASEAPI+"/organization/course/courseAllot?courseIds=";
    public static final String  ABANDONENROLLTRIALCOURSE=BASEAPI+"/organization/trialCourse/abandonEnrollTrialCourse";
    public static final String  UPDATEENROLLTRAILCOURSE=BASEAPI+"/organization/trialCourse/updateEnrollTrialCourse";
    public static final String  ADDTRIALENROLLAPPOINT=BASEAPI+"/organization/trialCourse/addTrialEnrollAppoint";
    public static final String  UPDATETRIALENROLLAPPOINT=BASEAPI+"/organization/trialCourse/updateTrialEnrollAppoint";
    public static final String  DELETETRAILENROLLAPPOINT=BASEAPI+"/organization/trialCourse/deleteTrialEnrollAppoint";
    public static final String  GETTRIALENROLLINFO=BASEAPI+"/organization/trialCourse/getTrialEnrollInfo";
    /**
     * A third copy of the searchMonthSchedule path, equal to SIGNINSTATE and SEARCHMONTHSCHEDULE.
     */
    public static final String  COURSEARRANGEDATA=BASEAPI+"/organization/classSchedule/searchMonthSchedule";

    /**
     * GETTRIALENROLL, GETAPPLYPAGE and ORGAPPLYRECORD each fix a page size in the literal (20, 200
     * and 200). Page or filter parameters must therefore be appended with '&'.
     */
    public static final String  GETTRIALENROLL=BASEAPI+"/organization/trialCourse/getTrialEnroll?pageSize=20";
    public static final String  APPLYPASSSTU=BASEAPI+"/organization/studentApply/applyPassStu";
    public static final String  APPLYPASSSTUMERGE=BASEAPI+"/organization/studentApply/applyPassStuMerge";
    public static final String  APPLYNOPASS=BASEAPI+"/organization/studentApply/applyNoPass";
    public static final String  GETAPPLYPAGE=BASEAPI+"/organization/studentApply/getApplyPage?pageSize=200";
    public static final String  CHECKNAMEPHONESEXREPEAT=BASEAPI+"/organization/studentApply/checkNamePhoneSexRepeat";
    public static final String  STUDENTGETAPPLYINFO=BASEAPI+"/organization/studentApply/getApplyInfo";
    /**
     * STUDENTGETAPPLYINFO above and GETAPPLYINFO both end in getApplyInfo but under different
     * segments: studentApply for students and memberApply for members.
     */
    public static final String  GETAPPLYINFO=BASEAPI+"/organization/memberApply/getApplyInfo";
    public static final String  MEMBERAPPLYPASS=BASEAPI+"/organization/memberApply/applyPass";
    public static final String  MEMBERAPPLYNOPASS=BASEAPI+"/organization/memberApply/applyNoPass";
    public static final String  USERAPPLYINTOORG=BASEAPI+"/organization/memberApply/userApplyIntoOrg";  //用户申请加入机构
    public static final String  ORGAPPLYRECORD=BASEAPI+"/organization/memberApply/getMemberApply?pageSize=200";
    public static final String  TEACHERCONSUMERECORD=BASEAPI+"/organization/classConsumeRecord/teacherConsumeRecord";

    /**
     * The four invoice-title endpoints share the organization/invoiceTitle segment and differ only
     * in the final add, get, update or delete action.
     */
    public static final String  ADDINVOICETOP=BASEAPI+"/organization/invoiceTitle/addTitle";
    public static final String  QUERYINVOICETOP=BASEAPI+"/organization/invoiceTitle/getTitle";
    public static final String  UPDATEINVOICETOP=BASEAPI+"/organization/invoiceTitle/updateTitle";
    public static final String  DELETEINVOICETOP=BASEAPI+"/organization/invoiceTitle/deleteTitle";

    public static final String  AGREEREFUND=BASEAPI+"/organization/orderAfterSale/agreeRefund"; //同意退款申请
    public static final String  NOTREFUND=BASEAPI+"/organization/orderAfterSale/notRefund"; //拒绝退款申请

    /**
     * GETBANKALL is under the common segment, like PROVINCE and ALLCOURSETYPE, while the
     * bank-account endpoints that follow are under organization.
     */
    public static final String  GETBANKALL=BASEAPI+"/common/commonBank/getBankAll"; //获取全部银行
    public static final String  ADDBANKACCOUNT=BASEAPI+"/organization/eduMerchantBankAccount/addBankAccount"; //添加银行账户
    public static final String  GETBANKACCONTMESSAGE=BASEAPI+"/organization/eduMerchantBankAccount/getBankAccountMessage"; //获取银行账户信息
    /**
     * USERMESSAGENUM uses orgUser/unreadMessageNum, which differs from MESSAGE and the
     * alreadyReadMessage endpoints, although all share the orgUser segment.
     */
    public static final String  USERMESSAGENUM=BASEAPI+"/organization/orgUser/unreadMessageNum"; //未读消息数
    /**
     * Uses course/canRecommendCourse, which is separate from ADDRECOMMENDCOURSE and
     * DELETERECOMMENDCOURSE, although all three are under organization/course.
     */
    public static final String  ORGANIZATIONRECOMMENDCOURSE=BASEAPI+"/organization/course/canRecommendCourse"; //可推荐课程

}
