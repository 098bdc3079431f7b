package com.misara.model;

import java.util.ArrayList;

/**
 * The server's categories answer: the categories, the first of them being the all-products page,
 * and the search websites. The copy in use is shared through getCategoryInstance.
 */
public class ModelCategories {
    private static ModelCategories categoryInstance;

    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<ModelSearchTabs> websites = new ArrayList<>();

    public static ModelCategories getCategoryInstance() {
        return categoryInstance;
    }

    public static void setCategoryInstance(ModelCategories instance) {
        categoryInstance = instance;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<ModelSearchTabs> getWebsites() {
        return websites;
    }

    public static class Category {
        private int cat_id;
        private String cat_name;
        // A colour such as "#8B75FE".
        private String cat_color;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_color() {
            return cat_color;
        }
    }

    /**
     * The server's products answer, for all products or for one category.
     */
    public static class CategoriesList {
        private ArrayList<ModelProduct> products = new ArrayList<>();

        public ArrayList<ModelProduct> getProducts() {
            return products;
        }
    }
}
