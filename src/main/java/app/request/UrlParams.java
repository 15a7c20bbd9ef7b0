/*
 * Reads the URL stored under "u" and returns an empty string when lookup throws ParamException.
 */
package app.request;

import android.net.Uri;

import sync.ParamException;

import java.util.Map;

public class UrlParams extends BaseParams {


    public UrlParams(Map<String, Object> map) {
        super(map);
    }

    public static UrlParams createUrlParams(Map<String, Object> map) {
        return new UrlParams(map);
    }

    public String getUrl() {
        try {
            String str;
            str = (String) get("u");
            // Values without a scheme are stored URL-encoded
            return !str.contains("://") ? Uri.decode(str) : str;
        } catch (ParamException unused) {
            return "";
        }
    }
}
