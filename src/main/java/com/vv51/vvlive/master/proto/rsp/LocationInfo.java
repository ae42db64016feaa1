/*
 * Location holder with country, city and province as plain strings.
 */
package com.vv51.vvlive.master.proto.rsp;

public class LocationInfo {
    /**
     * 国家
     */
    public String country;
    /**
     * 城市
     */
    public String city;
    /**
     * 省份
     */
    public String province;
}
