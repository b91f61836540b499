/*
 * Pairs a full image and a preview image with a name, and all three fields have a getter and a
 * setter. Image and preview are independent, so setting one leaves the other as it was.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Wallpaper {
    private String image;
    private String previewImage;
    private String name;

    public void setImage(String image) {
        this.image = image;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
