/*
 * Holds the four share fields, title, text, image and link, as plain strings with getters and
 * setters; nothing is checked, so unset fields stay null.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * Reply of shareScore: what to share.
 */
public class ShareScoreBean {

    private String title;
    private String content;
    /**
     * Kept as a string; nothing here loads or checks it.
     */
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
