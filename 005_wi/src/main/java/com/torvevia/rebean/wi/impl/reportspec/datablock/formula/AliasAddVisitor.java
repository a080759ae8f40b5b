package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IXElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Formulas in the ROM use unique ids for all objects. The ROM needs to have
 * the following :
 * 
 * <ul>
 * <li>aliases can only be used in data block elements (tables, charts,
 * maps,...). Measure cells, condition, axis, rankings, breaks, etc... are not
 * under the scope of this class.</li>
 * <li>the alias definition has only one object token</li>
 * <li>all formulas using an object replace it by its related alias</li>
 * </ul>
 * 
 * This visitor takes all formulas containing object token and creates an alias
 * when needed. The alias definition uses a single object token. If an alias
 * already exists, it is of course reused in the whole data block scope.
 */
public class AliasAddVisitor extends AbstractFormulaVisitor {
	/**
	 * This class creates and tracks used aliases.
	 * 
	 */
	static final class AliasManager {

		/**
		 * Data block.
		 */
		private IDataBlock idb;

		/**
		 * Map of aliases. Used to quickly access aliases from the object
		 * identifier.
		 */
		private Map<IObjectIdentifier, AliasInfo> aliases = new HashMap<IObjectIdentifier, AliasInfo>();

		/**
		 * Aliases which are not supported by the visitor and are removed when
		 * cleaning.
		 */
		private Set<String> anormalkeys = new HashSet<String>();

		/**
		 * Creates a new alias manager.
		 * 
		 * @param element
		 *            Data block container (table, component, etc...).
		 */
		AliasManager(IDataBlockContainer element) {
			idb = ROMObjectCombinationHelper.getDataBlock(element, true);
			for (String key : idb.getAliasKeys()) {
				List<? extends IEffectiveImmutableToken> tokens = idb.getAlias(key);
				// Only aliases defined by exactly one object token are tracked. Any other alias,
				// and a second alias for an object already mapped, goes to anormalkeys and is
				// removed by cleanUnusedAlias.
				if (tokens.size() == 1 && FormulaUtils.isObject(tokens.get(0))) {
					IObjectIdentifier id = ((IObjectToken) tokens.get(0)).getObjectIdentifier();
					if (aliases.containsKey(id)) {
						anormalkeys.add(key);
					} else {
						IAliasToken atoken = FormulaUtils.createAliasToken(idb.getSession(), tokens);
						AliasInfo info = new AliasInfo(atoken, key);
						aliases.put(id, info);
					}
				} else {
					anormalkeys.add(key);
				}
			}
		}

		/**
		 * Returns the related alias information. It creates a new alias if none
		 * is found.
		 * 
		 * @param token
		 *            Object token.
		 * 
		 * @return Related AliasInfo.
		 */
		public AliasInfo getAliasInfo(IObjectToken token) {
			AliasInfo info = aliases.get(token.getObjectIdentifier());
			if (info == null) {
				List<IEffectiveImmutableToken> tokens = new ArrayList<IEffectiveImmutableToken>(1);
				((List) tokens).add(token);
				// The new alias is recorded both in the map and in the data block, so later
				// formulas for the same object in this block reuse it.
				String newkey = newAlias();
				IAliasToken atoken = FormulaUtils.createAliasToken(idb.getSession(), tokens);
				info = new AliasInfo(atoken, newkey);
				aliases.put(token.getObjectIdentifier(), info);
				idb.addAlias(newkey, tokens);
			}

			// Both found and newly created aliases are marked used, so cleanUnusedAlias keeps
			// them.
			info.used = true;
			return info;
		}

		/**
		 * Creates a new alias. The unique identifier is unique in the current
		 * data block.
		 * 
		 * @return Unique alias key.
		 */
		private String newAlias() {
			Set<String> keys = idb.getAliasKeys();
			long i = 0;
			String newkey;
			// Keys are tried from "1" upward and the first free one is taken; with keys
			// {"1","2","5"} the result is "3".
			do {
				i++;
				newkey = Long.toString(i);
			} while (keys.contains(newkey));

			return newkey;
		}

		/**
		 * Clean all unused aliases.
		 */
		public void cleanUnusedAlias() {
			// Removes the tracked aliases never requested through getAliasInfo during the visit,
			// then every abnormal alias.
			for (Map.Entry<IObjectIdentifier, AliasInfo> entry : aliases.entrySet()) {
				if (!entry.getValue().used) {
					idb.removeAlias(entry.getValue().key);
				}
			}

			for (String key : anormalkeys) {
				idb.removeAlias(key);
			}
		}
	}

	/**
	 * Alias information used by the manager.
	 * 
	 * 
	 */
	static final class AliasInfo {
		IAliasToken token;
		String key;
		boolean used;

		/**
		 * Creates a new AliasInfo.
		 * 
		 * @param token
		 *            Alias token.
		 * @param key
		 *            Key.
		 */
		AliasInfo(IAliasToken token, String key) {
			this.token = token;
			this.key = key;
		}
	}

	private Stack<AliasManager> stack = new Stack<AliasManager>();

	private IDocumentSession session;

	/**
	 * Creates a new Visitor. A session is needed to create formulas.
	 * 
	 * @param session
	 *            Document session.
	 * @param lastCustomTick
	 *            Last integer property.
	 */
	public AliasAddVisitor(final IDocumentSession session, final int lastCustomTick) {
		super(lastCustomTick);
		this.session = session;
	}

	/**
	 * Gets the created alias manager.
	 * 
	 * @return AliasManager instance, <code>null</code> if none is available.
	 */
	AliasManager getCurrentAliasManager() {
		if (stack.isEmpty())
			return null;
		else
			return stack.peek();
	}

	/**
	 * Removes aliases from a formula if necessary.
	 * 
	 * @param formula
	 *            Formula to unalias.
	 * 
	 * @return Formula without aliases or <code>null</code> if nothing was done.
	 */
	private IFormula unAliasIfNecessary(final IFormula formula) {
		if (FormulaUtils.hasAlias(formula)) {
			return FormulaUtils.unAlias(session, formula);
		}
		return null;
	}

	/**
	 * Creates or replaces aliases in cell and data expression formulas;
	 * removes all existing aliases from the other types of formulas.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected IFormula handleFormula(final IFormula formula, final AbstractFormulaVisitor.HandleCase hcase) {
		if (formula == null)
			return null;

		// Only cell and data expression formulas keep aliases; every other location has its
		// aliases replaced by object tokens.
		if (hcase != HandleCase.CELL && hcase != HandleCase.DATAEXPRESSION) {
			// no aliases here
			return unAliasIfNecessary(formula);
		}

		// need to create aliases or replace them
		FormulaUtils.AliasFSAResult result = FormulaUtils.aliasAnalyseFSA(formula.getAllTokens());

		if (result.index < 0) {
			// no alias position found
			return unAliasIfNecessary(formula);
		} else {
			IFormula newf = handleAliasFormula(formula, result);
			// A null result also ends here as null, meaning the formula is unchanged.
			if (formula.equals(newf)) {
				return null;
			} else {
				return newf;
			}
		}
	}

	/**
	 * Handles a formula which surely includes an alias position.
	 * 
	 * @param f
	 *            Formula containing the (potential) alias.
	 * @param result
	 *            Position of the alias token in the formula.
	 * 
	 * @return New formula which uses the right alias or <code>null</code> if
	 *         nothing needs to be changed.
	 */
	private IFormula handleAliasFormula(final IFormula f, final FormulaUtils.AliasFSAResult result) {
		AliasManager am = getCurrentAliasManager();
		// Outside any table or XElement there is no manager, so aliases are removed instead of
		// created.
		if (am == null) {
			return unAliasIfNecessary(f);
		} else {
			List<? extends IFormulaToken> tokens = f.getAllTokens();
			IFormulaToken token = tokens.get(result.index);

			if (FormulaUtils.hasAlias(f)) {
				// When the formula has an alias, the token at the alias position is taken to be an
				// alias token whose definition starts with an object token.
				IAliasToken a = (IAliasToken) token;
				IObjectToken otoken = (IObjectToken) a.getAliasDefinition().get(0);
				AliasInfo ainfo = am.getAliasInfo(otoken);

				// The formula is rewritten only when its key differs from the key the manager maps
				// the object to; a null key leaves it as is.
				if (a.getValue() != null && !a.getValue().equals(ainfo.key)) {
					List<IFormulaToken> newtokens = new ArrayList<IFormulaToken>(tokens);
					((List) newtokens).set(result.index, ainfo.token);
					return FormulaUtils.composeFormula(session, newtokens);
				} else {
					return null;
				}
			} else {
				// Without an alias, the object token at the position is replaced by the alias for
				// that object. The alias is created if none exists.
				List<IFormulaToken> newtokens = new ArrayList<IFormulaToken>(tokens);
				IObjectToken otoken = (IObjectToken) token;
				IAliasToken a = am.getAliasInfo(otoken).token;
				((List) newtokens).set(result.index, a);
				return FormulaUtils.composeFormula(session, newtokens);
			}
		}
	}

	/**
	 * Clears all alias keys of the data block the cell belongs to.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ICell cell) {
		IDataBlock idb = ROMObjectCombinationHelper.getDataBlock(cell, false);
		// A cell outside a data block is visited without clearing anything.
		if (idb != null)
			idb.getAliasKeys().clear();
		super.visit(cell);
	}

	/**
	 * Visits a table to create a new alias manager.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final ITable table) {
		// Each table gets its own manager. The stack makes nested blocks use the innermost one,
		// and unused aliases are removed when this table's visit ends.
		AliasManager am = new AliasManager(table);
		stack.push(am);

		super.visit(table);

		stack.pop().cleanUnusedAlias();
	}

	/**
	 * Visits an XElement to create a new alias manager.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void visit(final IXElement xelement) {
		// Same manager lifecycle as for tables: push, visit, then pop and clean.
		AliasManager am = new AliasManager(xelement);
		stack.push(am);

		super.visit(xelement);

		stack.pop().cleanUnusedAlias();
	}
}
