package com.tellato.android.ads.domain;

/**
 * A stored cross-promotion ad as the native renderers show it: its title, its link and the URL of
 * its image.
 */
public class CrossPromoAd {
    private String title;
    private String link;
    private String imgResource;

    /**
     * The fields are set only here and have no setters, so an ad never changes after creation.
     * Null values are accepted.
     */
    public CrossPromoAd(String title, String link, String imgResource) {
        this.title = title;
        this.link = link;
        this.imgResource = imgResource;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImgResource() {
        return imgResource;
    }

    @Override
    public String toString() {
        return "CrossPromoAd{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", imgResource='" + imgResource + '\'' +
                '}';
    }
}
