package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDummyObject;
import com.torvevia.rebean.wi.internal.rom.IExpressionManager;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaError;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link IExpressionManager} implementation.
 *
 */
public class ExpressionManager implements IExpressionManager, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The session in which the expression manager exists.
     */
    private final IDocumentSession session_;

    /**
     * The list of {@link IObjectIdentifier}s created for this document.
     */
    private final Map<String, IObjectIdentifier> objectIdentifiers_;

    /**
     * The token cache.
     */
    private transient TokenCache tokenCache_ = new TokenCache();

    /**
     * Constructor.
     *
     * @param session
     *            the {@link IDocumentSession} in which document has been created
     *            .
     */
    public ExpressionManager(final IDocumentSession session) {
        session_ = session;
        objectIdentifiers_ = new HashMap<String, IObjectIdentifier>();
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        tokenCache_ = new TokenCache();
    }

    /**
     * {@inheritDoc}
     */
    public IFormula parseFormula(final String expressionToParse) {
        // A null expression gives a null formula, while an empty string gives a formula with no
        // tokens.
        if (expressionToParse == null) {
            return null;
        }
        // The input is a '$'-separated list of tokens, each a type character followed by its
        // value; staticSerializeFormulaTokens writes the same form.
        List<IFormulaToken> tokens = new ArrayList<IFormulaToken>();
        int count = expressionToParse.length(), pos = 0;
        StringBuilder buffer = new StringBuilder();
        for (int start = 0; start < count; start = pos + 1) {
            // For "lA$$B$oX", this finds '$' at 2, then 5 after the escape, then none: a literal
            // "A$B" and an object token "X".
            pos = expressionToParse.indexOf('$', start);
            if (pos == -1) {
                pos = count;
            }
            String token = expressionToParse.substring(start, pos);
            buffer.append(token);

            if (buffer.length() > 0) {
                // Inside a literal token (type 'l' or 'L'), "$$" stands for one '$' and does not
                // end the token.
                if (((buffer.charAt(0) == 'l') || (buffer.charAt(0) == 'L')) && (pos + 1 < count)
                        && (expressionToParse.charAt(pos + 1) == '$')) {
                    // An escaped '$' inside a literal token: keep it and go on reading the literal.
                    buffer.append('$');
                    pos++;
                    // When the escaped '$' is the last character, the loop ends right after this,
                    // so the literal is emitted here. For example, "lA$$" gives the literal "A$".
                    if (pos + 1 >= count) {
                        tokens.add(getImmutableToken(buffer.charAt(0), buffer.substring(1)));
                    }
                    continue;
                }
            }
            // An empty buffer comes from a leading '$' or "$$" outside a literal, and adds no
            // token.
            String text = buffer.toString();
            if (text.length() > 0) {
                if ((buffer.charAt(0) == 'o') || (buffer.charAt(0) == 'O')) {
                    String value = buffer.substring(1);
                    // This is a dictionary object token.
                    tokens.add(getImmutableToken('o', value));
                }
                else if ((buffer.charAt(0) == 'a') || (buffer.charAt(0) == 'A')) {
                    // This is alias token. alias definition is null
                    AliasToken aliasToken = getAliasToken(buffer.substring(1), null);

                    // The alias starts with a null definition; validateFormula fills it in by name
                    // from the container.
                    tokens.add(aliasToken);
                } else {
                    // Every other type character, including 'l', becomes a cached general token;
                    // 'a' never reaches here.
                    tokens.add(getImmutableToken(buffer.charAt(0), buffer.substring(1)));
                }
            }
            // Cleared only after a token is emitted, so an escaped literal keeps growing across
            // '$' splits.
            buffer.delete(0, buffer.length());
        }
        return AbstractFormula.buildFormula(tokens);
    }

    /**
     * Serialize formula.
     *
     * @param formulaToSerialize
     *            formula to serialize.
     * @return the serialized formula.
     */
    public String serializeFormula(final IFormula formulaToSerialize) {
        return staticSerializeFormula(formulaToSerialize);
    }

    /**
     * Serialize formula.
     *
     * @param formulaToSerialize
     *            formula to serialize.
     * @return the serialized formula.
     */
    public static String staticSerializeFormula(final IFormula formulaToSerialize) {
        if (formulaToSerialize == null) {
            return null;
        }

        return staticSerializeFormulaTokens(formulaToSerialize.getAllTokens());
    }

    /**
     * Serializes a formula represented by a list of tokens.
     *
     * @param tokens
     *            the tokens to serialize.
     * @return the serialized tokens.
     */
    public static String staticSerializeFormulaTokens(final List<? extends IFormulaToken> tokens) {
        if (tokens == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (IFormulaToken token : tokens) {
            char type = token.getTokenType();
            String value = token.getValue();
            // Doubles each '$' in a literal, the reverse of parseFormula. For example, "A$B" is
            // written "lA$$B".
            if ((type == 'l') || (type == 'L')) {
                StringBuilder sb2 = new StringBuilder();
                int dollarPos = -1;
                do {
                    dollarPos = value.indexOf('$');
                    if (dollarPos != -1) {
                        sb2.append(value.substring(0, dollarPos + 1));
                        sb2.append('$');
                        value = value.substring(dollarPos + 1, value.length());
                    } else {
                        sb2.append(value);
                    }
                } while (dollarPos != -1);

                value = sb2.toString();
            }
            // The first token is written without a leading '$'; every
            // following token is preceded by a '$' separator.
            if (sb.length() == 0) {
                sb.append(type);
                sb.append(value);
            } else {
                sb.append('$');
                sb.append(type);
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    public void validateFormula(final IFormula formula, final DesignElement formulaParentContainer) {
        // Alias tokens are cast to AliasToken and updated in place; other tokens are left as they
        // are.
        for (IFormulaToken token : formula.getTokens()) {
            if (token instanceof IAliasToken) {
                IAliasToken aliasToken = (IAliasToken) token;
                // if alias token has no name,
                // look for an existing alias with same definition.
                if ((aliasToken.getValue() == null) || (aliasToken.getValue().length() == 0)) {

                    // Reusing an alias with the same definition avoids defining a duplicate alias.
                    String aliasName = formulaParentContainer.findAliasNameFromExpression(aliasToken.getAliasDefinition());

                    if ((aliasName != null) && (aliasName.length() > 0)) {
                        // an alias with same definition is already defined.
                        // reuse this alias instead of duplicating aliases.
                        ((AliasToken) aliasToken).setValue(aliasName);
                    }
                } else {

                    // look up the definition of the named alias
                    List<? extends IEffectiveImmutableToken> aliasDef = formulaParentContainer.findAliasDefinitionFromName(aliasToken.getValue());
                    // An unknown name leaves the current definition unchanged.
                    if (aliasDef != null) {
                        ((AliasToken) aliasToken).setAliasDefinition(aliasDef);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<IFormulaError> unalias(final IReportElement element) {
        return unalias(element, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public List<IFormulaError> unalias(final IReportElement element, final Set<String> aliasNames) {
        // The element must be a DataBlockContainer, or this cast throws.
        DataBlockContainer dataBlockContainer = (DataBlockContainer) element;
        return dataBlockContainer.unalias(aliasNames);
    }

    /**
     * {@inheritDoc}
     */
    public List<IFormulaError> replaceAlias(final IDataBlockContainer element, final String oldAliasName, final String newAliasName,
            final List<? extends IEffectiveImmutableToken> newAliasDefinition) throws ROMException {
        // With no data block, nothing is replaced and the duplicate-name check is skipped.
        if (element.getDataBlock() == null) {
            return new ArrayList<IFormulaError>();
        }
        // look if this new alias name is already defined
        if (element.getDataBlock().getAlias(newAliasName) != null) {
            // this alias already exists, throw an exception
            String[] params = { newAliasName };
            // Thrown before any replacement, so the element is unchanged. The session must be a
            // DocumentSession.
            throw new ROMException(ExpressionManager.class, ((DocumentSession) session_).getLocale(),
                    ErrorKeys.newAliasNameAlreadyDefined, params);
        }
        DataBlockContainer dataBlockContainer = (DataBlockContainer) element;
        return dataBlockContainer.replaceAlias(oldAliasName, newAliasName, newAliasDefinition);
    }

    /**
     * {@inheritDoc}
     */
    public List<IFormulaError> formulaValidation() {
        FormulaVisitor visitor = new FormulaVisitor();
        visitor.visit(session_.getDocument());
        return visitor.getErrors();
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, IObjectIdentifier> getObjectIdentifiers() {
        // A read-only view that still shows identifiers registered later.
        return Collections.unmodifiableMap(objectIdentifiers_);
    }

    /**
     * {@inheritDoc}
     */
    public IObjectIdentifier getObjectIdentifier(final String key, final boolean certifyExistence) {
        // A null or empty key gives null, even when certifyExistence is set.
        if ((key == null) || key.isEmpty()) {
            return null;
        } else {
            IObjectIdentifier existing = objectIdentifiers_.get(key);
            if (existing != null) {
                return existing;
            }

            // A 'v' key is valid only if the data store holds a dummy object with the numeric id
            // that follows.
            if ((key.charAt(0) == 'v') || (key.charAt(0) == 'V')) {
                // Special case: this token may be a foreign object created from
                // a data store.
                IDummyObject dummyObject;
                try {
                    // For example, "v12" looks up id 12; "v" alone or "vX" fails parsing and
                    // counts as missing.
                    int id = Integer.parseInt(key.substring(1));
                    dummyObject = session_.getRootContainer().getDataStore().getDummyObjectByID(id);
                } catch (NumberFormatException ex) {
                    dummyObject = null;
                }

                if (dummyObject == null) {
                    if (certifyExistence) {
                        throw new ROMException(ExpressionManager.class, session_.getLocale(),
                                ErrorKeys.objectInFormulaNotValidInSession, new String[] { key });
                    } else {
                        return null;
                    }
                } else {
                    ObjectIdentifier identifier = new ObjectIdentifier(key);
                    objectIdentifiers_.put(key, identifier);
                    return identifier;
                }
            } else if (certifyExistence) {
                // Do not look into mandatory dictionary and limit ourselves to
                // the objects actually present in the document.
                ObjectIdentifier identifier = new ObjectIdentifier(key);
                objectIdentifiers_.put(key, identifier);
                return identifier;
            } else {
                // With certifyExistence false nothing is created, so a null result means the key
                // is not registered here.
                return null;
            }
        }
    }

    /**
     * Gets the cached immutable token of the given type and value.
     *
     * @param tokenType
     *            the token type.
     * @param tokenValue
     *            the token value.
     * @return the cached token.
     */
    @SuppressWarnings("unchecked")
    public <T extends IImmutableFormulaToken> T getImmutableToken(final char tokenType, final String tokenValue) {
        IImmutableFormulaToken token;
        switch (tokenType) {
        case 'A':
        case 'a':
            // Alias tokens do not go through the cache; getAliasToken builds them.
            throw new IllegalArgumentException();

        case 'O':
        case 'o':
            // Make sure the object identifier exists.
            if ((tokenValue == null) || (tokenValue.length() == 0)) {
                // field token name must not be null
                throw new ROMException(XmlReportSpecFactory.class, session_.getLocale(),
                        ErrorKeys.objectTokenNameMustNotBeNullOrEmpty, null);
            }
            // With certifyExistence true, a non-'v' value is always registered, while a 'v' value
            // with no dummy object throws ROMException.
            IObjectIdentifier objectId = getObjectIdentifier(tokenValue, true);
            token = new ObjectToken(objectId);
            break;

        case 'C':
        case 'c':
            token = new CommentToken(tokenType, tokenValue);
            break;

        default:
            token = new GeneralToken(tokenType, tokenValue);
        }
        // Callers get the cache's instance, not the new token. The unchecked cast needs T to fit
        // ObjectToken for 'o', CommentToken for 'c' and GeneralToken otherwise.
        return (T) tokenCache_.get(token);
    }

    /**
     * Creates an alias token whose definition uses object tokens of the
     * current session.
     *
     * @param name
     *            the alias name.
     * @param aliasDef
     *            the alias definition.
     * @return the alias token.
     */
    public AliasToken getAliasToken(final String name, final List<? extends IEffectiveImmutableToken> aliasDef) {
        List<IEffectiveImmutableToken> newAliasDef;
        // An empty definition is stored as null, the same as a missing one.
        if ((aliasDef == null) || (aliasDef.size() == 0)) {
            newAliasDef = null;
        } else {
            newAliasDef = new ArrayList<IEffectiveImmutableToken>();
            for (IEffectiveImmutableToken formulaToken : aliasDef) {
                if (formulaToken instanceof IObjectToken) {
                    // Object tokens in the definition are rebuilt so they refer to this manager's
                    // identifiers.
                    IObjectToken newObjectToken = getSessionObjectToken((IObjectToken) formulaToken);
                    newAliasDef.add(newObjectToken);
                } else {
                    newAliasDef.add(formulaToken);
                }
            }
        }
        // The name is given both to the constructor and to setValue.
        AliasToken token = new AliasToken(name, newAliasDef);
        token.setValue(name);
        return token;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public IFormula createFormula(final List<? extends IFormulaToken> tokens) {
        List<IFormulaToken> formulaTokens = new ArrayList<IFormulaToken>();
        for (IFormulaToken token : tokens) {
            // Object tokens from another formula are rebound to this manager's identifiers.
            if (token instanceof IObjectToken) {
                formulaTokens.add(getSessionObjectToken((IObjectToken) token));
            } else if (token instanceof IAliasToken) {
                IAliasToken aliasToken = (IAliasToken) token;
                List<? extends IEffectiveImmutableToken> aliasDef = aliasToken.getAliasDefinition();
                // An alias with no definition is not copied. A copied alias loses its name,
                // leaving validateFormula to match it by definition.
                if (aliasDef != null) {
                    List<IEffectiveImmutableToken> newAliasDef = new ArrayList<IEffectiveImmutableToken>();
                    for (IEffectiveImmutableToken currentToken : aliasDef) {
                        if (currentToken instanceof IObjectToken) {
                            newAliasDef.add(getSessionObjectToken((IObjectToken) currentToken));
                        } else {
                            newAliasDef.add(currentToken);
                        }
                    }
                    formulaTokens.add(getAliasToken(null, newAliasDef));
                }
            } else {
                formulaTokens.add(token);
            }
        }
        return AbstractFormula.buildFormula(formulaTokens);
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasFormulaValidObjects(final IFormula formula) {
        return hasTokensValidObjects(formula.getTokens());
    }

    /**
     * Check if the formula tokens contains any object from another document.
     *
     * @param tokens
     *            The tokens to check.
     * @return True if there is no cross-document object references, false
     *         otherwise.
     */
    public boolean hasTokensValidObjects(final List<? extends IFormulaToken> tokens) {
        for (IFormulaToken token : tokens) {
            if (token instanceof IObjectToken) {
                IObjectToken dictToken = (IObjectToken) token;
                IObjectIdentifier dictionaryObject = dictToken.getObjectIdentifier();
                // An object token with no identifier counts as invalid.
                if (dictionaryObject == null) {
                    return false;
                }
                IObjectIdentifier objId = getObjectIdentifier(dictionaryObject.getObjectValue(), false);
                // Compared by identity, so an equal identifier owned by another manager fails. An
                // unregistered key returns null and fails too.
                if (objId != dictionaryObject) {
                    return false;
                }
            } else if (token instanceof IAliasToken) {
                IAliasToken aliasToken = (IAliasToken) token;
                List<? extends IFormulaToken> aliasDef = aliasToken.getAliasDefinition();
                if (aliasDef != null) {
                    for (IFormulaToken currentToken : aliasDef) {
                        if (currentToken instanceof IObjectToken) {
                            IObjectToken objectToken = (IObjectToken) currentToken;

                            IObjectIdentifier dictionaryObject = objectToken.getObjectIdentifier();
                            // Object tokens inside an alias definition are checked the same way.
                            IObjectIdentifier objId = getObjectIdentifier(dictionaryObject.getObjectValue(), false);
                            if (objId != dictionaryObject) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Gets the object token from the current session, from an existing object
     * token. If the object token id has not been found in the session or does
     * not contain dummy data store, session object identifier is created.
     *
     * @param token
     *            The object token for which we want to get a corresponding token
     *            with an object identifier from the current session.
     * @return An object token from the current session.
     */
    private IObjectToken getSessionObjectToken(final IObjectToken token) {
        // Throws ROMException if the token value is empty or is a 'v' key with no dummy object.
        return (IObjectToken) getImmutableToken('o', token.getValue());
    }

}
