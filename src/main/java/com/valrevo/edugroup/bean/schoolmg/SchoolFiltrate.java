/*
 * Holds a list of cities, each with a code, a name and an organisation count, and derives pinyin
 * strings from the city name for sorting and grouping by initial. Both derived getters call
 * PinYinUtil.chineseToPinYinF first and fall back to PinYinUtil.getPinyin when that throws the
 * pinyin4j format exception.
 */
package com.valrevo.edugroup.bean.schoolmg;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SchoolFiltrate extends HttpBaseBean {

    /**
     * Stays null until setData is called, and getData returns this same list rather than a copy.
     */
    private ArrayList<SchoolFiltrateData> data;

    public ArrayList<SchoolFiltrateData> getData() {
        return data;
    }

    public void setData(ArrayList<SchoolFiltrateData> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating an instance from outside needs an enclosing
     * SchoolFiltrate.
     */
    public class SchoolFiltrateData {
        //城市编码
        private String cityCode;

        //城市名称
        private String cityName;

        //机构数量
        private int orgNum;

        /**
         * Computed on every call from cityName and never stored, so changing the name through
         * setCityName changes the result.
         */
        public String getPinyin() {
            String pinyin = "";
            try {
                pinyin = PinYinUtil.chineseToPinYinF(cityName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // Reached only when the primary conversion throws, and the stack trace is printed
                // before falling back.
                pinyin = PinYinUtil.getPinyin(cityName);
            }
            return pinyin;
        }

        /**
         * Takes the first character of the pinyin. The conversion result must be non-empty for
         * substring(0, 1) to succeed.
         */
        public String getHeaderWord() {
            String pinyin = "";
            try {
                pinyin = PinYinUtil.chineseToPinYinF(cityName).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // Unlike the main path, the fallback path does not upper-case the character.
                pinyin = PinYinUtil.getPinyin(cityName).substring(0, 1);
            }
            return pinyin;
        }

        public int getOrgNum() {
            return orgNum;
        }

        public void setOrgNum(int orgNum) {
            this.orgNum = orgNum;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }
}
