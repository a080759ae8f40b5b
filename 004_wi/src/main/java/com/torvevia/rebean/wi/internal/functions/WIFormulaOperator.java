/*
 * Exposes a formula operator from the underlying function library through the rebean
 * FormulaOperator interface, reading hint, name and numeric type from the wrapped operator on each
 * call; as its annotation lists, the wrapper is built from a context and a document instance
 * alongside the operator.
 */
package com.torvevia.rebean.wi.internal.functions;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.function.FormulaOperator;

@WrapperOf( { IContext.class, IDocumentInstance.class, FormulaOperator.class })
public class WIFormulaOperator extends AbstractContextedObjectWrapper<FormulaOperator, WIFormulaOperator> implements
        com.torvevia.rebean.wi.FormulaOperator {

    public String getHint() {
        return this.getWrapped().getHint();
    }

    public int getID() {
        // The ID is the integer value of the operator's type, not a position in any list.
        return this.getWrapped().getType().getValue();
    }

    public String getName() {
        return this.getWrapped().getName();
    }

    @Override
    public String toString() {
        // Formats as ID, colon, name; an operator whose type value is 3 and whose name is Plus
        // prints "3: Plus".
        return this.getID() + ": " + this.getName();
    }

}
