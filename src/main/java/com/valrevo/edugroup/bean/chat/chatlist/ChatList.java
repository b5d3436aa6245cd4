/*
 * Extends the chat header with a list of ChatListInfo rows, each holding ids, times, counters, a
 * nickname and a portrait address. Besides plain accessors, ChatListInfo derives two strings from
 * nickname through PinYinUtil: getPinyin returns a PinYinUtil conversion of the whole name, and
 * getHeaderWord returns a single index character. Both compute fresh on every call and store
 * nothing. Because they read nickname directly, they always reflect the latest setNickname.
 */
package com.valrevo.edugroup.bean.chat.chatlist;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChatList extends BaseChatGetData {

    private ArrayList<ChatListInfo> data;

    public ArrayList<ChatListInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ChatListInfo> data) {
        this.data = data;
    }


    /**
     * ChatListInfo is a non-static inner class, so instances need an enclosing ChatList
     * (chatList.new ChatListInfo()).
     */
    public class ChatListInfo {

        private String clientid;
        /**
         * Ids and times are longs, while counters and states are ints. Both kinds hold 0 until
         * set, and the String fields hold null.
         */
        private long conversationid;
        private long begintime;
        private long client;
        private String orgid;
        private long customerservice;
        private long endtime;
        private int inconversation;
        private int top;
        private long msgid;
        private int unreadcount;
        private long clientreadflag;
        private int inconversationclient;
        private String msg;
        private int msgtype;
        private String portraitaddress;
        private String nickname;
        private int conversationstate;
        private long sendtime;

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public long getConversationid() {
            return conversationid;
        }

        public void setConversationid(long conversationid) {
            this.conversationid = conversationid;
        }

        public long getClient() {
            return client;
        }

        public void setClient(long client) {
            this.client = client;
        }

        public long getBegintime() {
            return begintime;
        }

        public void setBegintime(long begintime) {
            this.begintime = begintime;
        }

        public long getCustomerservice() {
            return customerservice;
        }

        public void setCustomerservice(long customerservice) {
            this.customerservice = customerservice;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public int getConversationstate() {
            return conversationstate;
        }

        public void setConversationstate(int conversationstate) {
            this.conversationstate = conversationstate;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }
        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }
        public int getInconversation() {
            return inconversation;
        }

        public void setInconversation(int inconversation) {
            this.inconversation = inconversation;
        }

        public long getClientreadflag() {
            return clientreadflag;
        }

        public void setClientreadflag(long clientreadflag) {
            this.clientreadflag = clientreadflag;
        }

        public int getUnreadcount() {
            return unreadcount;
        }

        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }

        public int getInconversationclient() {
            return inconversationclient;
        }

        public void setInconversationclient(int inconversationclient) {
            this.inconversationclient = inconversationclient;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public String getPortraitaddress() {
            return portraitaddress;
        }

        public void setPortraitaddress(String portraitaddress) {
            this.portraitaddress = portraitaddress;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        /**
         * 得到该用户名的拼音
         */
        public String getPinyin() {
            // getPinyin(nickname) supplies the first character to test. If PinYinUtil.test accepts
            // it, the result becomes chineseToPinYinF(nickname). Otherwise getPinyin(nickname) is
            // computed again and returned.
            String tempStr = nickname;
            // The initial empty string is never returned, because every path either assigns
            // firstLetter from PinYinUtil or leaves by an unchecked exception.
            String firstLetter = "";
            try {
                firstLetter = PinYinUtil.getPinyin(tempStr);
                // Requires a non-empty getPinyin result. substring(0, 1) throws
                // StringIndexOutOfBoundsException on an empty string, and only BadHanyuPinyinOutputFormatCombination is
                // caught below.
                String temp = firstLetter.substring(0, 1);
                // 判断 该用户名的首字符是否为中文
                if (PinYinUtil.test(temp)) {
                    // This method has no throws clause and calls getPinyin again inside the catch
                    // block, so getPinyin cannot declare BadHanyuPinyinOutputFormatCombination.
                    // The exception must therefore come from test or chineseToPinYinF.
                    firstLetter = PinYinUtil.chineseToPinYinF(tempStr);
                } else {
                    firstLetter = PinYinUtil.getPinyin(tempStr);
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // The fallback returns the same form of value as the else branch, so a failed
                // conversion degrades to the getPinyin result rather than an empty string.
                firstLetter = PinYinUtil.getPinyin(tempStr);
            }
            return firstLetter;
        }

        /**
         * 获取该用户名的首字符
         */
        public String getHeaderWord() {

            // Returns one character: an uppercase letter for names whose first character passes
            // test, "#" for all others, or the first getPinyin character if
            // BadHanyuPinyinOutputFormatCombination is thrown.
            String tempStr = nickname;
            String firstLetter = "";
            try {
                firstLetter = PinYinUtil.getPinyin(tempStr);
                // As in getPinyin, an empty getPinyin result makes this substring throw
                // StringIndexOutOfBoundsException, and nothing here catches it.
                String temp = firstLetter.substring(0, 1);
                // 判断 该用户名的首字符是否为中文
                if (PinYinUtil.test(temp)) {
                    // Takes the first character of the chineseToPinYinF result and upper-cases it
                    // with the default locale. For example, a result of "zhang" gives "Z". An
                    // empty result would throw from substring.
                    firstLetter = PinYinUtil.chineseToPinYinF(tempStr).substring(0, 1).toUpperCase();
                } else {
                    // Every name whose first character test rejects lands in the same "#" bucket,
                    // whatever that character is.
                    firstLetter = "#";
                }

            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                // Unlike the try path, this fallback is not upper-cased, so its case follows the
                // getPinyin output. It also throws if that output is empty.
                firstLetter = PinYinUtil.getPinyin(tempStr).substring(0, 1);
            }
            return firstLetter;
        }
    }

}
