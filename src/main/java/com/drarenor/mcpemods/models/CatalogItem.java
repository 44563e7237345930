package com.drarenor.mcpemods.models;

import java.io.Serializable;

/**
 * One entry of a catalogue section: its title, its image and the address of its page. Serializable,
 * because the lists hand it to the detail screens as an Intent extra.
 */
public class CatalogItem implements Serializable {

    private final String title;
    private final String image;
    private final String url;

    public CatalogItem(String title, String image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
