/*
 * Response with a single boolean in data. Lombok names its accessors isType() and setType(), and
 * the value defaults to false.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 能否调课/删课
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CheckSchedule extends HttpBaseBean {

    public CheckData data;

    @Data
    public static class CheckData {
        public boolean type;//true:可以调课、删课
    }
}
