/*
 * Holds a list of past class summaries from a response. Lombok generates accessors, toString and
 * equals/hashCode, and the outer class's versions also include HttpBaseBean's fields.
 */
package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class HistoryClassData extends HttpBaseBean
{

    public List<HistoryClass> data;

    @Data
    @ToString
    public class HistoryClass
    {
        public String classId;
        public String courseName;
        public int studentNumber;
        public int memberStatus;
        public String className;
        public int classStatus;
    }
}
