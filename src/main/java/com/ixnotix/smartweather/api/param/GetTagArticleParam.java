/*
 * Fetches one article chosen by a tag string. The three ARTICLE_TAG_ constants are the tags
 * defined here, for the about-us, privacy-protocol and user-protocol texts.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取文章内容根据tag
 */
public class GetTagArticleParam extends BaseParam {

    public static final String ARTICLE_TAG_ABOUT_US = "about_us";
    public static final String ARTICLE_TAG_PRIVATE = "private_protocol";
    public static final String ARTICLE_TAG_USER_PROTOCOL = "user_protocol";

    /**
     * Any string is accepted; the constants are not enforced.
     */
    @AutoParam public String article_tag;//文章tag

    public GetTagArticleParam(String article_tag) {
        this.article_tag = article_tag;
    }

    @Override
    public String toString() {
        return "GetTagArticleParam{" +
                "article_tag='" + article_tag + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.getTagArticle";
    }
}
