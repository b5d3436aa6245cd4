/*
 * Response wrapping a page of class records, reached as getData().getData(). Each record holds
 * headId as a long but id as a string. The header text, creation time, class name and class-time
 * fields are all strings.
 */
package com.valrevo.edugroup.bean.classtimemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ClassDetail extends HttpBaseBean {
    private PageData data;

    @Data
    public static class PageData {
        private ArrayList<DataDetail> data;
    }

    @Data
    public static class DataDetail {
        private String headText;
        private String createTime;
        private long headId;
        private String className;
        private String classTimes;
        private String classTimeType;
        private String id;
    }
}
