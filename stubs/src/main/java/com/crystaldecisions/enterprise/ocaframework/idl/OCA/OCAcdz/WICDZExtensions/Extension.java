// Stand-in for the server extension framework's CORBA type of the same name, as plain Java. An extension object of a container.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions;

public interface Extension extends com.crystaldecisions.thirdparty.org.omg.CORBA.Object
{
}
