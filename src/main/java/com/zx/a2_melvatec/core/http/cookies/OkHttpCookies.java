/*
 * Lets an OkHttp Cookie pass through Java serialization. writeObject writes its name, value,
 * expiry, domain, path and four flags in a fixed order, and readObject reads them back in that
 * order into a new Cookie kept in clientCookies. getCookies returns that rebuilt cookie when
 * present, and the constructor's cookie otherwise.
 */
package com.zx.a2_melvatec.core.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

class OkHttpCookies implements Serializable {
    /**
     * Transient and final, so it stays null on an instance made by deserialization.
     */
    private final transient Cookie cookies;
    /**
     * 系统Cookie拷贝复制对象
     */
    private transient Cookie clientCookies;

    /**
     * 通过Cookie持久化Cookie对象
     */
    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    //重写反序列方法，读序列
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow writeObject's order exactly, or values land in the wrong fields.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        // Expiry is set only for persistent cookies. hostOnly below picks hostOnlyDomain, so a
        // cookie bound to one exact host stays bound to it.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    //重写序列化方法，写序列
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
