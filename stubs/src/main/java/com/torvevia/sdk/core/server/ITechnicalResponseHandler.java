// Stand-in for the SDK core's technical-response handler: told the technical part of each reply
// of the server it is registered on.
package com.torvevia.sdk.core.server;

import java.io.Serializable;

public interface ITechnicalResponseHandler extends Serializable
{
    void handle(ITechnicalResponse response);
}
