/*
 * Builds a FunctionManager from a function-list XML stream holding function categories and
 * operator categories. parse walks the LIST element and hands each FUNCT_CAT to
 * parseFunctionCategory, which calls parseFunction for each FUNCT, and each OP to
 * parseFormulaOperator. parseFunction caches functions by numeric ID in idToFunction, so a
 * function listed in several categories is built once and shared. After the walk, parse adds each
 * cached function to the manager. Each sub-parser expects the reader on its start tag and leaves
 * it on the matching end tag.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.struct.FunctionStruct;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionFactory;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;
import com.sap.sl.function.util.FunctionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FunctionParser extends AbstractXMLParser {
    static final FunctionStruct TAGS = FunctionStruct.getInstance();
    /**
     * Shared across all categories of one parse call; the first occurrence of an ID decides the
     * function's attributes.
     */
    protected Map<Integer, Function> idToFunction;

    public FunctionParser(final XmlReader reader) {
        this.idToFunction = new HashMap<Integer, Function>();
        this.setReader(reader);
    }

    public FunctionManager parse() throws XmlException {
        readToStartElement(TAGS.LIST, true);
        final FunctionManager container = new FunctionManager();
        while (!isEndElement(TAGS.LIST)) {
            if (isStartElement(TAGS.FUNCT_CAT)) {
                final FunctionCategory funcCat = this.parseFunctionCategory();
                container.addCategory(funcCat);
            }
            else if (isStartElement(TAGS.OP_CAT)) {
                while (!isEndElement(TAGS.OP_CAT)) {
                    if (isStartElement(TAGS.OP)) {
                        final FormulaOperator formOp = this.parseFormulaOperator();
                        container.addOperator(formOp);
                    }
                    // Moves on after every event, including the OP end tag that
                    // parseFormulaOperator leaves the reader on.
                    this.getReader().next();
                }
            }
            this.getReader().next();
        }
        // Functions are added only after all categories are read, once per distinct ID rather than
        // once per category listing.
        for (final Function crtFunc : this.idToFunction.values()) {
            container.addFunction(crtFunc);
        }
        requireEndElement(TAGS.LIST);
        return container;
    }

    public FunctionCategory parseFunctionCategory() throws XmlException {
        requireStartElement(TAGS.FUNCT_CAT);
        final FunctionCategory funcCat = FunctionFactory.eINSTANCE.createFunctionCategory();
        funcCat.setType(FunctionCategoryType.get(this.getAttrIntValue(TAGS.FUNCT_CAT_ID)));
        funcCat.setName(this.getAttrValue(TAGS.FUNCT_CAT_CAPTION));
        final List<Function> functions = new ArrayList<Function>();
        do {
            // Advancing before the check moves the reader off the FUNCT_CAT start tag, so an empty
            // category leaves the loop on its first pass with no functions.
            this.getReader().next();
            if (isStartElement(TAGS.FUNCT)) {
                final Function funct = this.parseFunction();
                functions.add(funct);
                requireEndElement(TAGS.FUNCT);
            }
        } while (!isEndElement(TAGS.FUNCT_CAT));
        funcCat.getFunctions().addAll(functions);
        requireEndElement(TAGS.FUNCT_CAT);
        return funcCat;
    }

    public FormulaOperator parseFormulaOperator() throws XmlException {
        requireStartElement(TAGS.OP);
        final FormulaOperator op = FunctionFactory.eINSTANCE.createFormulaOperator();
        op.setType(OperatorType.get(this.getAttrIntValue(TAGS.OP_ID)));
        op.setName(this.getAttrValue(TAGS.OP_CAPTION));
        op.setHint(this.getAttrValue(TAGS.OP_HINT));
        op.setSyntax(this.getAttrValue(TAGS.OP_SYNTAX));
        op.setReturnType(this.getAttrValue(TAGS.OP_RTYPE));
        op.setVisibleOnline(this.getAttrYesNoValue(TAGS.FUNCT_VISIBLE_ONLINE_MODE));
        readToEndElement(TAGS.OP);
        requireEndElement(TAGS.OP);
        return op;
    }

    public Function parseFunction() throws XmlException {
        requireStartElement(TAGS.FUNCT);
        Function func = null;
        // The ID is looked up first; when it is already cached, this element's other attributes
        // are not read and the existing instance is returned.
        final int funcId = this.getAttrIntValue(TAGS.FUNCT_ID);
        func = this.idToFunction.get(funcId);
        if (func == null) {
            func = FunctionFactory.eINSTANCE.createFunction();
            func.setName(this.getAttrValue(TAGS.FUNCT_NAME));
            func.setHint(this.getAttrValue(TAGS.FUNCT_HINT));
            func.setSyntax(this.getAttrValue(TAGS.FUNCT_SYNTAX));
            func.setReturnType(this.getAttrValue(TAGS.FUNCT_RTYPE));
            func.setVisible(this.getAttrYesNoValue(TAGS.FUNCT_VISIBLE));
            func.setVisibleOnline(this.getAttrYesNoValue(TAGS.FUNCT_VISIBLE_ONLINE_MODE));
            func.setGuid(this.getAttrValue(TAGS.FUNCT_GUID));
            // A non-empty GUID marks an external function; otherwise the type comes from the
            // numeric ID itself, so ID 5 gives FunctionType.get(5).
            if (func.getGuid() != null && func.getGuid().length() > 0) {
                func.setType(FunctionType.EXTERN);
            }
            else {
                func.setType(FunctionType.get(funcId));
            }
            this.idToFunction.put(funcId, func);
        }
        // Skips any content of the FUNCT element in both the new and the cached case, so the
        // caller finds the reader on its end tag.
        readToEndElement(TAGS.FUNCT);
        requireEndElement(TAGS.FUNCT);
        return func;
    }

    @Override
    protected void prepareNameTable(final IXmlNameTable table) {
        // Registers the five element names that parse and its helpers test with isStartElement or
        // isEndElement.
        table.add(TAGS.FUNCT.getName());
        table.add(TAGS.LIST.getName());
        table.add(TAGS.FUNCT_CAT.getName());
        table.add(TAGS.OP_CAT.getName());
        table.add(TAGS.OP.getName());
    }
}
