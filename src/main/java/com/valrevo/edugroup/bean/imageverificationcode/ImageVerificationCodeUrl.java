/*
 * Holds a response whose data field carries an option type, an image code string and an equipment
 * code, all readable and replaceable through getters and setters.
 */
package com.valrevo.edugroup.bean.imageverificationcode;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class ImageVerificationCodeUrl extends HttpBaseBean {

    private ImageCodeInfo data;

    public ImageCodeInfo getData() {
        return data;
    }

    public void setData(ImageCodeInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating an ImageCodeInfo directly needs an enclosing instance,
     * as in outer.new ImageCodeInfo().
     */
    public class ImageCodeInfo {

        private String optionType;
        private String imageCode;
        private String equipmentCode;

        public String getOptionType() {
            return optionType;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        public String getImageCode() {
            return imageCode;
        }

        public void setImageCode(String imageCode) {
            this.imageCode = imageCode;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }
    }

}
