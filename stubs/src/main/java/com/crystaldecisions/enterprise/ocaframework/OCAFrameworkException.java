// Stand-in for the enterprise framework's OCA service manager type of the same name. Raised when a server service cannot be reached.
package com.crystaldecisions.enterprise.ocaframework;

public class OCAFrameworkException extends Exception
{
    private static final long serialVersionUID = 1L;

    public OCAFrameworkException(String message)
    {
        super(message);
    }
}
