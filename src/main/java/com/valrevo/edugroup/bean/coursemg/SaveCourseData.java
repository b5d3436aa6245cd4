/*
 * Save-course response whose data holds a phone number and a numeric type. The type is an int, so
 * it reads 0 when unset.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SaveCourseData extends HttpBaseBean {
    private SaveData data;

    @Data
    public static class SaveData {
        private String phone;
        private int type;
    }
}
