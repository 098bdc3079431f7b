package com.misara.model;

/**
 * One product as the server sends it; link is the product's page.
 */
public class ModelProduct {
    private String name;
    private String sale_price;
    private String regular_price;
    private String image;
    private String link;

    public String getName() {
        return name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
