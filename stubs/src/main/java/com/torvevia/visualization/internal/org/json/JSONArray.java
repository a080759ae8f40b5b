// Stand-in for the charting library's relocated copy of org.json: hands on to org.json. Nested
// objects and arrays read from it come back as the relocated types.
package com.torvevia.visualization.internal.org.json;

public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String source) {
        super(source);
    }

    static JSONArray wrap(org.json.JSONArray a) {
        if (a == null || a instanceof JSONArray) {
            return (JSONArray) a;
        }
        JSONArray copy = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            copy.put(a.opt(i));
        }
        return copy;
    }

    @Override
    public JSONArray getJSONArray(int index) {
        return wrap(super.getJSONArray(index));
    }

    @Override
    public JSONObject getJSONObject(int index) {
        return JSONObject.wrap(super.getJSONObject(index));
    }

    @Override
    public Object opt(int index) {
        Object o = super.opt(index);
        if (o instanceof org.json.JSONObject) {
            return JSONObject.wrap((org.json.JSONObject) o);
        }
        if (o instanceof org.json.JSONArray) {
            return wrap((org.json.JSONArray) o);
        }
        return o;
    }
}
