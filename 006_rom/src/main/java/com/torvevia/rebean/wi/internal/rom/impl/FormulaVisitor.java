/*
 * Walks the report object model and handles every formula it meets in one of three modes fixed by
 * the constructor used. Validation only records invalid formulas. Removal inlines alias
 * definitions into formulas. Replacement gives one alias a new name and a new definition. Each
 * visit method reads its element's formulas, either checks isValid or passes them through
 * updateFormula, writes back only formulas that changed, and gathers the ones it could not handle
 * into a FormulaError appended to errors_. In removal mode with an alias map, data block
 * containers push a narrower scope onto aliasesStack_ while their children are visited, and
 * callers read the outcome through getErrors after the walk.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaError;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * class used to replace the aliases in formula based on visitor design pattern
 */
public class FormulaVisitor extends BasicVisitor
{

    /**
     * Mode of the visitor, set once by the chosen constructor and read by every visit method and
     * by updateFormula.
     */
    private enum ActionType
    {
        /**
         * Inline alias definitions so formulas hold no alias tokens; an alias that cannot be
         * resolved turns the whole formula into an error.
         */
        REMOVE_ALIAS,

        /**
         * Rebuild alias tokens, giving those named oldName_ the name newName_ and the definition
         * newAliasDefinition_.
         */
        REPLACE_ALIAS,

        /**
         * Only call isValid on each formula; nothing is written back.
         */
        VALIDATION
    };

    /**
     * visitor action type
     */
    private ActionType type_;

    /**
     * stack of alias that will be remove from expression
     */
    private Stack<Map<String, List< ? extends IEffectiveImmutableToken>>> aliasesStack_;

    /**
     * alias that will be replace
     */
    private String oldName_;

    /**
     * new alias name
     */
    private String newName_;

    /**
     * alias new definition
     */
    private List< ? extends IEffectiveImmutableToken> newAliasDefinition_;

    /**
     * errors list
     */
    private List<IFormulaError> errors_;

    /**
     * default constructor used to do validation
     */
    public FormulaVisitor()
    {
        // Validation never calls updateFormula, so the alias fields and the stack stay null.
        type_ = ActionType.VALIDATION;
        errors_ = new ArrayList<IFormulaError>();
    }

    /**
     * constructor used to remove alias
     *
     * @param aliasesToRemove
     */
    public FormulaVisitor(Map<String, List< ? extends IEffectiveImmutableToken>> aliasesToRemove)
    {
        type_ = ActionType.REMOVE_ALIAS;
        // A null map selects the other removal path: each alias token is inlined from its own
        // definition, and data blocks drop their declared aliases instead of pushing scopes.
        if (aliasesToRemove != null) {
            aliasesStack_ = new Stack<Map<String, List< ? extends IEffectiveImmutableToken>>>();
            // The supplied map is the outermost scope; data block containers push narrower copies
            // on top of it and pop them after visiting their children.
            aliasesStack_.push(aliasesToRemove);
        }
        errors_ = new ArrayList<IFormulaError>();
    }

    /**
     * constructor used to replace alias
     *
     * @param oldName
     * @param newName
     * @param aliasDefinition
     */
    public FormulaVisitor(String oldName, String newName, List< ? extends IEffectiveImmutableToken> aliasDefinition)
    {
        // updateFormula compares token values with oldName_ through String.compareTo, so oldName_
        // is expected to be non-null in this mode.
        type_ = ActionType.REPLACE_ALIAS;
        oldName_ = oldName;
        newName_ = newName;
        newAliasDefinition_ = aliasDefinition;
        errors_ = new ArrayList<IFormulaError>();
    }

    /**
     * @return errors list
     */
    public List<IFormulaError> getErrors()
    {
        // Read-only view over errors_, so it also shows errors that this visitor adds after the
        // call.
        return Collections.unmodifiableList(errors_);
    }

    /**
     * @param session
     * @param formula
     * @return updated formula, or null if an alias could not be resolved
     */
    private IFormula updateFormula(IDocumentSession session, IFormula formula)
    {
        // Removal builds a new token list in which each alias token is replaced by the tokens of
        // its definition, e.g. x, A, y with A defined as p, q becomes x, p, q, y.
        if (type_ == ActionType.REMOVE_ALIAS) {
            Map<String, List< ? extends IEffectiveImmutableToken>> aliasesMap = null;
            if (aliasesStack_ != null) {
                // Only the innermost scope is consulted; it already holds the outer names that the
                // enclosing data block did not declare again.
                aliasesMap = aliasesStack_.peek();
            }
            List<IImmutableFormulaToken> tokens = new ArrayList<IImmutableFormulaToken>();
            for (IFormulaToken currentToken : formula.getAllTokens()) {
                if (currentToken instanceof IAliasToken) {
                    IAliasToken currentAliasToken = (IAliasToken)currentToken;
                    if (aliasesStack_ != null) {
                        List< ? extends IEffectiveImmutableToken> aliasDef = aliasesMap.get(currentAliasToken.getValue());
                        if (aliasDef != null) {
                            for (IEffectiveImmutableToken currentDefToken : aliasDef) {
                                tokens.add(currentDefToken);
                            }
                        } else {
                            // The alias is unknown in the current scope, so the whole formula is
                            // reported as unresolvable rather than partly inlined.
                            return null;
                        }
                    } else {
                        // Without a scope map each token carries its own definition, and a null
                        // definition also aborts the formula.
                        List< ? extends IEffectiveImmutableToken> aliasDef = currentAliasToken.getAliasDefinition();
                        if (aliasDef == null) {
                            return null;
                        }
                        for (IEffectiveImmutableToken currentDefToken : aliasDef) {
                            tokens.add(currentDefToken);
                        }
                    }
                } else {
                    // Non-alias tokens are expected to be immutable tokens already, since the
                    // result is built as an immutable formula.
                    tokens.add((IImmutableFormulaToken)currentToken);
                }
            }
            return AbstractFormula.buildImmutableFormula(tokens);
        } else if (type_ == ActionType.REPLACE_ALIAS) {
            // Replacement keeps every token but recreates each alias token through the session's
            // expression manager.
            List<IFormulaToken> tokens = new ArrayList<IFormulaToken>();
            for (IFormulaToken currentToken : formula.getAllTokens()) {
                if (currentToken instanceof IAliasToken) {
                    if (currentToken.getValue().compareTo(oldName_) == 0) {
                        // A token whose value exactly equals oldName_, with case counting, gets
                        // the new name and the new definition.
                        IAliasToken newAliasToken = session.getExpressionManager().getAliasToken(newName_,
                                newAliasDefinition_);
                        tokens.add(newAliasToken);
                    } else {
                        // Other aliases are recreated with their current name and definition, so
                        // the rebuilt formula still refers to them.
                        IAliasToken newAliasToken = session.getExpressionManager().getAliasToken(currentToken.getValue(),
                                ((IAliasToken)currentToken).getAliasDefinition());
                        tokens.add(newAliasToken);
                    }
                } else {
                    tokens.add(currentToken);
                }
            }
            return AbstractFormula.buildFormula(tokens);
        }

        // Reached only in validation mode, where no caller uses the result.
        return null;

    }

    /**
     * @{inheritDoc
     */
    public void visit(IProperties properties)
    {
        // Failing formulas from all properties of this element are gathered here and reported
        // together as one FormulaError.
        List<IFormula> formulas = new ArrayList<IFormula>();

        for (IPropertyDef def : properties.getLocalPropertiesDefs()) {
            // The property named content holds a Content value, and only its FORMULA kind carries
            // an expression to check or rewrite.
            if (def.getName().compareTo("content") == 0) {
                IPropertyValue propValue = properties.getLocalProperty(def);
                if (propValue != null) {
                    Content content = (Content)propValue.getValue();
                    if (content != null && content.getType() == ContentType.FORMULA) {
                        IFormula oldFormula = content.getExpression();
                        if (type_ == ActionType.VALIDATION) {
                            if (!oldFormula.isValid()) {
                                formulas.add(oldFormula);
                            }
                        } else {
                            // The session of the properties object supplies the expression manager
                            // that replacement mode needs.
                            IFormula newFormula = updateFormula(properties.getSession(), oldFormula);
                            if (newFormula != null) {
                                // The property is written only when the formula differs, so
                                // unchanged properties are not set again.
                                if (!newFormula.equals(oldFormula)) {
                                    properties.setProperty(def, new Content(newFormula));
                                }
                            } else {
                                // The original formula stays in place and is reported.
                                formulas.add(oldFormula);
                            }

                        }
                    }
                }
            } else if (def.supportExpression()) {
                // Any other property counts only when its definition supports expressions; its
                // expression sits beside its plain value.
                IPropertyValue propValue = properties.getLocalProperty(def);
                if (propValue != null) {
                    IFormula formula = propValue.getExpression();
                    if (formula != null) {
                        if (type_ == ActionType.VALIDATION) {
                            if (!formula.isValid()) {
                                formulas.add(formula);
                            }
                        } else {
                            IFormula newFormula = updateFormula(properties.getSession(), formula);
                            if (newFormula != null) {
                                if (!newFormula.equals(formula)) {
                                    // The current plain value is passed back with the new
                                    // expression, so only the expression changes.
                                    properties.setProperty(def, propValue.getValue(), newFormula);
                                }
                            } else {
                                formulas.add(formula);
                            }
                        }
                    }
                }
            }
        }
        if (!formulas.isEmpty()) {
            errors_.add(new FormulaError(properties, formulas));
        }
        // The base traversal runs after this element's own formulas are handled, even when errors
        // were recorded.
        super.visit(properties);
    }

    /**
     * @{inheritDoc
     */
    public void visit(IDataBlockContainer dbContainer)
    {
        switch (type_) {
            case REMOVE_ALIAS:
                Map<String, List< ? extends IEffectiveImmutableToken>> newAliases = null;
                if (aliasesStack_ != null) {
                    // A new scope is prepared here, but it is pushed only when the container has a
                    // data block.
                    newAliases = new HashMap<String, List< ? extends IEffectiveImmutableToken>>();

                    // The cast expects every container's data block to be a DataBlock, which
                    // exposes the alias keys used below.
                    DataBlock dataBlock = (DataBlock)dbContainer.getDataBlock();

                    if (dataBlock != null) {
                        // The new scope keeps the names of the current scope that this data block
                        // does not declare again: its own declarations shadow the outer ones.
                        Set<String> names = aliasesStack_.peek().keySet();
                        // Example: a current scope {A, B} and a block that declares B give the
                        // scope {A}, so inside the block A is inlined from the map while a B token
                        // makes updateFormula return null.
                        for (String name : names) {
                            if (!dataBlock.getAliasKeys().contains(name)) {
                                newAliases.put(name, aliasesStack_.peek().get(name));
                            }
                        }
                        aliasesStack_.push(newAliases);
                    }
                } else {
                    // Without a scope map, every alias declared by the block is removed from the
                    // block itself.
                    DataBlock dataBlock = (DataBlock)dbContainer.getDataBlock();

                    if (dataBlock != null) {
                        // The keys are copied first, so removal does not change the set being
                        // iterated.
                        Set<String> aliases = new HashSet<String>(dataBlock.getAliasKeys());

                        for (String alias : aliases) {
                            dataBlock.removeAliasInMap(alias);
                        }

                    }
                }

                // Children are visited as a plain report element while the narrower scope is on
                // top of the stack.
                visit((IReportElement)dbContainer);

                // Pops only the scope pushed above; when the container had no data block, nothing
                // was pushed and the outer scope stays.
                if (aliasesStack_ != null && aliasesStack_.peek() == newAliases) {
                    aliasesStack_.pop();
                }
                break;

            case REPLACE_ALIAS:
                DataBlock dataBlok = (DataBlock)dbContainer.getDataBlock();

                // A block that declares its own alias named oldName_ hides the renamed alias, so
                // in that case the container's children are left untouched.
                if ((dataBlok == null) || (dataBlok.getAlias(oldName_) == null)) {
                    visit((IReportElement)dbContainer);
                }
                break;

            case VALIDATION:
                visit((IReportElement)dbContainer);
                break;
            default:
                break;
        }
        // The data block itself is visited in every mode after the switch, so in removal mode its
        // formulas are seen with the outer scope again.
        IDataBlock dataBlock = dbContainer.getDataBlock();
        if (dataBlock != null) {
            visit(dataBlock);
        }
    }

    /**
     * @{inheritDoc
     */
    public void visit(IDataAlerterSimpleCondition cond)
    {
        // An invalid or unresolvable alert expression gets its own FormulaError holding just that
        // formula.
        IFormula expression = cond.getExpression();
        if (expression != null) {
            if (type_ == ActionType.VALIDATION) {
                if (!expression.isValid()) {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(cond, formulas));
                }
            } else {
                // On failure the old expression stays in the condition.
                IFormula newExpression = updateFormula(cond.getSession(), expression);

                if (newExpression != null) {
                    if (!newExpression.equals(expression)) {
                        cond.setExpression(newExpression);
                    }
                } else {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(cond, formulas));
                }
            }
        }

        super.visit(cond);

    }

    /**
     * @{inheritDoc
     */

    public void visit(IDataBreak dataBreak)
    {
        // Same handling as alert conditions, for each break expression. A break gives at most one
        // FormulaError, listing its failing expressions.
        List<IFormula> formulas = new ArrayList<IFormula>();
        // The break's list is updated in place by index, so unchanged expressions keep their
        // positions; entries are used without a null check.
        IList<IFormula> expressions = dataBreak.getExpressionsList();
        for (int i = 0; i < expressions.size(); i++) {
            IFormula expression = expressions.get(i);
            if (type_ == ActionType.VALIDATION) {
                if (!expression.isValid()) {
                    formulas.add(expression);
                }
            } else {
                IFormula newExpression = updateFormula(dataBreak.getSession(), expression);

                if (newExpression != null) {
                    if (!newExpression.equals(expression)) {
                        expressions.set(i, newExpression);
                    }
                } else {
                    formulas.add(expression);
                }
            }
        }
        if (!formulas.isEmpty()) {
            errors_.add(new FormulaError(dataBreak, formulas));
        }
        super.visit(dataBreak);
    }

    /**
     * @{inheritDoc
     */

    @SuppressWarnings("unchecked")
    public void visit(IDataAxis dataAxis)
    {
        // The index expression and every listed expression share one error list, which gives at
        // most one FormulaError per axis.
        List<IFormula> formulas = new ArrayList<IFormula>();

        IFormula indexExpression = dataAxis.getIndexExpression();

        if (indexExpression != null) {
            if (type_ == ActionType.VALIDATION) {
                if (!indexExpression.isValid()) {
                    formulas.add(indexExpression);
                }
            } else {
                IFormula newIndexExpression = updateFormula(dataAxis.getSession(), indexExpression);

                if (newIndexExpression != null) {
                    if (!newIndexExpression.equals(indexExpression)) {
                        dataAxis.setIndexExpression(newIndexExpression);
                    }
                } else {
                    formulas.add(indexExpression);
                }
            }

        }

        IList<IFormula> oldExpressions = dataAxis.getExpressionsList();
        // Updated expressions are staged in a new list tied to the axis and copied back only if at
        // least one changed.
        IList<IFormula> newExpressions = new RomList<IFormula>((DataAxis)dataAxis);

        boolean expressionUpdated = false;

        for (IFormula expression : oldExpressions) {
            // Null entries are skipped and not staged, so they disappear if the list is rewritten.
            if (expression != null) {
                if (type_ == ActionType.VALIDATION) {
                    if (!expression.isValid()) {
                        formulas.add(expression);
                    }
                } else {
                    IFormula newExpression = updateFormula(dataAxis.getSession(), expression);

                    if (newExpression != null) {
                        newExpressions.add(newExpression);
                        if (!newExpression.equals(expression)) {
                            expressionUpdated = true;
                        }
                    } else {
                        // An unresolvable expression is staged unchanged, so a rewritten list
                        // keeps its order.
                        newExpressions.add(expression);
                        formulas.add(expression);
                    }
                }
            }
        }

        if (expressionUpdated) {
            // Clearing and refilling the same list object keeps the axis's own list rather than
            // replacing it.
            oldExpressions.clear();
            oldExpressions.addAll(newExpressions);
        }

        if (!formulas.isEmpty()) {
            errors_.add(new FormulaError(dataAxis, formulas));
        }

        // Sorts and emptiness conditions are dispatched here directly, and each reports its own
        // errors.
        int nbSorts = dataAxis.getSortsList().size();
        if (nbSorts > 0) {
            for (int i = 0; i < nbSorts; i++) {
                IDataSort dataSort = dataAxis.getSortsList().get(i);
                // Null sort entries are skipped.
                if (dataSort != null) {
                    visit(dataSort);
                }
            }
        }

        List<IDataEmptinessCondition> emptinessCond = dataAxis.getEmptinessCondition();

        for (IDataEmptinessCondition dec : emptinessCond) {
            visit(dec);
        }
        super.visit(dataAxis);
    }

    /**
     * @{inheritDoc
     */

    public void visit(IDataEmptinessCondition emptyCond)
    {
        // Emptiness conditions follow the same single-expression rule as alert conditions, with
        // one FormulaError per failing expression.
        IFormula expression = emptyCond.getExpression();

        if (expression != null) {
            if (type_ == ActionType.VALIDATION) {
                if (!expression.isValid()) {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(emptyCond, formulas));
                }
            } else {
                IFormula newExpression = updateFormula(emptyCond.getSession(), expression);

                if (newExpression != null) {
                    if (!newExpression.equals(expression)) {
                        emptyCond.setExpression(newExpression);
                    }
                } else {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(emptyCond, formulas));
                }
            }
        }

        super.visit(emptyCond);
    }

    /**
     * @{inheritDoc
     */

    public void visit(IDataSort dataSort)
    {
        // Sort expressions follow the same single-expression rule, and a failure leaves the old
        // expression in the sort.
        IFormula expression = dataSort.getExpression();

        if (expression != null) {
            if (type_ == ActionType.VALIDATION) {
                if (!expression.isValid()) {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(dataSort, formulas));
                }
            } else {
                IFormula newExpression = updateFormula(dataSort.getSession(), expression);

                if (newExpression != null) {
                    if (!newExpression.equals(expression)) {
                        dataSort.setExpression(newExpression);
                    }
                } else {
                    List<IFormula> formulas = new ArrayList<IFormula>();
                    formulas.add(expression);
                    errors_.add(new FormulaError(dataSort, formulas));
                }
            }
        }
        super.visit(dataSort);
    }

    /**
     * @{inheritDoc
     */
    public void visit(IDataRanking dataRanking)
    {
        // The ranking expression and its explicit context share one error list, which gives at
        // most one FormulaError per ranking.
        List<IFormula> formulas = new ArrayList<IFormula>();

        IFormula expression = dataRanking.getExpression();

        if (expression != null) {
            if (type_ == ActionType.VALIDATION) {
                if (!expression.isValid()) {
                    formulas.add(expression);
                }
            } else {
                IFormula newExpression = updateFormula(dataRanking.getSession(), expression);
                if (newExpression != null) {
                    if (!newExpression.equals(expression)) {
                        dataRanking.setExpression(newExpression);
                    }
                } else {
                    formulas.add(expression);
                }
            }
        }

        // Explicit context expressions follow the same stage-then-copy rule as axis expressions,
        // with a plain ArrayList for staging.
        List<IFormula> oldExplicitExpressions = dataRanking.getExplicitContext();
        List<IFormula> newExplicitExpressions = new ArrayList<IFormula>();

        boolean expressionUpdated = false;

        for (IFormula OldExplicitExpression : oldExplicitExpressions) {

            if (OldExplicitExpression != null) {
                if (type_ == ActionType.VALIDATION) {
                    if (!OldExplicitExpression.isValid()) {
                        formulas.add(OldExplicitExpression);
                    }
                } else {
                    IFormula newExpression = updateFormula(dataRanking.getSession(), OldExplicitExpression);

                    if (newExpression != null) {
                        newExplicitExpressions.add(newExpression);
                        if (!newExpression.equals(OldExplicitExpression)) {
                            expressionUpdated = true;
                        }
                    } else {
                        newExplicitExpressions.add(OldExplicitExpression);
                        formulas.add(OldExplicitExpression);
                    }
                }
            }
        }

        // The context list is rewritten only when at least one formula actually changed, which
        // also drops its null entries.
        if (expressionUpdated) {
            oldExplicitExpressions.clear();
            oldExplicitExpressions.addAll(newExplicitExpressions);
        }
        if (!formulas.isEmpty()) {
            errors_.add(new FormulaError(dataRanking, formulas));
        }

        super.visit(dataRanking);
    }

}
