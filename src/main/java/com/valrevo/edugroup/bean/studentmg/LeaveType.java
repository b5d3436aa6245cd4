/*
 * Lombok bean pairing a leave name and type string with a selection flag.
 */
package com.valrevo.edugroup.bean.studentmg;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class LeaveType {
    public String leaveName;
    public String leaveType;
    public boolean isSelect;
}
