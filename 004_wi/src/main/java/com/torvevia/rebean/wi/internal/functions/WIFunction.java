/*
 * Exposes a function from the underlying function library through the rebean Function interface.
 * Hint, name, return type, syntax and numeric type are read from the wrapped function on every
 * call. getCategories also obtains a category service through this wrapper's context and wraps the
 * library categories it gets as WIFunctionCategory objects that share this wrapper's context and
 * document.
 */
package com.torvevia.rebean.wi.internal.functions;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.FunctionCategory;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.sdk.function.service.FunctionContextualService;

@WrapperOf( { IContext.class, IDocumentInstance.class, Function.class })
public class WIFunction extends AbstractContextedObjectWrapper<Function, WIFunction> implements
        com.torvevia.rebean.wi.Function {

    // Always returns exactly two categories: index 0 is the function's own primary category and
    // index 1 is the ALL category, looked up through the contextual service on each call, so
    // callers can rely on the ALL entry being at index 1.
    public FunctionCategory[] getCategories() {
        FunctionContextualService funcservice =
                Core.getService(FunctionContextualService.class, this.getCtx());
        FunctionCategory[] categories = new FunctionCategory[2];
        com.sap.sl.function.FunctionCategory primcat = getWrapped().getPrimaryCategory();
        com.sap.sl.function.FunctionCategory allcat = funcservice.findFunctionCategoryByType(FunctionCategoryType.ALL);
        categories[0] = Rebean3.getSimpleWrapper(WIFunctionCategory.class, this.getCtx(), this.getDoc(), primcat);
        categories[1] = Rebean3.getSimpleWrapper(WIFunctionCategory.class, this.getCtx(), this.getDoc(), allcat);
        return categories;
    }

    public String getHint() {
        return this.getWrapped().getHint();
    }

    public int getID() {
        // As for operators, the ID is the integer value of the function's type.
        return this.getWrapped().getType().getValue();
    }

    public String getName() {
        return this.getWrapped().getName();
    }

    public String getReturnType() {
        return this.getWrapped().getReturnType();
    }

    public String getSyntax() {
        return this.getWrapped().getSyntax();
    }

    @Override
    public String toString() {
        // Same "ID: name" format as WIFormulaOperator, for example "12: Sum" for type value 12.
        return this.getID() + ": " + this.getName();
    }

}
