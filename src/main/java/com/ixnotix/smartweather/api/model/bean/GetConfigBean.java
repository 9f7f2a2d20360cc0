/*
 * Config reply holding only the update entry, whose version, path, remark and status are all
 * strings.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * Reply of getConfig; android_version is null when there is no update.
 */
public class GetConfigBean {

    /**
     * Test for null before reading it; calling getVersion on a null entry throws
     * NullPointerException.
     */
    private AndroidVersionBean android_version;

    public AndroidVersionBean getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(AndroidVersionBean android_version) {
        this.android_version = android_version;
    }

    public static class AndroidVersionBean {

        /**
         * Kept as text; comparing versions as strings misorders them, for example
         * "1.10".compareTo("1.9") is negative.
         */
        private String version;
        private String path;
        private String remark;
        /**
         * A string as delivered; compare it with equals, not ==.
         */
        private String status;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
