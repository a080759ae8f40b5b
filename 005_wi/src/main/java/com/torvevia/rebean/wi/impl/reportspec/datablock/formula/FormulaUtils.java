package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveToken;
import com.torvevia.rebean.wi.internal.rom.IExpressionManager;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Formula utilities methods.
 * <p>
 */
public final class FormulaUtils
{

    private static final ILogger LOGGER = LoggerFactory.getLogger(FormulaUtils.class);

    /**
     * Returns the content tokens of the given formula.
     * 
     * @param formula
     * @return the content tokens of the given formula.
     */
    public static List<? extends IEffectiveImmutableToken> getContentTokens(IFormula formula)
    {
        return formula.getTokens(IFormula.WITHOUT_FIRST_F301 | IFormula.WITHOUT_QUALIFICATION | IFormula.WITH_RESOLVED_ALIAS);
    }

    /**
     * Returns the resolved tokens of the given formula.
     * 
     * @param formula
     * @return the resolved tokens of the given formula.
     */
    public static List<? extends IEffectiveImmutableToken> getResolvedTokens(IFormula formula)
    {
        return formula.getTokens(IFormula.WITH_RESOLVED_ALIAS);
    }

    /**
     * Create if needed the sl formula corresponding to the given rom formula.
     * 
     * @param session
     * @param formula
     * @return the sl formula corresponding to the given rom formula.
     */
    public static FormulaExpression getREBeanFormula(IDocumentSession session, IFormula formula)
    {
        if (formula == null)
        {
            return null;
        }

        FormulaExpression f = new FormulaExpression(session, formula);

        // Check objects referenced in the formula are in the document.
        if (!isValid(session, formula.getTokens()))
        {
            // The guard avoids building the message when WARN is off.
            if (LOGGER.isEnabled(Level.WARN))
            {
                LOGGER.log(Level.WARN, "Something wrong with the ROM formula: " + formula.toString()
                    + ", it's not valid.");
            }
        }

        return f;
    }

    /**
     * @param session
     * @param tokens
     * @return true if objects referenced in the given token list are in the
     *         document cache.
     */
    public static boolean isValid(IDocumentSession session, List<? extends IFormulaToken> tokens)
    {
        // An empty list is valid. Only repository object tokens are looked up in the cache;
        // virtual objects and all other tokens pass.
        for (IFormulaToken token : tokens)
        {
            if (FormulaUtils.isObject(token))
            {
                IObjectToken otoken = (IObjectToken) token;
                if (CacheHelper.getCache(session).getRelatedObject(
                    otoken.getObjectIdentifier()) == null)
                {
                    return false;
                }
            }
            else if (FormulaUtils.isAlias(token))
            {
                List<? extends IFormulaToken> def =
                    ((IAliasToken) token).getAliasDefinition();
                // An alias with no definition counts as invalid. Otherwise its definition is
                // checked recursively, to any depth of nested aliases.
                if (def == null)
                {
                    return false;
                }

                boolean b = isValid(session, def);
                if (!b)
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Validate the given formula with the server and return the corresponding
     * formula from the server.
     * 
     * @param session
     * @param formula
     * @return the corresponding formula returned by the server.
     */
    public static IFormula validateToServer(IDocumentSession session, IFormula formula)
    {
        IFormula newformula = null;

        // The display text is computed outside the try, so a failure while formatting is not
        // caught here.
        String displayText =
            FormulaFormatter.getFormulaDisplayText(session, formula,
                DefaultMissingTokenResolver.INSTANCE);
        try
        {
            CacheWorkingContext cwcontext =
                CacheHelper.getCache(session).getCacheWorkingContext();
            String xml =
                cwcontext.getDictionaryService().createFormula(
                    cwcontext.getWorkspace(), displayText);

            newformula = FormulaUtils.parseFormula(session, xml);
        }
        catch (Exception e)
        {
            // Any failure from the dictionary service or the parser is logged, and the method then
            // returns null.
            if (LOGGER.isEnabled(Level.WARN))
            {
                LOGGER.log(Level.WARN, "Can't validate formula ROM formula with server: "
                    + formula.toString() + "|" + displayText);
            }
        }

        return newformula;
    }

    /**
     * @param tokens
     * @return true if the given token list is related to at least one object.
     */
    public static boolean isRelatedToObject(List<? extends IEffectiveToken> tokens)
    {
        // Null means no object. Aliases are searched recursively, but virtual object tokens do not
        // count as objects here.
        if (tokens == null)
        {
            return false;
        }

        for (IEffectiveToken token : tokens)
        {
            if (FormulaUtils.isObject(token))
            {
                return true;
            }
            else if (FormulaUtils.isAlias(token))
            {
                boolean b = isRelatedToObject(((IAliasToken) token).getAliasDefinition());
                if (b)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param formula
     * @return true if the given formula has an alias token.
     */
    public static boolean hasAlias(IFormula formula)
    {
        // Only top-level tokens are checked. An alias that appears only inside another alias's
        // definition is not visited.
        for (IEffectiveToken token : formula.getTokens())
        {
            if (FormulaUtils.isAlias(token))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Expand the alias tokens contained in the given formula.
     * 
     * @param session
     * @param formula
     * @return the given formula with all alias token replaced by their
     *         definition.
     */
    public static IFormula unAlias(IDocumentSession session, IFormula formula)
    {
        boolean hasAlias = false;
        List<IFormulaToken> tokens = new ArrayList<IFormulaToken>();
        // Expansion is one level deep. Definition tokens are copied as they are, so aliases nested
        // in a definition remain.
        for (IFormulaToken token : formula.getAllTokens())
        {
            if (FormulaUtils.isAlias(token))
            {
                List<? extends IEffectiveImmutableToken> defs =
                    ((IAliasToken) token).getAliasDefinition();
                // An alias with a null definition is dropped from the result. It still counts as
                // an alias, so the formula is recomposed without it.
                if (defs != null)
                {
                    tokens.addAll(defs);
                }
                hasAlias = true;
            }
            else
            {
                tokens.add(token);
            }
        }

        // Without aliases the same formula instance is returned and no new formula is created.
        if (hasAlias)
        {
            return FormulaUtils.composeFormula(session, tokens);
        }
        else
        {
            return formula;
        }
    }

    /**
     * Create the given formula with the given token list.
     * 
     * @param session
     * @param tokens
     * @return the formula with the given token list.
     */
    public static IFormula composeFormula(IDocumentSession session, List<? extends IFormulaToken> tokens)
    {
        IExpressionManager em = session.getExpressionManager();
        return em.createFormula(tokens);
    }

    /**
     * Parse the given xml and return the rom formula.
     * 
     * @param session
     * @param xml
     * @return the rom formula for the given xml.
     */
    public static IFormula parseFormula(IDocumentSession session, String xml)
    {
        IExpressionManager em = session.getExpressionManager();
        return em.parseFormula(xml);
    }

    /**
     * @param formula
     * @return the single non white space token of the given formula and null if
     *         its not the case.
     */
    private static IEffectiveImmutableToken getSingleComponent(IFormula formula)
    {
        // Returns null for an empty formula, for one made only of white space, and as soon as a
        // second non-white-space token appears.
        List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getContentTokens(formula);
        IEffectiveImmutableToken single = null;
        for (IEffectiveImmutableToken token : tokens)
        {
            if (token == null || FormulaUtils.isWhiteSpace(token))
            {
                continue;
            }

            if (single == null)
            {
                single = token;
            }
            else
            {
                return null;
            }
        }
        return single;
    }

    /**
     * @param formula
     * @return true if the given formula has at least one token corresponding to
     *         the given FunctionType.
     */
    public static boolean hasFunctionCall(IFormula formula, FunctionType type)
    {
        List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getContentTokens(formula);

        for (IEffectiveImmutableToken token : tokens)
        {
            // Function operator tokens hold the function's numeric value as text, so the match
            // compares against Integer.toString of that value.
            if (FormulaUtils.isFuncOp(token)
                && token.getValue().equals(Integer.toString(type.getValue())))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param token
     * @return true is the given token is a white space token.
     */
    public static boolean isWhiteSpace(IFormulaToken token)
    {
        char type = token.getTokenType();
        // Each token type is recognised in both its lower-case and upper-case form. The same holds
        // for every predicate below.
        return type == 'n'
            || type == 'N'
            || type == 's' || type == 'S'
            || type == 't' || type == 'T';
    }

    /**
     * @param token
     * @return true is the given token is a constant string token.
     */
    public static boolean isConstantString(IFormulaToken token)
    {
        char type = token.getTokenType();
        return type == 'l'
            || type == 'L';
    }

    /**
     * @param token
     * @return true is the given token is a constant integer token.
     */
    public static boolean isConstantInteger(IFormulaToken token)
    {
        char type = token.getTokenType();
        return type == 'i'
            || type == 'I';
    }

    /**
     * @param token
     * @return true is the given token is a constant float token.
     */
    public static boolean isConstantFloat(IFormulaToken token)
    {
        char type = token.getTokenType();
        return type == 'r'
            || type == 'R';
    }

    /**
     * @param token
     * @return true is the given token is a constant date token.
     */
    public static boolean isConstantDate(IFormulaToken token)
    {
        char type = token.getTokenType();
        return type == 'd'
            || type == 'D';
    }

    /**
     * @param token
     * @return true is the given token is a constant token.
     */
    public static boolean isConstant(IFormulaToken token)
    {
        return isConstantString(token) || isConstantInteger(token)
            || isConstantFloat(token) || isConstantDate(token);
    }

    /**
     * @param token
     * @return true is the given token is a constant number token.
     */
    public static boolean isNumericConstant(IFormulaToken token)
    {
        return isConstantInteger(token) || isConstantFloat(token);
    }

    /**
     * @param token
     * @return true is the given token is an internal function operation token.
     */
    public static boolean isFuncOp(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'f'
            || type == 'F';
    }

    /**
     * @param token
     * @return true is the given token is an external function.
     */
    public static boolean isExtFunc(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'e'
            || type == 'E';
    }

    /**
     * @param token
     * @return true is the given token is a repository object token.
     */
    public static boolean isObject(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'o'
            || type == 'O';
    }

    /**
     * @param token
     * @return true is the given token is a virtual object token.
     */
    public static boolean isVirtualObject(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'v'
            || type == 'V';
    }

    /**
     * @param token
     * @return true is the given token is an object or a virtual object token.
     */
    public static boolean isDictionaryObject(IFormulaToken token)
    {
        return isObject(token) || isVirtualObject(token);
    }

    /**
     * @param token
     * @return true is the given token is a qualification token.
     */
    public static boolean isQualif(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'q'
            || type == 'Q';
    }

    /**
     * @param token
     * @return true is the given token is an alias token.
     */
    public static boolean isAlias(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'a'
            || type == 'A';
    }

    /**
     * @param token
     * @return true is the given token is a comment token.
     */
    public static boolean isCommentToken(IFormulaToken token)
    {
        char type = token.getTokenType();

        return type == 'c'
            || type == 'C';
    }

    /**
     * @param session
     * @param formula
     * @return the {@link IObjectIdentifier} of this object if the set contains
     *         only one dictionary object.
     */
    public static IObjectIdentifier getSingleObject(IDocumentSession session, IFormula formula)
    {
        IEffectiveImmutableToken single = getSingleComponent(formula);
        if (single != null && isDictionaryObject(single))
        {
            IObjectToken otoken = (IObjectToken) single;
            return otoken.getObjectIdentifier();
        }
        return null;
    }

    /**
     * @param formula
     * @return the constant {@link IEffectiveImmutableToken} of the formula if
     *         the set contains only one.
     */
    private static IEffectiveImmutableToken getConstantToken(IFormula formula)
    {
        IEffectiveImmutableToken single = getSingleComponent(formula);
        if (single != null && isConstant(single))
        {
            return single;
        }
        return null;
    }

    /**
     * A structure to store information about positive or negative constant
     * token.
     */
    private static class PositiveNegativeConstantToken
    {
        /** The constant token. */
        IEffectiveImmutableToken ctoken;

        /** Whether the constant token has negative sign. */
        boolean isnegative;

        /**
         * Constructor.
         * 
         * @param ctoken
         * @param isnegative
         */
        PositiveNegativeConstantToken(IEffectiveImmutableToken ctoken, boolean isnegative)
        {
            this.ctoken = ctoken;
            this.isnegative = isnegative;
        }
    }

    /**
     * Return the positive/negative constant from the formula.
     * 
     * @param formula
     * @return the PositiveNegativeConstantToken or null if the formula is
     *         something else.
     */
    private static PositiveNegativeConstantToken getPositiveNegativeConstant(IFormula formula)
    {
        // Null and white space tokens are ignored. A second token after the constant makes the
        // formula something else, and null is returned.
        List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getContentTokens(formula);
        IEffectiveImmutableToken single = null;
        boolean hassign = false;
        boolean isnegative = false;
        for (IEffectiveImmutableToken token : tokens)
        {
            if (token == null || FormulaUtils.isWhiteSpace(token))
            {
                continue;
            }
            // A sign is looked for only before any sign or constant has been seen. A second sign
            // operator therefore falls to the branches below.
            if (!hassign && single == null)
            {
                int sign = getSign(token);
                if (sign != 0)
                {
                    isnegative = sign < 0;
                    hassign = true;
                }
                else
                {
                    return null;
                }
            }
            else if (single == null)
            {
                single = token;
            }
            else
            {
                return null;
            }
        }

        // Only integer and float constants may carry a sign. A signed string or date constant
        // yields null.
        if (single != null && isNumericConstant(single))
        {
            return new PositiveNegativeConstantToken(single, isnegative);
        }

        return null;
    }

    /**
     * Return the sign of the token (positive or negative).
     * 
     * @param token
     * @return -1 if the token indicates a negation, +1 if it indicates a
     *         plus sign or 0 if not sign is indicated.
     */
    private static int getSign(IEffectiveImmutableToken token)
    {
        // Only function operator tokens can be signs. 302 gives +1 and 303 gives -1. A value that
        // is not an integer is treated as no sign rather than raising an error.
        if (FormulaUtils.isFuncOp(token))
        {
            int value;
            try
            {
                value = Integer.parseInt(token.getValue());
            }
            catch (NumberFormatException e)
            {
                value = 0;
            }
            switch (value)
            {
                case 302:
                    return 1;

                case 303:
                    return -1;

                default:
                    return 0;
            }
        }
        return 0;
    }

    /**
     * @param session
     * @param formula
     * @return the {@link FunctionCall} if the set contains only one.
     */
    public static FunctionCall getFunctionCall(IDocumentSession session, IFormula formula)
    {
        FuncCallFSAResult result = funcCallAnalyseFSA(FormulaUtils.getContentTokens(formula));
        if (result == null)
        {
            return null;
        }

        return new FunctionCall(result.func, session, result.argumentlist);
    }

    // Builds a SimpleFunction when the return type and qualification can be determined.
    private static SimpleFunction getSimpleFunctionCall(IDocumentSession session, IFormula formula)
    {
        FunctionCall fcall = getFunctionCall(session, formula);
        if (fcall == null)
        {
            return null;
        }

        // try without arguments
        DataType dtype =
            FunctionResultObjectType.getInstance().getReturnType(fcall.getFunctionType(),
                null);
        ExpressionQualification qualif =
            FunctionResultObjectType.getInstance().getQualification(fcall.getFunctionType(),
                null);
        List<List<? extends IEffectiveImmutableToken>> tokenslist = fcall.getArguments();
        if (dtype != null && qualif != null)
        {
            return new SimpleFunction(fcall, dtype, qualif);
        }
        // Otherwise, derive the types from the first argument only.

        if (tokenslist.size() == 0)
        {
            // A function with no argument and no argument-free result type cannot be typed.
            return null;
        }

        // Only the first argument determines the type and qualification. Further arguments never
        // influence them.
        List<? extends IEffectiveImmutableToken> tokens = tokenslist.get(0);
        IFormula argromformula = composeFormula(session, tokens);
        FormulaExpression argformula = getREBeanFormula(session, argromformula);
        dtype =
            FunctionResultObjectType.getInstance().getReturnType(fcall.getFunctionType(),
                argformula.getType());
        qualif =
            FunctionResultObjectType.getInstance().getQualification(fcall.getFunctionType(),
                argformula.getQualification());
        if (dtype != null && qualif != null)
        {
            return new SimpleFunction(fcall, dtype, qualif);
        }
        return null;
    }

    /**
     * Return a SimpleFormExpression if the formula "looks" like a constant, object or function.
     * <br>
     * IMPORTANT: some ROM object formulas do not translate to a dictionary object.
     * 
     * @param session
     * @param formula
     * @return a SimpleFormExpression if the formula "looks" like constant or function.
     */
    public static SimpleFormExpression getSimpleFormExpression(IDocumentSession session,
        IFormula formula)
    {
        // The order matters. getPositiveNegativeConstant does not return a lone unsigned constant,
        // so plain constants must be caught here first.
        IEffectiveImmutableToken ctoken = getConstantToken(formula);
        if (ctoken != null)
        {
            return new SimpleFormExpression(session, ctoken, false);
        }

        // This recognises a sign operator followed by a numeric constant. For example [f303, i5]
        // gives the constant 5 with isnegative true.
        PositiveNegativeConstantToken pntoken = getPositiveNegativeConstant(formula);
        if (pntoken != null)
        {
            return new SimpleFormExpression(session, pntoken.ctoken, pntoken.isnegative);
        }

        // This covers virtual objects as well as repository objects. An object with no dictionary
        // expression in the cache still gives a result, built from its identifier.
        IObjectIdentifier oid = getSingleObject(session, formula);
        if (oid != null)
        {
            // Try to create a dictionary object first.
            DictionaryExpression dobj =
                CacheHelper.getCache(session).getDictionaryObject(oid);
            if (dobj != null)
            {
                return new SimpleFormExpression(session, dobj);
            }

            // None, fall back to the object identifier.
            return new SimpleFormExpression(session, oid);
        }

        // Tried last, so a formula that is a single object or constant is never treated as a
        // function call.
        SimpleFunction funccall = getSimpleFunctionCall(session, formula);
        if (funccall != null)
        {
            return new SimpleFormExpression(session, funccall);
        }

        return null;
    }

    public static ExpressionQualification getQualification(String qualifstr)
    {
        if (qualifstr == null || qualifstr.length() < 1)
        {
            return null;
        }

        // Only the first character is read and the rest is ignored. Null or empty input returns
        // null without logging.
        char ch = qualifstr.charAt(0);
        switch (ch)
        {
            case 'M':
            case 'U':
                return ExpressionQualification.MEASURE;

            case 'L':
                return ExpressionQualification.LEVEL;

            case 'H':
                return ExpressionQualification.HIERARCHY;

            case 'D':
                return ExpressionQualification.DIMENSION;

            case 'A':
                return ExpressionQualification.ATTRIBUTE;

            default:
                // The message prefixes a 'q' because qualifstr is the value of a 'q' token without
                // its type character.
                if (LOGGER.isEnabled(Level.ERROR))
                {
                    LOGGER.log(Level.ERROR, "Illegal qualification char '" + ch
                        + "' in token \"q" + qualifstr + '"');
                }
                return null;
        }
    }

    public static DataType getDataType(String qualifstr)
    {
        if (qualifstr == null || qualifstr.length() < 2)
        {
            return null;
        }

        // The type is the second character, so a one-character string such as "D" has a
        // qualification but yields no type.
        char ch = qualifstr.charAt(1);
        switch (ch)
        {
            case ';':
            case 'C':
            case 'l':
            case 'n':
            case 's':
            case 't':
                return DataType.STRING;

            case 'd':
                return DataType.DATE;

            case 'b':
                return DataType.BOOLEAN;

            case 'i':
                return DataType.NUMERIC;

            case 'r':
                return DataType.NUMERIC;

            case 'g':
                return DataType.DECIMAL;

            default:
                if (LOGGER.isEnabled(Level.ERROR))
                {
                    LOGGER.log(Level.ERROR, "Illegal type char '" + ch
                        + "' in token \"q" + qualifstr + '"');
                }
                return null;
        }
    }

    /**
     * Create a formula expression representing a dimension constant.
     * 
     * @param session
     * @param constant
     * @return the formula expression representing the given constant.
     */
    public static FormulaExpression createDimensionConstant(IDocumentSession session,
        String constant)
    {
        Check.isNotNull(session, "session");
        Check.isNotEmpty(constant, "constant");

        // The text is a qualification token "qDl", then the function operator 301, then a text
        // constant. '$' separates the tokens, which is why each '$' in the constant is doubled.
        // The qualification part reads back as DIMENSION and STRING through getQualification and
        // getDataType.
        return getREBeanFormula(session,
            parseFormula(session, "qDl$f" + 301 + "$l" + escapeDollar(constant)));
    }

    /**
     * Duplicate each "$" character of the given string.
     * 
     * @param s which contain the original character
     * @return the string with modified "$" character.
     */
    private static String escapeDollar(String s)
    {
        // Each '$' is doubled and other characters are copied unchanged. For example "a$b" becomes
        // "a$$b", "$$" becomes "$$$$", and "" stays "".
        String value = s;
        StringBuilder sb = new StringBuilder();
        int dollarPos = -1;
        do
        {
            dollarPos = value.indexOf('$');
            if (dollarPos != -1)
            {
                // The copied prefix includes the '$' itself, and one more '$' is appended after
                // it. Scanning then resumes just after the original '$', so the added character is
                // never seen again.
                sb.append(value.substring(0, dollarPos + 1));
                sb.append('$');
                value = value.substring(dollarPos + 1, value.length());
            }
            else
            {
                sb.append(value);
            }
        }
        while (dollarPos != -1);

        return sb.toString();

    }

    /**
     * Create a function expression with the given formula expression.
     * <br>
     * Use this method to apply a {@link FunctionType} on a simple formula
     * expression.
     * 
     * @param session
     * @param expr
     * @param ftype
     * @param operators
     * @return The function expression for the given function type if exists.
     *         Null otherwise.
     */
    public static FormulaExpression createSimpleFunctionCallFormula(
        IDocumentSession session, FormulaExpression expr, FunctionType ftype,
        OperatorType... operators)
    {
        Check.isNotNull(session, "session");
        Check.isNotNull(ftype, "ftype");

        // Determine the argument type and qualification.
        DataType argtype = null;
        ExpressionQualification argqualif = null;

        // With no expression, the result types are looked up with null argument types and the call
        // gets no argument from it.
        if (expr != null)
        {
            argtype = expr.getType();
            argqualif = expr.getQualification();
        }

        DataType datatype =
            FunctionResultObjectType.getInstance().getReturnType(ftype, argtype);
        ExpressionQualification qualif =
            FunctionResultObjectType.getInstance().getQualification(ftype, argqualif);

        // When either the result type or the qualification is unknown, nothing is built and null
        // is returned.
        if (datatype != null && qualif != null)
        {
            List<List<? extends IEffectiveImmutableToken>> tokenslist =
                new ArrayList<List<? extends IEffectiveImmutableToken>>();
            if (expr != null)
            {
                tokenslist.add(getContentTokens(expr.getROMFormula()));
            }
            // Each operator becomes its own single-token argument, placed after the expression's
            // argument.
            for (OperatorType operator : operators)
            {
                List<IEffectiveImmutableToken> operatorarg =
                    new ArrayList<IEffectiveImmutableToken>(1);
                operatorarg.add(createOperatorToken(session, operator));
                tokenslist.add(operatorarg);
            }

            FunctionCall call = new FunctionCall(ftype, session, tokenslist);
            SimpleFunction fcall = new SimpleFunction(call, datatype, qualif);
            FormulaExpression formula =
                new FormulaExpression(new SimpleFormExpression(session, fcall));

            return formula;
        }
        else
        {
            return null;
        }
    }

    /**
     * Create a function expression with the arg string parameters
     * <br>
     * Use this method to apply a {@link FunctionType#USERRESPONSE} on a simple formula
     * expression.
     * 
     * @param session
     * @param arg
     * @return The function expression for the given function type if exists. Null otherwise.
     */
    public static IFormulaExpression createUserResponseFormula(IDocumentSession session,
        String arg)
    {
        Check.isNotNull(session, "session");
        Check.isNotNull(arg, "args");

        FunctionType ftype = FunctionType.USERRESPONSE;

        DataType argtype = null;

        ExpressionQualification qualif =
            FunctionResultObjectType.getInstance().getQualification(ftype, null);

        DataType datatype =
            FunctionResultObjectType.getInstance().getReturnType(ftype, argtype);

        // The types are checked here with no argument. The delegate checks them again using the
        // text constant's type, so it can still return null.
        if (datatype != null && qualif != null)
        {
            IEffectiveImmutableToken token = FormulaUtils.createTextToken(session, arg);
            FormulaExpression constanteFormula =
                new FormulaExpression(new SimpleFormExpression(session, token, false));
            return createSimpleFunctionCallFormula(session, constanteFormula, ftype);
        }
        else
        {
            return null;
        }
    }

    /**
     * Create a qualification token of the given qualification and datatype.
     * 
     * @param session
     * @param qualification
     * @param type
     * @return an IEffectiveImmutableToken representing a qualification.
     */
    public static IEffectiveImmutableToken createQualifToken(IDocumentSession session,
        ExpressionQualification qualification, DataType type)
    {
        // Several data types share one character, so they do not survive a round trip. CURRENCY,
        // PERCENT and SCIENTIFIC come back as NUMERIC through getDataType, TIME and DATE_TIME come
        // back as DATE, and LONG_TEXT and unlisted types come back as STRING.
        char dt;
        switch (type)
        {
            case STRING:
            case LONG_TEXT:
                dt = 'l';
                break;

            case NUMERIC:
            case CURRENCY:
            case PERCENT:
            case SCIENTIFIC:
                dt = 'r';
                break;

            case BOOLEAN:
                dt = 'b';
                break;

            case DATE:
            case TIME:
            case DATE_TIME:
                dt = 'd';
                break;

            default:
                dt = 'l';
        }

        StringBuilder qs = new StringBuilder(2);

        // An unlisted qualification is written as 'U', which getQualification reads back as
        // MEASURE.
        char cq;
        switch (qualification)
        {
            case DIMENSION:
                cq = 'D';
                break;

            case ATTRIBUTE:
                cq = 'A';
                break;

            case MEASURE:
                cq = 'M';
                break;

            case HIERARCHY:
                cq = 'H';
                break;

            case LEVEL:
                cq = 'L';
                break;

            default:
                // Unknown
                cq = 'U';
                break;
        }
        // The value is the qualification character followed by the type character. For example
        // MEASURE with CURRENCY gives "Mr".
        qs.append(cq).append(dt);

        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'q', qs.toString());
        return token;
    }

    /**
     * Create a white space token.
     * 
     * @param session
     * @return a white space token.
     */
    public static IEffectiveImmutableToken createWhiteSpaceToken(IDocumentSession session)
    {
        // The empty 's' token is recognised by isWhiteSpace, so the analysers skip it.
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                's', "");
        return token;
    }

    /**
     * Create a text token of the given string value.
     * 
     * @param session
     * @param text
     * @return a text token.
     */
    public static IEffectiveImmutableToken createTextToken(IDocumentSession session,
        String text)
    {
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'l', text);
        return token;
    }

    /**
     * Create a token representing an integer.
     * 
     * @param session
     * @param i
     * @return a token representing an integer.
     */
    public static IEffectiveImmutableToken createIntegerToken(IDocumentSession session,
        int i)
    {
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'i', Integer.toString(i));
        return token;
    }

    /**
     * Create a token representing a float.
     * 
     * @param session
     * @param d
     * @return a token representing a float.
     */
    public static IEffectiveImmutableToken createFloatToken(IDocumentSession session,
        double d)
    {
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'r', Double.toString(d));
        return token;
    }

    /**
     * Create a token representing a date.
     * 
     * @param session
     * @param date
     * @return a token representing a date.
     */
    public static IEffectiveImmutableToken createDateToken(IDocumentSession session,
        String date)
    {
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'd', date);
        return token;
    }

    /**
     * Create a token representing a {@link FunctionType}.
     * 
     * @param session
     * @param type
     * @return a token representing the given {@link FunctionType}.
     */
    public static IEffectiveImmutableToken createFunctionToken(IDocumentSession session,
        FunctionType type)
    {
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'f', Integer.toString(type.getValue()));
        return token;
    }

    /**
     * Create a token representing a {@link OperatorType}.
     * 
     * @param session
     * @param type
     * @return a token representing the given {@link OperatorType}.
     */
    public static IEffectiveImmutableToken createOperatorToken(IDocumentSession session,
        OperatorType type)
    {
        // Operators use the same 'f' token type as functions, so isFuncOp is true for both. Only
        // the numeric value tells them apart.
        IEffectiveImmutableToken token =
            (IEffectiveImmutableToken) session.getExpressionManager().getImmutableToken(
                'f', Integer.toString(type.getValue()));
        return token;
    }

    /**
     * Create an object token of the given id.
     * 
     * @param session
     * @param id
     * @return a token representing the given id.
     */
    public static IObjectToken createObjectToken(IDocumentSession session, String id)
    {
        // The id is parsed as formula text, and the first parsed token must be an object token for
        // the cast to succeed.
        IFormula f = parseFormula(session, 'o' + id);
        return (IObjectToken) f.getTokens().get(0);
    }

    /**
     * Create a token representing the alias token.
     * 
     * @param session
     * @param definitiontokens
     * @return a token representing the given definition.
     */
    public static IAliasToken createAliasToken(IDocumentSession session, List<? extends IEffectiveImmutableToken> definitiontokens)
    {
        IAliasToken token =
            session.getExpressionManager().getAliasToken(null, definitiontokens);
        return token;
    }

    /**
     * Simple structure to store function arguments and the corresponding function.
     */
    private static class FuncCallFSAResult
    {
        FunctionType func;

        List<List<? extends IEffectiveImmutableToken>> argumentlist =
            new ArrayList<List<? extends IEffectiveImmutableToken>>();
    }

    /**
     * Finite State Automata analyse of the function call.
     * <br>
     * Expect the formula contains only one function call.
     * 
     * @param tokens
     * @return a structure filled with the given tokens.
     */
    private static FuncCallFSAResult funcCallAnalyseFSA(List<? extends IEffectiveImmutableToken> tokens)
    {
        // Walks a single function call such as F(a; b) through four states. State 0 expects a
        // function operator that maps to a FunctionType. State 1 expects an opening parenthesis.
        // State 2 collects argument tokens. State 3 is reached after the closing parenthesis and
        // accepts nothing more.
        int state = 0;

        FuncCallFSAResult result = new FuncCallFSAResult();
        int parenthesisCount = 0;
        List<IEffectiveImmutableToken> currentArgument =
            new ArrayList<IEffectiveImmutableToken>();

        for (IEffectiveImmutableToken token : tokens)
        {
            // White space is dropped in every state, so the collected argument lists never contain
            // white space tokens.
            if (FormulaUtils.isWhiteSpace(token))
            {
                continue;
            }

            if (state == 0)
            {
                if (FormulaUtils.isFuncOp(token))
                {
                    int id = Integer.valueOf(token.getValue());

                    // A function operator value that FunctionType does not know makes the whole
                    // analysis fail, not just this token.
                    FunctionType ftype = FunctionType.get(id);
                    if (ftype == null)
                    {
                        return null;
                    }
                    result.func = ftype;
                    state = 1;
                }
                else
                {
                    return null;
                }
            }
            else if (state == 1)
            {
                if (FormulaUtils.isFuncOp(token))
                {
                    int id = Integer.valueOf(token.getValue());
                    OperatorType otype = OperatorType.get(id);
                    if (otype != OperatorType.PARENTHESIS_OPEN)
                    {
                        return null;
                    }
                    state = 2;
                }
                else
                {
                    return null;
                }
            }
            else if (state == 2)
            {
                if (FormulaUtils.isFuncOp(token))
                {
                    int id = Integer.valueOf(token.getValue());
                    OperatorType otype = OperatorType.get(id);
                    if (otype == OperatorType.PARENTHESIS_OPEN)
                    {
                        ++parenthesisCount;
                    }
                    else if (otype == OperatorType.PARENTHESIS_CLOSE)
                    {
                        // The depth counts parentheses nested inside the arguments. Only the close
                        // that brings it below zero ends the call, so the nested pair in F(a; (b;
                        // c)) stays inside the second argument.
                        if (--parenthesisCount < 0)
                        {
                            // With empty parentheses the current argument is still added, so F()
                            // gives one empty argument list rather than none.
                            state = 3;
                            result.argumentlist.add(Collections.unmodifiableList(currentArgument));
                            continue;
                        }
                    }
                    else if (otype == OperatorType.SEMICOLON && parenthesisCount == 0)
                    {
                        // A semicolon splits arguments only at nesting depth 0. F(a; (b; c))
                        // therefore yields the two arguments [a] and [(b; c)], not three.
                        result.argumentlist.add(Collections.unmodifiableList(currentArgument));
                        currentArgument =
                            new ArrayList<IEffectiveImmutableToken>();
                        continue;
                    }
                }

                currentArgument.add(token);
            }
            else if (state == 3)
            {
                // Any non-white-space token after the closing parenthesis means the formula is
                // more than one function call.
                return null;
            }
        }

        // result.func is set only by the first token, so this is null exactly when the list was
        // empty or held only white space.
        if (result.func == null)
        {
            // No function call in formula.
            return null;
        }
        return result;
    }

    /**
     * Simple structure to store aliases infos useful for drill.
     */
    public static class AliasFSAResult
    {
        /**
         * A negative result.
         */
        static AliasFSAResult NEGATIVE = new AliasFSAResult();

        /**
         * The index of the object token in the list of tokens.
         */
        public int index = -1;

        /**
         * The object token found. Can be null if no object found.
         */
        public IObjectToken token;

        /**
         * True is the drill formula is a simple object expression.
         */
        public boolean isSingle;
    }

    /**
     * Finite state automata analyse of formula for drill.
     * <br>
     * The formula must be:
     * object[.object]*. An object can be an alias or not.
     * 
     * @param tokens
     * @return a structure filled with the given tokens.
     */
    public static AliasFSAResult aliasAnalyseFSA(List<? extends IFormulaToken> tokens)
    {
        // Accepted shapes are tracked by state. The value 301 moves state 0 to 1. An object or
        // single-object alias then moves 1 to 10, giving a single result. Alternatively, 291 moves
        // 1 to 2, 456 moves 2 to 3, an object moves 3 to 4, and 457 moves 4 to 11. Only states 10
        // and 11 are accepted at the end.
        int state = 0;
        int i = -1;

        // The shared NEGATIVE instance is returned for every rejection, so callers can compare
        // against it. New results are created only when an object is found.
        AliasFSAResult result = AliasFSAResult.NEGATIVE;

        for (IFormulaToken token : tokens)
        {
            // The index counts every token, including the skipped white space, qualification and
            // comment tokens. It is therefore a position in the original list. For [f301, s, oX]
            // the index is 2.
            ++i;
            if (isWhiteSpace(token) || isQualif(token) || isCommentToken(token))
            {
                continue;
            }

            // Function operators whose value is none of the four checked below leave the state
            // unchanged and do not reject the formula.
            if (isFuncOp(token))
            {
                if (Integer.toString(301).equals(
                    token.getValue()))
                {
                    if (state == 0)
                    {
                        state = 1;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(456).equals(
                    token.getValue()))
                {
                    if (state == 2)
                    {
                        state = 3;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(457).equals(
                    token.getValue()))
                {
                    if (state == 4)
                    {
                        state = 11;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(291).equals(
                    token.getValue()))
                {
                    if (state == 1)
                    {
                        state = 2;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
            }
            else if (isObject(token))
            {
                // Any later rejection returns NEGATIVE and discards this result, so the caller
                // only ever sees it together with an accepted end state.
                result = new AliasFSAResult();
                result.index = i;
                result.token = (IObjectToken) token;
                if (state == 1)
                {
                    state = 10;
                    result.isSingle = true;
                }
                else if (state == 3)
                {
                    state = 4;
                }
                else
                {
                    return AliasFSAResult.NEGATIVE;
                }
            }
            else if (isAlias(token))
            {
                if (state != 1 && state != 3)
                {
                    return AliasFSAResult.NEGATIVE;
                }

                IAliasToken atoken = (IAliasToken) token;
                List<? extends IEffectiveImmutableToken> def = atoken.getAliasDefinition();
                // An alias stands in for an object only when its definition is exactly one object
                // token. The index then points at the alias, while the token is the object inside
                // its definition.
                if (def != null && def.size() == 1 && isObject(def.get(0)))
                {
                    result = new AliasFSAResult();
                    result.index = i;
                    result.token = (IObjectToken) def.get(0);
                    if (state == 1)
                    {
                        state = 10;
                        result.isSingle = true;
                    }
                    else if (state == 3)
                    {
                        state = 4;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else
                {
                    return AliasFSAResult.NEGATIVE;
                }
            }
            else
            {
                return AliasFSAResult.NEGATIVE;
            }
        }

        // Ending in states 0 to 4 means the expected shape was cut short, for example a 301 with
        // nothing after it.
        if (state != 10 && state != 11)
        {
            return AliasFSAResult.NEGATIVE;
        }

        return result;
    }

    /**
     * Has the same goal than {@link #aliasAnalyseFSA(List)} but addition the detection of COUNT,
     * MIN or MAX.
     * 
     * @param tokens
     * @return a structure filled with the given tokens.
     */
    public static AliasFSAResult aliasAnalyseFSAForDrill(List<? extends IFormulaToken> tokens)
    {
        // Same automaton as aliasAnalyseFSA. The only difference is that the step from state 1 to
        // state 2 also accepts the COUNT, MIN and MAX function values.
        int state = 0;
        int i = -1;

        AliasFSAResult result = AliasFSAResult.NEGATIVE;

        for (IFormulaToken token : tokens)
        {
            ++i;
            if (isWhiteSpace(token) || isQualif(token) || isCommentToken(token))
            {
                continue;
            }

            if (isFuncOp(token))
            {
                if (Integer.toString(301).equals(
                    token.getValue()))
                {
                    if (state == 0)
                    {
                        state = 1;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(456).equals(
                    token.getValue()))
                {
                    if (state == 2)
                    {
                        state = 3;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(457).equals(
                    token.getValue()))
                {
                    if (state == 4)
                    {
                        state = 11;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else if (Integer.toString(291).equals(
                    token.getValue())
                    || isFormulaDimensionCalculation(token.getValue()))
                {
                    // The value 291 and the COUNT, MIN and MAX values all lead to the same state.
                    // The result does not record which of them was seen.
                    if (state == 1)
                    {
                        state = 2;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
            }
            else if (isObject(token))
            {
                result = new AliasFSAResult();
                result.index = i;
                result.token = (IObjectToken) token;
                if (state == 1)
                {
                    state = 10;
                    result.isSingle = true;
                }
                else if (state == 3)
                {
                    state = 4;
                }
                else
                {
                    return AliasFSAResult.NEGATIVE;
                }
            }
            else if (isAlias(token))
            {
                if (state != 1 && state != 3)
                {
                    return AliasFSAResult.NEGATIVE;
                }

                IAliasToken atoken = (IAliasToken) token;
                List<? extends IFormulaToken> def = atoken.getAliasDefinition();
                if (def != null && def.size() == 1 && isObject(def.get(0)))
                {
                    result = new AliasFSAResult();
                    result.index = i;
                    result.token = (IObjectToken) def.get(0);
                    if (state == 1)
                    {
                        state = 10;
                        result.isSingle = true;
                    }
                    else if (state == 3)
                    {
                        state = 4;
                    }
                    else
                    {
                        return AliasFSAResult.NEGATIVE;
                    }
                }
                else
                {
                    return AliasFSAResult.NEGATIVE;
                }
            }
            else
            {
                return AliasFSAResult.NEGATIVE;
            }
        }

        if (state != 10 && state != 11)
        {
            return AliasFSAResult.NEGATIVE;
        }

        return result;
    }

    /**
     * The token value is the decimal text of the function's numeric value, so the check compares
     * strings rather than parsing the token.
     */
    static boolean isFormulaDimensionCalculation(String token)
    {
        FunctionType[] calculationTypes =
            {FunctionType.COUNT, FunctionType.MIN, FunctionType.MAX};
        for (FunctionType type : calculationTypes)
        {
            int value = type.getValue();
            if (Integer.toString(value).equals(token))
            {
                return true;
            }
        }
        return false;
    }
}
