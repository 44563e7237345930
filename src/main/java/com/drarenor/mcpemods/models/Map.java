package com.drarenor.mcpemods.models;

/**
 * Catalogue entry for a map. Its image comes without a scheme (//host/path).
 */
public class Map extends CatalogItem {

    public Map(String title, String image, String url) {
        super(title, image, url);
    }
}
