/*
 * Declares reading, applying and removing an IRanking on a dynamic block. Applying and removing
 * each come in two forms, with and without the document instance.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * Toolbox helper working on rankings.
 */
public interface IRankingHelper extends IRebeanService {

    void applyRanking(IContext context, IDocumentInstance document, IRSDynamicBlock block, IRanking ranking);

    void applyRanking(IContext context, IRSDynamicBlock block, IRanking ranking);

    /**
     * The only member here that takes neither context nor document, just the block.
     */
    IRanking getRanking(IRSDynamicBlock block);

    void removeRanking(IContext context, IDocumentInstance document, IRSDynamicBlock block);

    void removeRanking(IContext context, IRSDynamicBlock block);
}
