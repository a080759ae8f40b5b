// Stand-in for the charting library's relocated copy of org.json: hands on to org.json. Nested
// objects and arrays read from it come back as the relocated types.
package com.torvevia.visualization.internal.org.json;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String source) {
        super(source);
    }

    static JSONObject wrap(org.json.JSONObject o) {
        if (o == null || o instanceof JSONObject) {
            return (JSONObject) o;
        }
        JSONObject copy = new JSONObject();
        for (String key : o.keySet()) {
            copy.put(key, o.opt(key));
        }
        return copy;
    }

    @Override
    public JSONArray getJSONArray(String key) {
        return JSONArray.wrap(super.getJSONArray(key));
    }

    @Override
    public JSONObject getJSONObject(String key) {
        return wrap(super.getJSONObject(key));
    }

    @Override
    public JSONArray optJSONArray(String key) {
        return JSONArray.wrap(super.optJSONArray(key));
    }

    @Override
    public JSONObject optJSONObject(String key) {
        return wrap(super.optJSONObject(key));
    }
}
