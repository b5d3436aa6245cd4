/*
 * Holds a response listing schools, each with its organisation details, online status and a list
 * of Posts roles. The nesting runs SchoolList to SchoolData to Posts, all non-static inner
 * classes, so a Posts instance is tied to a SchoolData, which is tied to a SchoolList. Only
 * getters exist, and nothing in the class filters or sorts the list.
 */
package com.valrevo.edugroup.bean.schoollist;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class SchoolList extends HttpBaseBean {
    private ArrayList<SchoolData> data;

    public SchoolList() {
    }

    public ArrayList<SchoolData> getData() {
        return data;
    }

    public class SchoolData{
        private String id;
        private String orgName;
        private String campusName; //校区名称
        private String cityCode; //城市区号
        private String cityName; //城市名称
        private boolean orgBranch; //是否分校	true是false否
        private String logoFile; // LOGO文件
        private String memberId; //账号id
        private String headOfOrgId; //机构负责人
        /**
         * Reads null, not empty, when never assigned, so code iterating it needs a null check.
         */
        private ArrayList<Posts> posts;
        /**
         * As an int, an unassigned status reads 0, the value the comment gives for offline, so a
         * missing status looks the same as an offline school.
         */
        private int onlineStatus; //0离线，1在线

        public SchoolData() {
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public boolean isOrgBranch() {
            return orgBranch;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getHeadOfOrgId() {
            return headOfOrgId;
        }

        public ArrayList<Posts> getPosts() {
            return posts;
        }

        /**
         * Nested one level below SchoolData, so building one by hand needs a SchoolData instance,
         * written as schoolData.new Posts().
         */
        public class Posts{
            private String id;
            private String systemName; // 系统名称
            private String orgId; //园所id
            private String code; //角色代码编号
            private String roleName; //角色名称
            private String remarks; //备注
            private int roleStatus; // 角色状态
            private boolean isAdmin; // 是否为管理员，true为是
            private String createTime;
            private String updateTime;

            public Posts() {
            }

            public String getId() {
                return id;
            }

            public String getSystemName() {
                return systemName;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getCode() {
                return code;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getRoleStatus() {
                return roleStatus;
            }

            /**
             * The getter has the same name as the field rather than deriving an is-prefixed name
             * from a plain field name; it returns false when the field is never assigned.
             */
            public boolean isAdmin() {
                return isAdmin;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
