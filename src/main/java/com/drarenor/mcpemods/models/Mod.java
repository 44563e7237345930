package com.drarenor.mcpemods.models;

/**
 * Catalogue entry for a mod. Its image is a complete URL.
 */
public class Mod extends CatalogItem {

    public Mod(String title, String image, String url) {
        super(title, image, url);
    }
}
