/*
 * Holds the state of one chat image message: remote URIs for the original, big, small and blurred
 * small variants, local file paths, a file id and extension, a status code, and upload and
 * download progress. The download constructors mark the object as received (isSend false). The
 * upload constructor marks it as sent and fills the remote URI fields from the local paths it is
 * given, until the setters replace them. The status predicates group the nine kCustomImgStatus
 * codes by direction into in progress, failed and done. Local small-image paths are the
 * ChatImageUpDownManager cache directory plus "s_" or "sf_" plus file_id.
 */
package com.vv51.vvlive.db.data;

import com.vv51.vvlive.master.http.ChatImageUpDownManager;
import com.vv51.vvlive.vvbase.FileUtils;

public class ChatMsgCustomImageInfo
{
    private String org_img_uri;
    private String big_img_uri;
    private String small_img_uri;
    private String small_fuzzy_img_uri;
    /**
     * Only the copy constructor and the setter assign this; every other constructor leaves it at
     * 0.
     */
    private int org_img_size = 0;
    private String local_org_img_uri;
    private String local_big_img_uri;
    private String file_id;
    private String file_ext;
    
    
    private boolean isOrgImg = true; //消息列表中显示的图片是大图还是小图
    /**
     * The default is kCustomImgStatus_PrepareDownload (4), so an object from the no-arg
     * constructor counts as downloading.
     */
    private int customImgStatus = kCustomImgStatus_PrepareDownload; //自定义图片的状态
    
    private short uploadProgress = 0;
    /**
     * Upload progress as it was before the latest setUploadProgress call; isNeedNotifyProgress
     * measures the jump from this value.
     */
    private short preuploadProgress = 0;
    private short downloadProgress = 0;
    
    /**
     * True for outgoing images, set by the upload constructor or setIsSend; the download
     * constructors set it false.
     */
    private boolean isSend;
    
    /**
     * 自定义图片状态
     */
    public static final int kCustomImgStatus_PreparePullUri = 1; //准备拉取URI
    /**
     * Codes 1 to 6 describe receiving: isDownloading covers 1, 3 and 4, isDownloadFailure covers 2
     * and 5, and isDownloadSuccess covers 6.
     */
    public static final int kCustomImgStatus_PullUriFailure = 2; //拉取URI失败
    public static final int kCustomImgStatus_PullUriSuccess = 3; //拉取URI成功
    public static final int kCustomImgStatus_PrepareDownload = 4; //准备下载
    public static final int kCustomImgStatus_DownloadFailure = 5; //下载失败
    public static final int kCustomImgStatus_DownloadSuccess = 6; //下载成功
    /**
     * Codes 7 to 9 describe sending; isUploading, isUploadFailure and isUploadSuccess each test
     * exactly one of them.
     */
    public static final int kCustomImgStatus_PrepareUpload = 7; //准备上传
    public static final int kCustomImgStatus_UploadFailure = 8; //上传失败
    public static final int kCustomImgStatus_UploadSuccess = 9; //上传成功
    
    public ChatMsgCustomImageInfo()
    {
        
    }
    
    /**
     * Deep-copies another instance. Each URI or local path that is null in the source becomes "",
     * otherwise it becomes a fresh String; numbers, flags, status and progress are copied as is.
     * file_id and file_ext go to new String with no null check, so the source must have both set
     * or a NullPointerException is thrown.
     */
    public ChatMsgCustomImageInfo(ChatMsgCustomImageInfo otherImageInfo)
    {
        if (otherImageInfo.small_fuzzy_img_uri == null)
        {
            this.small_fuzzy_img_uri = "";
        }
        else
        {
            this.small_fuzzy_img_uri = new String(otherImageInfo.small_fuzzy_img_uri);
        }
        
        
        if (otherImageInfo.small_img_uri == null)
        {
            this.small_img_uri = "";
        }
        else
        {
            this.small_img_uri = new String(otherImageInfo.small_img_uri);
        }
        
        
        if (otherImageInfo.big_img_uri == null)
        {
            this.big_img_uri = "";
        }
        else
        {
            this.big_img_uri = new String(otherImageInfo.big_img_uri);
        }
        
        
        
        if (otherImageInfo.org_img_uri == null)
        {
            this.org_img_uri = "";
        }
        else
        {
            this.org_img_uri = new String(otherImageInfo.org_img_uri);
        }

        
        this.org_img_size = otherImageInfo.org_img_size;
        
        if (otherImageInfo.local_org_img_uri == null)
        {
            this.local_org_img_uri = "";
        }
        else
        {
            this.local_org_img_uri = new String(otherImageInfo.local_org_img_uri);
        }
        
        
        if (otherImageInfo.local_big_img_uri == null)
        {
            this.local_big_img_uri = "";
        }
        else
        {
            this.local_big_img_uri = new String(otherImageInfo.local_big_img_uri);
        }
        
        this.file_id = new String(otherImageInfo.file_id);
        
        this.file_ext = new String(otherImageInfo.file_ext);
        
        this.isOrgImg = otherImageInfo.isOrgImg;
        
        this.customImgStatus = otherImageInfo.customImgStatus;
        
        this.uploadProgress = otherImageInfo.uploadProgress;
        this.preuploadProgress = otherImageInfo.preuploadProgress;
        this.downloadProgress = otherImageInfo.downloadProgress;
        
        this.isSend = otherImageInfo.isSend;
        
    }
    
    //下载
    public ChatMsgCustomImageInfo(String small_fuzzy_img_uri, String small_img_uri, 
            String big_img_uri, String org_img_uri, String file_id,
            String file_ext, boolean isOrgImg, int customImgStatus)
    {        
        // Received image with known remote URIs: they are stored as given, local paths start as
        // "", isSend is false and org_img_size stays 0.
        this.org_img_uri = org_img_uri;        
        this.big_img_uri = big_img_uri;        
        this.small_img_uri = small_img_uri;        
        this.small_fuzzy_img_uri = small_fuzzy_img_uri;

        this.file_id = file_id;
        this.file_ext = file_ext;
        
        this.isOrgImg = isOrgImg;
        this.customImgStatus = customImgStatus;
        this.local_org_img_uri = "";
        this.local_big_img_uri = "";
        
        this.isSend = false;
        
    }
    
    
    //下载
    public ChatMsgCustomImageInfo(String file_id, String file_ext, boolean isOrgImg, int customImgStatus)
    {        
        // Received image known only by file id and extension: every remote URI and local path
        // starts as "", to be filled in later through the setters.
        this.org_img_uri = "";        
        this.big_img_uri = "";        
        this.small_img_uri = "";        
        this.small_fuzzy_img_uri = "";        

        this.file_id = file_id;
        this.file_ext = file_ext;
        
        this.isOrgImg = isOrgImg;
        this.customImgStatus = customImgStatus;
        this.local_org_img_uri = "";
        this.local_big_img_uri = "";
        
        this.isSend = false;
        
    }
    
    //上传
    public ChatMsgCustomImageInfo(String file_id, String file_ext,
                                  boolean isOrgImg, int customImgStatus,
                                  String small_img_uri, String org_img_uri, String local_big_img_uri)
    {

        // Outgoing image: org_img_uri serves as the original, the big and the local original path,
        // and small_img_uri serves as both the small and the blurred small URI, until the setters
        // store remote values.
        this.org_img_uri = org_img_uri;        
        this.big_img_uri = org_img_uri;        
        this.small_img_uri = small_img_uri;        
        this.small_fuzzy_img_uri = small_img_uri;        

        this.file_id = file_id;
        this.file_ext = file_ext;
        
        this.isOrgImg = isOrgImg;
        this.customImgStatus = customImgStatus;
        this.local_org_img_uri = org_img_uri;
        this.local_big_img_uri = local_big_img_uri;
        
        this.isSend = true;
        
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

    public String getLocal_org_img_uri()
    {
        return local_org_img_uri;
    }

    public void setLocal_org_img_uri(String local_org_img_uri)
    {
        this.local_org_img_uri = local_org_img_uri;
    }

    public String getLocal_big_img_uri()
    {
        return local_big_img_uri;
    }

    public void setLocal_big_img_uri(String local_big_img_uri)
    {
        this.local_big_img_uri = local_big_img_uri;
    }

    public int getCustomImgStatus()
    {
        return customImgStatus;
    }

    public void setCustomImgStatus(int customImgStatus)
    {
        this.customImgStatus = customImgStatus;
    }

    public boolean isOrgImg()
    {
        return isOrgImg;
    }

    public void setIsOrgImg(boolean isOrgImg)
    {
        this.isOrgImg = isOrgImg;
    }

    public String getFile_id()
    {
        return file_id;
    }

    public void setFile_id(String file_id)
    {
        this.file_id = file_id;
    }

    public String getFile_ext()
    {
        return file_ext;
    }

    public void setFile_ext(String file_ext)
    {
        this.file_ext = file_ext;
    }

    public short getUploadProgress()
    {
        return uploadProgress;
    }

    public void setUploadProgress(short uploadProgress)
    {
        // Shifts the previous value into preuploadProgress before storing the new one; for
        // example, setting 10 and then 35 leaves preuploadProgress 10 and uploadProgress 35.
        this.preuploadProgress = this.uploadProgress;
        this.uploadProgress = uploadProgress;
    }

    public short getPreuploadProgress()
    {
        return preuploadProgress;
    }

    public void setPreuploadProgress(short preuploadProgress)
    {
        this.preuploadProgress = preuploadProgress;
    }
    
    public short getDownloadProgress()
    {
        return downloadProgress;
    }
    
    public void setDownloadProgress(short downloadProgress)
    {
        this.downloadProgress = downloadProgress;
    }
    
    public boolean isExistLocalSmallImage()
    {
        // Checks the same path that getLocalSmallImagePath returns; no separator is inserted, so
        // the cache directory string must supply its own.
        return FileUtils.fileExists(ChatImageUpDownManager.getInstance().getCacheDir()+"s_"+file_id);
    }
    
    public String getLocalSmallImagePath()
    {
        return ChatImageUpDownManager.getInstance().getCacheDir()+"s_"+file_id;
    }
    
    public boolean isExistLocalSmallFuzzyImage()
    {
        // Same check for the blurred small copy, which is named "sf_" plus file_id.
        return FileUtils.fileExists(ChatImageUpDownManager.getInstance().getCacheDir()+"sf_"+file_id);
    }
    
    public String getLocalSmallFuzzyImagePath()
    {
        return ChatImageUpDownManager.getInstance().getCacheDir() + "sf_" + file_id;
    }
    

    public boolean isSend()
    {
        return isSend;
    }

    public void setIsSend(boolean isSend)
    {
        this.isSend = isSend;
    }
    
    
    /**
     * 与上次上传进度相差超过19时才需要通知
     */
    public boolean isNeedNotifyProgress(short curProgress)
    {
        // Both shorts are promoted to int before subtracting, so the gap must be at least 20. With
        // preuploadProgress 10, curProgress 30 gives a gap of 20 and notifies, while 29 gives 19
        // and does not. A drop gives a negative gap and never notifies.
        return (curProgress - preuploadProgress > 19);
    }
    
    
    public boolean isDownloading()
    {
        // A pending URI pull, a successful URI pull and a pending download all count as still in
        // progress.
        return (kCustomImgStatus_PreparePullUri == this.customImgStatus
                || kCustomImgStatus_PullUriSuccess == this.customImgStatus
                || kCustomImgStatus_PrepareDownload == this.customImgStatus);
    }
    
    public boolean isDownloadFailure()
    {
        return (kCustomImgStatus_PullUriFailure == this.customImgStatus
                || kCustomImgStatus_DownloadFailure == this.customImgStatus);
    }
    
    public boolean isDownloadSuccess()
    {
        return kCustomImgStatus_DownloadSuccess == this.customImgStatus;
    }
    
    public boolean isUploading()
    {
        return kCustomImgStatus_PrepareUpload == this.customImgStatus;
    }
    
    public boolean isUploadFailure()
    {
        return kCustomImgStatus_UploadFailure == this.customImgStatus;
    }
    
    public boolean isUploadSuccess()
    {
        return kCustomImgStatus_UploadSuccess == this.customImgStatus;
    }
    
}
