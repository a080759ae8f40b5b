package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.repository.IDocumentInfo;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * Service responsible for getting various information
 * (document information, information about recurring documents, etc.)
 *
 */
public interface IRepositoryService extends IRebeanService
{
   /**
    * List the documents contained in the provided folder.
    *
    * @param context
    *           the context to consider (a specified document instance will be ignored).
    * @param folderCUID
    *           the target folder GUID.
    * @return the list of documents contained in the provided folder.
    */
   List<? extends IDocumentInfo> getDocumentInfos(IContext context, int folderCUID);


   /**
    * Get all recurring instances run from the document provided
    *
    * @param context
    *           the context to consider (a specified document instance will be ignored).
    * @param documentCUID
    *           The document CUID to consider
    * @return the list of recurring instances related to the provided document
    */
   List<Integer> getRecurringInstanceIds(IContext context, int documentCUID);
}
