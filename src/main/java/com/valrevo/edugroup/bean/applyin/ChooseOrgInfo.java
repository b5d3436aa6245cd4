/*
 * Response whose data holds a token, a list of posts with role name and code, the organization's
 * id, name and branch flag, and a receiveMessages flag. The annotation is spelled @lombok.Data
 * because the nested class named Data would clash with it.
 */
package com.valrevo.edugroup.bean.applyin;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class ChooseOrgInfo extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data {
        private String token;
        private List<Job> posts;
        private OrganizationInfo organization;
        private boolean receiveMessages;
    }

    @lombok.Data
    public static class Job {
        private String roleName;
        private String code;
    }

    @lombok.Data
    public static class OrganizationInfo {
        private String orgId;
        private String orgName;
        private boolean orgBranch;
    }
}
