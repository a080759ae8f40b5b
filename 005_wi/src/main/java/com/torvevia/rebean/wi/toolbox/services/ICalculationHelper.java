package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.CalculationType;
import com.torvevia.rebean.wi.toolbox.model.ITableCalculation;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Locale;

/**
 * Defines helper service for managing calculations.
 */
public interface ICalculationHelper
        extends IRebeanService
{

    /**
     * Returns the 1st level calculation objects for the specified <code>IRSReportElement</code> object.
     * 
     * (Because a calculation of calculations objects are both (artificially) linked in an hierarchy,
     * calling this methods only provides the 1st level calculations.)
     * 
     * @param targetElement
     * @return the calculations contained in the given report block.
     */
    public List<ITableCalculation> getCalculations(IRSReportBlock targetElement);

    /**
     * Returns the calculation objects based on the specified <code>IRSCell</code> object.
     * @param cell 
     * @param second - boolean : second is the include: if false, we do not include, and if true we include.
     * @return the calcualation objects list that are based on the source cell. 
     */
    public List<ITableCalculation> getCalculationsBasedOn(IRSCell cell, boolean second);

    /**
     * Adds a empty calculation to the specified <code>targetCell</code>.
     * @param context
     * @param locale 
     * @param targetCell
     * @param calcType 
     * @param isDefault - indicates if the calc to apply is a default (just like in the toolbar buttons behavior).
     * @return the new calculations list after the calc has been added.
     */
    public List<ITableCalculation> addCalculation(IContext context, Locale locale, IRSCell targetCell, CalculationType calcType, boolean isDefault);

    /**
     * Remove a calculation from the specified <code>targetCell</code>.
     * @param context
     * @param locale
     * @param targetCell
     * @param calcType
     * @param isDefault - indicates if the calc to apply is a default (just like in the toolbar buttons behavior).
     */
    public void removeCalculation(IContext context, Locale locale, IRSCell targetCell, CalculationType calcType, boolean isDefault);

}
