/*
 * Serializable pair of start and end times kept as strings, so ordering and format checks fall to
 * callers.
 */
package com.valrevo.edugroup.bean.classmanagement;

import java.io.Serializable;

import lombok.Data;

/**
 * 循环排课中一节课的上下课时间
 */
@Data
public class BatchScheduleTimeData implements Serializable {
    public String beginTime;//HH:mm
    public String endTime;//HH:mm
}
