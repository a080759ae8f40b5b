// Stand-in for the in-process container's extension factory: lists and makes the extensions it offers.
package com.torvevia.cdz_ext.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.Extension;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionDescriptor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionMgmtException;

public interface ExtensionFactory
{
    ExtensionDescriptor[] getSupportedExtensions() throws ExtensionMgmtException;

    Extension createExtension(ExtensionDescriptor descriptor) throws ExtensionMgmtException;
}
