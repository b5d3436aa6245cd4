/*
 * Holds temporary storage credentials from a chat reply: the bucket and endpoint, the access key
 * pair with a security token, and the server time plus a duration in seconds. Everything is read
 * through getters only, and nothing here checks expiry or converts times.
 */
package com.valrevo.edugroup.bean.chat.ossinfo;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 上传聊天文件所需的OSS临时凭证（300116）
 */
public class OssInfo extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class tied to its enclosing OssInfo.
     */
    public class Data {
        private String bucketName;
        private String endpoint;
        private long systemTime;
        private long durationSeconds;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getBucketName() {
            return bucketName;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public long getDurationSeconds() {
            return durationSeconds;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
