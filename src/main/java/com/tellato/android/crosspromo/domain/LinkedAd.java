/*
 * Holds one cross-promotion ad: an image URL, an optional local drawable id, a link, a title, a
 * name, two event strings and a key. The constructor also builds an AppClickRequest from the name,
 * key, image URL and the given package name. The request takes these values only once, at
 * construction, so later setter calls do not reach it.
 */
package com.tellato.android.crosspromo.domain;

import com.appspot.cross_promotions.crosspromo.model.AppClickRequest;

public class LinkedAd extends BaseList {

    private AppClickRequest appClickRequest;
    private String imgResource;
    private String link;
    private String title;
    private String name;
    private Integer resource;
    private String adEventView;
    private String adEventClicled;
    private String key;

    /**
     * id goes into the field inherited from BaseList; packageName is not kept as a field and lives
     * only in the click request.
     */
    public LinkedAd(Integer id, String imgResource, String link, String title, Integer resource, String name, String adEventView, String adEventClicled, String key, String packageName) {
        this.imgResource = imgResource;
        this.link = link;
        this.id = id;
        this.title = title;
        this.resource = resource;
        this.name = name;
        this.adEventView = adEventView;
        this.adEventClicled = adEventClicled;
        this.key = key;
        // Copies the current values; calling setName, setKey or setImgResource afterwards leaves
        // the request unchanged.
        this.appClickRequest = new AppClickRequest();
        this.appClickRequest.setClickedAppName(this.name);
        this.appClickRequest.setCrossPromoKeyString(this.key);
        this.appClickRequest.setAlternativeImage(this.imgResource);
        this.appClickRequest.setAppName(packageName);
    }

    /**
     * Leaves out id and the click request; CrossLinkPreference logs the ad with this text.
     */
    @Override
    public String toString() {
        return "LinkedAd{" +
                "imgResource='" + imgResource + '\'' +
                ", key='" + key + '\'' +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", resource=" + resource +
                ", adEventView='" + adEventView + '\'' +
                ", adEventClicled='" + adEventClicled + '\'' +
                '}';
    }

    public String getImgResource() {
        return imgResource;
    }

    public void setImgResource(String imgResource) {
        this.imgResource = imgResource;
    }

    /**
     * A null or empty link makes the row ignore taps in CrossLinkPreference.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When this is non-null, CrossLinkPreference shows this drawable and does not load
     * imgResource.
     */
    public Integer getResource() {
        return resource;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdEventView() {
        return adEventView;
    }

    public void setAdEventView(String adEventView) {
        this.adEventView = adEventView;
    }

    public String getAdEventClicled() {
        return adEventClicled;
    }

    public void setAdEventClicled(String adEventClicled) {
        this.adEventClicled = adEventClicled;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public AppClickRequest getAppClickRequest() {
        return appClickRequest;
    }

    /**
     * A request set here no longer follows the ad's fields, and neither does one built in the
     * constructor.
     */
    public void setAppClickRequest(AppClickRequest appClickRequest) {
        this.appClickRequest = appClickRequest;
    }

}
