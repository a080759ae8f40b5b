package com.torvevia.rebean.wi.internal.adapt;

import com.torvevia.rebean.common.util.wrapper.IWrapperCache;
import com.torvevia.rebean.common.util.wrapper.ObjectWrapperPoolCacher;
import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;
import com.torvevia.rebean.common.util.wrapper.defaults.DefaultObjectWrapperKeyManager;
import com.torvevia.rebean.common.util.wrapper.defaults.IInstancier;
import com.torvevia.rebean.internal.util.ReflectUtils;
import com.torvevia.rebean.wi.EnumItem;
import com.torvevia.rebean.wi.impl.factory.ReBeanCreationHandler;
import com.torvevia.rebean.wi.internal.WIDocumentInstance;
import com.torvevia.rebean.wi.internal.WIReportEngine;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.model.Identifiable;

import java.lang.reflect.Field;

public class Rebean3
{

    /**
     * One shared instance holds the single wrapper manager that every static helper here uses.
     */
    private static Rebean3 instance;

    private final DefaultObjectWrapperKeyManager wrapperManager;

    private Rebean3() {
        final IInstancier creator = new ReBeanCreationHandler();
        final IWrapperCache cacher = new ObjectWrapperPoolCacher();
        this.wrapperManager = new DefaultObjectWrapperKeyManager(
                creator,
                cacher);
    }

    /**
     * Built on first use; every static helper goes through this, so all wrappers come from one
     * pool.
     */
    static synchronized Rebean3 getInstance()
    {
        if(instance == null)
        {
            instance = new Rebean3();
        }
        return instance;
    }

    /**
     * Change an Old Enum to a New Enum.
     * Perform a lookup in the array of values of the enum whose ID is corresponding.
     * Returns null when no constant matches.
     * <p/>
     */
    static public final <T extends Enum<? extends Identifiable<?>>> T adaptOldEnum(
                                                                 final EnumItem enumToAdapt,
                                                                 final Class<T> enumType
                                                                                  ) {
        // Linear scan. If two constants share an ID, the one declared first wins.
        final T[] enums = enumType.getEnumConstants();

        for(int i = 0;i < enums.length; i++)
        {
            // This cast cannot fail, because T is bounded to enums of Identifiable.
            if(((Identifiable<?>) enums[i]).getID().equals(enumToAdapt.value()))
            {
                return enums[i];

            }
        }

        // No match gives null, not an exception, so callers must check the result.
        return null;
    }

    /**
     * Change a New Enum to an Old Enum.
     * Perform a lookup in the static fields of the old enum class whose ID is corresponding.
     * Returns null when no field matches.
     * <p/>
     */
    static public final <T extends EnumItem> T adaptNewEnum(
                                                     final Enum<? extends Identifiable<?>> enumType,
                                                     final Class<T> enumToAdapt
                                                        ) {
        final Identifiable<?> identifiable = (Identifiable<?>) enumType;
        final Object id = identifiable.getID();

        // Passing the Class object as the instance below works because Field.get ignores its
        // argument for static fields.
        final Field[] fields = ReflectUtils.getFields(enumToAdapt, enumToAdapt);
        
        for (Field field : fields)
        {
            try
            {
                T obj = (T) field.get(enumToAdapt);

                // The new enum's ID is on the left, so a null value() from the old item yields
                // false.
                if(id.equals(obj.value()))
                {
                    return obj;
                }
            }
            catch (IllegalAccessException e)
            {
                // Wrapped in an unchecked exception so the method signature stays free of
                // IllegalAccessException.
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /**
     * @return the object used to manage ObjectWrappers
     */
    public static DefaultObjectWrapperKeyManager getPoolManager()
    {
        return getInstance().wrapperManager;
    }

    /**
     * Get an object wrapper from a {@link AbstractComplexObjectWrapperHandler}
     * @param handlerClass the handler to use to retrieve a wrapper
     * @param ctx the RC context
     * @param doc the rebean engine
     * @param wrapped the object to wrap
     * @return the rebeam object wrapper
     */
    public final static <T, S extends AbstractContextedObjectWrapper<T, S>> S getWrapper(
            final Class<? extends AbstractComplexObjectWrapperHandler<S>> handlerClass, 
            final IContext ctx, 
            final IDocumentInstance doc, 
            final T wrapped){
        // Arguments are passed positionally as {ctx, doc, wrapped}; the legacy overload below
        // drops doc.
        return getInstance().wrapperManager.getWrapper(handlerClass, new Object[]{ctx, doc, wrapped});
    }
    

    /**
     * Get a contexted object wrapper stored in the pool
     *
     * @param ctx
     * @param doc the rebean engine
     * @param wrapped the object to wrap
     * @return the rebean object wrapper
     */
    public final static <T, S extends AbstractContextedObjectWrapper<T, S>> S getSimpleWrapper(
            Class<? extends S> wrapper, final IContext ctx, final IDocumentInstance doc, final T wrapped)
            {
        return getInstance().wrapperManager.getSimpleWrapper(wrapper, new Object[]{ctx, doc, wrapped});
    }

    /**
     * Get a legacy object wrapper stored in the pool
     *
     * @param wrapper
     *            the wrapperClass to get the instance from
     * @param ctx
     * @param wrapped
     *            the object to wrap
     * @return the rebean object wrapper
     */
    public final static <T, S extends AbstractLegacyObjectWrapper<T, S>> S getSimpleWrapper(Class<? extends S> wrapper, final IContext ctx, final T wrapped)
    {
        return getInstance().wrapperManager.getSimpleWrapper(wrapper, new Object[]{ctx, wrapped});
    }

    public final static WIDocumentInstance getDocument(final IContext ctx, final IDocumentInstance doc){
        // Document wrappers are requested with {ctx, doc}.
        return getInstance().wrapperManager.getSimpleWrapper(WIDocumentInstance.class, new Object[]{ctx, doc});
    }

    public final static WIReportEngine getEngine(final IContext ctx){
        // Engine wrappers are requested with {ctx} alone, so calls that pass the same context ask
        // the pool for the same key.
        return getInstance().wrapperManager.getSimpleWrapper(WIReportEngine.class, new Object[]{ctx});
    }

}
