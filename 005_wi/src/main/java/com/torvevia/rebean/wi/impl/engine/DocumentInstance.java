/*
 * Holds the mutable state of one open document, including properties, locale, selected report,
 * navigation, drill and track-data state, report map, security data and error bookkeeping, mostly
 * through getter and setter pairs. The constructor takes a server key and generates a fresh
 * InstanceKey, and setClosed later drops both keys. updateFrom copies another instance's state
 * field by field into this one. Reading direction is not stored here: it is read and written on
 * the document reached through the report spec's document session. Because the class is
 * Serializable, its transient fields (report spec, comments, clean ticks and private data) are
 * lost on a serialization round trip.
 */
package com.torvevia.rebean.wi.impl.engine;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.util.UnmodifiableProperties;
import com.torvevia.rebean.wi.impl.commentary.CommentCache;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.torvevia.sdk.core.server.ServerKey;
import com.sap.sl.workspace.Workspace;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

@PropertyBinding(ROMPropertyBinding.class)
public class DocumentInstance implements IDocumentInstance, Serializable {
    private static final long serialVersionUID = 1;

    /**
     * The map is final, so updateFrom refreshes its entries in place instead of replacing it, and
     * callers of getLegacyStorage keep seeing the same map object.
     */
    private final Map<String, Object> legacyStorage = new HashMap<String, Object>();

    private Locale locale;
    private InstanceKey instanceKey;
    private boolean closed;

    /**
     * Stays -1 until setSelectedReport is called.
     */
    private int selectedReportIndex = -1;
    private transient ReportSpec repspec;
    public static final int INCREMENTAL_INCREMENTAL = 0;
    public static final int INCREMENTAL_FULL = 1;
    public static final int INCREMENTAL_DEFAULT = 2;

    private Properties docProperties;
    private Properties docRuntimeOptions;
    private Properties securityProperties;
    private IHtmlGeneratorParameters htmlParameters;
    private INavigationState navigationState;
    private List<IReportNode> reportMap;
    private ITrackDataState trackDataState;
    private List<String> dpToRefresh;
    private IDrillState drillState;
    private transient CommentCache comments;
    /**
     * Created lazily by setForeignObjectCleanTick. Because it is transient, it is null again after
     * deserialization, which getForeignObjectCleanTick treats the same as having no ticks.
     */
    private transient Map<String, Integer> foreignobjectcleanticks;
    private String serverToken;
    /** session bean possible extension, resource cannot be serialized: will be lost between calls */
    private transient Object privatedata;
    private ServerKey serverKey;
    private Workspace workspace;
    private List<String> securedCommands;
    private Properties _internalProperties;
    /**
     * Stays -1 until setAutoSaveDocumentId stores an id.
     */
    private int autoSaveDocId = -1;

    private boolean hasServerStateChanged = false;
    /**
     * Only ever grows, by one on each incServerStateChangeTick call, and is independent of the
     * hasServerStateChanged flag.
     */
    private long serverStateChangeTick = 0;
    private List<IDocumentIndicator> indicators;

    private ITechnicalResponse lastTechnicalResponse;
    private Set<IBaseException> permanentSavedError;

    public DocumentInstance(ServerKey serverKey) {
        Check.isNotNull(serverKey, "serverKey");
        this.serverKey = serverKey;
        // Each new instance gets its own key from InstanceKey.newKey, though updateFrom may later
        // replace it with the source's key.
        this.instanceKey = InstanceKey.newKey();
    }

    InstanceKey getInstanceKey() {
        return instanceKey;
    }

    /**
     * Copies references from source, so both instances then share the same Properties, lists and
     * state objects; only legacyStorage gets its own copy of the entries. Fields not assigned here
     * keep this instance's values: runtime options, indicators, clean ticks, private data, the
     * server-state flag and tick, the last technical response, saved errors and internal
     * properties.
     */
    public void updateFrom(DocumentInstance source) {

        autoSaveDocId = source.autoSaveDocId;
        closed = source.closed;
        docProperties = source.docProperties;
        dpToRefresh = source.dpToRefresh;
        drillState = source.drillState;
        htmlParameters = source.htmlParameters;
        instanceKey = source.instanceKey;
        legacyStorage.clear();
        legacyStorage.putAll(source.legacyStorage);
        locale = source.locale;
        navigationState = source.navigationState;
        reportMap = source.reportMap;
        repspec = source.repspec;
        securedCommands = source.securedCommands;
        securityProperties = source.securityProperties;
        selectedReportIndex = source.selectedReportIndex;
        serverKey = source.serverKey;
        serverToken = source.serverToken;
        trackDataState = source.trackDataState;
        workspace = source.workspace;
        comments = source.comments;
    }

    public ReportSpec getReportSpec() {
        return repspec;
    }

    public void setReportSpec(ReportSpec repspec) {
        this.repspec = repspec;
    }

    public Properties getProperties() {
        return docProperties;
    }

    public void setProperties(Properties props) {
        this.docProperties = props;
    }

    public Properties getRuntimeOptions() {
        return docRuntimeOptions;
    }

    public void setRuntimeOptions(Properties props) {
        this.docRuntimeOptions = props;
    }

    public List<IDocumentIndicator> getIndicators() {
        return indicators;
    }

    public void setIndicators(List<IDocumentIndicator> indicators) {
        this.indicators = indicators;
    }

    @Override
    public Properties getSecurityProperties() {
        return securityProperties;
    }

    public void setSecurityProperties(Properties securityProperties) {
        // The argument is wrapped in a new UnmodifiableProperties before storing, so
        // getSecurityProperties returns the wrapper rather than the object passed in.
        this.securityProperties = new UnmodifiableProperties(securityProperties);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public int getSelectedReport() {
        return selectedReportIndex;
    }

    public void setSelectedReport(int index) {
        this.selectedReportIndex = index;
    }

    public IHtmlGeneratorParameters getHtmlGeneratorParameters() {
        return htmlParameters;
    }

    public void setHtmlGeneratorParameters(IHtmlGeneratorParameters parameters) {
        Check.isNotNull(parameters, "parameters");
        this.htmlParameters = parameters;
    }

    public INavigationState getNavigationState() {
        return navigationState;
    }

    public void setNavigationState(INavigationState state) {
        Check.isNotNull(state, "state");
        this.navigationState = state;
    }

    public String getServerToken() {
        return serverToken;
    }

    public void setServerToken(String sToken) {
        this.serverToken = sToken;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    public void setClosed() {
        // Clears both keys, so getServerKey returns null after closing even though the constructor
        // checks that the key is not null.
        this.closed = true;
        this.serverKey = null;
        this.instanceKey = null;
    }

    public ITrackDataState getTrackDataState() {
        return trackDataState;
    }

    public void setTrackDataState(ITrackDataState tdcState) {
        this.trackDataState = tdcState;
    }

    public List<String> getDPToRefresh() {
        return dpToRefresh;
    }

    public void setDPsToRefresh(List<String> dpToRefresh) {
        this.dpToRefresh = dpToRefresh;
    }

    public List<IReportNode> getReportMap() {
        return reportMap;
    }

    public void setReportMap(List<IReportNode> reportMap) {
        // A null list is stored as null. Any other list is wrapped in a read-only view, so callers
        // of getReportMap cannot change it, but later changes the caller makes to the original
        // list still show through.
        if (reportMap == null) {
            this.reportMap = null;
        } else {
            this.reportMap = Collections.unmodifiableList(reportMap);
        }
    }

    public IDrillState getDrillState() {
        return drillState;
    }

    public void setDrillState(IDrillState drillState) {
        this.drillState = drillState;
    }

    public CommentCache getComments() {
        return comments;
    }

    public void setComments(CommentCache comments) {
        this.comments = comments;
    }

    public int getForeignObjectCleanTick(String type) {
        // Integer.MIN_VALUE marks a type with no recorded tick, either because none was set or
        // because the transient map was lost, so any real tick compares greater. For example,
        // after setForeignObjectCleanTick("a", 5), type a gives 5 and type b gives
        // Integer.MIN_VALUE.
        if (foreignobjectcleanticks == null) {
            return Integer.MIN_VALUE;
        }
        Integer tick = foreignobjectcleanticks.get(type);
        if (tick == null) {
            return Integer.MIN_VALUE;
        }
        return tick.intValue();
    }

    public void setForeignObjectCleanTick(String type, int tick) {
        if (foreignobjectcleanticks == null) {
            foreignobjectcleanticks = new HashMap<String, Integer>();
        }
        // A later call for the same type overwrites the earlier tick.
        foreignobjectcleanticks.put(type, tick);
    }

    public Object getPrivateData() {
        return privatedata;
    }

    public void setPrivateData(Object o) {
        this.privatedata = o;
    }

    public ServerKey getServerKey() {
        return serverKey;
    }

    public void setWorkspace(Workspace workspace) {
        Check.isNotNull(workspace, "workspace");
        this.workspace = workspace;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    @Override
    public List<String> getSecuredCommands() {
        return securedCommands;
    }

    public void setSecuredCommands(List<String> securedCommands) {
        this.securedCommands = securedCommands;
    }

    public Map<String, Object> getLegacyStorage() {
        return legacyStorage;
    }

    public int getAutoSaveDocumentId() {
        return autoSaveDocId;
    }

    public void setAutoSaveDocumentId(int autoSaveDocId) {
        this.autoSaveDocId = autoSaveDocId;
    }

    @Override
    @ROMPropertyName("reading-direction")
    public ReadingDirection getReadingDirection() {
        // Walks from report spec to document session to document; if any link is null, the
        // direction is unknown and null is returned.
        if (repspec == null) {
            return null;
        }
        IDocumentSession documentSession = repspec.getDocumentSession();
        if (documentSession == null) {
            return null;
        }
        IDocument document = documentSession.getDocument();
        if (document == null) {
            return null;
        }
        // Reads the document's reading-direction property and casts its value to ReadingDirection.
        return (ReadingDirection) document.getPropertyByName(
                "reading-direction").getValue();
    }

    @Override
    public void setReadingDirection(ReadingDirection direction) {
        // With no reachable document the call returns without storing the direction, and no error
        // is raised.
        if (repspec == null) {
            return;
        }
        IDocumentSession documentSession = repspec.getDocumentSession();
        if (documentSession == null) {
            return;
        }
        IDocument document = documentSession.getDocument();
        if (document == null) {
            return;
        }
        document.setPropertyByName("reading-direction", direction);
    }

    public boolean hasServerStateChanged() {
        return this.hasServerStateChanged;
    }

    public void setServerStateChanged(boolean hasChanged) {
        this.hasServerStateChanged = hasChanged;
    }

    public long getServerStateChangeTick() {
        return this.serverStateChangeTick;
    }

    public void incServerStateChangeTick() {
        this.serverStateChangeTick += 1;
    }

    public ITechnicalResponse getLastCallTechnicalResponse(long afterthis) {
        // Returns the stored response only when its timestamp is strictly later than afterthis.
        // With a stored timestamp of 100, afterthis 99 yields the response and afterthis 100
        // yields null.
        if (lastTechnicalResponse == null) {
            return null;
        }
        if (lastTechnicalResponse.getTimestamp() <= afterthis) {
            return null;
        }
        return lastTechnicalResponse;
    }

    /** Keeps the given response only if it is newer than the one already stored. */
    public void setLastCallTechnicalResponse(ITechnicalResponse lastTechnicalResponse) {
        // A null argument is ignored, and a response with an equal timestamp does not replace the
        // stored one.
        if (lastTechnicalResponse != null &&
                (this.lastTechnicalResponse == null ||
                        this.lastTechnicalResponse.getTimestamp() < lastTechnicalResponse.getTimestamp())) {
            this.lastTechnicalResponse = lastTechnicalResponse;
        }
    }

    public Collection<? extends IBaseException> getPermanentSavedErrors() {
        // An empty set is returned until the first error is added; after that, callers get a
        // read-only view of the live set.
        if (permanentSavedError == null) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(permanentSavedError);
    }

    public void cleanPermanentSavedErrors() {
        if (permanentSavedError != null) {
            // Empties the set but keeps it allocated for later additions.
            permanentSavedError.clear();
        }
    }

    public void addPermanentSavedError(IBaseException e) {
        if (permanentSavedError == null) {
            // LinkedHashSet keeps errors in the order they were first added and drops any error
            // equal to one already present.
            permanentSavedError = new LinkedHashSet<>();
        }
        permanentSavedError.add(e);
    }

    public Properties getInternalProperties() {
        // Created on first access. Callers change the returned object directly, and every later
        // call returns that same object.
        if (_internalProperties == null) {
            _internalProperties = new Properties();
        }
        return _internalProperties;
    }
}
