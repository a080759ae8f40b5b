/*
 * Lists vertical attachment choices, each tied to a lowercase name that getName returns and
 * fromString maps back to its constant.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum VerticalAttachmentType
{
    NONE("none"),
    TOP("top"),
    BOTTOM("bottom");

    public String getName()
    {
        return internalName;
    }

    public static VerticalAttachmentType fromString(String type)
    {
        if (type != null)
        {
            for (VerticalAttachmentType v : VerticalAttachmentType.values())
            {
                if (type.equals(v.internalName))
                {
                    return v;
                }
            }
        }

        // Matching is exact and case-sensitive, so a null argument or an unknown name such as
        // "Top" gives null, not an exception.
        return null;
    }

    private VerticalAttachmentType(String name)
    {
        internalName = name;
    }

    private String internalName;
}
