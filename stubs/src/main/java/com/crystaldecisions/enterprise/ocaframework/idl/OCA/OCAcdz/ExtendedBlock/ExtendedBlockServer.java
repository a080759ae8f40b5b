// Stand-in for the chart (extended block) server's CORBA object: its operations as an extension object.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.Extension;

public interface ExtendedBlockServer extends ExtendedBlockServerOperations, Extension
{
}
