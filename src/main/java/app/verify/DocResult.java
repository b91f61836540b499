/*
 * Holds one recognized document page: its type, page number, face rectangle, outline points of its
 * region and the extracted fields, under the JSON keys each JSONField names.
 */
package app.verify;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public final class DocResult {
    @JSONField(name = "docType")
    public String docType;
    @JSONField(name = "faceRect")
    public Rect faceRect;
    @JSONField(name = "fields")
    public List<Object> fields;
    @JSONField(name = "pageNo")
    public int pageNo;
    @JSONField(name = "region")
    public List<Point> region;
}
