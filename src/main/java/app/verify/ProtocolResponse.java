/*
 * Wraps a signed protocol payload: parseProtocol turns a JSON string into ProtocolContent and then
 * parses that content's own config, and isValid defers to the content.
 */
package app.verify;

import com.alibaba.fastjson.JSON;

import json.JsonField;

public final class ProtocolResponse {
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "protocolContent")
    public ProtocolContent protocolContent;
    @JsonField(name = "sign")
    public String sign;

    /**
     * False until protocolContent is set, so parseProtocol or a direct assignment must come first.
     */
    public boolean isValid() {
        ProtocolContent protocolContent = this.protocolContent;
        return protocolContent != null && protocolContent.isValid();
    }

    public final void parseProtocol(String json) {
        ProtocolContent protocolContent = JSON.parseObject(json, ProtocolContent.class);
        this.protocolContent = protocolContent;
        // A null parse result leaves protocolContent null and skips config parsing.
        if (protocolContent != null) {
            protocolContent.parseConfig(protocolContent.config);
        }
    }
}
