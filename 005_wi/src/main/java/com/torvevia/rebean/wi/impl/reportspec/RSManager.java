package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.IWrapperCache;
import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;
import com.torvevia.rebean.common.util.wrapper.defaults.DefaultObjectWrapperKeyManager;
import com.torvevia.rebean.common.util.wrapper.defaults.IInstancier;
import com.torvevia.rebean.wi.impl.factory.ReBeanCreationHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AbstractAlerterAction;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AbstractAlerterCondition;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterActionWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterConditionWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterDictionary;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterStyle;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterStyleWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerter;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerterItem;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.ROMCacher;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.BreakWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.EmptinessCondition;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.Sort;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.AbstractFilterNode;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.DrillFilter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.filter.FilterWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.datablock.ranking.Ranking;
import com.torvevia.rebean.wi.impl.reportspec.importexport.RSExportContainer;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.AbstractPageSetting;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.DictPageSetting;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingDictionary;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.ReportElementWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RowColumnSettingWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObject;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObjectDictionary;
import com.torvevia.rebean.wi.impl.reportspec.style.AbstractStyle;
import com.torvevia.rebean.wi.impl.reportspec.style.AlternateStyle;
import com.torvevia.rebean.wi.impl.reportspec.style.DictStyle;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleDictionary;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleWrapperHandler;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterAction;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.reportspec.IExportable;
import com.torvevia.sdk.core.Core;

/**
 * RSManager: class used as static manager of the ROM element wrappers.
 * 
 */
public class RSManager
{
    /**
     * The single key manager behind every wrapper lookup in this class. Wrappers are created by
     * ReBeanCreationHandler and cached by ROMCacher.
     */
    private static final DefaultObjectWrapperKeyManager keymanager;
    static 
    {
        // The creator and cacher must exist before the key manager that takes them is built.
        IInstancier creator = new ReBeanCreationHandler();
        IWrapperCache cacher = new ROMCacher();
        keymanager = new DefaultObjectWrapperKeyManager(creator, cacher);
    }
    
    /**
     * Private contructor
     */
    private RSManager()
    {
    }
    
    private static DefaultObjectWrapperKeyManager getKeyManager()
    {
        return keymanager;
    }
    
    /**
     * get a ObjectWrapper
     * @param <T> class of the ROM object wrapped
     * @param <S> class of the wrapper
     * @param handlerClass class of the handler
     * @param wrapped the ROM object wrapped
     * @return the wrapper
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T extends IDesignElement, S> 
           S getWrapper(Class<? extends AbstractComplexObjectWrapperHandler<? super S>> handlerClass ,T wrapped)
    {
        // S may be narrower than the handler's wrapper family: callers that know which member of
        // the family wraps their object ask for it directly.
        // The ROM object is passed to the key manager as a one-element key array, together with
        // the handler class. The unchecked cast relies on that handler producing wrappers of type
        // S.
        return (S) getKeyManager().getWrapper((Class) handlerClass, new Object[] {wrapped});
    }
    
    /**
     * get a new ObjectWrapper
     * @param <T> class of the ROM object wrapped
     * @param <S> class of the wrapper
     * @param handlerClass class of the handler
     * @param wrapped the ROM object wrapped
     * @return the wrapper
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T extends IDesignElement, S> 
           S getNewWrapper(Class<? extends AbstractComplexObjectWrapperHandler<? super S>> handlerClass ,T wrapped)
    {
        // Uses the same handler-and-key form as getWrapper but calls the key manager's
        // getNewWrapper.
        return (S) getKeyManager().getNewWrapper((Class) handlerClass, new Object[] {wrapped});
    }
    
    /**
     * create a ROM Object and attach it to the given document session.
     * @param <T> class of the design element
     * @param clazz class of the rom element
     * @param session the document session
     * @return the new ROM object
     */
    @SuppressWarnings("unchecked")
    public static <T extends IDesignElement> T createROMObject(Class<T> clazz, IDocumentSession session)
    {
        // The new element is moved into the given session before it is returned, so callers
        // receive an object already tied to that document.
        T element = Core.create(clazz);
        session.changeElementSession(element);
        return element;
    }
    
    /**
     * get a wrapped with access to specific methods.
     * @param <T> class of the rom object
     * @param <S> class of the wrapper
     * @param s class of the wrapper
     * @param wrapped the wrapped rom object
     * @return the wrapper of the object
     */
    @SuppressWarnings("unchecked")
    public static <S> S getSimpleWrapper(Class<?> s, IDesignElement wrapped)
    {
        // Takes the wrapper class itself rather than a handler class, for element types served by
        // a single wrapper class.
        return (S) getKeyManager().getSimpleWrapper(s, new Object[] {wrapped});
    }

    /**
     * Get converter
     * @param <T> class of rom elemnt
     * @param <S> class of wrapped rom object
     * @param handlerClass class of the handler
     * @return object converter
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T, S> ObjectConverter<T, S> getConverter(Class<? extends AbstractComplexObjectWrapperHandler<? extends S>> handlerClass)
    {
        // The wrappers of the family are seen as S, any supertype of the family (an interface of
        // the public model, for instance).
        return getKeyManager().getConverter((Class) handlerClass);
    }
    
    /**
     * Get converter for simple object handlers
     * @param <T> class of rom element
     * @param <S> class of wrapped rom object
     * @param s class 
     * @return object converter
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T, S> ObjectConverter<T, S> getSimpleConverter(Class<? extends S> s)
    {
        return getKeyManager().getSimpleConverter((Class) s);
    }
    
    /**
     * get a wrapper of IReportElement
     * @param ielement the IReportElement to wrap
     * @return the wrapper
     */
    public static AbstractRSReportElement getElement(IReportElement ielement)
    {
        // The load validation handler uses this to reach an element's BID and its attachments.
        return getWrapper(ReportElementWrapperHandler.class, ielement);
    }

    /**
     * get a wrapper of IDataFilterComponent
     * @param icomponent the IDataFilterComponent to wrap
     * @return the wrapper
     */
    public static AbstractFilterNode getFilter(IDataFilterComponent icomponent)
    {
        // getReportFilterNode uses the same FilterWrapperHandler, so both methods go through the
        // same lookup for a given component.
        return getWrapper(FilterWrapperHandler.class, icomponent);
    }

    /**
     * get a wrapper of IPage
     * @param iprop the IPage to wrap
     * @return the wrapper
     */
    public static AbstractPageSetting getPageSetting(IProperties iprop)
    {
        return getWrapper(PageSettingWrapperHandler.class, iprop);
    }
    
    /**
     * get a wrapper of IStyle
     * @param iprop the IStyle to wrap
     * @return the wrapper
     */
    public static AbstractStyle getStyle(IProperties iprop)
    {
        return getWrapper(StyleWrapperHandler.class, iprop);
    }
    /**
     * get a wrapper of AlerterStyle
     * @param istyle the AlerterStyle to wrap
     * @return the wrapper
     */
    public static AlerterStyle getAlerterStyle(IStyle istyle)
    {
        return getWrapper(AlerterStyleWrapperHandler.class, istyle);
    }
    /**
     * get a wrapper of AlerterCondition
     * @param ialertercondition the AlerterCondition to wrap
     * @return the wrapper
     */
    public static AbstractAlerterCondition getAlerterCondition(IDataAlerterCondition ialertercondition)
    {
        return getWrapper(AlerterConditionWrapperHandler.class, ialertercondition);
    }
    /**
     * get a wrapper of AlerterAction
     * @param ialerteraction the AlerterAction to wrap
     * @return the wrapper
     */
    public static AbstractAlerterAction getAlerterAction(IAlerterAction ialerteraction)
    {
        return getWrapper(AlerterActionWrapperHandler.class, ialerteraction);
    }
    /**
     * get a wrapper of ReportFilter
     * @param ifilter the ReportFilter to wrap
     * @return the wrapper
     */
    public static AbstractFilterNode getReportFilterNode(IDataFilterComponent ifilter)
    {
        return getWrapper(FilterWrapperHandler.class, ifilter);
    }
    
    /**
     * get a wrapper of a report
     * @param report the report to wrap
     * @return the wrapper
     */
    public static RSReport getReport(IReport report)
    {
    	return getSimpleWrapper(RSReport.class, report);
    }
    
    /**
     * get an exportable element from a design element IReportElement, IReport, IStyle, ...
     * @param element the element to wrap
     * @return the wrapper
     */
    public static IExportable getExportableElement(IDesignElement element)
    {
        // The first matching instanceof decides the wrapper. IDataDrillFilter and
        // IDataEmptinessCondition are tested before IDataFilterComponent, and IAlternateStyle
        // before IStyle; moving a check can change which wrapper an element that implements
        // several of these interfaces gets.
        if (element instanceof IReportElement)
        {
            return getElement((IReportElement) element);
        }
        if (element instanceof IReport)
        {
            return getReport((IReport)element);
        }
        if (element instanceof IStyleDict)
        {
            return getSimpleWrapper(StyleDictionary.class, (IStyleDict)element);
        }
        if (element instanceof IPageDict)
        {
            return getSimpleWrapper(PageSettingDictionary.class, (IPageDict)element);
        }
        if (element instanceof IAlerterDict)
        {
            return getSimpleWrapper(AlerterDictionary.class, (IAlerterDict)element);
        }
        if (element instanceof IForeignObjectDict)
        {
            return getSimpleWrapper(RSForeignObjectDictionary.class, (IForeignObjectDict)element);
        }
        if (element instanceof IAxis)
        {
            return getSimpleWrapper(RSAxis.class, (IAxis) element);
        }
        if (element instanceof IBreak)
        {
            return getWrapper(BreakWrapperHandler.class, (IBreak) element);
        }
        if (element instanceof IDataSort)
        {
            return getSimpleWrapper(Sort.class, (IDataSort) element);
        }
        if (element instanceof IDataRanking)
        {
            return getSimpleWrapper(Ranking.class, (IDataRanking) element);
        }
        if (element instanceof IDataDrillFilter)
        {
            return getSimpleWrapper(DrillFilter.class, (IDataDrillFilter) element);
        }
        if (element instanceof IDataEmptinessCondition)
        {
            return getSimpleWrapper(EmptinessCondition.class, (IDataEmptinessCondition) element);
        }
        if (element instanceof IDataFilterComponent)
        {
            return getFilter((IDataFilterComponent)element);
        }
        // The cast requires the page-setting handler to return a DictPageSetting for a page; any
        // other wrapper type throws ClassCastException.
        if (element instanceof IPage)
        {
            return (DictPageSetting)getPageSetting((IPage)element);
        }
        if (element instanceof IForeignObject)
        {
            return getSimpleWrapper(RSForeignObject.class, (IForeignObject)element);
        }
        // Rows and columns share one handler, which receives them as IProperties.
        if (element instanceof IColumn || element instanceof IRow)
        {
            return getWrapper(RowColumnSettingWrapperHandler.class, (IProperties) element);
        }
        if (element instanceof IAlerter)
        {
            return getSimpleWrapper(RSAlerter.class, (IAlerter)element);
        }
        if (element instanceof IAlerterAction)
        {
            return getAlerterAction((IAlerterAction)element);
        }
        if (element instanceof IDataAlerterCondition)
        {
            return getAlerterCondition((IDataAlerterCondition)element);
        }
        if (element instanceof IAlerterItem)
        {
            return getSimpleWrapper(RSAlerterItem.class, (IAlerterItem)element);
        }
        if (element instanceof IAlternateStyle)
        {
            // The style handler must return an AlternateStyle here, and a DictStyle for a plain
            // IStyle below, or the cast throws.
            return (AlternateStyle)getStyle((IProperties) element);
        }
        if (element instanceof IStyle)
        {
            return (DictStyle)getStyle((IProperties) element);
        }
        // A null element fails every instanceof test and throws NullPointerException from
        // getClass() on this line.
        throw new RuntimeException("Unknown type of IDesignElement: " + element.getClass()); //$NON-NLS-1$
    }

    /**
     * get an exportable container
     * @param wrapped the ROM exportable container to wrap
     * @return the wrapper
     */
    public static RSExportContainer getExportContainer(IExportContainer wrapped)
    {
        // Not looked up through the key manager. Every call builds a new container wrapper.
        return new RSExportContainer(wrapped);
    }

    /**
     * copies the element and normalizes the cache of every copied element
     * @param <T> class of elements
     * @param element element to clone
     * @return the cloned element
     */
    @SuppressWarnings("unchecked")
    public static <T extends IDesignElement> T clone(T element)
    {
        // Only the copy is visited. Every element reached from it through accept has its cache
        // normalized before the copy is returned, and the original is left alone.
        T copy = (T)element.copy();
        BasicVisitorHandler h = new BasicVisitorHandler()
        {
            @Override
            public void handle(IDesignElement e)
            {
                CacheHelper.normalizeCache(e);
            }
        };
        // The visitor calls h.handle on each element it reaches from the node it is given.
        VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[] {h});
        copy.accept(visitor);
        return copy;
    }
}
