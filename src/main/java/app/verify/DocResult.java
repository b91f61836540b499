package app.verify;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import json.JsonField;

/**
 * Each field is bound to the JSON key named in its JsonField annotation.
 */
public final class DocResult {
    @JsonField(name = "docType")
    public String docType;
    @JsonField(name = "faceRect")
    public Rect faceRect;
    @JsonField(name = "fields")
    public List<Object> fields;
    @JsonField(name = "pageNo")
    public int pageNo;
    @JsonField(name = "region")
    public List<Point> region;
}
