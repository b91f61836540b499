/*
 * Wraps one string: HttpRequest puts the encrypted request payload in it, and Gson serializes the
 * object as the JSON POST body.
 */
package app.log2;

public class DataToJsonBean {
    public String data;

    public DataToJsonBean() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DataToJsonBean{" +
                "data='" + data + '\'' +
                '}';
    }
}
