/*
 * Extends the chat header with a Data object holding one operationtype string. Data is a
 * non-static inner class with a getter only, so it needs an enclosing notice instance to exist.
 */
package com.valrevo.edugroup.bean.chat.addorremoveservicenotice;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

public class AddOrRemoveServiceNotice extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String operationtype;

        /**
         * 操作类型
         *
         * @return 操作类型
         */
        public String getOperationtype() {
            return operationtype;
        }

    }
}
