/*
 * Holds a parsed server response whose data is a list of banner entries, each describing an image
 * and where a tap on it routes. Banner adds only this list to what HttpBaseBean carries. Each
 * BannerData pairs an image URL with a route type and route URL, plus an order number and type
 * fields.
 */
package com.valrevo.edugroup.bean;

import java.util.ArrayList;

//解析服务端返回的json
public class Banner extends HttpBaseBean {

    /**
     * Null until set, and setData accepts null, so callers must check it before iterating.
     */
    private ArrayList<BannerData> data;

    public ArrayList<BannerData> getData() {
        return data;
    }

    public void setData(ArrayList<BannerData> data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so code that builds one directly needs an enclosing Banner
     * instance, as in banner.new BannerData().
     */
    public class BannerData {
        private String bannerSystem;
        /**
         * A primitive, so it starts at 0 rather than null when never set; commonBanner likewise
         * starts as false, while the String fields start null.
         */
        private int imgOrder;
        private String bannerType;
        private String routeType;
        private String imgUrl;
        private String routeUrl;
        private boolean commonBanner;

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getImgOrder() {
            return imgOrder;
        }

        public void setImgOrder(int imgOrder) {
            this.imgOrder = imgOrder;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getBannerSystem() {
            return bannerSystem;
        }

        public void setBannerSystem(String bannerSystem) {
            this.bannerSystem = bannerSystem;
        }

        public boolean isCommonBanner() {
            return commonBanner;
        }

        public void setCommonBanner(boolean commonBanner) {
            this.commonBanner = commonBanner;
        }

        public String getRouteType() {
            return routeType;
        }

        public void setRouteType(String routeType) {
            this.routeType = routeType;
        }
    }
}
