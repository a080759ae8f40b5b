/*
 * Walks report-model elements and collects every object identifier their formulas reference, plus
 * the alerter ids attached to report elements. Each public handle overload picks the identifiers
 * or formulas from one kind of element. Formulas are broken into tokens. Object tokens add their
 * identifier to the shared result, and alias tokens are expanded recursively into their definition
 * tokens. All overloads write into the same result object, so one handler instance gathers ids
 * across every element passed to it.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.util.List;
import java.util.SortedSet;

public class UsedIdHandler extends BasicVisitorHandler
{
	/**
	 * Shared accumulator for every handle call; nothing here clears it, so results from all
	 * visited elements pile up in one instance.
	 */
	private com.torvevia.rebean.wi.internal.rom.UsedIdsResult result = new com.torvevia.rebean.wi.internal.rom.UsedIdsResult();
	
	/**
	 * Returns the accumulator itself, so callers see later additions too.
	 */
	public com.torvevia.rebean.wi.internal.rom.UsedIdsResult getResult()
	{
		return result;
	}
	
	private void handleObjectId(IObjectIdentifier oldObjectId)
	{
		// Missing keys or identifiers are skipped rather than stored as null.
		if (oldObjectId == null)
			return;
		
			result.ids.add(oldObjectId);
	}
	
	private void handleFormula(IFormula oldFormula, IDesignElement formulaOwner)
	{

		if (oldFormula == null)
			return;
		
		// Takes all tokens of the formula so that nested references are reached too, not just a
		// top-level one.
		List<? extends IFormulaToken> oldtokens = oldFormula.getAllTokens();
		
		handleTokens(oldtokens, formulaOwner);

	}
	
	private void handleFormulaList(List<IFormula> oldExpressions, IDesignElement formulaOwner)
	{
		for (IFormula oldExpression : oldExpressions)
		{
			handleFormula(oldExpression, formulaOwner);
		}
	}
	
	private void handleTokens(List<? extends IFormulaToken> oldTokens, IDesignElement formulaOwner)
	{
		if (oldTokens == null)
			return;
		
		for (IFormulaToken oldToken : oldTokens)
		{			
			handleToken(oldToken, formulaOwner);
		}
	}
	
	private void handleToken(IFormulaToken oldToken, IDesignElement formulaOwner)
	{

		// Only object and alias tokens can carry identifiers; any other token kind, such as an
		// operator or a constant, is ignored.
		if (oldToken instanceof IObjectToken)
		{
			IObjectIdentifier oldObjectId = ((IObjectToken)oldToken).getObjectIdentifier();
			
			handleObjectId(oldObjectId);
		}
		else if (oldToken instanceof IAliasToken)
		{
			
			// An alias stands for a token list, so its definition is walked with the same rules.
			// An object token inside the alias adds its id, and a nested alias recurses again.
			IAliasToken oldAliasToken = (IAliasToken)oldToken;
			List<? extends IEffectiveImmutableToken> oldAliasDef = oldAliasToken.getAliasDefinition();
			
			handleTokens(oldAliasDef, formulaOwner);
		}
	}
	
	
	
	/////////
	//  handle method
	/////////
	
	public void handle(IProperties properties)
	{
		
		// Precondition: properties must be a PropertyMap, otherwise the cast throws
		// ClassCastException. Only locally defined properties are examined.
		SortedSet<IPropertyDef> localDefs = ((PropertyMap)properties).getLocalPropertiesDefs();
		for(IPropertyDef propDef: localDefs)
		{
			
			// The "content" property holds a Content value rather than an expression. Only content
			// of type FORMULA contributes ids, and text or other content types are skipped.
			if (propDef.getName().compareTo("content") == 0)
			{
				Content content = (Content)properties.getProperty(propDef).getValue();
				if (content != null && content.getType() == ContentType.FORMULA)
				{
					IFormula oldFormula = content.getExpression();
					handleFormula(oldFormula, properties);
				}
				// Skips the generic expression check below, so the content property is never
				// processed twice.
				continue;
			}
			
			// Properties that cannot hold an expression have no formula to scan.
			if (!propDef.supportExpression())
				continue;
			IPropertyValue value = properties.getProperty(propDef);
			IFormula oldFormula = value.getExpression();	
			if (oldFormula != null)
				handleFormula(oldFormula, properties);
		}
	}
	
	/**
	 * A complex alerter condition refers to its key and its key value directly by identifier;
	 * either may be null.
	 */
	public void handle(IDataAlerterComplexCondition cond) 
	{
		IObjectIdentifier oldKey = cond.getKey();
		handleObjectId(oldKey);
		
		IObjectIdentifier oldKeyValue = cond.getKeyValue();
		handleObjectId(oldKeyValue);
	}	
	
	public void handle(IDataAlerterSimpleCondition cond) 
	{
		IFormula oldFormula = cond.getExpression();
		handleFormula(oldFormula,cond);
	}
	
	public void handle(IDataFilterLeaf df) 
	{
		IObjectIdentifier oldKey = df.getKey();
		handleObjectId(oldKey);
	}
	
	public void handle(IDataDrillFilter df) 
	{
		IObjectIdentifier oldKey = df.getKey();
		handleObjectId(oldKey);
	}
	
	public void handle(IDataBlock dataBlock)
	{
		// Aliases defined on the data block are scanned as well, so ids used only inside an alias
		// still appear in the result.
		for (String key: dataBlock.getAliasKeys())
		{
			List<? extends IEffectiveImmutableToken> oldTokens = dataBlock.getAlias(key);
			handleTokens(oldTokens, dataBlock);
		}
	}
	
	public void handle(IDataBreak dataBreak)
	{
		List<IFormula> oldExpressions = dataBreak.getExpressionsList();
		// A null expression list means the break has no expressions; an empty list adds nothing.
		if (oldExpressions != null)
			handleFormulaList(oldExpressions, dataBreak);
	}
	
	public void handle(IDataBreakCondition dataBreakCond)
	{
		IObjectIdentifier oldKey = dataBreakCond.getKey();
		handleObjectId(oldKey);
	}
	
	public void handle(IDataAxis dataAxis)
	{
		// The axis index expression and every axis expression both contribute.
		IFormula oldFormula = dataAxis.getIndexExpression();
		handleFormula(oldFormula, dataAxis);
		
		List<IFormula> oldExpressions = dataAxis.getExpressionsList();
		if (oldExpressions != null)
			handleFormulaList(oldExpressions, dataAxis);
	}
	
	public void handle(IDataEmptinessCondition emptyCond)
	{
		IFormula oldFormula = emptyCond.getExpression();
		handleFormula(oldFormula, emptyCond);
	}
	
	public void handle(IDataSort dataSort)
	{
		IFormula oldFormula = dataSort.getExpression();
		handleFormula(oldFormula, dataSort);
	}
	
	public void handle(IDataRanking dataRanking)
	{
		// A ranking's ids come from its main expression plus each formula in its explicit context.
		IFormula oldFormula = dataRanking.getExpression();
		handleFormula(oldFormula, dataRanking);
		
		List<IFormula> oldExpressions = dataRanking.getExplicitContext();
		if (oldExpressions != null)
			handleFormulaList(oldExpressions, dataRanking);
	}

	
	public void handle(IReportElement element)
	{
		// Adds all alerter ids of the element; because the target is a set, ids shared by several
		// elements are kept once.
		result.alerters.addAll(element.getAlertersID());
	}
}
