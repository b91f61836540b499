/*
 * Holds a blob version string and its list of elements, read from the JSON keys blobVersion and
 * blobElem.
 */
package app.verify;

import java.util.List;

import json.JsonField;

public final class BlobInfo {
    @JsonField(name = "blobElem")
    public List<BlobElement> blobElems;
    @JsonField(name = "blobVersion")
    public String version;
}
