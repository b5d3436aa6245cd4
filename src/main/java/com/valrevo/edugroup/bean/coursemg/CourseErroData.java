/*
 * Error response whose data holds a numeric type, a reason text and extendData with a phone
 * number. extendData is an object, so it is null when absent and must be checked before reading
 * the phone.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseErroData extends HttpBaseBean {
    private ErroData data;

    @Data
    public static class ErroData {
        private int type;
        private String reason;
        private ExtendData extendData;
    }

    @Data
    public static class ExtendData {
        private String phone;
    }
}
