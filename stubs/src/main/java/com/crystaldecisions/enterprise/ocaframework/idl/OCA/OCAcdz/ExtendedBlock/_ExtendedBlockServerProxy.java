// Stand-in for the chart server's client proxy over a managed service. The only extended block server in process is the
// custom element server (see CustomElementHost): over its service the proxy passes each call on; over any other
// every operation is refused with BAD_OPERATION.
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

    /** The in-process server behind the service; no other server runs in process, so no call can reach one. */
    private ExtendedBlockServerOperations target(String operation)
    {
        if (service instanceof ExtendedBlockServerOperations)
        {
            return (ExtendedBlockServerOperations) service;
        }
        throw new BAD_OPERATION("no chart server in process for " + operation + " on " + service);
    }

    public boolean release(ExtensionClientInfo clientInfo, ContextInfo cInfoIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("release").release(clientInfo, cInfoIn);
    }

    public boolean releaseEx(ExtensionClientInfo clientInfo, ContextInfo[] cInfoListIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("releaseEx").releaseEx(clientInfo, cInfoListIn);
    }

    public ContextInfo createExtendedBlockEngine(ExtensionClientInfo clientInfo, byte[] xmlparams) throws ExtensionMgmtException
    {
        return target("createExtendedBlockEngine").createExtendedBlockEngine(clientInfo, xmlparams);
    }

    public ContextInfo createExtendedBlockDefinition(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("createExtendedBlockDefinition").createExtendedBlockDefinition(clientInfo, cInfoEngineIn, xmlBlockDef, xmlDataDef, xmlPropertyDef);
    }

    public ContextInfo createExtendedBlockDefinitionEx(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef, utf8stringHolder xmlCapabilities, utf8stringHolder outXml, BooleanHolder needsUpdate) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("createExtendedBlockDefinitionEx").createExtendedBlockDefinitionEx(clientInfo, cInfoEngineIn, xmlBlockDef, xmlDataDef, xmlPropertyDef, xmlCapabilities, outXml, needsUpdate);
    }

    public ContextInfo createExtendedBlockInstance(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("createExtendedBlockInstance").createExtendedBlockInstance(clientInfo, cInfoDefinitionIn);
    }

    public ContextInfo createExtendedBlockInstanceEx(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn, byte[] xmlDataSet, byte[] xmlparameters, utf8stringHolder xmlAvailableFormats, IntHolder recommendedWidth, IntHolder recommendedHeight) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("createExtendedBlockInstanceEx").createExtendedBlockInstanceEx(clientInfo, cInfoDefinitionIn, xmlDataSet, xmlparameters, xmlAvailableFormats, recommendedWidth, recommendedHeight);
    }

    public boolean serialize(ContextInfo cInfoDefinitionIn, utf8stringHolder outXml) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("serialize").serialize(cInfoDefinitionIn, outXml);
    }

    public void getBlockDefCapabilities(ContextInfo cInfoDefinitionIn, utf8stringHolder xmlCapabilities) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getBlockDefCapabilities").getBlockDefCapabilities(cInfoDefinitionIn, xmlCapabilities);
    }

    public boolean setParameters(ContextInfo cInfoInstanceIn, byte[] xmlparameters) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("setParameters").setParameters(cInfoInstanceIn, xmlparameters);
    }

    public boolean feedDataSet(ContextInfo cInfoInstanceIn, byte[] xmlDataSet) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("feedDataSet").feedDataSet(cInfoInstanceIn, xmlDataSet);
    }

    public void getRecommendedSize(ContextInfo cInfoInstanceIn, IntHolder width, IntHolder height) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getRecommendedSize").getRecommendedSize(cInfoInstanceIn, width, height);
    }

    public void getAvailableExportFormats(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableFormats) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getAvailableExportFormats").getAvailableExportFormats(cInfoInstanceIn, xmlAvailableFormats);
    }

    public boolean exportAsBytes(ContextInfo cInfoInstanceIn, byte[] xmlMedia, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("exportAsBytes").exportAsBytes(cInfoInstanceIn, xmlMedia, blob, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
    }

    public boolean exportAsBytesEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, boolean autoRelease, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("exportAsBytesEx").exportAsBytesEx(clientInfo, cInfoInstanceIn, xmlMedia, autoRelease, blob, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
    }

    public boolean exportAsFile(ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("exportAsFile").exportAsFile(cInfoInstanceIn, xmlMedia, uri, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
    }

    public boolean exportAsFileEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, boolean autoRelease, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException
    {
        return target("exportAsFileEx").exportAsFileEx(clientInfo, cInfoInstanceIn, xmlMedia, uri, autoRelease, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
    }

    public void getBlockDefFeeding(ContextInfo cInfoInstanceIn, utf8stringHolder xmlfeedings) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getBlockDefFeeding").getBlockDefFeeding(cInfoInstanceIn, xmlfeedings);
    }

    public void getBlockDefSettings(ContextInfo cInfoInstanceIn, utf8stringHolder xmlsettings) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getBlockDefSettings").getBlockDefSettings(cInfoInstanceIn, xmlsettings);
    }

    public void getBlockDefVisualizationTypes(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getBlockDefVisualizationTypes").getBlockDefVisualizationTypes(cInfoInstanceIn, xmlAvailableTypes);
    }

    public void getSample(ContextInfo cInfoInstanceIn, byte[] chartType, byte[] mimeType, int width, int height, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getSample").getSample(cInfoInstanceIn, chartType, mimeType, width, height, xmlAvailableTypes);
    }

    public void getGeoMappingResult(ContextInfo cInfoInstanceIn, byte[] listOfvalues, byte[] geographicLevel, utf8stringHolder proposedMapping) throws ExtensionMgmtException, ExtendedBlockException
    {
        target("getGeoMappingResult").getGeoMappingResult(cInfoInstanceIn, listOfvalues, geographicLevel, proposedMapping);
    }

    public boolean closeCallerContext(ExtensionClientInfo clientInfo) throws ExtensionMgmtException
    {
        return target("closeCallerContext").closeCallerContext(clientInfo);
    }

    public ExtensionDescriptor getDescriptor() throws ExtensionMgmtException
    {
        return target("getDescriptor").getDescriptor();
    }

    public void remove() throws ExtensionMgmtException
    {
        target("remove").remove();
    }
}
