/*
 * Holds a list of City records, each with id, name, codes, parent details, level, full name and
 * coordinates. Lombok's @Data generates City's accessors, while getPinyin and getHeaderWord derive
 * the name's pinyin and its first letter.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.List;

import lombok.Data;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 功能：选择城市，获得城市列表的Bean类
 */

public class CityData extends HttpBaseBean {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }

    @Data
    public class City {

        private int id;
        private String name;
        /**
         * 省市编码
         */
        private String code;
        /**
         * 父类的code
         */
        private String parentCode;
        /**
         * 父类的名字
         */
        private String parentName;
        private int internalOrder;

        /**
         * 区域的类型
         */
        private String areaType;

        /**
         * 区域的级别
         */
        private int areaLevel;

        /**
         * 该省市的全名
         */
        private String fullName;
        private double lon;
        private double lat;

        /**
         * 获得该区域的拼音
         * @return
         */
        public String getPinyin(){
            // Tries chineseToPinYinF first; if that throws BadHanyuPinyinOutputFormatCombination,
            // the stack trace is printed and PinYinUtil.getPinyin supplies the result instead.
            try {
                return PinYinUtil.chineseToPinYinF(name);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            return PinYinUtil.getPinyin(name);
        }

        /**
         * 获得汉字拼音的首字母，大写
         * @return
         */
        public String getHeaderWord(){
            try {
                // Takes the first character and upper-cases it, so a pinyin result starting with
                // "b" gives "B"; an empty pinyin string would make substring(0,1) throw
                // StringIndexOutOfBoundsException.
                return PinYinUtil.chineseToPinYinF(name).substring(0,1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // The fallback path returns the first character of getPinyin's result without
            // upper-casing it.
            return PinYinUtil.getPinyin(name).substring(0,1);
        }
    }
}
