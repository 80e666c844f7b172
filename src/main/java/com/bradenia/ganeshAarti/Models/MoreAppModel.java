/*
 * Holds one entry of the more-apps list: title, subtitle, price text, an image resource id and the
 * package name that MoreAppAdapter opens in the store. Setters fill it field by field with no
 * checks, so unset strings stay null and the image stays 0.
 */
package com.bradenia.ganeshAarti.Models;

public class MoreAppModel {

    private String id;
    private String title;
    private String subtitle;
    private int image;
    private String priceType;
    private String packageName;

    public void setid(String id) {
        this.id = id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getsubtitle() {
        return subtitle;
    }

    public void setsubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getimage() {
        return image;
    }

    public void setimage(int image) {
        this.image = image;
    }

    public String getpriceType() {
        return priceType;
    }

    public void setpriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getpackageName() {
        return packageName;
    }

    public void setpackageName(String packageName) {
        this.packageName = packageName;
    }
}
