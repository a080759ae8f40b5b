package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.internal.model.props.AbstractPropertyBinding;
import com.torvevia.rebean.internal.util.ReflectUtils;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.lang.reflect.Method;

/**
 * Binds a property of a report spec wrapper to the wrapper's getter and setter of the same name
 * (the last part of the property id). When the getter names its ROM property (ROMPropertyName),
 * the default value is that ROM property's default and resetting the local value removes the ROM
 * property from the wrapped element.
 */
public class ROMPropertyBinding extends AbstractPropertyBinding
{
    public ROMPropertyBinding(IProperty property)
    {
        super(property);
    }

    /**
     * The accessor name: the property id after its last '/' (an id "a/b" gives "b").
     */
    private String getAccessorName()
    {
        String id = getID();
        int slash = id.lastIndexOf('/');
        return (slash < 0) ? id : id.substring(slash + 1);
    }

    private Method getGetter()
    {
        return ReflectUtils.getGetter(getTarget(), getAccessorName());
    }

    /**
     * @return the public one-argument setter taking the getter's type, null when there is none
     */
    private Method getSetter()
    {
        String name = getAccessorName();
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Class<?> type = getGetter().getReturnType();
        for (Method m : getTarget().getClass().getMethods())
        {
            if (m.getName().equals(setterName) && m.getParameterTypes().length == 1
                && m.getParameterTypes()[0].isAssignableFrom(type))
            {
                return m;
            }
        }
        return null;
    }

    /**
     * @return the name of the ROM property the getter reads, null when it names none
     */
    private String getROMPropertyName()
    {
        ROMPropertyName romName = getGetter().getAnnotation(ROMPropertyName.class);
        return (romName == null) ? null : romName.value();
    }

    private IProperties getROMObject()
    {
        return (IProperties) ((AbstractROMPropertiesWrapper<?, ?>) getTarget()).getWrapped();
    }

    public Class<?> getType()
    {
        return getGetter().getReturnType();
    }

    public Object getValue()
    {
        return ReflectUtils.invokeMethod(getTarget(), getGetter(), new Object[0]);
    }

    public boolean isReadOnly()
    {
        return getSetter() == null;
    }

    public void setValue(Object value)
    {
        Method setter = getSetter();
        if (setter == null)
        {
            throw new UnsupportedOperationException("Read-only property " + getID());
        }
        ReflectUtils.invokeMethod(getTarget(), setter, new Object[] { value });
    }

    public Object getDefaultValue()
    {
        String romName = getROMPropertyName();
        if (romName == null)
        {
            return null;
        }
        IPropertyDef def = getROMObject().getSupportedDefinitionDictionary().get(romName);
        return (def == null) ? null : def.getDefaultValue();
    }

    public void resetLocalValue()
    {
        String romName = getROMPropertyName();
        if (romName != null)
        {
            getROMObject().removePropertyByName(romName);
        }
    }
}
