/*
 * Holds one ad slot's image link, target link and a raw integer link type; the nested UrlType enum
 * turns that integer into a named kind.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 直播间广告位信息
 *
 */
public class AdInfo {
    public String imgURL;
    public String hrefURL;
    public int urlType;

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getHrefURL() {
        return hrefURL;
    }

    public void setHrefURL(String hrefURL) {
        this.hrefURL = hrefURL;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public enum UrlType {
        Count,
        H5,
        LIVE;

        /**
         * Maps 0 to Count, 1 to H5 and 2 to LIVE. Any other value, such as 3 or -1, matches no
         * case and returns null, so callers must check for null. This overloads the enum's
         * built-in valueOf(String) rather than replacing it.
         */
        public static UrlType valueOf(int type) {
            UrlType urlType = null;
            switch (type) {
                case 0:
                    urlType = Count;
                    break;
                case 1:
                    urlType = H5;
                    break;
                case 2:
                    urlType = LIVE;
                    break;
            }
            return urlType;
        }
    }


}
