/*
 * Holds a list of education records on top of HttpBaseBean; Lombok generates accessors, and equals
 * and hashCode also compare the inherited fields.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EduExperience extends HttpBaseBean {

    /**
     * Null until assigned.
     */
    public List<Experience> data;

    @Data
    public class Experience implements Serializable{
        public String id;
        public String memberId;
        public String school;
        public String degree;
        public String entranceTime;
        public String graduationTime;
    }
}
