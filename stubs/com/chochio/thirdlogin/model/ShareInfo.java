// Stand-in for the com.chochio.thirdlogin QQ/Weibo/WeChat sign-in and share kit (not public): only the members this app calls.
package com.chochio.thirdlogin.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * What to share; the stand-in managers send it nowhere.
 */
public class ShareInfo {

    private String title;
    private String summary;
    private String targetUrl;
    private String imageUrl;
    private ArrayList<String> imageUrls;
    private Bitmap bitmap;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
