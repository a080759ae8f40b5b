package com.torvevia.rebean.wi.impl.reportspec.visitor;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor handler that checks (and, depending on the strategy, repairs) one kind of report spec
 * inconsistency. Problems that are not repaired are recorded while the document is visited and
 * thrown afterwards by {@link #throwExceptions()}, so that a visit is never interrupted half way.
 */
public abstract class RSErrorResolver extends BasicVisitorHandler
{
    private final List<RuntimeException> exceptions_ = new ArrayList<RuntimeException>();

    /**
     * Records a problem to be thrown by {@link #throwExceptions()}.
     */
    protected void addException(RuntimeException exception)
    {
        if (exception != null)
        {
            exceptions_.add(exception);
        }
    }

    /**
     * Throws the first recorded problem, if any. The list is cleared first, so a second call
     * without a new visit does nothing.
     */
    public void throwExceptions()
    {
        if (exceptions_.isEmpty())
        {
            return;
        }
        RuntimeException first = exceptions_.get(0);
        exceptions_.clear();
        throw first;
    }

    /**
     * @return the dictionaries holder (the document) of the element's session, or null when the
     *         element is not in a session.
     */
    protected static IRootContainer getRootContainer(IDesignElement element)
    {
        if (element == null)
        {
            return null;
        }
        IDocumentSession session = element.getSession();
        if (session == null)
        {
            return null;
        }
        return session.getDocument();
    }

    /**
     * @return the reference held locally by the named property, or null when the property is not
     *         set locally, holds no reference or references id 0 (no target).
     */
    protected static IReferenceValue getLocalReference(IProperties properties, String name)
    {
        if (properties.findPropertyDefinition(name) == null)
        {
            return null;
        }
        IPropertyValue value = properties.getLocalPropertyByName(name);
        if (value == null || !(value.getValue() instanceof IReferenceValue))
        {
            return null;
        }
        IReferenceValue ref = (IReferenceValue) value.getValue();
        Integer id = ref.getId();
        if (id == null || id.intValue() == 0)
        {
            return null;
        }
        return ref;
    }

    /**
     * @return the references held locally by the named list property (for example "alerters"),
     *         never null.
     */
    protected static List<IReferenceValue> getLocalReferences(IProperties properties, String name)
    {
        List<IReferenceValue> refs = new ArrayList<IReferenceValue>();
        if (properties.findPropertyDefinition(name) == null)
        {
            return refs;
        }
        IPropertyValue value = properties.getLocalPropertyByName(name);
        if (value != null && value.getValue() instanceof List)
        {
            for (Object o : (List<?>) value.getValue())
            {
                if (o instanceof IReferenceValue)
                {
                    refs.add((IReferenceValue) o);
                }
            }
        }
        return refs;
    }
}
