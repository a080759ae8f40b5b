/*
 * Pairs a data expression with its title expression, client ids and number format for one entry of
 * a custom element feed. The formula form of the data expression is built lazily through
 * FeedHelper and cached until the data expression is replaced. getDataType and getDataStructure
 * read that formula to report its type and structure as strings.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.sap.sl.datasource.DataType;

public class CustomElementDataContainer {
	private IDataExpression dataExpression;
	/**
	 * Cached formula form of dataExpression; cleared by setDataExpression so the next read
	 * rebuilds it.
	 */
	private IFormulaExpression fdExpr;
	private IFormulaExpression titleExpression;
	private int dataClientId;
	private int titleClientId;
	private IFormatNumber formatNumber;
	
	public CustomElementDataContainer() {
		
	}
	
	public CustomElementDataContainer(IDataExpression dataExpression) {
		super();
		this.dataExpression = dataExpression;
	}

	public IDataExpression getDataExpression() {
		return dataExpression;
	}
	
	/**
	 * Built on first call; if FeedHelper returns null, the call repeats on every read.
	 */
	public IFormulaExpression getDataExpressionFormula() {
        if (fdExpr == null) {
            fdExpr = FeedHelper.getExpression(this.dataExpression);
        }
        return fdExpr;
	}	
	
	public IFormulaExpression getTitleExpression() {
		return titleExpression;
	}
	
	public int getDataClientId() {
		return dataClientId;
	}
	
	public int getTitleClientId() {
		return titleClientId;
	}
	
	public IFormatNumber getFormatNumber() {
		return formatNumber;
	}

	public void setDataExpression(IDataExpression dataExpression) {
		this.dataExpression = dataExpression;
		this.fdExpr = null;
	}

	public void setTitleExpression(IFormulaExpression titleExpression) {
		this.titleExpression = titleExpression;
	}

	public void setDataClientId(int dataClientId) {
		this.dataClientId = dataClientId;	
	}

	public void setTitleClientId(int titleClientId) {
		this.titleClientId = titleClientId;
	}

	/**
	 * Also writes the format token into the data expression's "cell-formatnumber" property, so the
	 * data expression must be set first. Passing null only clears the field and leaves that
	 * property as it was.
	 */
	public void setFormatNumber(IFormatNumber formatNumber) {
		this.formatNumber = formatNumber;
		if (formatNumber != null && dataExpression != null) {
			String tokens = formatNumber.getToken();
			dataExpression.setPropertyByName("cell-formatnumber", tokens);
		}
	}

	/**
	 * NUMERIC maps to "double", STRING to "string" and DATE to "date"; every other type gives
	 * "unknown".
	 */
	public String getDataType() {
         DataType nDataType = getDataExpressionFormula().getType();
         switch (nDataType) {
            case NUMERIC:
               return "double";
            case STRING:
                return "string";
            case DATE:
               return "date";
            default:
               return "unknown";
         }
	}
	
	/**
	 * Only HIERARCHY yields "tree"; LEVEL, DIMENSION, ATTRIBUTE and any other qualification fall
	 * to "simple".
	 */
	public String getDataStructure() {
		switch (this.getDataExpressionFormula().getQualification()) {
         default:
         case LEVEL:
         case DIMENSION:
         case ATTRIBUTE:
             return "simple";
         case HIERARCHY:
             return "tree";
           
         }
	}
}
