// Stand-in for the processing server's CORBA interface of the same name, as a plain Java interface. The service object: its operations plus the CORBA object.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public interface WICDZService extends WICDZServiceOperations, com.crystaldecisions.thirdparty.org.omg.CORBA.Object
{
}
