// Stand-in for the enterprise framework's OCA service manager type of the same name. Which server a managed service is asked of.
package com.crystaldecisions.enterprise.ocaframework;

public final class ServerSpec
{
    private final String name;
    private final String kind;
    private final String group;
    private final String options;

    public ServerSpec(String name, String kind, String group, String options)
    {
        this.name = name;
        this.kind = kind;
        this.group = group;
        this.options = options;
    }

    @Override
    public String toString()
    {
        return "ServerSpec[" + name + ", " + kind + ", " + group + ", " + options + "]";
    }
}
