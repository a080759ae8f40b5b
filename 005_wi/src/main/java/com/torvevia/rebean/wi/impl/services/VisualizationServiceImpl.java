/*
 * Implements the visualization service mostly by forwarding each call to one of two delegates that
 * are created on first use: a chart delegate for elements of type Visualization and a
 * custom-element delegate for every other element type. Geographic mapping is handled here
 * instead. The code reads the list-of-values captions for a dictionary expression, and may rebuild
 * previously stored feature ids from dictionary geo data. It then sends a SEARCH_GEO_NAMES request
 * to the document's server and parses the XML reply into IGeoMappings. Custom element servers are
 * found by scanning application settings, and area lookup walks the root area tree depth-first.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.exception.CustomElementExceptions;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementServerParser;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementVisualizationType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.TemplateManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationCache;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationAction;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationActionType;
import com.torvevia.rebean.wi.model.reportspec.RSXElementType;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.GeoLevel;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataStyle;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMapping;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMappings;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationDataContext;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.model.reportspec.visualization.OutputType;
import com.torvevia.rebean.wi.server.requests.CVOMServerGetInfoRequest;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.IServerService;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.VisualizationClient;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GeoInfos;
import com.sap.sl.dictionary.GeoProperties;
import com.sap.sl.dictionary.GeoQualification;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovInfoFactory;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovValues;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.member.Member;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.workspace.Workspace;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class VisualizationServiceImpl implements IVisualizationService {

    /**
     * Prefix for synthetic feature ids built from coordinates when a geo entry has no stored
     * feature id. Longitude comes before latitude, so longitude 2.35 and latitude 48.85 give
     * "LatLong_2.35_48.85". parseMappings later blanks such ids on the selected suggestion.
     */
    private static final String LAT_LONG = "LatLong_";
    private static final ILogger LOGGER = LoggerFactory.getLogger(VisualizationServiceImpl.class);
    /**
     * Stays null until getCvomDelegate is first called, so internal code reaches it only through
     * that getter.
     */
    private CVOMVisualizationServiceDelegate cvomDelegate;
    /**
     * Stays null until getExtensionDelegate is first called, so it is always read through that
     * getter rather than directly.
     */
    private CustomElementVisualizationServiceDelegate extensionDelegate;

    @Override
    public IFormulaExpression getMeasureNamesAsDimension(IRSReportStructure structure) {
        // The concrete structure is needed because the session comes from its wrapped object. The
        // check returns the argument already cast.
        RSReportStructure s = Check.isInstanceOf(structure, RSReportStructure.class, "structure");
        return FormulaUtils.createDimensionConstant(s.getWrapped().getSession(), "MeasureNamesAsDimension");
    }

    /**
     * Creates the chart delegate once and returns the same instance afterwards, so any state the
     * delegate keeps carries over between calls on this service.
     */
    private CVOMVisualizationServiceDelegate getCvomDelegate() {
        if (cvomDelegate == null) {
            cvomDelegate = new CVOMVisualizationServiceDelegate();
        }
        return cvomDelegate;
    }

    private CustomElementVisualizationServiceDelegate getExtensionDelegate() {
        if (extensionDelegate == null) {
            extensionDelegate = new CustomElementVisualizationServiceDelegate();
        }
        return extensionDelegate;
    }

    /**
     * Only elements typed RSXElementType.Visualization go to the chart delegate. Custom elements
     * and every other type go to the extension delegate.
     */
    private IVisualizationServiceDelegate getDelegate(IRSXElement xElement) {
        return xElement.getType() == RSXElementType.Visualization ? getCvomDelegate() : getExtensionDelegate();
    }

    @Override
    public int getMaxUsableDimensionalFeed(IContext context, IRSXElement xElement) {
        // A constant that ignores both the context and the element.
        return 2;
    }

    @Override
    public void turnTo(IContext context, IVisualizationType visualizationType, IRSXElement xElement) {
        // The type's id is cast to String before delegating. An id of another runtime class makes
        // this cast throw ClassCastException.
        getDelegate(xElement).turnTo(context, (String) visualizationType.getID(), xElement);
    }

    @Override
    public void turnTo(IContext context, String visualizationTypeId, IRSXElement xElement) {
        getDelegate(xElement).turnTo(context, visualizationTypeId, xElement);
    }


    @Override
    public InputStream getSampleVisualization(IContext context, IVisualizationType visualizationType, int width, int height, OutputType outputType, String template, ReadingDirection direction) {
        // Always the chart delegate, because this overload takes no element to route on.
        return getCvomDelegate().getSampleVisualization(context, visualizationType, width, height, outputType, template, direction);
    }

    @Override
    public List<IVisualizationType> getSupportedVisualizations(IContext context) {
        return getCvomDelegate().getSupportedVisualizations(context);
    }

    @Override
    public List<IFeed> getFeeds(IContext context, IRSXElement xElement) {
        return getDelegate(xElement).getFeeds(context, xElement);
    }

    @Override
    public List<String> getTemplates() {
        // Template names come straight from the shared TemplateManager singleton and do not depend
        // on any context.
        return TemplateManager.getInstance().getTemplates();
    }

    @Override
    public String getTemplate(IContext context, IRSVisualization visualization) {
        return getCvomDelegate().getTemplate(context, visualization);
    }

    @Override
    public void setTemplate(IContext context, IRSVisualization visualization, String template) {
        getCvomDelegate().setTemplate(context, visualization, template);
    }

    @Override
    public IVisualizationType getVisualizationType(IContext context, IRSXElement xElement) {
        return getDelegate(xElement).getVisualizationType(context, xElement);
    }

    @Override
    public List<IVisualizationType> getCompatibleVisualization(IContext context, IRSXElement xElement) {
        return getDelegate(xElement).getCompatibleVisualization(context, xElement);
    }

    @Override
    public IVisualizationStatus getVisualizationStatus(IContext context, IRSXElement xElement) {
        return getDelegate(xElement).getVisualizationStatus(context, xElement);
    }

    @Override
    public IArea getRootArea(IContext context, IRSXElement xElement) {
        return getDelegate(xElement).getRootArea(context, xElement);
    }

    @Override
    @Deprecated
    public void showMeasureNamesAsDimension(IContext context, IRSVisualization visualization, IFeed feed) {
        // Kept for the deprecated API and always forwarded to the chart delegate.
        getCvomDelegate().showMeasureNamesAsDimension(context, visualization, feed);
    }

    @Override
    public boolean hasDataStyle(IContext context, IRSVisualization visualization) {
        return getCvomDelegate().hasDataStyle(context, visualization);
    }

    @Override
    public boolean isMBCSupported(IContext context, IRSVisualization visualization) {
        return getCvomDelegate().isMBCSupported(context, visualization);
    }

    @Override
    public IDataStyle getDataStyle(IContext context, IRSVisualization visualization, IFormulaExpression expression) {
        // Passes a null feed id, which makes this overload the feed-independent form of the
        // four-argument call below.
        return getCvomDelegate().getDataStyle(context, visualization, expression, null);
    }

    @Override
    public IDataStyle getDataStyle(IContext context,
            IRSVisualization visualization, IFormulaExpression expression,
            String feedId) {
        return getCvomDelegate().getDataStyle(context, visualization, expression, feedId);
    }

    @Override
    public InputStream getSampleVisualization(IContext context, ICustomElementServer customElementServer, IVisualizationType visualizationType, int width, int height, String mimeType) {
        // Samples for custom element servers come from the extension delegate, passing the
        // requested MIME type rather than an OutputType.
        return getExtensionDelegate().getSample(context, customElementServer, visualizationType, width, height, mimeType);
    }

    @Override
    @Deprecated
    public List<? extends IVisualizationType> getSupportedVisualizations(IContext context, IDocumentInstance document, ICustomElementServer customElementServer) {
        // The document argument is ignored, so this deprecated form behaves exactly like the
        // two-argument overload.
        return getExtensionDelegate().getSupportedVisualizations(context, customElementServer);
    }

    @Override
    public List<? extends IVisualizationType> getSupportedVisualizations(IContext context, ICustomElementServer customElementServer) {
        return getExtensionDelegate().getSupportedVisualizations(context, customElementServer);
    }

    @Override
    public IRSCustomElement createCustomElement(IContext context, IRSReportStructure structure, ICustomElementServer server, IVisualizationType type) {
        CustomElementVisualizationType ctype;
        // The extension delegate needs the concrete type. Any other IVisualizationType is rebuilt
        // from its name, description, id and category, and other data it carries is not copied.
        if (type instanceof CustomElementVisualizationType) {
            ctype = (CustomElementVisualizationType) type;
        } else {
            ctype = new CustomElementVisualizationType(type.getName(), type.getDescription(), type.getID(), type.getCategory());
        }
        return getExtensionDelegate().createCustomElement(context, structure, server, ctype);
    }

    @Override
    public List<ICustomElementServer> getCustomElementServers(IContext context) {
        IConfigurationService configurationService = Core.getService(IConfigurationService.class);
        List<ICustomElementServer> servers = new ArrayList<ICustomElementServer>();
        try {
            // Settings come back as a flat key/value map in which a property id entry and its
            // value entry share a key pattern.
            Map<String, String> appSettings = configurationService.getAppSettings(context);
            Set<String> keySet = appSettings.keySet();
            String customElementsKey = null;

            // Only keys starting with SI_WEBI_APPLICATION_PROPERTIES are examined. The first one
            // whose value is WEBI_CUSTOM_ELEMENT wins, so with several matches the result depends
            // on the map's iteration order.
            for (String key : keySet) {
                if (!key.startsWith("SI_WEBI_APPLICATION_PROPERTIES")) {
                    continue;
                }
                String propertyId = appSettings.get(key);
                if (propertyId.equals("WEBI_CUSTOM_ELEMENT")) {
                    // Swapping SI_WEBI_PROPERTY_ID for SI_WEBI_PROPERTY_VALUE in the matching key
                    // gives the key that holds the server list, e.g. "X_SI_WEBI_PROPERTY_ID"
                    // becomes "X_SI_WEBI_PROPERTY_VALUE".
                    customElementsKey = key.replace("SI_WEBI_PROPERTY_ID", "SI_WEBI_PROPERTY_VALUE");
                    break;
                }
            }
            // Without a matching key the empty list is returned, so "no custom elements
            // configured" is not an error.
            if (customElementsKey != null) {
                CustomElementServerParser parser = new CustomElementServerParser();
                servers = parser.parse(appSettings.get(customElementsKey));
            }
            return servers;
        } catch (Throwable t) {
            // Any Throwable from the settings lookup or the parser is wrapped in
            // CustomElementServerListException with the original as cause.
            throw ExceptionBuilder.make(CustomElementExceptions.CustomElementServerListException.class, t);
        }
    }

    @Override
    public List<IGeoMappings> getGeographicMappings(IContext context, IDocumentInstance document, DictionaryExpression dictionaryExpression, GeoLevel level) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(dictionaryExpression, "dictionaryExpression");
        Check.isNotNull(level, "level");

        // These captions are used three ways: as the names sent to the server, as keys into
        // geoData below, and as keys of the previous-mapping map.
        List<String> names = getLovValues(context, document, dictionaryExpression);
        Map<String, String> previousFeatureIds = null;
        // Previous feature ids are rebuilt only when all of these hold: the expression is geo, its
        // qualification passes isGeoQualifiedByName, and its stored level matches the requested
        // level. Otherwise the map stays null.
        if (dictionaryExpression.isGeo()) {
            GeoProperties geoProperties = dictionaryExpression.getGeoProperties();
            if (isGeoQualifiedByName(geoProperties.getGeoQualification())) {
                GeoLevel previousLevel = GeoLevel.fromString(geoProperties.getGeoLevel());
                if (level == previousLevel) {
                    IReportDictionaryHelper rdh = Core.getService(IReportDictionaryHelper.class);
                    DictionaryToolKit toolkit = rdh.getDictionaryToolkit(context, document);
                    DictionaryContextualService dictionaryService = toolkit.dictionaryService;
                    try {
                        // geoData is keyed by caption. Captions missing from it get no entry, so
                        // the map can hold fewer entries than names.
                        Map<String, GeoInfos> geoData = dictionaryService.getGeoData(toolkit.workspace, dictionaryExpression);
                        if (geoData != null) {
                            previousFeatureIds = new HashMap<String, String>(geoData.size());
                            for (String lovValue : names) {
                                GeoInfos geoInfos = geoData.get(lovValue);
                                if (geoInfos != null) {
                                    // A non-empty stored feature id is preferred. Otherwise a
                                    // LAT_LONG id is built from the coordinates.
                                    if (geoInfos.getNavteqId() != null && geoInfos.getNavteqId().length() > 0) {
                                        previousFeatureIds.put(lovValue, geoInfos.getNavteqId());
                                    } else {
                                        StringBuilder geoIdBuilder = new StringBuilder(VisualizationServiceImpl.LAT_LONG);
                                        geoIdBuilder.append(geoInfos.getLongitude());
                                        geoIdBuilder.append("_");
                                        geoIdBuilder.append(geoInfos.getLatitude());
                                        previousFeatureIds.put(lovValue, geoIdBuilder.toString());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is logged and swallowed, and the request goes on.
                        // previousFeatureIds is then null if the failure came before the map was
                        // created, or holds whatever entries were added before the failure.
                        if (LOGGER.isEnabled(Level.ERROR)) {
                            LOGGER.log(Level.ERROR, "Unable to load previous geo mappings from server: " + e.getMessage());
                        }
                    }
                }
            }
        }
        return getMappings(context, document, level, names, previousFeatureIds);

    }

    /**
     * Returns true for a null qualification or GEO_MAPS, and false for any other qualification.
     */
    private boolean isGeoQualifiedByName(GeoQualification qualification) {
        if (qualification != null && qualification != GeoQualification.GEO_MAPS) {
            return false;
        }
        return true;
    }

    private List<IGeoMappings> getMappings(IContext context, IDocumentInstance document, GeoLevel level, List<String> names, Map<String, String> previousFeatureIds) {
        IDocumentInstanceService documentService = Core.getService(IDocumentInstanceService.class);
        // The document locale is sent with the request, so name matching on the server follows the
        // document's language rather than the user's.
        Locale locale = documentService.getDocumentLocale(context, document);
        // The request goes to the server bound to this document, which getServer finds by the
        // document's server key.
        IServer server = getServer(context, document);
        CVOMServerGetInfoRequest request = new CVOMServerGetInfoRequest();
        request.setLocale(locale);
        // The level travels as its toString form. previousFeatureIds may be null, which the
        // single-toponym overload always passes.
        request.setLevel(level.toString());
        request.setNames(names);
        request.setPreviousMapping(previousFeatureIds);
        request.setRequestType("SEARCH_GEO_NAMES");
        IServerResponse response = server.process(request);

        byte[] data = response.getData();
        // A response without data yields an empty list rather than null, so callers can index or
        // iterate without a null check.
        if (data != null) {
            return parseMappings(new XmlReader(new ByteArrayInputStream(data)));
        }
        return CollectionUtils.emptyList();
    }

    @Override
    public IGeoMappings getGeographicMappings(IContext context, IDocumentInstance document, String toponym, GeoLevel level) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(toponym, "toponym");
        Check.isNotNull(level, "level");

        // A single toponym is sent as a one-element name list with no previous mapping. Only the
        // first parsed mapping is returned, or null when the server reports none.
        List<String> names = new ArrayList<String>();
        names.add(toponym);

        List<IGeoMappings> mappings = getMappings(context, document, level, names, null);
        if (mappings.size() > 0) {
            return mappings.get(0);
        }
        return null;
    }

    private List<String> getLovValues(IContext context, IDocumentInstance document, DictionaryExpression dictionaryExpression) {
        IDocumentInstanceService documentService = Core.getService(IDocumentInstanceService.class);
        Workspace workspace = documentService.getWorkspace(context, document);

        // The contextual LOV service is fetched with the caller's context, and getLOV repeats this
        // lookup for opening the provider.
        LovService lovService = Core.getService(LovContextualService.class, context);

        List<String> values = new ArrayList<String>();

        LovProvider lov = getLOV(context, workspace, dictionaryExpression);
        // Values are requested with the arguments null, 0 and -1, and each member's caption field
        // becomes one entry, in member order.
        LovValues lovValues = lovService.getLovValues(lov, null, 0, -1);
        List<Member> members = lovValues.getMembers();
        for (Member m : members) {
            String lovValue = m.getCaptionField().getValue();
            values.add(lovValue);
        }
        return values;
    }

    private LovProvider getLOV(IContext context, Workspace workspace, DictionaryExpression dictExpr) {
        LovInfo lovInfo = null;
        // DPExpression, Link and Variable are all built the same way. Any other expression kind,
        // including a null one, ends in the IllegalArgumentException below naming dictExpr.
        if (dictExpr instanceof DPExpression) {
            lovInfo = LovInfoFactory.INSTANCE.build(dictExpr);
        } else if (dictExpr instanceof Link) {
            lovInfo = LovInfoFactory.INSTANCE.build(dictExpr);
        } else if (dictExpr instanceof Variable) {
            lovInfo = LovInfoFactory.INSTANCE.build(dictExpr);
        } else {
            throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, "dictExpr");
        }

        LovService lovService = Core.getService(LovContextualService.class, context);
        // The provider is opened against the document's workspace, so values come from that
        // document's data.
        return lovService.open(workspace, lovInfo);
    }

    private List<IGeoMappings> parseMappings(final XmlReader reader) {
        List<IGeoMappings> mappings = new ArrayList<IGeoMappings>();
        // Skips anything before RESULTS and then enters it. The outer loop stops when the reader's
        // name is RESULTS again, which is its closing tag.
        reader.readToStartElement(null, "RESULTS");

        reader.readStartElement(null, "RESULTS");
        while (!"RESULTS".equals(reader.getName())) {
            // Only RESULT start tags produce a mapping. Other events at this level are skipped by
            // the reader.next() at the end of the loop.
            if (reader.getEventType() == XmlEventType.START_ELEMENT
                    && reader.getName().equals("RESULT")) {
                // Attributes must be read before readStartElement moves the reader past the RESULT
                // tag.
                String name = reader.getAttributeValue("for");
                String selected = reader.getAttributeValue("selected");
                IGeoMappings mapping = Core.create(IGeoMappings.class);
                mapping.setLovValue(name);

                reader.readStartElement(null, "RESULT");
                // The inner loop consumes RESULT's children until the reader reaches the RESULT
                // end tag, so the outer loop resumes after it.
                while (!"RESULT".equals(reader.getName())) {
                    if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                        if (reader.getName().equals("ITEM")) {
                            IGeoMapping geoItem = Core.create(IGeoMapping.class);
                            String featureId = reader.getAttributeValue("feature");
                            geoItem.setFeatureId(featureId);
                            // Every ITEM needs a numeric score attribute, since Double.parseDouble
                            // fails otherwise. Latitude is read only when a long attribute is
                            // present, and then it must also be numeric.
                            geoItem.setScore(Double.parseDouble(reader.getAttributeValue("score")));
                            String longitude = reader.getAttributeValue("long");
                            if (longitude != null) {
                                geoItem.setLongitude(Double.parseDouble(longitude));
                                geoItem.setLatitude(Double.parseDouble(reader.getAttributeValue("lat")));
                            }
                            // The element text, read after entering ITEM, becomes the official
                            // name. For example, an ITEM with feature "F1", score "0.9" and text
                            // "Paris" gives a suggestion with featureId F1, score 0.9 and official
                            // name Paris.
                            reader.readStartElement(null, "ITEM");
                            geoItem.setOfficialName(reader.getText());
                            mapping.addSuggestion(geoItem);
                        } else if (reader.getName().equals("FOR")) {
                            reader.readStartElement(null, "FOR");
                            mapping.setLovValue(reader.getText());
                        }
                    }
                    reader.next();
                }

                // The first suggestion for which Strings.reverseEquals(selected, featureId) holds
                // becomes the previous mapping. A synthetic LAT_LONG id on that suggestion is
                // blanked to "", which also changes the same object inside the suggestion list.
                if (!Strings.isEmpty(selected)) {
                    List<IGeoMapping> suggestions = mapping.getSuggestions();
                    for (IGeoMapping gm : suggestions) {
                        if (Strings.reverseEquals(selected, gm.getFeatureId())) {
                            if (gm.getFeatureId().startsWith(LAT_LONG)) {
                                gm.setFeatureId("");
                            }
                            mapping.setPreviousMapping(gm);
                            break;
                        }
                    }
                }

                mappings.add(mapping);
            }
            reader.next();
        }
        return mappings;

    }

    @Override
    public boolean isCustomElementUsable(IContext context,
            IRSCustomElement element) {
        return getExtensionDelegate().isCustomElementUsable(context, element);
    }

    private IServer getServer(IContext context, IDocumentInstance document) {
        // The concrete DocumentInstance is required because only it exposes the server key used to
        // find the server.
        Check.isNotNull(document, "document");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        IServerService serverService = Core.getService(IServerService.class);
        return serverService.retrieveServer(context, doc.getServerKey());
    }

    /**
     * @return Client visualization instance
     */
    public VisualizationClient getVisualizationClient() {
        // Static on the delegate class, so every instance of this service returns the same client.
        return CVOMVisualizationServiceDelegate.getVisualizationClient();
    }

    public GraphicInstance getGraphicInstance(IContext context, IRSVisualization visualization) {
        return getCvomDelegate().getGraphicInstance(context, visualization);
    }

    public void copyGraphicSettings(IContext context, IRSXElement source, IRSXElement dest) {
        // Copying happens only when both elements are the same kind. A mixed pair, or elements of
        // neither kind, is left unchanged without error.
        if (source instanceof IRSVisualization && dest instanceof IRSVisualization) {
            getCvomDelegate().copyGraphicSettings(context, (IRSVisualization) source, (IRSVisualization) dest);
        } else if (source instanceof IRSCustomElement && dest instanceof IRSCustomElement) {
            getExtensionDelegate().copyProperties(context, (IRSCustomElement) source, (IRSCustomElement) dest);
        }
    }

    public GraphicInstance createGraphicInstance(IContext context, IRSVisualization visualization) {
        return getCvomDelegate().createGraphicInstance(context, visualization);
    }

    public void checkForHiddenDimensions(RSVisualization viz,
            VisualizationCache cache) {
        getCvomDelegate().checkForHiddenDimensions(viz, cache);

    }

    public void cleanUpFormulaProperties(IContext context, IRSVisualization visualization) {
        getCvomDelegate().cleanUpFormulaProperties(context, visualization);
    }

    @Override
    public Set<IVisualizationAction> getAvailableActions(IContext context,
            IArea area, String actionType) {
        return getCvomDelegate().getAvailableActions(context, area, actionType);
    }

    @Override
	public IVisualizationActionType executeAction(IContext context, IRSVisualization visualization, IVisualizationDataContext dc, IVisualizationAction action) {
        return getCvomDelegate().executeAction(context, visualization, dc, action);
    }

    @Override
    public Set<IVisualizationActionType> getExecutedActions(IContext context, IRSVisualization visualization, IVisualizationDataContext dc) {
        return getCvomDelegate().getExecutedActions(context, visualization, dc);
    }

    @Override
    public IArea getArea(IContext context, IRSXElement xelement, String areaID) {
        // A null element returns null before any delegate is consulted, since getDelegate would
        // need the element's type.
        if(xelement == null) {
            return null;
        }
        
        IArea root = getRootArea(context, xelement);
        return getChildArea(root, areaID);
    }
    
    /**
     * Searches depth-first in pre-order and returns the first area whose id equals areaID. A null
     * root or no match gives null, and a null areaID never matches, so the whole tree is walked
     * and null is returned.
     */
    private IArea getChildArea(IArea parent, String areaID) {
        if(parent == null) {
            return null;
        }
        if(parent.getID().equals(areaID)) {
            return parent;
        }
        
        // Children are visited in list order, so with duplicate ids the earlier sibling's subtree
        // wins.
        List<IArea> areas = parent.getAreas();
        for(IArea a : areas) {
            IArea result = getChildArea(a, areaID);
            if(result != null) {
                return result;
            }
        }
        
        return null;
    }
}
