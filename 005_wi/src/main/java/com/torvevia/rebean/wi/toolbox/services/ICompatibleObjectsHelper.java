/*
 * Declares checks of whether dictionary expressions fit a dynamic block, or fit together, for a
 * given context and document instance.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.sap.sl.dictionary.DictionaryExpression;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Toolbox helper giving compatible objects.
 */
public interface ICompatibleObjectsHelper extends IRebeanService {

    boolean isCompatible(IContext ctx, IDocumentInstance docInst, DictionaryExpression dpExpr, IRSDynamicBlock block);

    /**
     * Same check as the four-argument form, with one more formula expression that the candidate
     * would stand in for within the block.
     */
    boolean isCompatible(IContext ctx, IDocumentInstance docInst, DictionaryExpression dpExpr, IRSDynamicBlock block, IFormulaExpression expressionToReplace);

    boolean isCompatibleExpressions(IContext ctx, IDocumentInstance docInst, List<DictionaryExpression> expressions);
}
