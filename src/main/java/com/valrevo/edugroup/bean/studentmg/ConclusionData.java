/*
 * Holds a list of conclusion records with paging counts, reached as ConclusionData.data.data;
 * Lombok generates accessors, equals, hashCode and toString, and equality also compares the
 * HttpBaseBean fields.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ConclusionData extends HttpBaseBean {

    public ConclusionInfo data;


    /**
     * Non-static inner class, so each instance is tied to an enclosing ConclusionData.
     */
    @Data
    public class ConclusionInfo {

        public List<Conclusion> data;
        public int totalCount;
        public int currentPage;
        public int pageSize;
        public int totalPage;
        public int offset;

    }

    /**
     * Its fields are private, so outside code reaches them only through the Lombok-generated
     * getters and setters.
     */
    @Data
    public class Conclusion {

        private String id;
        private String orgId;
        private String classMemberMarkId;
        private String stuId;
        private String classId;
        private String className;
        private String classCourseName;
        private int enterClassType;
        private String enterClassTime;
        private String enterClassOptionName;
        private String conclusionClassTime;
        private int conclusionClassType;
        private String conclusionClassOptionName;
        private int classTimesRemain;
        private String conclusionClassRemark;
    }
}
