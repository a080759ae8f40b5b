/*
 * Serves a document's report specification: it loads the report structure on demand, sends the
 * edited specification to the server and reloads the output, swaps one report element for another
 * while carrying over chosen settings, remaps dictionary ids, cleans up report objects whose
 * formulas no longer resolve, and resets styles to the stylesheet. Methods that read or change the
 * document's specification lock the DocumentInstance itself, so loading and formatting on the same
 * document do not interleave. Per-session state is reached through CacheHelper, which both the
 * formatting and the id-mapping paths use. applyFormat keeps a fixed order: stylesheet check,
 * resolve, synchronize, serialize and send, cache synchronize, then reload output.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.RSSubmitValidationHandler;
import com.torvevia.rebean.wi.impl.reportspec.RSValidationHandler;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecSynchronisationHelper;
import com.torvevia.rebean.wi.impl.reportspec.ResetToCssHandler;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.cache.DataAxisCache;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisSetResetVisitor;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSDynamicBlock;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReport;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXTable;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementFeedImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSFeed;
import com.torvevia.rebean.wi.impl.xml.OutputComponent;
import com.torvevia.rebean.wi.impl.xml.OutputOption;
import com.torvevia.rebean.wi.impl.xml.writer.XmlOutputMode;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaRewriter;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXElementMapIdsHandler;
import com.torvevia.rebean.wi.internal.rom.UnresolvedMapIdsResult;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.torvevia.rebean.wi.model.reportspec.MapIdsResult;
import com.torvevia.rebean.wi.model.reportspec.ResolutionCategory;
import com.torvevia.rebean.wi.model.reportspec.ResolutionStrategy;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataStyle;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.server.requests.UpdateRSRequest;
import com.torvevia.rebean.wi.server.requests.UpgradeExportContainerRequest;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.model.TableElementStrip;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.torvevia.sdk.core.internal.config.ResourceLoader;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerResponse;
import com.google.inject.Inject;
import com.sap.sl.dataprovider.DataResultInfo;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class ReportSpecServiceImpl extends AbstractRebeanService  implements IReportSpecService
{
    private static final ILogger LOGGER = LoggerFactory.getLogger(ReportSpecServiceImpl.class); 

    /**
     * Set by field injection. Used to fill a lean or absent specification with its REPORT
     * component and to load server output after a format.
     */
    @Inject
    private final IDocumentLoadingService loadingService = null;
    
    /**
     * Used only by getReportStructure, to fetch the corporate palette each time the structure is
     * asked for.
     */
    @Inject
    private final IVisualizationConfigurationService vizConfigService = null;

    /**
     * Configuration key naming a classpath resource to upload as the default stylesheet before
     * falling back to the engine's built-in blob.
     */
    private static final String LOCAL_CSS = "use.local.css.file";
    /**
     * Configuration key; the value "on", in any case, makes checkCascadingStyleSheet upload the
     * default stylesheet even when the document already names one.
     */
    private static final String ALWAYS_UPDATE_CSS = "css.always.update";

    /**
     * Returns the live structure of the document's specification, loading the REPORT component
     * first when the specification is missing or lean. The specification is read again after the
     * load because the load may install a new one, so the local rs cannot be reused.
     */
    public RSReportStructure getReportStructure(IContext context, IDocumentInstance document)
    {
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        // The document instance is the lock shared with applyFormat and getResolutionStrategies,
        // so a load here cannot run halfway through a format.
        synchronized (doc)
        {
            ReportSpec rs = doc.getReportSpec();
            if (rs == null || rs.isLean())
            {
                loadingService.fillDocumentByComponents(context, doc, OutputComponent.REPORT);
            }
            // The palette is fetched only for its effect on the document; the returned value is
            // not kept.
            vizConfigService.getCorporatePalette(context, document);
            
            return doc.getReportSpec().getReportStructure();
        }
    }
    
    /**
     * Defaults: the NoApplyFormat runtime option is honoured, and the server may save state.
     */
    public int applyFormat(IContext context, IDocumentInstance document)
    {
        return applyFormat(context, document, false, true);
    }
    
    /**
     * Like the two-argument form, but force also bypasses NoApplyFormat and reloads output even
     * when nothing was written.
     */
    public int applyFormat(IContext context, IDocumentInstance document, boolean force)
    {
        return applyFormat(context, document, force, true);
    }
    
    /**
     * Sends the given specification text to the server in an upgrade request and returns the
     * response body decoded as UTF-8.
     */
    @Override
    public String upgradeExportContainer(IContext context, IDocumentInstance document, String reportSpec)
    {
        UpgradeExportContainerRequest request = new UpgradeExportContainerRequest (reportSpec, true);
        
        IServerResponse response = getServer(context, document).process(request);  
        
        try
        {
            // Any exception while decoding, including a null data array from the response, is
            // logged and rethrown below as an invalid-server-response exception with the original
            // as its cause.
            String upgraded = new String(response.getData(), "UTF-8");
            StringReader reader = new StringReader (upgraded);
            if (reader != null)
            {
                return upgraded;
            }
        }
        catch (Exception e)
        {
            if (LOGGER.isEnabled(Level.ERROR))
            {
                LOGGER.log(Level.ERROR, "Could not decode the stream", e);
            }
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
        }    
        
        return reportSpec;
    }

    /**
     * Pushes the document's pending specification changes to the server and reloads the rendered
     * output. It returns the count the session reports while writing itself to XML; 0 means
     * nothing was sent, either because the step was skipped or because there was nothing to write.
     */
    public int applyFormat(IContext context, IDocumentInstance document, boolean force, boolean allowSaveStateOnServer)
    {
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        synchronized (doc)
        {
            Properties runtimeoptions = doc.getRuntimeOptions();
            // Skipped without touching the specification when not forced and the runtime option
            // NoApplyFormat reads "true" in any case, e.g. force=false with "TRUE" returns 0 at
            // once.
            if (!force && runtimeoptions != null && "true".equalsIgnoreCase(runtimeoptions.getProperty("NoApplyFormat")))
            {
                return 0;
            }
            ReportSpec rs = doc.getReportSpec();

            // Unlike getReportStructure, a missing or lean specification is not loaded here; there
            // is nothing to format, so 0 is returned.
            if (rs == null || rs.isLean())
            {
                return 0;
            }

            IDocumentSession session = rs.getDocumentSession();
            // The stylesheet is checked only when the document has changed since it was last
            // serialized, so an unchanged document gets no stylesheet upload.
            if (isSessionDirty(session))
            {
                checkCascadingStyleSheet(context, doc);
            }
            // Resolution must run before synchronization, and both must finish before updateRS
            // serializes the session, so that the text sent reflects the resolved and synchronized
            // state.
            ReportSpecSynchronisationHelper.resolve(context, document);
            ReportSpecSynchronisationHelper.synchronize(context, document);
            
            // Asks the server for no rendered page ("NoRenderPage", media "none"), using the
            // submit validation handler and a synchronous request in normal pages mode.
            RSResult result = updateRS(context, document, "NoRenderPage", "none", session, RSSubmitValidationHandler.getInstance(), true, PagesMode.NORMAL, allowSaveStateOnServer);
            DocumentSessionCache cache = CacheHelper.getCache(session);
            // The session cache is synchronized after every request, including when nothing was
            // written.
            cache.synchronize();
            // Output is reloaded only when something was written or the caller forced it. The
            // cached report map and track-data state are cleared first so they are rebuilt from
            // the new output. Drill state is dropped only when the structure itself is dirty.
            if (result.n != 0 || force)
            {
                doc.setReportMap(null);
                doc.setTrackDataState(null);
                RSReportStructure structure = rs.getReportStructure();
                if (structure.isDirty())
                {
                    doc.setDrillState(null);
                }
                loadingService.loadOutput(context, doc, result.reader);
            }
            return result.n;
        }
    }

    /**
     * Dirty means the document's modification tick has passed its last serialization tick, e.g. 12
     * against 10 is dirty, while 10 against 10 is not.
     */
    private boolean isSessionDirty(IDocumentSession session)
    {
        return session.getDocument().getModificationTick() > session.getLastSerializationTick();
    }

    /**
     * Returns the specification's resolution strategies, or null when the specification is missing
     * or lean; this method never triggers a load.
     */
    public Map<ResolutionCategory, ResolutionStrategy> getResolutionStrategies(IDocumentInstance document)
    {
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        synchronized (doc)
        {
            ReportSpec rs = doc.getReportSpec();

            if (rs == null || rs.isLean())
            {
                return null;
            }

            return rs.getStrategies();
        }
    }

    /**
     * Replaces oldReportElement in its report with newReportElement. It first collects the names
     * of the properties to carry over. Layout, page-break, alignment, hide and name are always
     * included, and each copy setting adds its own group. Some settings are copied at once onto
     * the new element by helper methods. The ROM replacement then receives the name set. A null
     * copysettings acts as an empty set, so only the base group is carried.
     */
    public void replaceReportElement(IContext context, IRSReportElement oldReportElement,
            IRSReportElement newReportElement, Map<ElementId, IRSReportElement> mapping, Collection<ReplaceCopySetting> copysettings)
    {
        Check.isNotNull(oldReportElement, "oldReportElement");
        Check.isNotNull(newReportElement, "newReportElement");

        AbstractRSReportElement oldWrapper = Check.isInstanceOf(oldReportElement,
                AbstractRSReportElement.class, "oldReportElement");
        // The old element must currently be in use in a report; otherwise the check fails before
        // anything is changed.
        Check.isTrue(oldWrapper.isUsed(), "oldReportElement");
        AbstractRSReportElement newWrapper = Check.isInstanceOf(newReportElement,
                AbstractRSReportElement.class, "newReportElement");

        Collection<ReplaceCopySetting> cs = copysettings;
        if (cs == null)
        {
            cs = Collections.emptySet();
        }

        // A TreeSet keeps the names sorted and ignores duplicates, so a name added by several
        // groups is passed once.
        Set<String> properties = new TreeSet<String>();

        // Position, attachment and grid placement are always copied, so the new element takes the
        // old one's place whatever the settings.
        properties.add("x");
        properties.add("y");
        properties.add("h-attach-to");
        properties.add("h-attach-type");
        properties.add("v-attach-to");
        properties.add("v-attach-type");
        properties.add("col");
        properties.add("colspan");
        properties.add("row");
        properties.add("rowspan");

        properties.add("h-everypage");
        properties.add("h-newpage");
        properties.add("h-onepage");

        properties.add("v-everypage");
        properties.add("v-newpage");
        properties.add("v-onepage");


        properties.add("dup-h-break");
        properties.add("dup-v-break");
        properties.add("h-align");
        properties.add("v-align");
        properties.add("hide");
        properties.add("dup-type");

        properties.add("name");

        // FORMATTING adds bookmark, padding, border and background names and runs the block,
        // style, aggregation and emptiness copies below.
        if (cs.contains(ReplaceCopySetting.FORMATTING))
        {

            properties.add("bookmark");

            properties.add("padding-left");
            properties.add("padding-right");
            properties.add("padding-top");
            properties.add("padding-bottom");

            properties.add("never-alternate");

            properties.add("border-bottom-color");
            properties.add("border-bottom-style");
            properties.add("border-bottom-width");

            properties.add("border-top-color");
            properties.add("border-top-style");
            properties.add("border-top-width");

            properties.add("border-left-color");
            properties.add("border-left-style");
            properties.add("border-left-width");

            properties.add("border-right-color");
            properties.add("border-right-style");
            properties.add("border-right-width");

            properties.add("background-type");
            properties.add("background-color");
            properties.add("background-fill");
            properties.add("background-image");
            properties.add("background-name");
            properties.add("background-inner-height");
            properties.add("background-inner-width");
            properties.add("background-h-align");
            properties.add("background-v-align");
            
            // Alternate-row style and repeat-footer properties exist only on report blocks, so
            // both elements must be blocks.
            if (oldReportElement instanceof IRSReportBlock && newReportElement instanceof IRSReportBlock)
            {
                copyAlternateStyleSettings(context, (IRSReportBlock)oldReportElement, (IRSReportBlock)newReportElement);
                copyRepeatFooterProperties(context, (IRSReportBlock)oldReportElement, (IRSReportBlock)newReportElement);
            }

            // "style" is copied only between elements of the exact same runtime class; a subclass
            // or sibling type does not qualify.
            if (oldReportElement.getClass().equals(newReportElement.getClass()))
            {
                properties.add("style");
            }
            
            
            // Runs whenever the old element is a dynamic block; the new element is then cast as
            // one too.
            copyDuplicateRowAggregationSettings(oldReportElement, newReportElement);
            
            copyEmptinessSettings(oldReportElement, newReportElement);

        }
        
        if(cs.contains(ReplaceCopySetting.ALERTERS))
        {
            properties.add("alerters");
        }

        // VISUAL applies only when both elements are x-elements. Two visualizations get graphic
        // settings, custom palettes and data styles; two custom elements get graphic settings; any
        // other pair gets only the palette.
        if (cs.contains(ReplaceCopySetting.VISUAL)
                && oldReportElement instanceof IRSXElement
                && newReportElement instanceof IRSXElement)
        {
            if (oldReportElement instanceof IRSVisualization && newReportElement instanceof IRSVisualization)
            {
                copyVisualizationSettings(context, (IRSVisualization)oldReportElement, (IRSVisualization)newReportElement);
            }
            else if (oldReportElement instanceof IRSCustomElement && newReportElement instanceof IRSCustomElement)
            {
                VisualizationServiceImpl vizService = Core.getService(VisualizationServiceImpl.class);
                vizService.copyGraphicSettings(context, (IRSCustomElement)oldReportElement, (IRSCustomElement)newReportElement);
            }
            else
            {
                // The palette is copied only when the old element has one; otherwise the new
                // element keeps its own.
                IColorPaletteService paletteService = Core.getService(IColorPaletteService.class);
                IColorPalette palette = paletteService.getPalette(context, (IRSXElement)oldReportElement);
                if (palette != null)
                {
                    paletteService.setPalette(context, (IRSXElement)newReportElement, palette);
                }
            }
        }

        // SIZE carries minimum sizes and autofit flags; the two-boolean overload adds it only when
        // both elements are x-elements.
        if (cs.contains(ReplaceCopySetting.SIZE))
        {
            properties.add("min-height");
            properties.add("min-width");
            properties.add("struct-min-width");
            properties.add("struct-min-height");
            properties.add("autofit-height");
            properties.add("autofit-width");
        }

        // The new wrapper is given the old wrapper's foreign object as it is.
        if (cs.contains(ReplaceCopySetting.FOREIGNOBJECTS))
        {
            newWrapper.setForeignObject(oldWrapper.getForeignObject());
        }

        // The hierarchical order setting is copied only when both elements are dynamic blocks.
        if (cs.contains(ReplaceCopySetting.HIERARCHICALORDER)
            &&  oldReportElement instanceof IRSDynamicBlock && newReportElement instanceof IRSDynamicBlock)
        {
            ((IRSDynamicBlock)newReportElement).setHierarchicalOrder(((IRSDynamicBlock)oldReportElement).getHierarchicalOrder());
        }

        // Runs after every helper copy above, so those values are already on the new element when
        // the ROM replacement takes the named properties from the old one.
        oldWrapper.getWrapped().replaceBy(newWrapper.getWrapped(), properties );

        // Reference-cell mapping is updated only when both a context and a mapping are given; the
        // overloads without a mapping pass null and skip this.
        if (context != null && mapping != null)
        {
            CacheHelper.getCache(newWrapper.getWrapped().getSession()).updateRefCellMapping(mapping);
        }
    }
    
    /**
     * Turns the two flags into copy settings. copyAllFormatSettings adds FORMATTING, VISUAL and
     * HIERARCHICALORDER, plus SIZE when both elements are x-elements; copyForeignObject adds
     * FOREIGNOBJECTS. ALERTERS is never added here, so (false, true) yields only FOREIGNOBJECTS.
     */
    @Override
    public void replaceReportElement(IContext context, IRSReportElement oldReportElement,
            IRSReportElement newReportElement, Map<ElementId, IRSReportElement> mapping, boolean copyAllFormatSettings, boolean copyForeignObject)
    {
        Set<ReplaceCopySetting> cs = new HashSet<ReplaceCopySetting>(4);
        if (copyAllFormatSettings)
        {
            cs.add(ReplaceCopySetting.FORMATTING);
            cs.add(ReplaceCopySetting.VISUAL);
            cs.add(ReplaceCopySetting.HIERARCHICALORDER);
            if (oldReportElement instanceof IRSXElement
                    && newReportElement instanceof IRSXElement)
            {
                cs.add(ReplaceCopySetting.SIZE);
            }
        }
        if (copyForeignObject)
        {
            cs.add(ReplaceCopySetting.FOREIGNOBJECTS);
        }
        replaceReportElement(context, oldReportElement, newReportElement, mapping, cs);
    }
    
    

    /**
     * No reference-cell mapping is passed, so the cache mapping is left as it is.
     */
    @Override
    public void replaceReportElement(IContext context, IRSReportElement oldReportElement,
            IRSReportElement newReportElement, boolean copyAllFormatSettings, boolean copyForeignObject)
    {
        replaceReportElement(context, oldReportElement, newReportElement, null, copyAllFormatSettings, copyForeignObject);
    }

    /**
     * One flag drives both formatting and foreign-object copying.
     */
    @Override
    public void replaceReportElement(IContext context, IRSReportElement oldReportElement,
            IRSReportElement newReportElement, boolean copyAllFormatSettings)
    {
        replaceReportElement(context, oldReportElement, newReportElement, copyAllFormatSettings, copyAllFormatSettings);
    }
    
    /**
     * Copies custom palette values from the old visualization to the new one. A value is copied
     * only for palettes that both elements support, matched by property id, and only when the old
     * element has a custom value. The value is carried as its string form.
     */
    private void copyCustomPalettes(IContext context, IRSVisualization oldReportElement, IRSVisualization newReportElement)
    {
        PaletteServiceImpl colorPaletteService = Core.getService(PaletteServiceImpl.class);
        IPropertyService propertyService = Core.getService(IPropertyService.class);
        List<IProperty> oldPalettes = colorPaletteService.getSupportedPalettes(context, oldReportElement);
        List<IProperty> newPalettes = colorPaletteService.getSupportedPalettes(context, newReportElement);
        
        for (IProperty paletteProperty : oldPalettes)
        {
            if (isSupported(paletteProperty, newPalettes))
            {
                IProperty customProperty = propertyService.getCustomProperty(context, oldReportElement, paletteProperty.getID());
                if (customProperty != null)
                {
                    propertyService.setCustomProperty(context, newReportElement, paletteProperty.getID(), customProperty.getValue().toString());
                }
            }
        }
    }
    
    /**
     * Linear match by property id; an empty list always gives false.
     */
    private boolean isSupported(IProperty property, List<IProperty> properties)
    {
        for (IProperty p : properties)
        {
            if (p.getID().equals(property.getID()))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Writes to the new block only when its value differs from the old one.
     */
    private void copyDuplicateRowAggregationSettings(IRSReportElement oldReportElement, IRSReportElement newReportElement)
    {
        if (oldReportElement instanceof IRSDynamicBlock)
        {
            IRSDynamicBlock oldBlock = (IRSDynamicBlock)oldReportElement;
            IRSDynamicBlock newBlock = (IRSDynamicBlock)newReportElement;
            boolean oldValue = oldBlock.getDuplicateRowAggregation();
            if(oldValue != newBlock.getDuplicateRowAggregation())
            {
                newBlock.setDuplicateRowAggregation(oldValue);
            }
        }
    }
    
    /**
     * Collects only those of the three alternate-style properties that are marked local on the
     * source, and copies them as a group. When none is local, dest is not touched.
     */
    private void copyAlternateStyleSettings(IContext context, IRSReportBlock src, IRSReportBlock dest)
    {
        Set<PropertyDef> set = new HashSet<PropertyDef>();
        IPropertyService ps = Core.getService(IPropertyService.class);
        IPropertyBag bag = ps.getPropertyBag( context, src );
        IProperty prop = bag.getPropertyByDef( IRSReportBlock.PROPERTY_ALTERNATE_STYLE_BACKGROUND_COLOR );
        if( prop.isLocal() )
        {
            set.add( IRSReportBlock.PROPERTY_ALTERNATE_STYLE_BACKGROUND_COLOR );
        }
        prop = bag.getPropertyByDef( IRSReportBlock.PROPERTY_ALTERNATE_STYLE_FREQUENCY  );
        if( prop.isLocal() )
        {
            set.add( IRSReportBlock.PROPERTY_ALTERNATE_STYLE_FREQUENCY );
        }
        prop = bag.getPropertyByDef( IRSReportBlock.PROPERTY_ENABLE_ALTERNATE_STYLE  );
        if( prop.isLocal() )
        {
            set.add( IRSReportBlock.PROPERTY_ENABLE_ALTERNATE_STYLE );
        }
        if( set.size() > 0  )
        {
            ps.setPropertiesIfChanged( dest, ps.getPropertyBag( context, src ), set );
        }
    }

    /**
     * Both repeat-footer properties are always passed to setPropertiesIfChanged, whether or not
     * they are local on the source.
     */
    private void copyRepeatFooterProperties(IContext context, IRSReportBlock source, IRSReportBlock dest)
    {
        IPropertyService ps = Core.getService(IPropertyService.class);
        Set<PropertyDef> set = new HashSet<PropertyDef>();
        set.add( IRSReportBlock.PROPERTY_REPEAT_FOOTER_HORIZONTALLY  );
        set.add(IRSReportBlock.PROPERTY_REPEAT_FOOTER_VERTICALLY);
        IPropertyBag bag = ps.getPropertyBag( context, source );
        ps.setPropertiesIfChanged( dest, bag, set );
    }
    
    /**
     * Copies graphic settings and custom palettes, then per-measure data styles when both
     * visualizations have data styles. For each measure feed of the source and each of its
     * formulas, only the "MeasureProperties" subset is copied. A formula with no data style on the
     * destination is skipped.
     */
    private void copyVisualizationSettings(IContext context, IRSVisualization src, IRSVisualization dest)
    {
        VisualizationServiceImpl vizService = Core.getService(VisualizationServiceImpl.class);
        vizService.copyGraphicSettings(context, src, dest);
        
        copyCustomPalettes(context, src, dest);
        
        boolean sourceHasDataStyle = vizService.hasDataStyle(context, src);
        if (sourceHasDataStyle && vizService.hasDataStyle(context, dest))
        {
            IPropertyService propertyService = Core.getService(IPropertyService.class);
            List<IFeed> feeds = vizService.getFeeds(context, src);
            for (IFeed feed : feeds)
            {
                if (feed.getExpressionQualification().equals(ExpressionQualification.MEASURE))
                {
                    List<IFormulaExpression> expressions = feed.getExpressions();
                    for (IFormulaExpression formula : expressions)
                    {
                        
                        IDataStyle dataStyleSrc = vizService.getDataStyle(context, src, formula, feed.getID());
                        IDataStyle dataStyleDest = vizService.getDataStyle(context, dest, formula, feed.getID());
                        if (dataStyleDest != null)
                        {
                            IPropertyBag propertyBagSrc = propertyService.getFilteredPropertyBag(context, dataStyleSrc, "MeasureProperties");
                            IPropertyBag propertyBagDest = propertyService.getFilteredPropertyBag(context, dataStyleDest, "MeasureProperties");    
                            copyDataStyleProperties(context, propertyBagSrc, propertyBagDest);
                        }
                    }
                }
            }
        }     
    }
    
    /**
     * Copies each property the destination also defines, depending on the source's definitions. A
     * read-only destination property keeps its value. Nested property bags are still walked
     * whether or not the value was copied, and the recursion ends at properties with no
     * sub-properties.
     */
    private void copyDataStyleProperties(IContext context, IPropertyBag propertyBagSrc, IPropertyBag propertyBagDest)
    {
        List<PropertyDef> propertyDefs = propertyBagSrc.getPropertyDefs();
        for (PropertyDef propertyDef : propertyDefs)
        {
            IProperty pDest = propertyBagDest.getPropertyByDef(propertyDef);
            if(pDest != null)
            {
                IProperty pSrc = propertyBagSrc.getPropertyByDef(propertyDef);
                if (!pDest.isReadOnly())
                {
                    pDest.setValue(pSrc.getValue());
                }
            
                if (pSrc.hasProperties())
                {
                    IPropertyService propertyService = Core.getService(IPropertyService.class);
                    IPropertyBag bagSrc = propertyService.getPropertyBag(context, pSrc);
                    IPropertyBag bagDest = propertyService.getPropertyBag(context, pDest);
                    copyDataStyleProperties(context, bagSrc, bagDest);
                }
            }
        }       
    }
    
    /**
     * Always copies show-when-empty and empty-join. When the source is a dynamic block it also
     * copies which kinds of emptiness conditions are applied on its axes. A single-axis source or
     * an x-element reads one axis, axis 0 or else axis 1. Any other source reads row and column
     * separately and merges them without duplicates, e.g. row [A] and column [A, B] merge to [A,
     * B].
     */
    private void copyEmptinessSettings(IRSReportElement src, IRSReportElement dest)
    {
        dest.setShowWhenEmpty(src.isShowWhenEmpty());
        dest.setEmptyJoin(src.isEmptyJoin());
        
        Class<?> srcType = src.getClass();
        // Tests the runtime class against the interface; the cast that follows assumes the
        // concrete RSDynamicBlock wrapper.
        if (IRSDynamicBlock.class.isAssignableFrom(srcType))
        {
            
        
        RSDynamicBlock<?> srcBlock = (RSDynamicBlock<?>)src;
        List<IDataEmptinessCondition.IfTrue> conditionTypes = null;
        List<IDataEmptinessCondition.IfTrue> rowConditionTypes = null;
        List<IDataEmptinessCondition.IfTrue> columnConditionTypes = null;
        
        if (srcBlock.countAxis() == 1 || IRSXElement.class.isAssignableFrom(srcType))
        {
            // Axis 0 may be absent on a single-axis block, in which case axis 1 holds the data.
            IAxis axis = ((IDynamicBlock)(srcBlock.getWrapped())).getAxis(0);
            if (axis == null)
            {
                axis = ((IDynamicBlock)(srcBlock.getWrapped())).getAxis(1);
            }
            if (axis != null)
            {
                IDataAxis dataAxis = axis.getDataAxis();
                conditionTypes = getAppliedEmptinessTypes(dataAxis);
            }
        }
        else
        {
            RSDynamicBlock<?> dynamicBlock = (RSDynamicBlock<?>)src;
            IDataAxis rowAxis = ((RSAxis)dynamicBlock.getRowAxis()).getWrapped().getDataAxis();
            rowConditionTypes = getAppliedEmptinessTypes(rowAxis);
            IDataAxis colAxis = ((RSAxis)dynamicBlock.getColumnAxis()).getWrapped().getDataAxis();
            columnConditionTypes = getAppliedEmptinessTypes(colAxis);
            
            // The merged list keeps the row types in order, followed by column types not already
            // present.
            conditionTypes = new ArrayList<IDataEmptinessCondition.IfTrue>(rowConditionTypes);
            for (IDataEmptinessCondition.IfTrue ct : columnConditionTypes)
            {
                if (!conditionTypes.contains(ct))
                {
                    conditionTypes.add(ct);
                }
            }
            
        }
        
        Class<?> destType = dest.getClass();
        RSDynamicBlock<?> destBlock = (RSDynamicBlock<?>)dest;
        
        // Nothing is applied to the destination when the source had no IFEMPTY conditions.
        if (conditionTypes != null && conditionTypes.size() > 0)
        {
            // A visualization destination gets the merged list on each axis that exists, since it
            // is checked before the single-axis case.
            if (IRSVisualization.class.isAssignableFrom(destType))
            {
                IAxis axis = ((IDynamicBlock)(destBlock.getWrapped())).getAxis(0);
                if (axis != null)
                {
                    destBlock.updateEmptinessConditions(ROMObjectCombinationHelper.getDataAxis(axis), conditionTypes);
                }
                axis = ((IDynamicBlock)(destBlock.getWrapped())).getAxis(1);
                if (axis != null)
                {
                    destBlock.updateEmptinessConditions(ROMObjectCombinationHelper.getDataAxis(axis), conditionTypes);
                }
            }
            else if (destBlock.countAxis() == 1)
            {
                IAxis axis = ((IDynamicBlock)(destBlock.getWrapped())).getAxis(0);
                if (axis == null)
                {
                    axis = ((IDynamicBlock)(destBlock.getWrapped())).getAxis(1);
                }
                IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis);
                destBlock.updateEmptinessConditions(dataAxis, conditionTypes);
            }
            else if (IRSXTable.class.isAssignableFrom(destType))
            {
                // A crosstab destination gets the row and column lists separately rather than the
                // merged one.
                RSXTable xtab = (RSXTable)dest;
                destBlock.updateEmptinessConditions(ROMObjectCombinationHelper.getDataAxis(xtab.getRowAxis().getWrapped()), rowConditionTypes);
                destBlock.updateEmptinessConditions(ROMObjectCombinationHelper.getDataAxis(xtab.getColumnAxis().getWrapped()), columnConditionTypes);
            }
        }
        }
        
    }
    
    /**
     * Lists the distinct IfTrue values of the axis's emptiness conditions in first-seen order.
     * This happens only when the axis hides on IFEMPTY; a null axis or another hide condition
     * gives an empty list. Scanning stops once three distinct values have been found.
     */
    private List<IDataEmptinessCondition.IfTrue> getAppliedEmptinessTypes(IDataAxis dataAxis)
    {
        List<IDataEmptinessCondition.IfTrue> conditionTypes = new ArrayList<IDataEmptinessCondition.IfTrue>(3);
        
        if (dataAxis != null)
        {
            if (DataHide.IFEMPTY.equals(dataAxis.getHideCondition()))
            {
                List<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
                for (IDataEmptinessCondition cond : conditions)
                {
                    if (!conditionTypes.contains(cond.getIfTrue()))
                    {
                        conditionTypes.add(cond.getIfTrue());
                        if (conditionTypes.size() == 3)
                        {
                            return conditionTypes;
                        }
                    }
                }
            }
        }
        return conditionTypes;
    }

    
    /**
     * Always throws NotImplementedException, whatever the arguments.
     */
    public IExportContainer exportObjects(Map<String, IDesignElement> elementsToExport, int exportFlag)
    {
        throw new NotImplementedException();
    }
    
    private void checkCascadingStyleSheet(IContext context, DocumentInstance document)
    {
        IPropertyValue pv = document.getReportSpec().getDocumentSession().getDocument().getPropertyByName("stylesheet");
        String strAlwaysUpdate = Core.getConfigProperty(ALWAYS_UPDATE_CSS);
        boolean alwaysUpdateCss = "on".equalsIgnoreCase(strAlwaysUpdate);
        
        if (alwaysUpdateCss || pv == null || Strings.isEmpty(pv.getValue().toString()))
        {
            IResourceManagerService resourceService = Core.getService(IResourceManagerService.class);
            IResourceInfo resourceInfo = Core.create(IResourceInfo.class);
            resourceInfo.setName("WebIDefaultStyleSheet");
            resourceInfo.setContentType("text/css");
            InputStream iStream = null;
            
            String cssFileName = Core.getConfigProperty(LOCAL_CSS);
            if (!Strings.isEmpty(cssFileName))
            {
                // The resource is opened twice: a second stream is read to the end only to measure
                // the content length, while iStream stays unread to serve as the upload content.
                iStream = ResourceLoader.getResourceAsInputStream(cssFileName, getClass().getClassLoader());
                if (iStream != null)
                {
                    try
                    {
                        InputStream probeStream = ResourceLoader.getResourceAsInputStream(cssFileName, getClass().getClassLoader());
                        try
                        {
                            ByteArrayOutputStream probeBuffer = new ByteArrayOutputStream();
                            IOUtil.copy(probeStream, probeBuffer);
                            resourceInfo.setContentLength(probeBuffer.size());
                        }
                        finally
                        {
                            if (probeStream != null)
                            {
                                probeStream.close();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        if (LOGGER.isEnabled(Level.ERROR))
                        {
                            LOGGER.log(Level.ERROR, "Could not upload the file: " + cssFileName + ". So no css will be upload in the wid document.", e);
                        }
                    }
                }
            }
            
            // Falls back to the engine blob when no local resource is configured or it could not
            // be found.
            if (iStream == null)
            {
                IReportEngineOutputService reos = Core.getService(IReportEngineOutputService.class);
                IDocumentOutput output = reos.getBlob(context, document, "boimg://" + "WebIDefaultStyleSheet" + ".css");
                if (output != null)
                {
                    iStream = output.getInputStream();
                    // The blob length is narrowed to int for the resource info.
                    resourceInfo.setContentLength((int)output.getLength());
                }
            }
            
            // The content stream is closed in the finally block whether or not the upload
            // succeeded; a close failure is only logged.
            if (iStream != null)
            {
                resourceInfo.setContent(iStream);
                try
                {
                    String resourceID = resourceService.addResource(context, document, resourceInfo);
                    document.getReportSpec().getDocumentSession().getDocument().setPropertyByName("stylesheet", resourceID);
                }
                catch (Exception e)
                {
                    if (LOGGER.isEnabled(Level.ERROR))
                    {
                        LOGGER.log(Level.ERROR, "Could not upload the file: " + "WebIDefaultStyleSheet" + ".css. So no css will be upload in the wid document.", e);
                    }
                }
                finally
                {
                    try
                    {
                        iStream.close();
                    }
                    catch (IOException e)
                    {
                        if (LOGGER.isEnabled(Level.ERROR))
                        {
                            LOGGER.log(Level.ERROR, "Could not close the stream");
                        }
                    }
                }
            }
            else
            {
                if (LOGGER.isEnabled(Level.INFO))
                {
                    LOGGER.log(Level.INFO, "Could not find the file: " + "WebIDefaultStyleSheet" + ".css. So no css will be upload in the wid document.");
                }
            }
            
        }
    }
    
    /**
     * Walks the whole wrapped report with a ResetToCssHandler, which applies to each element
     * visited.
     */
    public void resetReportToDefaultStyleSheet(IContext context, IRSReport report)
    {
        RSReport rep = Check.isInstanceOf(report, RSReport.class, "report");
        VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[] {new ResetToCssHandler(context)});
        rep.getWrapped().accept(visitor);
    }
    
    /**
     * Resets the element's subtree like the whole-report variant. A table cell sits under a wob
     * inside a report block. For such a cell, the cell's autofit width and minimal width are then
     * applied to the strip fetched with false, and its autofit height and minimal height to the
     * strip fetched with true. Without the enclosing block, strip sizing is skipped.
     */
    public void resetReportElementToDefaultStyleSheet(IContext context, IRSReportElement reportElement)
    {
        AbstractRSReportElement el = Check.isInstanceOf(reportElement, AbstractRSReportElement.class, "reportElement");
        VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[] {new ResetToCssHandler(context)});
        el.getWrapped().accept(visitor);
        
        IReportElementHelper reportelemhelper = Core.getService(IReportElementHelper.class);
        if (reportElement instanceof IRSCell && reportelemhelper.isTableCell((IRSCell)reportElement))
        {
            IReportBlockHelper SDKReportBlockHelper = ServiceProvider.getReportBlockHelper();
            TableElementStrip strip = SDKReportBlockHelper.getStrip(reportElement, false);

            IRSReportBlock table = null;
            IRSReportElement wob = (IRSReportElement)reportElement.getParent();
            if (wob instanceof IRSWob)
            {
                IRSReportElement re = (IRSReportElement)wob.getParent();
                if (re instanceof IRSReportBlock)
                {
                    table = (IRSReportBlock)re;
                }
            }
            if (table != null)
            {
                SDKReportBlockHelper.setSizeTableRowColumn(
                        table, strip, reportElement.isAutofitWidth(), reportElement.getMinimalWidth());            

                strip = SDKReportBlockHelper.getStrip(reportElement, true);
                SDKReportBlockHelper.setSizeTableRowColumn(
                        table, strip, reportElement.isAutofitHeight(), reportElement.getMinimalHeight());
            }
        }
    }
    
    /**
     * Same as the three-argument form with formula rewriting off.
     */
    public MapIdsResult synchronizeWorkspaceStatus(IContext context, IDocumentInstance document)
    {
        return synchronizeWorkspaceStatus(context, document, false);
    }
    
    /**
     * Remaps the session against the dictionary change map built from the session itself. Getting
     * the structure may load the REPORT component first.
     */
    public MapIdsResult synchronizeWorkspaceStatus(IContext context, IDocumentInstance document, boolean rewriteformula)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        RSReportStructure structure = getReportStructure(context, document);
        IDocumentSession session = structure.getWrapped().getSession();
        return getMappingResult(session, new DictionaryChangeMap(session), rewriteformula);
    }

    /**
     * A null mapping returns an empty result without loading anything; otherwise ids are remapped
     * from the given map with formula rewriting always on.
     */
    public MapIdsResult mapIds(IContext context, IDocumentInstance document, Map<String, String> mapping)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        if (mapping == null)
        {
            return new MapIdsResult();
        }
        RSReportStructure structure = getReportStructure(context, document);
        IDocumentSession session = structure.getWrapped().getSession();
        return getMappingResult(session, new CompletedChangeMap(session, mapping), true);
    }

    /**
     * Runs the session's id mapping and then clears up whatever no longer resolves. The anonymous
     * handler rewrites feed formulas of visualizations and custom elements in place as the mapping
     * visits them. Positions whose formula became null are only recorded in feedformulas, and
     * resolveResult removes them afterwards.
     */
    private MapIdsResult getMappingResult(final IDocumentSession session, Map<String, String> mapping, boolean rewriteformula)
    {
        final Map<IFeed, List<Integer>> feedformulas = new HashMap<IFeed, List<Integer>>();
        IXElementMapIdsHandler xelementhandler = new IXElementMapIdsHandler()
        {
            private IVisualizationService vServ = Core.getService(IVisualizationService.class);
            // The context is taken once, from the session cache, when the handler is built, and
            // then used for every feed lookup.
            private IContext context = CacheHelper.getCache(session).getCacheWorkingContext().getContext();
            
            // Axes need no handling from this handler.
            public void accept(IDataAxis daxis)
            {
                return;
            }

            public void accept(IXElement xelement, IMapIdsDelegate delegate)
            {
                IRSReportElement e = RSManager.getElement(xelement);
                if (e instanceof IRSVisualization)
                {
                    IRSVisualization viz = (IRSVisualization)e;
                    List<IFeed> feeds = vServ.getFeeds(this.context, viz);
                    ((XElementCache)(CacheHelper.getCache(xelement))).getVisualizationCache().setNeedToSyncHiddenExpression();
                    for (IFeed feed : feeds)
                    {
                        RSFeed rsf = Check.isInstanceOf(feed, RSFeed.class, "feed");
                        List<IFormulaExpression> exprs = rsf.getUnmanagedExpressions();
                        int n = exprs.size();
                        List<Integer> indexes = new ArrayList<Integer>();
                        for (int i = 0; i < n; i++)
                        {
                            FormulaExpression expr = (FormulaExpression)exprs.get(i);
                            IFormula oldf = expr.getROMFormula();
                            // The delegate returns the same formula when unchanged, a new one to
                            // replace it, or null when it cannot be resolved. E.g. [f0, f1, f2]
                            // with f1 → null and f2 → g becomes [f0, f1, G] with index 1 recorded.
                            // Removing during the loop would shift the later indexes, so removal
                            // is left to resolveResult.
                            IFormula newf = delegate.handleFormula(oldf, xelement);
                            if (oldf != newf)
                            {
                                if (newf == null)
                                {
                                    indexes.add(Integer.valueOf(i));
                                }
                                else
                                {
                                    exprs.set(i, FormulaUtils.getREBeanFormula(session, newf));
                                }
                            }
                        }
                        // Only feeds with at least one unresolved formula get an entry.
                        if (!indexes.isEmpty())
                        {
                            feedformulas.put(rsf, indexes);
                        }
                    }   
                }
                else if(e instanceof IRSCustomElement)
                {
                    IRSCustomElement customElement =  (IRSCustomElement) e;
                    List<IFeed> feeds = vServ.getFeeds(this.context, customElement);
                    for (IFeed feed : feeds)
                    {
                        CustomElementFeedImpl rsf = Check.isInstanceOf(feed, CustomElementFeedImpl.class, "feed");
                        List<IFormulaExpression> exprs = rsf.getUnmanagedExpressions();
                        int n = exprs.size();
                        List<Integer> indexes = new ArrayList<Integer>();
                        for (int i = 0; i < n; i++)
                        {
                            FormulaExpression expr = (FormulaExpression)exprs.get(i);
                            IFormula oldf = expr.getROMFormula();
                            IFormula newf = delegate.handleFormula(oldf, xelement);
                            if (oldf != newf)
                            {
                                if (newf == null)
                                {
                                    indexes.add(Integer.valueOf(i));
                                }
                                else
                                {
                                    exprs.set(i, FormulaUtils.getREBeanFormula(session, newf));
                                }
                            }
                        }
                        if (!indexes.isEmpty())
                        {
                            feedformulas.put(rsf, indexes);
                        }
                    }
                }
            }
        };
        // Without a rewriter, the mapping runs with null for formula rewriting.
        IFormulaRewriter frewriter = null;
        if (rewriteformula)
        {
            frewriter = new FormulaRewriter(session);
        }
        UnresolvedMapIdsResult result = session.mapIds(mapping, xelementhandler, frewriter, true);
        return resolveResult(result, feedformulas);
    }

    /**
     * Applies the unresolved items reported by the mapping to the ROM objects. Mostly, an item
     * whose parent is its owning container is removed from it, and any other item has its key or
     * expression set to null. Cells given empty content and sections whose axis ended up with no
     * expressions are reported in the result.
     */
    private MapIdsResult resolveResult(UnresolvedMapIdsResult result, Map<IFeed, List<Integer>> feedformulas)
    {
        MapIdsResult swresult = new MapIdsResult();
        for (Map.Entry<IProperties, List<String>> entry : result.propertiesformulas.entrySet())
        {
            IProperties p = entry.getKey();
            List<String> propnames = entry.getValue();
            for (String propname : propnames)
            {
                // Each listed property is written back with the value it currently holds.
                IPropertyValue value = p.getPropertyByName(propname);
                p.setPropertyByName(propname, value.getValue());
            }
        }
        swresult.cleanedcells = new ArrayList<IRSCell>();
        // Unresolved content is handled by owner. A cell in an alerter action is removed from its
        // alerter item. A data expression is removed from its data context, and a context left
        // empty is removed from its data spec. Anything else gets empty Content, and cells among
        // them are reported as cleaned.
        for (IProperties prop : result.contentformulas)
        {
            IDesignElement parent = prop.getParentElement();
            if ((prop instanceof ICell) && (parent instanceof IAlerterActionCell))
            {
                IDesignElement gparent = parent.getParentElement();
                if (gparent instanceof IAlerterItem)
                {
                    IAlerterItem alerterItem = (IAlerterItem)gparent;
                    alerterItem.getActionsList().remove(parent);
                    continue;
                }
            }
            if (prop instanceof IDataExpression && parent instanceof IDataContext)
            {
            	IDataContext dContext = (IDataContext)parent;
            	dContext.getExpressionsList().remove(prop);            	
                if (dContext.getExpressionsList().size() == 0)
                {
                	IDesignElement el = dContext.getParentElement();
                	if (el instanceof IDataSpec)
                	{
                		IDataSpec dataspec = (IDataSpec)el; 
                		dataspec.getDataContextList().remove(dContext);
            		}
        		}                
                continue;
            }
            Content c = new Content();
            prop.setPropertyByName("content", c);
            if (prop instanceof ICell)
            {
                swresult.cleanedcells.add((IRSCell)RSManager.getElement((ICell)prop));
            }
        }
        // A complex alerter condition with an unresolved key is dropped from its alerter item, or
        // else its key is cleared.
        for (IDataAlerterComplexCondition cond : result.alertercomplexcondkeys)
        {
            IDesignElement parent = cond.getParentElement();
            if (parent instanceof IAlerterItem)
            {
                IAlerterItem alerterItem = (IAlerterItem)parent;
                alerterItem.getConditionsList().remove(cond);
            }
            else
            {
                cond.setKey(null);
            }
        }
        // Same rule for complex conditions whose key value no longer resolves.
        for (IDataAlerterComplexCondition cond : result.alertercomplexcondkeyvalues)
        {
            IDesignElement parent = cond.getParentElement();
            if (parent instanceof IAlerterItem)
            {
                IAlerterItem alerterItem = (IAlerterItem)parent;
                alerterItem.getConditionsList().remove(cond);
            }
            else
            {
                cond.setKeyValue(null);
            }
        }
        // A simple alerter condition is dropped from its alerter item, or else its expression is
        // cleared.
        for (IDataAlerterSimpleCondition cond : result.alertersimpleconditionformulas)
        {
            IDesignElement parent = cond.getParentElement();

            if(parent instanceof IAlerterItem)
            {
                ((IAlerterItem)parent).getConditionsList().remove(cond);
            }
            else
            {
                cond.setExpression(null);
            }
        }
        // Drill filters are removed from their data report, or else their key is cleared.
        for (IDataDrillFilter drillfilter : result.drillfilterkeys)
        {
            IDesignElement parent = drillfilter.getParentElement();
            if (parent instanceof IDataReport)
            {
                IDataReport dreport = (IDataReport)parent;
                dreport.getDrillFilterList().remove(drillfilter);
            }
            else
            {
                drillfilter.setKey(null);
            }
        }
        // A leaf placed directly under a filter clears the filter's whole where clause. A leaf
        // inside a node is removed from that node. Any other leaf only loses its key.
        for (IDataFilterLeaf filter : result.filterleafkeys)
        {
            IDesignElement parent = filter.getParentElement();
            if (parent instanceof IDataFilter)
            {
                IDataFilter dfilter = (IDataFilter)parent;
                dfilter.setWhere(null);
            }
            else if (parent instanceof IDataFilterNode)
            {
                IDataFilterNode node = (IDataFilterNode)parent;
                node.getChildren().remove(filter);
            }
            else
            {
                filter.setKey(null);
            }
        }
        for (IDataAxis axis : result.axisindexexpressionformulas)
        {
            axis.setIndexExpression(null);
        }
        // Axes whose expressions changed have their cached axis set reset through the axis cache
        // handler.
        for (IDataAxis axis : result.expressionsmodifiedaxis)
        {
            ((DataAxisCache)CacheHelper.getCache(axis)).getHandler().resetAxisSet();
        }
        swresult.cleanedsections = new ArrayList<IRSSection>();
        for (Map.Entry<IDataAxis, List<Integer>> entry : result.axisexpressionsformulas.entrySet())
        {
            IDataAxis daxis = entry.getKey();
            List<Integer> indexes = entry.getValue();

            int n = indexes.size();
            // The index list is walked from its end, so with indexes in ascending order each
            // removal leaves the positions still to remove in place, e.g. [1, 3] on [a, b, c, d]
            // removes d then b, leaving [a, c].
            for (int i = n - 1; i >= 0; i--)
            {
                int index = indexes.get(i).intValue();
                daxis.getExpressionsList().remove(index);               
            }
            // An axis left with no expressions reports its section, when the axis sits in a
            // section; the section itself is not removed here.
            if(daxis.getExpressionsList().size() == 0)
            {
                IDesignElement axis = daxis.getParentElement();
                if (axis instanceof IAxis)
                {
                    IAxis iaxis = (IAxis)axis;
                    IDesignElement section = iaxis.getParentElement();
                    if (section instanceof ISection)
                    {
                        swresult.cleanedsections.add((IRSSection)RSManager.getElement((ISection)section));
                    }
                }
            }
        }
        // Sorts are removed from their data axis, or else their expression is cleared.
        for (IDataSort sort : result.sortformulas)
        {
            IDesignElement parent = sort.getParentElement();
            if (parent instanceof IDataAxis)
            {
                IDataAxis daxis = (IDataAxis)parent;
                daxis.getSortsList().remove(sort);
            }
            else
            {
                sort.setExpression(null);
            }
        }
        // Unresolved break expressions are removed by index, last first, and a break left with no
        // expressions is removed entirely through AxisUtils.
        for (Map.Entry<IDataBreak, List<Integer>> entry : result.breakexpressionsformulas.entrySet())
        {
            IDataBreak dbreak = entry.getKey();
            List<Integer> indexes = entry.getValue();
            int n = indexes.size();
            for (int i = n - 1; i >= 0; i--)
            {
                int index = indexes.get(i).intValue();
                dbreak.getExpressionsList().remove(index);
            }
            if(dbreak.getExpressionsList().size() == 0)
            {
                IDesignElement parent = dbreak.getParentElement();
                if (parent instanceof IBreak)
                {
                    AxisUtils.removeBreak((IBreak)parent);
                }
            }
        }
        // An unresolved break-condition key removes the whole break when its parent is a break,
        // and otherwise clears the key.
        for (IDataBreakCondition dataBreakCond : result.databreakcondkeys)
        {
            IDesignElement parent = dataBreakCond.getParentElement();
            if (parent instanceof IBreak)
            {
                AxisUtils.removeBreak((IBreak)parent);
            }
            else
            {
                dataBreakCond.setKey(null);
            }
        }
        // Emptiness conditions are removed from their data axis, or else their expression is
        // cleared.
        for (IDataEmptinessCondition cond : result.emptynessconditionformulas)
        {
            IDesignElement parent = cond.getParentElement();
            if (parent instanceof IDataAxis)
            {
                ((IDataAxis)parent).getEmptinessCondition().remove(cond);
            }
            else
            {
                cond.setExpression(null);
            }
        }
        // A ranking owned by a data block is removed from it, or else its expression is cleared.
        for (IDataRanking rank : result.rankingformulas)
        {
            IDesignElement parent = rank.getParentElement();
            if (parent instanceof IDataBlock)
            {
                ((IDataBlock)parent).setRanking(null);
            }
            else
            {
                rank.setExpression(null);
            }
        }
        // Explicit-context entries of a ranking are removed by index, last first; the ranking
        // itself stays.
        for (Map.Entry<IDataRanking, List<Integer>> entry : result.rankingexplicitconditionformulas.entrySet())
        {
            IDataRanking rank = entry.getKey();
            List<Integer> indexes = entry.getValue();
            int n = indexes.size();
            for (int i = n - 1; i >= 0; i--)
            {
                int index = indexes.get(i).intValue();
                rank.getExplicitContext().remove(index);
            }
        }
        
        // Feed formulas recorded by the handler are removed last, highest index first, since the
        // handler recorded them in ascending order.
        for (Map.Entry<IFeed, List<Integer>> entry : feedformulas.entrySet())
        {
            IFeed feed = entry.getKey();
            List<Integer> indexes = entry.getValue();
            
            int n = indexes.size();
            for (int i = n - 1; i >= 0; i--)
            {
                int index = indexes.get(i).intValue();
                feed.getExpressions().remove(index);
            }
        }
        
        return swresult;
    }

    /**
     * Validates the session, serializes it and, when it wrote anything, sends it to the server in
     * an update request. The returned result holds the server's XML reader and the count written.
     * A zero count sends nothing and returns a null reader with 0.
     */
    private RSResult updateRS(IContext context, IDocumentInstance document,
            String pageRange, String media, IDocumentSession session,
            RSValidationHandler vhandler, boolean synchronous, PagesMode getPagesMode, boolean allowSaveStateOnServer)
    {
        vhandler.validate(session);
        XmlWriteable docsession = new XmlWriteable(session);
        // Serializing the wrapper is what runs writeXml and sets its count, so getN must be read
        // only after this call; before it the count is -1.
        String reportSpec = XmlUtilities.toString(docsession);
    	if (docsession.getN() == 0)
    	{
    		return new RSResult(null, 0);
    	}
    	
        // Output components the server is asked to include in its reply, later read by loadOutput.
        List<OutputOption> options = new ArrayList<OutputOption>();
        options.add(new OutputOption(OutputComponent.CSS_MAPPING));
        options.add(new OutputOption(OutputComponent.DOCUMENT_PROPERTIES));
        options.add(new OutputOption(OutputComponent.DRILL_REPORTS));
        options.add(new OutputOption(OutputComponent.TDC_DISPLAY_FORMAT));
        options.add(new OutputOption(OutputComponent.TDC_EVENTS));
        options.add(new OutputOption(OutputComponent.TDC_MODE));
        options.add(new OutputOption(OutputComponent.TDC_REPORTS));    	
        XmlOutputMode mode = new XmlOutputMode();
        mode.addAll(options);

        UpdateRSRequest request = new UpdateRSRequest(
            XmlUtilities.toString(mode), pageRange,
            media, reportSpec, synchronous, getPagesMode);
        // The save-state option is set only to turn it off; otherwise the request keeps its
        // default.
        if (!allowSaveStateOnServer)
        {
            request.setAllowSaveStateOption(false);
        }

        XmlReader reader = sendRequest(getServer(context, document), request);
        return new RSResult(reader, docsession.getN());
    }

    /**
     * Adapts the session to the XML writer interface and keeps the count returned by the session's
     * writeXML; it holds -1 until written.
     */
    private static class XmlWriteable implements IXmlWriteable
    {
        private IDocumentSession session;
        private int n = -1;

        XmlWriteable(IDocumentSession session)
        {
            this.session = session;
        }

        public void writeXml(XmlWriter writer) throws XmlException
        {
            n = this.session.writeXML(writer);
        }

        int getN()
        {
            return n;
        }
    }

    /**
     * Pairs the server's reader with the serialization count; the reader is null when the count is
     * 0.
     */
    private static class RSResult
    {
        XmlReader reader;
        int n;
        RSResult(XmlReader reader, int n)
        {
            this.reader = reader;
            this.n = n;
        }
    }
    
    /**
     * Clears the drill state, report map and track-data state before anything else, even when info
     * is null. It returns false when info is null or lists no altered hierarchies. Otherwise it
     * visits the structure, loading it if needed, to reset axis sets that use those hierarchies,
     * and returns whether any axis changed.
     */
    public boolean resetAxisSet(IContext context, IDocumentInstance document, DataResultInfo info)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        resetCache(document);
        if (info == null)
        {
            return false;
        }
        
        List<DictionaryExpression> exprstoreset = info.getAlteredHierarchies();
        if (exprstoreset == null || exprstoreset.isEmpty())
        {
            return false;
        }
        RSReportStructure structure = getReportStructure(context, document);
        AxisSetResetVisitor asrVisitor = new AxisSetResetVisitor(exprstoreset);
        asrVisitor.visit(structure);
        return asrVisitor.isModified();
    }

    /**
     * Drops the three cached views derived from server output so they are rebuilt on the next
     * load.
     */
    private void resetCache(IDocumentInstance document)
    {
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        doc.setDrillState(null);
        doc.setReportMap(null);
        doc.setTrackDataState(null);
    }
    
    
	/**
	 * Returns the context held by the element's session cache, or null when the element is not a
	 * ROM wrapper or has no session.
	 */
	public IContext getContext(IReportSpecElement element)
	{
		CacheWorkingContext context = getCache(element);
		if (context != null)
		{
			return context.getContext();
		}

		return null;
	}
	
	/**
	 * Same lookup as getContext, returning the document instance held by the session cache.
	 */
	public IDocumentInstance getDocumentInstance(IReportSpecElement element)
	{
		CacheWorkingContext context = getCache(element);
		if (context != null)
		{
			return context.getDocumentInstance();
		}

		return null;
	}
	
	/**
	 * The unchecked cast only gives access to the wrapped design element and its session; its
	 * generic types are never otherwise relied on.
	 */
	@SuppressWarnings("unchecked")
    private CacheWorkingContext getCache(IReportSpecElement element)
	{
		if (element instanceof AbstractROMElementWrapper<?, ?>)
		{
		    AbstractROMElementWrapper<IDesignElement, ?> e = (AbstractROMElementWrapper<IDesignElement, ?>)element;
            IDocumentSession session = e.getWrapped().getSession();
		    if (session != null)
		    {
		    	return CacheHelper.getCache(session).getCacheWorkingContext();
		    }
		}

        return null;
	}
	
    /**
     * Clears only the report map; drill and track-data state are left as they are, and the context
     * is only checked for null.
     */
    @Override
    public void resetReportMap(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        doc.setReportMap(null);
    }

}
