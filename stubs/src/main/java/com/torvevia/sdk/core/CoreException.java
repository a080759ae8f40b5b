// Stand-in for the SDK core's general exception: one failure that gathers the failures of several
// steps run one after the other (each step's exception is attached, in the order met).
package com.torvevia.sdk.core;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

import java.util.ArrayList;
import java.util.List;

public class CoreException extends AbstractRuntimeBaseException
{
    private static final long serialVersionUID = 1L;

    private final List<Throwable> attachedCauses = new ArrayList<Throwable>();

    public CoreException()
    {
        super("One or more steps failed");
    }

    /** The failures attached to this one; the list may be added to. */
    public List<Throwable> getAttachedCauses()
    {
        return attachedCauses;
    }

    @Override
    public String getLocalizedMessage(java.util.Locale locale)
    {
        StringBuilder sb = new StringBuilder(super.getLocalizedMessage(locale));
        for (Throwable t : attachedCauses)
        {
            sb.append("\n  caused by: ").append(t);
        }
        return sb.toString();
    }
}
