package com.drarenor.mcpemods.models;

/**
 * Catalogue entry for a texture pack. Its image comes without a scheme (//host/path).
 */
public class Texture extends CatalogItem {

    public Texture(String title, String image, String url) {
        super(title, image, url);
    }
}
