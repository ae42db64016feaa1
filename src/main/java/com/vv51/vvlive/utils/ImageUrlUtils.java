/*
 * Rewrites an image URL to request a sized WebP variant. URLs on the two listed hosts get a
 * .cw<width>.webp suffix appended, while other http(s) URLs ending in png or jpg have their
 * four-character extension replaced by a size letter and .webp. Null or empty input becomes an
 * empty string, and any other URL, such as a relative path, is returned unchanged.
 */
package com.vv51.vvlive.utils;

import android.net.Uri;

public class ImageUrlUtils
{
    public static String getImageUrlBySize(String imageUrl, ImageSize size)
    {
        if (imageUrl == null || imageUrl.equals("")) imageUrl = "";
        else if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))
        {
            Uri uri = Uri.parse(imageUrl);

            if (uri.getHost().equals("images-one.example") || uri.getHost().equals("images-two.example"))
            {
                imageUrl = appendCdnSuffix(imageUrl, size);
            } else
            {
                String tempUrl = imageUrl;

                String suffix = tempUrl.substring(tempUrl.length() - 3, tempUrl.length());

                if (suffix.equals("png") || suffix.equals("jpg"))
                {
                    String strTemp = tempUrl.substring(0, tempUrl.length() - 4);
                    switch (size)
                    {
                    case ORG_IMG:
                        imageUrl = strTemp + "_o.webp";
                        break;
                    case BIG_IMG:
                        imageUrl = strTemp + "_b.webp";
                        break;
                    case MEDIUM_IMG:
                        imageUrl = strTemp + "_m.webp";
                        break;
                    case SMALL_IMG:
                        imageUrl = strTemp + "_s.webp";
                        break;
                    case TINY_IMG:
                        imageUrl = strTemp + "_t.webp";
                        break;
                    case CROP_IMG:
                        imageUrl = strTemp + "_c.webp";
                        break;
                    }
                }
            }
        }

        return imageUrl;
    }

    private static String appendCdnSuffix(String url, ImageSize size)
    {
        String cdnUrl = url;

        // GIF URLs are returned as they are. ORG_IMG and BIG_IMG both map to width 1080, so x.png
        // with MEDIUM_IMG becomes x.png.cw800.webp.
        if (!cdnUrl.endsWith(".gif"))
        {
            switch (size)
            {
                case ORG_IMG:
                    cdnUrl = cdnUrl + ".cw1080.webp";
                    break;
                case BIG_IMG:
                    cdnUrl = cdnUrl + ".cw1080.webp";
                    break;
                case MEDIUM_IMG:
                    cdnUrl = cdnUrl + ".cw800.webp";
                    break;
                case SMALL_IMG:
                    cdnUrl = cdnUrl + ".cw200.webp";
                    break;
                case TINY_IMG:
                    cdnUrl = cdnUrl + ".cw100.webp";
                    break;
                case CROP_IMG:
                    cdnUrl = cdnUrl + ".cw50.webp";
                    break;
            }

        }

        return cdnUrl;
    }

    /**
     * Size tiers from largest to smallest; each maps to one letter suffix and one CDN width in the
     * methods above.
     */
    public enum ImageSize
    {
        ORG_IMG, BIG_IMG, MEDIUM_IMG, SMALL_IMG, TINY_IMG, CROP_IMG
    }
}
