package app.sync;

import android.text.TextUtils;

import app.log.Logger;
import app.request.BaseParams;
import app.request.TsParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UrlBuilder {

    /**
     * Null gives an empty string. URLEncoder with UTF-8 turns spaces into '+'.
     */
    public static String urlEncode(Object obj) {
        if (obj != null) {
            try {
                return URLEncoder.encode(obj.toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(e);
            }
        }
        return "";
    }

    /**
     * Builds the content uri of a request from its params.
     * @param map
     *          the params of request
     * @return the final request uri, or an empty string if scheme, host or path is missing
     */
    public static String buildContentUri(Map<String, Object> map) {
        ParamAccessor p = ParamAccessor.create(map);
        // Scheme, host and path must all be non-empty. Otherwise no params are touched.
        if(!TextUtils.isEmpty(p.getScheme())
                && !TextUtils.isEmpty(p.getHost())
                && !TextUtils.isEmpty(p.getPath())){

            String app_store = p.getScheme();
            String res = p.getHost();
            String path = p.getPath();
            app_store = app_store + "_" + res;
            Map<String, Object> sgtpMaps = p.getParams();

            // Path and timestamp are set through BaseParams and TsParams before the query string
            // is built from the same sgtpMaps.
            BaseParams.create(sgtpMaps).setPath(path);
            addTimestamp(sgtpMaps);
            String queryString = buildQueryString(sgtpMaps);
            return "content://".concat(app_store).concat("/").concat(queryString);
        }
        return "";
    }

    public static Map<String, Object> addTimestamp(Map<String, Object> params) {
        // The current time in milliseconds, as a decimal string.
        String ts = String.valueOf(System.currentTimeMillis());
        TsParams.createTsParams(params).setTs(ts);
        return params;
    }

    /**
     * Encrypts the regular params with the "secret" value and appends the routing params as a plain query.
     */
    public static String buildQueryString(Map<String, Object> params) {
        StringBuffer query = new StringBuffer("");
        StringBuffer tidQuery = new StringBuffer("");
        StringBuffer des = new StringBuffer("");
        Object secret = null;
        // Null or empty params produce an empty string.
        if (params != null && params.size() > 0) {
            Set<Entry<String, Object>> entrys = params.entrySet();

            for (Entry<String, Object> entry : entrys) {
                // Entries whose value is null or empty are dropped entirely, including "secret".
                if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
                    continue;
                }
                // There is no continue here, so the secret pair is also added to the text that
                // gets encrypted.
                if ("secret".equals(entry.getKey())) {
                    secret = entry.getValue() != null ? entry.getValue().toString() : null;
                }

                // These five keys stay unencrypted. The first one is preceded by '?' and each
                // later one by '&'.
                if ("enterId".equals(entry.getKey())
                        || "sgtp".equals(entry.getKey())
                        || "base_pkg".equals(entry.getKey())
                        || "path".equals(entry.getKey())
                        || "tp".equals(entry.getKey())) {
                    if (TextUtils.isEmpty(tidQuery)) {
                        tidQuery.append("?");
                    } else {
                        tidQuery.append("&");
                    }
                    tidQuery.append(entry.getKey() + "=" + urlEncode(entry.getValue().toString()));
                    continue;
                }

                // An '&' goes before every pair except the first.
                if (!TextUtils.isEmpty(des)
                        && des.charAt(des.length() - 1) != '?') {
                    des.append("&");
                }

                des.append(entry.getKey() + "=" + urlEncode(entry.getValue().toString()));
            }
        }
        // With no pairs left to encrypt, the result is empty even if routing keys exist. Example:
        // only "path" and "tp" give "".
        if (!TextUtils.isEmpty(des)) {
            // Example: encrypted text "a=1" and routing part "?path=%2Fhome" give
            // "<HEX>?path=%2Fhome".
            query.append(CryptoUtil.encryptToHex((String) secret, des.toString()));
            query.append(tidQuery);
        }
        return query.toString();
    }
}
