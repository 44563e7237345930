package com.drarenor.mcpemods.models;

/**
 * Catalogue entry for a skin. Its image comes without a scheme (//host/path).
 */
public class Skin extends CatalogItem {

    public Skin(String title, String image, String url) {
        super(title, image, url);
    }
}
