/*
 * Holds a link's URL and description, which UrlPushMessage.parseLink fills from push content.
 */
package com.vv51.vvlive.master.push2;

public class LinkInfo {
    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
