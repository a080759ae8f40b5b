/*
 * Declares a single lookup returning IFreezeHeaderInfo entries for a document instance, with an
 * int RID given as the starting point.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.IFreezeHeaderInfo;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Toolbox service freezing headers.
 */
public interface IFreezeHeaderService extends IRebeanService {

    List<IFreezeHeaderInfo> getFreezeHeaderInfos( IContext context, IDocumentInstance document, int iStartingRID);
}
