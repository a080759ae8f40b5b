// Stand-in for the chart (extended block) server's CORBA interface, as a plain Java interface.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionClientInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionDescriptor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionMgmtException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.utf8stringHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BooleanHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.IntHolder;

public interface ExtendedBlockServerOperations
{
    boolean release(ExtensionClientInfo clientInfo, ContextInfo cInfoIn) throws ExtensionMgmtException, ExtendedBlockException;

    boolean releaseEx(ExtensionClientInfo clientInfo, ContextInfo[] cInfoListIn) throws ExtensionMgmtException, ExtendedBlockException;

    ContextInfo createExtendedBlockEngine(ExtensionClientInfo clientInfo, byte[] xmlparams) throws ExtensionMgmtException;

    ContextInfo createExtendedBlockDefinition(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef) throws ExtensionMgmtException, ExtendedBlockException;

    ContextInfo createExtendedBlockDefinitionEx(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn, byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef, utf8stringHolder xmlCapabilities, utf8stringHolder outXml, BooleanHolder needsUpdate) throws ExtensionMgmtException, ExtendedBlockException;

    ContextInfo createExtendedBlockInstance(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn) throws ExtensionMgmtException, ExtendedBlockException;

    ContextInfo createExtendedBlockInstanceEx(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn, byte[] xmlDataSet, byte[] xmlparameters, utf8stringHolder xmlAvailableFormats, IntHolder recommendedWidth, IntHolder recommendedHeight) throws ExtensionMgmtException, ExtendedBlockException;

    boolean serialize(ContextInfo cInfoDefinitionIn, utf8stringHolder outXml) throws ExtensionMgmtException, ExtendedBlockException;

    void getBlockDefCapabilities(ContextInfo cInfoDefinitionIn, utf8stringHolder xmlCapabilities) throws ExtensionMgmtException, ExtendedBlockException;

    boolean setParameters(ContextInfo cInfoInstanceIn, byte[] xmlparameters) throws ExtensionMgmtException, ExtendedBlockException;

    boolean feedDataSet(ContextInfo cInfoInstanceIn, byte[] xmlDataSet) throws ExtensionMgmtException, ExtendedBlockException;

    void getRecommendedSize(ContextInfo cInfoInstanceIn, IntHolder width, IntHolder height) throws ExtensionMgmtException, ExtendedBlockException;

    void getAvailableExportFormats(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableFormats) throws ExtensionMgmtException, ExtendedBlockException;

    boolean exportAsBytes(ContextInfo cInfoInstanceIn, byte[] xmlMedia, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException;

    boolean exportAsBytesEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, boolean autoRelease, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException;

    boolean exportAsFile(ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException;

    boolean exportAsFileEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri, boolean autoRelease, utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap) throws ExtensionMgmtException, ExtendedBlockException;

    void getBlockDefFeeding(ContextInfo cInfoInstanceIn, utf8stringHolder xmlfeedings) throws ExtensionMgmtException, ExtendedBlockException;

    void getBlockDefSettings(ContextInfo cInfoInstanceIn, utf8stringHolder xmlsettings) throws ExtensionMgmtException, ExtendedBlockException;

    void getBlockDefVisualizationTypes(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException;

    void getSample(ContextInfo cInfoInstanceIn, byte[] chartType, byte[] mimeType, int width, int height, utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException;

    void getGeoMappingResult(ContextInfo cInfoInstanceIn, byte[] listOfvalues, byte[] geographicLevel, utf8stringHolder proposedMapping) throws ExtensionMgmtException, ExtendedBlockException;

    boolean closeCallerContext(ExtensionClientInfo clientInfo) throws ExtensionMgmtException;

    ExtensionDescriptor getDescriptor() throws ExtensionMgmtException;

    void remove() throws ExtensionMgmtException;
}
