/*
 * Response bean that wraps a single student's record in a nested data object, alongside the fields
 * inherited from HttpBaseBean. Lombok generates the accessors, and equals/hashCode also compare
 * the superclass fields.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StudentDetail extends HttpBaseBean {

    /**
     * The field is public, so callers can read it directly as well as through the Lombok-generated
     * getData().
     */
    public StudentInfo data;
    @Data
    public class StudentInfo{

        private String id;
        private String name;
        private String birthday;
        private int age;
        private String idNo;
        private int gender;
        private long interactionNumber;
        private String phone;
        private String urgentPhone;
        private String urgentName;
        private String orgId;
        private String guardian;
        private String sno;
        private String photoAddress;
        private String recommenderId;
        private String recommenderType;
        private String email;
        private String stId;
        private String studentStatus;
        private String remark;
        private String createTime;
        private String updateTime;
        private String classCount;
        private String stGuardian;

    }

}
