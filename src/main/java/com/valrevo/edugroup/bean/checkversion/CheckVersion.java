/*
 * Version-check response: data holds the latest version code, a store mark, a download address and
 * a list of per-store versions, each with an order value. The list is kept as received and is not
 * sorted by innerOrder. @Data here leaves code and msg out of equality.
 */
package com.valrevo.edugroup.bean.checkversion;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;



/**
 * 检查版本更新返回的结果
 */
@lombok.Data
public class CheckVersion extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Data {
        private int lastVersionCode;
        private String storeMark; //应用市场包名
        private String storeVersionAddress; //安装包下载地址
        private ArrayList<ThirdVersion> versionListThird; //各应用市场的版本
    }

    @lombok.Data
    public static class ThirdVersion {
        private String storeMark;
        private int versionCode;
        private int innerOrder; //市场的优先顺序
    }
}
