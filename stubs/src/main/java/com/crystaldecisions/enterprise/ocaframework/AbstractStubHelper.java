// Stand-in for the enterprise framework's OCA service manager type of the same name. Base of the stub helpers a service client writes.
package com.crystaldecisions.enterprise.ocaframework;

public abstract class AbstractStubHelper implements IManagedService.IStubHelper
{
}
