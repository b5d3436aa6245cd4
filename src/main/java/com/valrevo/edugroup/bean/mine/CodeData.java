/*
 * Holds one OrgSchool record in data with organisation name, logo, address, ids, a member flag and
 * a number, all stored as strings. Because @EqualsAndHashCode(callSuper = true) is set, the
 * generated equals and hashCode also call HttpBaseBean's own.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 功能：扫描二维码，生成的bean类
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class CodeData extends HttpBaseBean {

    public OrgSchool data;

    /**
     * A non-static inner class, so each OrgSchool keeps a reference to its enclosing CodeData
     * instance.
     */
    @Data
    public class OrgSchool implements Serializable {

        public String orgName;
        public String logoFile;
        public String orgAddress;
        public String id;
        public String isMember;
        public String orgNumber;
        public String memberId;
    }
}
