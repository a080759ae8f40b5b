// Stand-in for the chart server's client proxy over a managed service. No chart server runs in process: every operation is refused with BAD_OPERATION.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionClientInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionDescriptor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionMgmtException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.utf8stringHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BooleanHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.IntHolder;
import com.crystaldecisions.enterprise.ocaframework.IManagedService;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;

public class _ExtendedBlockServerProxy implements ExtendedBlockServerOperations
{
    private final IManagedService service;

    public _ExtendedBlockServerProxy(IManagedService service)
    {
        this.service = service;
    }

    /** No chart server runs in process, so no call can reach one. */
    private BAD_OPERATION unreachable(String operation)
    {
        return new BAD_OPERATION("no chart server in process for " + operation + " on " + service);
    }

    public boolean release(ExtensionClientInfo clientInfo, ContextInfo cInfoIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("release");
    }

    public boolean releaseEx(ExtensionClientInfo clientInfo, ContextInfo[] cInfoListIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("releaseEx");
    }

    public ContextInfo createExtendedBlockEngine(ExtensionClientInfo clientInfo, byte[] xmlparams) throws ExtensionMgmtException
    {
        throw unreachable("createExtendedBlockEngine");
    }

    public ContextInfo createExtendedBlockDefinition(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("createExtendedBlockDefinition");
    }

    public ContextInfo createExtendedBlockDefinitionEx(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef, utf8stringHolder xmlCapabilities, utf8stringHolder outXml, BooleanHolder needsUpdate) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("createExtendedBlockDefinitionEx");
    }

    public ContextInfo createExtendedBlockInstance(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("createExtendedBlockInstance");
    }

    public ContextInfo createExtendedBlockInstanceEx(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn, byte[] xmlDataSet, byte[] xmlparameters, utf8stringHolder xmlAvailableFormats, IntHolder recommendedWidth, IntHolder recommendedHeight) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("createExtendedBlockInstanceEx");
    }

    public boolean serialize(ContextInfo cInfoDefinitionIn, utf8stringHolder outXml) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("serialize");
    }

    public void getBlockDefCapabilities(ContextInfo cInfoDefinitionIn, utf8stringHolder xmlCapabilities) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getBlockDefCapabilities");
    }

    public boolean setParameters(ContextInfo cInfoInstanceIn, byte[] xmlparameters) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("setParameters");
    }

    public boolean feedDataSet(ContextInfo cInfoInstanceIn, byte[] xmlDataSet) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("feedDataSet");
    }

    public void getRecommendedSize(ContextInfo cInfoInstanceIn, IntHolder width, IntHolder height) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getRecommendedSize");
    }

    public void getAvailableExportFormats(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableFormats) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getAvailableExportFormats");
    }

    public boolean exportAsBytes(ContextInfo cInfoInstanceIn, byte[] xmlMedia, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("exportAsBytes");
    }

    public boolean exportAsBytesEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, boolean autoRelease, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("exportAsBytesEx");
    }

    public boolean exportAsFile(ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("exportAsFile");
    }

    public boolean exportAsFileEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, boolean autoRelease, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("exportAsFileEx");
    }

    public void getBlockDefFeeding(ContextInfo cInfoInstanceIn, utf8stringHolder xmlfeedings) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getBlockDefFeeding");
    }

    public void getBlockDefSettings(ContextInfo cInfoInstanceIn, utf8stringHolder xmlsettings) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getBlockDefSettings");
    }

    public void getBlockDefVisualizationTypes(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getBlockDefVisualizationTypes");
    }

    public void getSample(ContextInfo cInfoInstanceIn, byte[] chartType, byte[] mimeType, int width, int height, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getSample");
    }

    public void getGeoMappingResult(ContextInfo cInfoInstanceIn, byte[] listOfvalues, byte[] geographicLevel, utf8stringHolder proposedMapping) throws ExtensionMgmtException, ExtendedBlockException
    {
        throw unreachable("getGeoMappingResult");
    }

    public boolean closeCallerContext(ExtensionClientInfo clientInfo) throws ExtensionMgmtException
    {
        throw unreachable("closeCallerContext");
    }

    public ExtensionDescriptor getDescriptor() throws ExtensionMgmtException
    {
        throw unreachable("getDescriptor");
    }

    public void remove() throws ExtensionMgmtException
    {
        throw unreachable("remove");
    }
}
