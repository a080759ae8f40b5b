package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.OperatorType;

import java.util.ArrayList;
import java.util.List;

/**
 * A formula of one of the simple forms: a constant (a number possibly negative), a single object
 * (known to the dictionary or only by its identifier), or a single function call. It answers the
 * questions on the formula without parsing it again, and composes the ROM formula when asked.
 */
public final class SimpleFormExpression
{
    /** The value of the unary minus operator token. */
    private static final String MINUS_SIGN = "303";

    private final IDocumentSession session;

    private IEffectiveImmutableToken constant;

    private boolean negative;

    private DictionaryExpression dictionaryObject;

    private IObjectIdentifier objectIdentifier;

    private SimpleFunction function;

    public SimpleFormExpression(IDocumentSession session, IEffectiveImmutableToken constant, boolean negative)
    {
        this.session = session;
        this.constant = constant;
        this.negative = negative;
    }

    public SimpleFormExpression(IDocumentSession session, DictionaryExpression dictionaryObject)
    {
        this.session = session;
        this.dictionaryObject = dictionaryObject;
    }

    public SimpleFormExpression(IDocumentSession session, IObjectIdentifier objectIdentifier)
    {
        this.session = session;
        this.objectIdentifier = objectIdentifier;
    }

    public SimpleFormExpression(IDocumentSession session, SimpleFunction function)
    {
        this.session = session;
        this.function = function;
    }

    public IDocumentSession getSession()
    {
        return session;
    }

    public ExpressionQualification getQualification()
    {
        if (constant != null)
        {
            return ExpressionQualification.CONSTANT;
        }
        if (dictionaryObject != null)
        {
            return dictionaryObject.getQualification();
        }
        if (function != null)
        {
            return function.getQualification();
        }
        return null;
    }

    public DataType getType()
    {
        if (constant != null)
        {
            if (FormulaUtils.isConstantString(constant))
            {
                return DataType.STRING;
            }
            if (FormulaUtils.isConstantDate(constant))
            {
                return DataType.DATE;
            }
            return DataType.NUMERIC;
        }
        if (dictionaryObject != null)
        {
            return dictionaryObject.getType();
        }
        if (function != null)
        {
            return function.getType();
        }
        return null;
    }

    /**
     * Composes the ROM formula: "=" followed by the constant (with its sign), the object, or the
     * function call with its arguments.
     */
    public IFormula getROMFormula()
    {
        List<IEffectiveImmutableToken> tokens = new ArrayList<IEffectiveImmutableToken>();
        tokens.add(FormulaUtils.createOperatorToken(session, OperatorType.EQUAL));
        if (constant != null)
        {
            if (negative)
            {
                tokens.add((IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken('f', MINUS_SIGN));
            }
            tokens.add(constant);
        }
        else if (dictionaryObject != null || objectIdentifier != null)
        {
            tokens.add((IEffectiveImmutableToken) FormulaUtils.createObjectToken(session, getSingleExpressionID()));
        }
        else if (function != null)
        {
            FunctionCall call = function.getFunctionCall();
            tokens.add(FormulaUtils.createFunctionToken(session, call.getFunctionType()));
            tokens.add(FormulaUtils.createOperatorToken(session, OperatorType.PARENTHESIS_OPEN));
            List<List<? extends IEffectiveImmutableToken>> arguments = call.getArguments();
            for (int i = 0; i < arguments.size(); i++)
            {
                if (i > 0)
                {
                    tokens.add(FormulaUtils.createOperatorToken(session, OperatorType.SEMICOLON));
                }
                tokens.addAll(arguments.get(i));
            }
            tokens.add(FormulaUtils.createOperatorToken(session, OperatorType.PARENTHESIS_CLOSE));
        }
        return FormulaUtils.composeFormula(session, tokens);
    }

    public boolean isConstant()
    {
        return constant != null;
    }

    /**
     * @return the text of a string constant, null otherwise
     */
    public String getConstantText()
    {
        return (constant != null && FormulaUtils.isConstantString(constant)) ? constant.getValue() : null;
    }

    /**
     * @return the value of an integer constant, with its sign; null otherwise
     */
    public Integer getConstantInteger()
    {
        if (constant == null || !FormulaUtils.isConstantInteger(constant))
        {
            return null;
        }
        int value = Integer.parseInt(constant.getValue());
        return Integer.valueOf(negative ? -value : value);
    }

    /**
     * @return the value of a numeric constant, with its sign; null otherwise
     */
    public Double getConstantFloat()
    {
        if (constant == null || !FormulaUtils.isNumericConstant(constant))
        {
            return null;
        }
        double value = Double.parseDouble(constant.getValue());
        return Double.valueOf(negative ? -value : value);
    }

    /**
     * @return the value of a date constant, null otherwise
     */
    public String getConstantDate()
    {
        return (constant != null && FormulaUtils.isConstantDate(constant)) ? constant.getValue() : null;
    }

    /**
     * @return the dictionary object of the formula, looked up when it was given by its identifier
     */
    public DictionaryExpression getSingleExpression()
    {
        if (dictionaryObject == null && objectIdentifier != null)
        {
            return CacheHelper.getCache(session).getDictionaryObject(objectIdentifier);
        }
        return dictionaryObject;
    }

    public String getSingleExpressionID()
    {
        if (dictionaryObject != null)
        {
            return CacheHelper.getCache(session).getIdentifier(dictionaryObject).getObjectValue();
        }
        if (objectIdentifier != null)
        {
            return objectIdentifier.getObjectValue();
        }
        return null;
    }

    public SimpleFunction getSimpleFunction()
    {
        return function;
    }
}
