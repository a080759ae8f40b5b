package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;

/**
 * Property binding of sections. Works as {@link ROMPropertyBinding}, plus the two section bag
 * settings that the section reads and writes through the section helper rather than through a
 * ROM property (sectionBagBottomPadding and sectionBagMinimumHeight): their default is 0, and
 * resetting them sets 0 back.
 */
public class SectionPropertyBinding extends ROMPropertyBinding
{
    private static final Integer ZERO = Integer.valueOf(0);

    public SectionPropertyBinding(IProperty property)
    {
        super(property);
    }

    private boolean isSectionBagSetting()
    {
        String id = getID();
        int slash = id.indexOf('/');
        String name = (slash < 0) ? id : id.substring(slash + 1);
        return "sectionBagBottomPadding".equals(name) || "sectionBagMinimumHeight".equals(name);
    }

    @Override
    public Object getDefaultValue()
    {
        return isSectionBagSetting() ? ZERO : super.getDefaultValue();
    }

    @Override
    public void resetLocalValue()
    {
        if (isSectionBagSetting())
        {
            setValue(ZERO);
        }
        else
        {
            super.resetLocalValue();
        }
    }
}
