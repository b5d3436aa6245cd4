/*
 * Holds a response whose data is a list of ServiceInfo entries, each carrying contact fields, a
 * list of RoleInfo entries and a selection flag. ServiceInfo derives a pinyin string and a
 * one-letter header from its display name through PinYinUtil. Both methods choose the name and the
 * branch the same way, so when the conversion succeeds an entry's header matches the start of its
 * pinyin. Every field except isSelect is read-only through this class.
 */
package com.valrevo.edugroup.bean.service.addorremoveservice;

import android.text.TextUtils;

import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AddOrRemoveService extends HttpBaseBean {

    /**
     * Returned by reference from getData, so a caller that changes the list changes this object's
     * list. It stays null until something fills it.
     */
    private ArrayList<ServiceInfo> data;

    public ArrayList<ServiceInfo> getData() {
        return data;
    }

    public class ServiceInfo {
        private String id;
        private String orgId;
        private String userId;
        private String nickName;
        private String mobilePhone;
        private String realName;
        private int departmentsNum;
        private String portraitAddress;
        private long interactionNumber;
        private boolean start;
        private boolean receiveMessages;
        private ArrayList<RoleInfo> roleVoList;
        private boolean isSelect;

        /**
         * Uses nickName, or realName when nickName is null or empty. The first character of
         * PinYinUtil.getPinyin(name) picks the conversion. When PinYinUtil.test accepts that
         * character, chineseToPinYinF(name) is returned; otherwise getPinyin(name) is returned. If
         * the try block throws the format exception, the result falls back to getPinyin(name).
         * getPinyin(name) must return at least one character, or substring(0, 1) throws.
         */
        public String getPinyin(){
            String name =  TextUtils.isEmpty(nickName) ? realName:nickName;
            String pinyin;
            try {
                String tempStr = PinYinUtil.getPinyin(name).substring(0,1);
                if (PinYinUtil.test(tempStr)){
                    pinyin = PinYinUtil.chineseToPinYinF(name);
                }else {
                    pinyin = PinYinUtil.getPinyin(name);
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(name);
            }
            return pinyin;
        }

        /**
         * Uses the same name choice and test as getPinyin. When test accepts, the header is the
         * first letter of chineseToPinYinF(name), upper-cased, so a result starting with z gives
         * Z; otherwise every such name falls under "#". On the format exception, the first
         * character of getPinyin(name) is returned as is, without upper-casing.
         */
        public String getHeaderWord(){
            String name =  TextUtils.isEmpty(nickName) ? realName:nickName;
            String headerWord;
            try {
                String tempStr = PinYinUtil.getPinyin(name).substring(0,1);
                if (PinYinUtil.test(tempStr)){
                    headerWord = PinYinUtil.chineseToPinYinF(name).substring(0,1).toUpperCase();
                }else {
                    headerWord = "#";
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(name).substring(0,1);
            }
            return headerWord;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * isSelect is the only ServiceInfo field with a setter, so it is the one value that can
         * change through this class after the object is built.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getRealName() {
            return realName;
        }

        public int getDepartmentsNum() {
            return departmentsNum;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public boolean isStart() {
            return start;
        }

        public boolean isReceiveMessages() {
            return receiveMessages;
        }

        public ArrayList<RoleInfo> getRoleVoList() {
            return roleVoList;
        }
    }

    public class RoleInfo{
        private String id;
        private String systemName;
        private String code;
        private String roleName;
        private boolean isAdmin;

        public String getId() {
            return id;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getCode() {
            return code;
        }

        public String getRoleName() {
            return roleName;
        }

        public boolean isAdmin() {
            return isAdmin;
        }
    }

}
