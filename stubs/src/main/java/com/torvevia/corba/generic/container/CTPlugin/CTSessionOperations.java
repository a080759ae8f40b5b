// Stand-in for the container's CT plug-in session interface, as a plain Java interface (the
// project asks for it as an adapter but calls none of its operations).
package com.torvevia.corba.generic.container.CTPlugin;

public interface CTSessionOperations
{
}
