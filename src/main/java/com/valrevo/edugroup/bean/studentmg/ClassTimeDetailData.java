/*
 * Carries one class-hour change record in data, next to the fields of the base response bean: the
 * class and student concerned, the hours adjusted, the action type, the operator and the campus.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ClassTimeDetailData extends HttpBaseBean {

    public ClassTimeDetail data;

    /**
     * The record extends only Object, so callSuper = false makes equality compare just its own
     * fields.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ClassTimeDetail {
        public String id;
        public String className;//结转班级
        public String classTimes;//调整课时
        public String createTime;//行为时间
        public String classTimeType;//行为类型，录入学员，取消学员，编辑班级，结束上课，新开班集，调整课时，转班转入，转班转出，购买课程，购买结转课时，课消
        public String studentName;//学员姓名
        public String remark;//备注
        public String optionMemberName;//操作人
        public String campusName;//校区名称
        public boolean orgBranch;//是否是分校
    }

}
