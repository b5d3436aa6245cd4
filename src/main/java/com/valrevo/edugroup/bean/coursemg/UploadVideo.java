package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 上传视频和封面（oss/file/videoAndCover）的返回：data.video、data.cover 是两者的访问地址
 */
public class UploadVideo extends HttpBaseBean {
    private VideoData data;

    public VideoData getData() {
        return data;
    }

    public static class VideoData {
        private String video;
        private String cover;

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }
    }
}
