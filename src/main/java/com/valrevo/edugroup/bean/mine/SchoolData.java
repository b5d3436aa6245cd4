package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 切换机构：当前机构、我入驻的机构和我任职的其他机构
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SchoolData extends HttpBaseBean {

    public SchoolInfo data;

    @Data
    public class SchoolInfo {
        public School currentOrg;
        public List<School> mineOrg;
        public List<School> joinOrg;
    }

    @Data
    public class School {
        public String id;
        public String orgName;
        public String campusName;
        public String logoFile;
        public String memberId;
        public int onlineStatus;//0未发布，1已发布，-1禁用
    }
}
