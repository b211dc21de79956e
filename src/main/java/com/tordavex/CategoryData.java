/*
 * Plain holder for one category's id, name, image and created strings; all four fields are public,
 * and only id and name have getters.
 */
package com.tordavex;

/**
 * One category tab of MoreContentActivity, copied from a CategoryInfo.Info entry.
 */
public class CategoryData {
    public String id;
    public String name;
    public String image;
    public String created;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
