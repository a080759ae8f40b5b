// Stand-in for the SDK core's XML marshaler of responses: the same form as the default message
// marshaler, under a <response qname="..."> root.
package com.torvevia.sdk.core.server.internal.marshaling.xml;

public class BasicResponseXMLMarshaler extends DefaultXMLMarshaler {

    @Override
    protected String rootName() {
        return "response";
    }
}
