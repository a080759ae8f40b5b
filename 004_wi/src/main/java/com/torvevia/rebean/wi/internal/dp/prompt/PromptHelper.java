package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.wi.impl.model.viewing.drill.FormatNumberHelper;
import com.torvevia.rebean.wi.ValueFromLov;
import com.sap.sl.common.util.CommonFactory;
import com.sap.sl.member.Member;
import com.sap.sl.member.impl.MemberImpl;
import com.sap.sl.parameter.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conversions between the prompt values of the API and the members of the semantic layer.
 */
public final class PromptHelper
{
    private PromptHelper()
    {
    }

    /**
     * @return one member per value: its caption read in the locale as the type, its key the row
     *         index of the value when it has one
     */
    public static List<Member> convertValueFromLovToMemberList(Locale locale, DataType type, List<ValueFromLov> values)
    {
        List<Member> members = new ArrayList<Member>(values.size());
        for (ValueFromLov value : values)
        {
            Member member = new MemberImpl();
            member.setCaptionField(FormatNumberHelper.formatStringToField(type, locale, value.getValue()));
            String key = value.getRowIndex();
            if (key != null && key.length() > 0)
                member.setKeyField(CommonFactory.createField(key));
            members.add(member);
        }
        return members;
    }
}
