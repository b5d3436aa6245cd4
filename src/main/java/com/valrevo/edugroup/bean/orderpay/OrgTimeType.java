/*
 * Holds a response carrying a list of time-period options, each with a unit, a length and two
 * prices. Only getters exist, and the list reads null until something assigns it.
 */
package com.valrevo.edugroup.bean.orderpay;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class OrgTimeType extends HttpBaseBean {
    private ArrayList<OrgTimeTypeInfo> data;

    public OrgTimeType() {
    }

    public ArrayList<OrgTimeTypeInfo> getData() {
        return data;
    }


    public class OrgTimeTypeInfo{
        private String id;
        private String typeName; //周期名称
        private String timeUnit; //计时单位 day 天，month 月，year 年
        /**
         * As an int, duration reads 0 when never assigned, so a zero cannot be told apart from a
         * missing value; the two prices stay strings and are never parsed here.
         */
        private int duration; //时间周期，如一个月，2个月则配置:2
        private String originalPrice;
        private String specialPrice;
        private int typeSort; //order by 字段

        public OrgTimeTypeInfo() {
        }

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public int getDuration() {
            return duration;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public int getTypeSort() {
            return typeSort;
        }
    }
}
