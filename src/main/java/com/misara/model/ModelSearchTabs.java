package com.misara.model;

import java.util.ArrayList;

/**
 * One search website: its logo, colour and search URL, which ends where the keyword goes, and the
 * keyword being searched.
 */
public class ModelSearchTabs {
    private String image;
    private String websiteColor;
    private String websiteSearchUrl;
    private String websiteSearchValue = "";

    /**
     * The websites that came with the categories answer.
     */
    public static ArrayList<ModelSearchTabs> getCategoryInstance() {
        return ModelCategories.getCategoryInstance().getWebsites();
    }

    public String getImage() {
        return image;
    }

    public String getWebsiteColor() {
        return websiteColor;
    }

    public String getWebsiteSearchUrl() {
        return websiteSearchUrl;
    }

    public String getWebsiteSearchValue() {
        return websiteSearchValue;
    }

    public void setWebsiteSearchValue(String websiteSearchValue) {
        this.websiteSearchValue = websiteSearchValue;
    }
}
