/*
 * Holds an app version list response; each Version keeps its flags, such as discontinue and
 * newest, as strings, while status is the only int field.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VersionInfo extends HttpBaseBean {
    public List<Version> data;

    @Data
    public class Version {
        public String id;

        public String appName;

        public String versionName;

        public String versionNum;

        public String versionAddress;

        public String discontinue;//是否停用 0-否；1-是

        public String newest;//是否最新版本 0-否；1-是

        public String createTime;

        public String updateTime;

        public int status;

        public String description;

        public String createDate;
    }
}
