/*
 * Response to batch scheduling: data holds a result type and, for each weekday, the clashing start
 * and end times. ErrData and timeData are Serializable, so the conflict list can go in a Bundle,
 * but ResultData is not. Fields are public and also get Lombok accessors.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 循环排课结果：type 0 有冲突（data 为每天冲突的时间），1 排课成功
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BatchScheduleResponseData extends HttpBaseBean {

    public ResultData data;

    @Data
    public static class ResultData {
        public int type;
        public List<ErrData> data;
    }

    @Data
    public static class ErrData implements Serializable {
        public String week;//MONDAY … SUNDAY
        public List<timeData> times;
    }

    @Data
    public static class timeData implements Serializable {
        public String start;
        public String end;
    }
}
