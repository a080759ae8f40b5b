/*
 * Pairs a design element with the list of its formulas that are in error. The list is stored as
 * given, not copied. getFormulas wraps it read-only, while getFormulasList returns that same list,
 * which callers can modify.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaError;

import java.util.Collections;
import java.util.List;

/**
 * Représente une formule qui est en erreur.
 */
public class FormulaError implements IFormulaError {

    private IDesignElement element_;
    private List<IFormula> formulas_;

    public FormulaError(IDesignElement element, List<IFormula> formulas) {
        element_ = element;
        formulas_ = formulas;
    }

    public IDesignElement getElement() {
        return element_;
    }

    public List<IFormula> getFormulas() {
        return Collections.unmodifiableList(formulas_);
    }
    
    public List<IFormula> getFormulasList() {
    	return formulas_;
    }

}
