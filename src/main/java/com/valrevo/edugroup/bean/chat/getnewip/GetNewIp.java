/*
 * Carries a host address and port in the IpData inner class, as the payload of a BaseChatGetData
 * response; both can only be read through getters, and port is 0 if never filled.
 */
package com.valrevo.edugroup.bean.chat.getnewip;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

public class GetNewIp extends BaseChatGetData {

    private IpData data;

    public IpData getData() {
        return data;
    }

    public class IpData {

        private int port;
        private String ipAddress;

        public String getIpAddress() {
            return ipAddress;
        }

        public int getPort() {
            return port;
        }
    }


}
