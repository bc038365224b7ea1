package com.youyi.yychosesdk.models.album.entity;

/**
 * Replaces the maker's picked-photo entity: the path of the photo file.
 */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
