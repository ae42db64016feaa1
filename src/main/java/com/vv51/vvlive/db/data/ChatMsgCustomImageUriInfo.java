/*
 * Carries only the four remote image URIs and the original image size, without any local path or
 * status. The strings start as null and the size starts at 0 until the setters run.
 */
package com.vv51.vvlive.db.data;

/**
 * 图片URL信息
 */
public class ChatMsgCustomImageUriInfo
{
    /**
     * The field names match those in ChatMsgCustomImageInfo, so values map one to one onto its
     * setters.
     */
    private String org_img_uri;
    private String big_img_uri;
    private String small_img_uri;
    private String small_fuzzy_img_uri;
    private int org_img_size = 0;

    public ChatMsgCustomImageUriInfo()
    {
        
    }
    

    public String getOrg_img_uri()
    {
        return org_img_uri;
    }

    public void setOrg_img_uri(String org_img_uri)
    {
        this.org_img_uri = org_img_uri;
    }

    public String getBig_img_uri()
    {
        return big_img_uri;
    }

    public void setBig_img_uri(String big_img_uri)
    {
        this.big_img_uri = big_img_uri;
    }

    public String getSmall_img_uri()
    {
        return small_img_uri;
    }

    public void setSmall_img_uri(String small_img_uri)
    {
        this.small_img_uri = small_img_uri;
    }

    public String getSmall_fuzzy_img_uri()
    {
        return small_fuzzy_img_uri;
    }

    public void setSmall_fuzzy_img_uri(String small_fuzzy_img_uri)
    {
        this.small_fuzzy_img_uri = small_fuzzy_img_uri;
    }

    public int getOrg_img_size()
    {
        return org_img_size;
    }

    public void setOrg_img_size(int org_img_size)
    {
        this.org_img_size = org_img_size;
    }
    
}
