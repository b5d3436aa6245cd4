/*
 * Response listing dates with a status for each date. The status field is a String, so compare it
 * with equals against "0", "1" or "2", not as a number.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 月/周排课数据：有课的日期及其签到状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassCurriculumScheduleData extends HttpBaseBean {

    public List<SchemeData> data;

    @Data
    public static class SchemeData {
        public String date;//yyyy-MM-dd
        public String type;//0:未签到 1:已签到 2:部分签到
    }
}
