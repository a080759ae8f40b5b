// Stand-in for the charting library's relocated copy of org.json: hands on to org.json.
package com.torvevia.visualization.internal.org.json;

public class JSONException extends org.json.JSONException {

    private static final long serialVersionUID = 1L;

    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }

    public JSONException(Throwable cause) {
        super(cause);
    }
}
