/*
 * Decides whether a dictionary expression can be added to a dynamic block. It gathers the single
 * dictionary expressions behind the block's formulas, appends the candidate, and asks the
 * document's Dictionary to check the whole list. A null candidate or a measure counts as
 * compatible without any dictionary call. The five-argument variant first drops one formula that
 * matches an expression being replaced, so the check reflects the block as it will look after the
 * swap.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.rebean.wi.toolbox.services.ICompatibleObjectsHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.List;

public class CompatibleObjectsHelperImpl implements ICompatibleObjectsHelper {
	/**
	 * A null dpExpr is allowed and yields true, while the other three arguments are required.
	 * Passing null as the formula to ignore keeps every block formula.
	 */
	public boolean isCompatible(IContext ctx, IDocumentInstance docInst, DictionaryExpression dpExpr, IRSDynamicBlock block) {
        Check.isNotNull(ctx, "context"); //$NON-NLS-1$
        Check.isNotNull(docInst, "document"); //$NON-NLS-1$
        Check.isNotNull(block, "block"); //$NON-NLS-1$
        if (noNeedtoCheck(dpExpr)) return true;
        List<DictionaryExpression> expressions = getDictionaryExpressionsFromBlock(block, null);
        expressions.add(dpExpr);
        return isCompatibleExpressions(ctx, docInst, expressions);
	}

	public boolean isCompatible(IContext ctx, IDocumentInstance docInst, DictionaryExpression dpExpr, IRSDynamicBlock block, IFormulaExpression expressionToReplace) {
        Check.isNotNull(ctx, "context"); //$NON-NLS-1$
        Check.isNotNull(docInst, "document"); //$NON-NLS-1$
        Check.isNotNull(block, "block"); //$NON-NLS-1$
        if (noNeedtoCheck(dpExpr)) return true;
        // Get all formulas instantiated from the block
        // if there is no need to replace dimension, it behaves like the previous one.
        List<DictionaryExpression> expressions = getDictionaryExpressionsFromBlock(block, expressionToReplace);
        expressions.add(dpExpr);
        return isCompatibleExpressions(ctx, docInst, expressions);
        }
	
	private boolean noNeedtoCheck(DictionaryExpression dpExpr){
        // no need to check compatibility now if the expression is empty or if it's measure
		return (dpExpr == null || dpExpr.getQualification() == ExpressionQualification.MEASURE);
	}

	/**
	 * Resolves the document's dictionary toolkit through the report dictionary helper on every
	 * call. The list goes to checkCompatibleObjects unchanged, so its order and any duplicates are
	 * the caller's.
	 */
	public boolean isCompatibleExpressions(IContext ctx, IDocumentInstance docInst, List<DictionaryExpression> expressions) {
		IReportDictionaryHelper rdh = Core.getService(IReportDictionaryHelper.class);
        DictionaryToolKit toolkit = rdh.getDictionaryToolkit(ctx, docInst);
        Dictionary dict = toolkit.dictionary;
        return dict.checkCompatibleObjects(expressions);
    }
	
	/**
	 * Skips at most one formula: the first one that compareFormula finds equal to the unwrapped
	 * expression. For block formulas [A, B, A] with A to ignore, the result is [B, A]. Formulas
	 * whose getSingleExpression returns null are left out.
	 */
	private List<DictionaryExpression> getDictionaryExpressionsFromBlock(IRSDynamicBlock block, IFormulaExpression expressionToIgnore){
        IFormulaService formulaService = Core.getService(IFormulaService.class);
		List<DictionaryExpression> expressions = new ArrayList<DictionaryExpression>();
		expressionToIgnore = getSimpleExpression(expressionToIgnore);
        List<IFormulaExpression> formulas = CreateDefaultReportServiceImpl.getFormulas(block);
		boolean found = false; // only the first matching formula is skipped
		for (IFormulaExpression formula : formulas) {
			if(!found && expressionToIgnore != null && formulaService.compareFormula(formula, expressionToIgnore, false)){
				found = true;
				continue;
			}
			DictionaryExpression de = formula.getSingleExpression();
			if(de != null){
				expressions.add(de);
			}
		}
		return expressions;
	}
	
	/**
	 * Unwraps a NAMEOF call to its first argument, so a name-of formula is compared against the
	 * object it names. Any other expression, or null, comes back unchanged.
	 */
	private IFormulaExpression getSimpleExpression(IFormulaExpression exp){
		if (exp != null){
			IFormulaFunctionCall call = exp.getFunctionCall();	
			if (call != null){
				FunctionType fType = call.getFunctionType();
				if (fType == FunctionType.NAMEOF){
					exp = (IFormulaExpression)call.getFirstArgumentContent();
				}
			}	
		}
		return exp;			
	}
}
