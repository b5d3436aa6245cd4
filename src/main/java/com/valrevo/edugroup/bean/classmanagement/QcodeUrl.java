/*
 * Response bean whose data holds one QCode entry made of logo and url strings, with
 * Lombok-generated accessors.
 */
package com.valrevo.edugroup.bean.classmanagement;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 二维码链接
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QcodeUrl extends HttpBaseBean{

    public QCode data;

    @Data
    public class QCode {
        public String logo;
        public String url;
    }

}
