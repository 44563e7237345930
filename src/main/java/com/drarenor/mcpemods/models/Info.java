package com.drarenor.mcpemods.models;

/**
 * One page of the instructions: a title, a description and an image resource.
 */
public class Info {

    private final String title;
    private final String description;
    private final int image;

    public Info(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
