/*
 * Stand-in for the Appnext SDK's native ad, which is not served here (see AppnextAPI).
 */
package com.appnext.appnextsdk.API;

/**
 * Keeps five ad strings fixed at construction: title, description, button text and two image URLs.
 */
public class AppnextAd {
    private final String adTitle;
    private final String adDescription;
    private final String buttonText;
    private final String imageURL;
    private final String imageURLWide;

    AppnextAd(String adTitle, String adDescription, String buttonText, String imageURL, String imageURLWide) {
        this.adTitle = adTitle;
        this.adDescription = adDescription;
        this.buttonText = buttonText;
        this.imageURL = imageURL;
        this.imageURLWide = imageURLWide;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getImageURLWide() {
        return imageURLWide;
    }
}
