package com.valrero.myselfy.Model;

/**
 * One advertised app, as the ad server sends it.
 */
public class AdModel {

    private String name;
    private String thumbImage;
    private String appLink;

    public String getName() {
        return name;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getAppLink() {
        return appLink;
    }
}
