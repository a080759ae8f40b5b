// Stand-in for the processing server's CORBA interface of the same name, as a plain Java interface. Document operations: each gives an int code (0 = done) and an XML reply in the holder.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

public interface WICDZOperations
{
    int initInstance(byte[] clientInfo, UTF8StringHolder result);

    int closeInstance(byte[] sessionID, UTF8StringHolder result);

    /** Closes the instance giving the reason; a server without this operation throws BAD_OPERATION. */
    int closeInstanceEx(byte[] sessionID, byte[] reason, UTF8StringHolder result);

    int openDocumentMDP(byte[] sessionID, TokenMode tokenMode, byte[] docSpec, byte[] outputMode, UTF8StringHolder result);

    int createDocumentEx(byte[] sessionID, TokenMode tokenMode, byte[] dataSource, byte[] templateId, UTF8StringHolder result);

    int loadStateMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] outputMode, UTF8StringHolder result);

    int closeDocument(byte[] sessionID, byte[] docToken, UTF8StringHolder result);

    void postMessage(byte[] sessionID, int messageId, byte[] messageData);

    int ping(byte[] sessionID, byte[] docToken, byte[] command, UTF8StringHolder result);

    int cancelRequest(byte[] sessionID, byte[] docToken, CancelMode cancelMode, UTF8StringHolder result);

    int getDocumentInfosMDP(byte[] sessionID, byte[] docToken, byte[] outputMode, UTF8StringHolder result);

    int getMap(byte[] sessionID, byte[] docToken, byte[] path, int startIndex, int maxCount, UTF8StringHolder result);

    int getPages(byte[] sessionID, byte[] docToken, byte[] pageRange, byte[] media, boolean synchronous, boolean outputAsBlob,
            GetPagesMode pagesMode, UTF8StringHolder result);

    int getDrillInfos(byte[] sessionID, byte[] docToken, byte[] reportId, UTF8StringHolder result);

    int setReportDrillMode(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] reportId, DrillMode drillMode, UTF8StringHolder result);

    int setDocumentProperties(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] properties, UTF8StringHolder result);

    int saveDocumentToCorporateMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType, byte[] properties,
            byte[] categories, byte[] groups, byte[] domain, byte[] preloadOutputs, boolean overwrite, UTF8StringHolder result);

    int saveDocumentToPersonalMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType, byte[] properties,
            byte[] categories, boolean overwrite, UTF8StringHolder result);

    int sendDocumentMDP(byte[] sessionID, byte[] docToken, TokenMode tokenMode, SaveDocType docType, byte[] properties,
            byte[] groupsAndUsers, byte[] sendInfo, boolean overwrite, UTF8StringHolder result);

    int submitReport(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] pageRange, byte[] media, byte[] documentSpec,
            boolean synchronous, boolean outputAsBlob, GetPagesMode pagesMode, UTF8StringHolder result);

    int updateRS(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] outputMode, byte[] pageRange, byte[] media,
            byte[] documentSpec, boolean synchronous, GetPagesMode pagesMode, UTF8StringHolder result);

    int upgradeExportContainer(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] documentSpec, boolean synchronous, UTF8StringHolder result);

    int validateObjectFormat(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] format, UTF8StringHolder result);

    int getUIrefs(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] irefs, boolean synchronous, UTF8StringHolder result);

    int processCommentCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands, boolean synchronous, UTF8StringHolder result);

    int processDPCommands(byte[] sessionID, byte[] docToken, TokenMode tokenMode, byte[] commands, boolean synchronous, UTF8StringHolder result);

    int getCategoriesAndDocuments(byte[] sessionID, byte[] docToken, byte[] repositoryType, int mode, int docType, byte[] categoryName,
            UTF8StringHolder result);
}
