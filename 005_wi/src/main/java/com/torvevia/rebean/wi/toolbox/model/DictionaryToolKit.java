package com.torvevia.rebean.wi.toolbox.model;

import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

/**
 * The workspace of a document, its dictionary and the services bound to the caller's context that
 * work on them, handed out together.
 */
public class DictionaryToolKit
{
    public Workspace workspace;

    public Dictionary dictionary;

    public DictionaryContextualService dictionaryService;

    public WorkspaceContextualService workspaceService;
}
