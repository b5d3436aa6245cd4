/*
 * Holds a response carrying the settings used for an upload to a storage bucket: key id, key
 * secret, session token, bucket name and endpoint. Only getters exist, so every value is read
 * exactly as delivered.
 */
package com.valrevo.edugroup.bean.ossupload;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class OssUpload extends HttpBaseBean {
    private OssUploadInfo data;

    public OssUpload() {
    }

    public OssUploadInfo getData() {
        return data;
    }

    public class OssUploadInfo{
        private String accessKeyId;
        private String securityToken;
        private String bucketName;
        private String accessKeySecret;
        private String endpoint;
        /**
         * Both longs read 0 when never assigned, and nothing in the class combines durationSeconds
         * with systemTime into an expiry time.
         */
        private long durationSeconds;
        private long systemTime;

        public OssUploadInfo() {
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public long getDurationSeconds() {
            return durationSeconds;
        }

        public long getSystemTime() {
            return systemTime;
        }
    }
}
