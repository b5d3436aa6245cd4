/*
 * Holds a response that extends HttpBaseBean with a list of leave records; Lombok generates
 * accessors, and equals and hashCode also compare the inherited HttpBaseBean fields alongside the
 * list.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class LeaveRecordData extends HttpBaseBean {
    public List<LeaveRecord> data;
    @Data
    public  class LeaveRecord implements Serializable{
        public String id;
        public String time;
        public String className;
        public String operationName;
        public int leaveType;
    }
}
