/*
 * Holds one leave record's details as a single nested LeaveDetail; Lombok generates accessors,
 * equals, hashCode and toString, with equality including the HttpBaseBean fields.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LeaveDetailData extends HttpBaseBean {

    public LeaveDetail data;


    /**
     * Non-static inner class, so each instance needs an enclosing LeaveDetailData.
     */
    @Data
    public class LeaveDetail {

        public String campusName;
        public String studentName;
        public String className;
        public String classDate;
        public String begin;
        public String end;
        public String courseName;
        public String operationMemberName;
        public String operationTime;
        public String remark;
        public int  recordType;
        public boolean orgBranch;
    }
}
