package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;

/**
 * Brings the fold/unfold exception lists ("fold-exclude-list") of axes and breaks back in line
 * with the breaks and axes currently defined above them (see
 * {@link FoldUnfoldHelper#normalizeExceptionList(IBreakContainer)}). A list that cannot be
 * normalized is recorded as an exception; there is no strategy for this category.
 */
public class FoldUnfoldExceptionsResolver extends RSErrorResolver
{
    private static final String FOLD_EXCLUDE_LIST = "fold-exclude-list";

    @Override
    public void handle(IAxis axis)
    {
        normalize(axis);
    }

    @Override
    public void handle(IBreak brk)
    {
        normalize(brk);
    }

    private void normalize(IBreakContainer element)
    {
        if (element.findPropertyDefinition(FOLD_EXCLUDE_LIST) == null
            || element.getLocalPropertyByName(FOLD_EXCLUDE_LIST) == null)
        {
            return;
        }
        try
        {
            FoldUnfoldHelper.normalizeExceptionList(element);
        }
        catch (RuntimeException e)
        {
            addException(e);
        }
    }
}
