// Stand-in for the processing server's CORBA interface of the same name, as a plain Java interface. Client-side document operations.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

public interface WICDZ_clientOperations
{
    int saveDocumentToPath(byte[] path, byte[] saveProperties, UTF8StringHolder result);
}
