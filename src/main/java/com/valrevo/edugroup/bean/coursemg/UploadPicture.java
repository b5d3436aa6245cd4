package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 上传图片/文件（oss/file/uploadFile）的返回：data.address 是文件的访问地址
 */
public class UploadPicture extends HttpBaseBean {
    private FileData data;

    public FileData getData() {
        return data;
    }

    public static class FileData {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
