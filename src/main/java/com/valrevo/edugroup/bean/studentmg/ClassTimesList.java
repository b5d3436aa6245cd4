/*
 * Wraps a list of classes that hours can be carried over to, next to the fields of the base
 * response bean: each entry has an id, name, open or ended status and remaining hours.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ClassTimesList extends HttpBaseBean {

    public List<ClassTimes> data;

    /**
     * 班级结转对象
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public class ClassTimes {
        public String classId;//班级id
        public String className;//班级名称
        /**
         * Nothing here checks the value against 1 or 2.
         */
        public int status;//状态 1.开班 2.结班
        public int classTimes;//班级剩余课时
    }

}
