/*
 * Base type for the app's request objects. Each subclass names its relative endpoint and the class
 * its reply is parsed into, and toUrl joins that endpoint with optional path segments and query
 * parameters into one relative URL string. The params and pathParts fields are transient, so Gson
 * and Java serialization skip them and only a subclass's own fields are serialized. hasBody
 * returns false unless a subclass overrides it.
 */
package tr.com.belroria.api.base;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest {

    transient private HashMap<String, String> params;
    transient private String[] pathParts;

    public boolean hasBody() {
        return false;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String[] getPathParts() {
        return pathParts;
    }

    /**
     * Puts a slash after every segment, trailing one included, so parts {"a","b"} give "a/b/"; a
     * null array gives an empty string.
     */
    private String buildPath() {
        String path = "";
        if (getPathParts() != null) {
            for (int i = 0; i < getPathParts().length; i++) {
                path = path + getPathParts()[i];
                path = path + "/";
            }
        }
        return path;
    }

    /**
     * Joins entries in the HashMap's iteration order, which is not fixed, then strips the one
     * trailing '&'; for example {"k":"v"} gives "k = v", and a null or empty map gives an empty
     * string.
     */
    public String buildQuery() {
        String query = "";
        if (getParams() != null) {
            for (Map.Entry<String, String> parameter : getParams().entrySet()) {
                query += parameter.getKey() + " = " + parameter.getValue() + "&";
            }
            if (query.length() > 0 && query.charAt(query.length() - 1) == '&') {
                query = query.substring(0, query.length() - 1);
            }
        }
        return query;
    }

    /**
     * Example: endpoint "customer/x", parts {"7"} and no params give "customer/x/7/"; an empty
     * path or query adds no "/" or "?" separator.
     */
    public String toUrl() {
        String url = "";
        String pathString = buildPath();
        String queryString = buildQuery();

        url = url + getEndpoint();

        if (pathString != null && !pathString.isEmpty())
            url = url + "/" + pathString;
        if (queryString != null && !queryString.isEmpty())
            url = url + "?" + queryString;

        return url;
    }

    public abstract String getEndpoint();

    public abstract Class<?> getResponseClass();

}
