/*
 * Lists horizontal attachment choices, each tied to a lowercase name that getName returns and
 * fromString maps back to its constant.
 */
package com.torvevia.rebean.wi.model.reportspec;

public enum HorizontalAttachmentType
{
    NONE("none"),
    LEFT("left"),
    RIGHT("right");

    public String getName()
    {
        return internalName;
    }

    public static HorizontalAttachmentType fromString(String type)
    {
        if (type != null)
        {
            for (HorizontalAttachmentType v : HorizontalAttachmentType.values())
            {
                if (type.equals(v.internalName))
                {
                    return v;
                }
            }
        }

        // Matching is exact and case-sensitive, so a null argument or an unknown name such as
        // "Left" gives null, not an exception.
        return null;
    }

    private HorizontalAttachmentType(String name)
    {
        internalName = name;
    }

    private String internalName;
}
