/*
 * Presents one page of list-of-values members as prompt values: the member at an index becomes a
 * ValueFromLov holding its key (empty when absent) and its caption formatted for the document
 * locale. The int[] slot carries the page position, page count and displayed column count, which
 * drive the first, last and multi-column checks. Default and previous answers come from the LOV
 * provider's origin parameter, and current selections are read from adapter storage under the
 * String slot's key. All three are matched against a member's value with ValueFromLov.equals.
 */
package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.wi.impl.model.viewing.drill.FormatNumberHelper;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.RowValue;
import com.torvevia.rebean.wi.ValueFromLov;
import com.torvevia.rebean.wi.Values;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.IAdapterStorageService;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;
import com.sap.sl.common.Field;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.impl.LovProviderImpl;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.member.Member;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.sdk.lov.service.LovContextualService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of {@link Values}.
 */
@WrapperOf(
{
    IContext.class,
    IDocumentInstance.class,
    int[].class, // the index/count in fullvalues list + number of column displayed
    String.class, // key of the selected values in the adapter storage
    LovProvider.class,
    List.class
})
public class WIValues extends AbstractContextedObjectWrapper<List<Member>, WIValues> implements Values
{
    // Per-context, per-document storage; isSelected reads the current selection list from it.
    @Inject
    private final IAdapterStorageService adapterStorageService = null;
    // Supplies the document locale used whenever a caption is formatted.
    @Inject
    private IDocumentInstanceService docInstService = null;
    // Columns of the LOV provider, fetched on the first getRowValue call with a non-empty member
    // list and reused afterwards; being transient, it is null again after deserialization and is
    // then fetched anew.
    private transient List<LovColumn> lovColumns;

    @Override
    public int getCount()
    {
        return internalGetCount();
    }

    @Override
    public int getIndex()
    {
        // Layout of the int[] slot: [0] page index, [1] page count, [2] number of displayed
        // columns.
        assert ((int[]) getWrapped(2)).length == 3;
        return ((int[]) getWrapped(2))[0];
    }

    @Override
    public String getName()
    {
        // An empty member list yields a fixed placeholder instead of failing on get(0).
        if (getWrapped().size() == 0)
        {
            return "No values loaded";
        }

        // Range label built from the raw, unformatted captions of the first and last member, e.g.
        // "Austria" and "Zambia" give "Austria...Zambia"; a single member "X" gives "X...X".
        StringBuilder buffer = new StringBuilder();
        buffer.append(getWrapped().get(0).getCaptionField().getString());
        buffer.append("...");
        buffer.append(getWrapped().get(getWrapped().size() - 1).getCaptionField().getString());
        return buffer.toString();
    }

    @Override
    public RowValue getRowValue(int index)
    {
        if (getWrapped().size() == 0)
        {
            return null;
        }

        // The lookup runs once per instance, because lovColumns stays non-null after it.
        if (lovColumns == null)
        {
            LovService lovService = (LovService) Core.getService(LovContextualService.class, getCtx());
            lovColumns = lovService.getColumns((LovProvider) getWrapped(4));
        }

        // The pool manager supplies a row wrapper built from the context, the document, the cached
        // columns and the member at index.
        return (RowValue) Rebean3.getPoolManager().getSimpleWrapper(WIRowValue.class,
                new Object[]
                {
                        getCtx(),
                        getDoc(),
                        lovColumns,
                        getWrapped().get(index)
                });
    }

    @Override
    public String getValue(int index) throws IndexOutOfBoundsException
    {
        return internalGetValueFromLov(index).getValue();
    }

    @Override
    public ValueFromLov getValueFromLov(int index)
    {
        return internalGetValueFromLov(index);
    }

    @Override
    public boolean isFirst()
    {
        assert ((int[]) getWrapped(2)).length == 3;
        if (((int[]) getWrapped(2))[0] == 0)
            return true;
        return false;
    }

    @Override
    public boolean isLast()
    {
        assert ((int[]) getWrapped(2)).length == 3;
        // Last when the next index reaches the count: index 4 with count 5 gives 4 + 1 >= 5, true,
        // while index 3 gives false.
        if (((int[]) getWrapped(2))[0] + 1 >= ((int[]) getWrapped(2))[1])
            return true;
        return false;
    }

    @Override
    public boolean isMultiColumns()
    {
        assert ((int[]) getWrapped(2)).length == 3;
        // More than one displayed column counts as multi-column.
        if (((int[]) getWrapped(2))[2] > 1)
            return true;
        return false;
    }

    @Override
    public boolean isDefault(int index)
    {
        ValueFromLov value = internalGetValueFromLov(index);

        // Defaults are rebuilt from the origin parameter on every call, so checking each index
        // rebuilds them each time.
        for (ValueFromLov v : getDefaultValues())
        {
            if (value.equals(v))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSelected(int index)
    {
        // The String slot is the storage key; the stored object is cast unchecked to a list of
        // ValueFromLov.
        List<ValueFromLov> selectedValues = (List) adapterStorageService.getStorage(getCtx(), getDoc()).get(
                getWrapped(3));

        // No stored entry means nothing has been selected yet.
        if (selectedValues == null)
            return false;

        ValueFromLov value = internalGetValueFromLov(index);
        for (ValueFromLov v : selectedValues)
        {
            if (value.equals(v))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean wasSelected(int index)
    {
        ValueFromLov value = getValueFromLov(index);
        // Previous answers of the origin parameter, compared with equals called on the stored
        // value.
        for (ValueFromLov v : getPreviousValues())
        {
            if (v.equals(value))
            {
                return true;
            }
        }
        return false;
    }

    private int internalGetCount()
    {
        return getWrapped().size();
    }

    private ValueFromLov internalGetValueFromLov(int index)
    {
        int count = internalGetCount();
        // An index equal to or past the member count throws IndexOutOfBoundsException before the
        // list is read.
        if (index >= count)
        {
            throw new IndexOutOfBoundsException();
        }

        Member member = getWrapped().get(index);

        Field captionField = member.getCaptionField();

        DataType type;
        // The caption field type picks the formatting type: DATE stays DATE, DOUBLE becomes
        // NUMERIC, and every other type is formatted as TEXT.
        switch (captionField.getType())
        {
            case DATE:
                type = DataType.DATE;
                break;
            case DOUBLE:
                type = DataType.NUMERIC;
                break;
            default:
                type = DataType.TEXT;
        }

        String caption = FormatNumberHelper.formatFieldToString(captionField, type,
                docInstService.getDocumentLocale(getCtx(), getDoc()));

        // A missing key field and a null key both become "", so the returned value never has a
        // null key.
        String key = null;
        Field keyField = member.getKeyField();
        if (keyField != null)
        {
            key = keyField.getValue();
        }
        if (key == null)
        {
            key = "";
        }

        return new ValueFromLov(key, caption);
    }

    private List<ValueFromLov> getDefaultValues()
    {
        // The provider slot is cast to LovProviderImpl to reach the origin parameter; without one
        // there are no defaults and isDefault returns false.
        Parameter p = ((LovProviderImpl) getWrapped(4)).getOriginParameter();
        if (null == p)
        {
            return new ArrayList<ValueFromLov>();
        }
        return getValues(p.getAnswerInformation().getDefaultAnswer());
    }

    private List<ValueFromLov> getPreviousValues()
    {
        // Same lookup as getDefaultValues, but for the previous answer that feeds wasSelected.
        Parameter p = ((LovProviderImpl) getWrapped(4)).getOriginParameter();
        if (null == p)
        {
            return new ArrayList<ValueFromLov>();
        }
        return getValues(p.getAnswerInformation().getPreviousAnswer());
    }

    // Converts an answer the way members are converted, except that captions are formatted with
    // the answer's data type rather than the field type. An answer that is neither multi- nor
    // single-valued, including null, gives an empty list.
    private List<ValueFromLov> getValues(Answer answer)
    {
        Locale locale = docInstService.getDocumentLocale(getCtx(), getDoc());
        List<ValueFromLov> prevValues = new ArrayList<ValueFromLov>();

        if (answer instanceof MultiValueAnswer)
        {
            List<AnswerValue> answers = ((MultiValueAnswer) answer).getAnswerValues();
            for (AnswerValue answerValue : answers)
            {
                String key = null;
                Field field = answerValue.getKeyField();
                if (field != null)
                {
                    key = field.getValue();
                }
                if (key == null)
                {
                    key = "";
                }
                String value = FormatNumberHelper.formatFieldToString(answerValue.getCaptionField(), answer.getDataType(), locale);
                prevValues.add(new ValueFromLov(key, value));
            }
        }
        else if (answer instanceof SingleValueAnswer)
        {
            AnswerValue answerValue = ((SingleValueAnswer) answer).getAnswerValue();
            String key = null;
            Field field = answerValue.getKeyField();
            if (field != null)
            {
                key = field.getValue();
            }
            if (key == null)
            {
                key = "";
            }
            String value = FormatNumberHelper.formatFieldToString(answerValue.getCaptionField(), answer.getDataType(), locale);
            prevValues.add(new ValueFromLov(key, value));
        }

        return prevValues;
    }
}
