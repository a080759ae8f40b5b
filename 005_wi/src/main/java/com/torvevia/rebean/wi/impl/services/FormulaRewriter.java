package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.DefaultMissingTokenResolver;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaRewriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Service rewriting the format of a formula such as it is understandable
 * by the server.
 */
public class FormulaRewriter implements IFormulaRewriter
{
    /**
     * Keyed by display text and scoped to this rewriter. Entries are never evicted, so a rewriter
     * lives as long as its session's formulas do.
     */
    private Map<String, IFormula> cache = new HashMap<String, IFormula>();
    private final IDocumentSession session;

    public FormulaRewriter(IDocumentSession session)
    {
        this.session = session;
    }

    @Override
    public IFormula rewrite(IFormula formula)
    {
        if (formula == null)
        {
            return null;
        }
        IFormula newformula = this.validateToServer(formula);
        // Returning the original instance when nothing changed lets callers detect "no rewrite" by
        // identity.
        if (newformula.equals(formula))
        {
            return formula;
        }
        return newformula;
    }

    /**
     * This rewriter parse the client form of a formula and send it to the
     * server to return a tokenised form. Falls back to the given formula on failure.
     */
    private IFormula validateToServer(final IFormula formula)
    {
        // The display text, not the formula object, is the cache key. Formulas that display
        // identically share one server result.
        String displayText = FormulaFormatter.getFormulaDisplayText(session, formula, DefaultMissingTokenResolver.INSTANCE);
        IFormula newformula = cache.get(displayText);
        if (newformula == null)
        {
            try
            {
                CacheWorkingContext cwcontext = CacheHelper.getCache(session).getCacheWorkingContext();
                String xml = cwcontext.getDictionaryService().createFormula(cwcontext.getWorkspace(), displayText);
                newformula = FormulaUtils.parseFormula(session, xml);
            }
            catch(Exception e)
            {
                newformula = formula;
            }
            cache.put(displayText, newformula);
        }
        return newformula;
    }

}
