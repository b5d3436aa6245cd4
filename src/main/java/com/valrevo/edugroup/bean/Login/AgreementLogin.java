/*
 * Holds a parsed response whose data object describes one agreement: its id, scene and scene name,
 * title, content and version.
 */
package com.valrevo.edugroup.bean.Login;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class AgreementLogin extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Neither class has setters, so outside code can read these values but not assign them. This
     * is also a non-static inner class, tied to an enclosing AgreementLogin instance.
     */
    public class Data {

        private String id;
        private String scene;
        private String title;
        private String protocolContent;
        private String version;
        private String sceneName;

        public String getId() {
            return id;
        }

        public String getScene() {
            return scene;
        }

        public String getTitle() {
            return title;
        }

        public String getProtocolContent() {
            return protocolContent;
        }

        public String getVersion() {
            return version;
        }

        public String getSceneName() {
            return sceneName;
        }
    }
}
