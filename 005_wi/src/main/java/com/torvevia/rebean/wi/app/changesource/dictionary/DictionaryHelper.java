package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Contains methods to deal with Dictionary objects used by more other Changesource classes.
 * Notice that this class is not directly related to the DictionaryChangeSource class
 * since it needs to be used by other classes, where a reference to the DictionaryChangeSource
 * object is not available.
 */
public class DictionaryHelper {

	/**
	 * Only static members and nested types are meant to be used, so the class cannot be
	 * instantiated.
	 */
	private DictionaryHelper() {
		//does nothing
	}

	/**
	 * Gets the list of DPExpressions associated with the source object with the given id
	 * or an empty list if no such source object is found.
	 * @param dictionary {@link Dictionary} object
	 * @param dpId id of source object
	 * @return an {@link Iterable}, with the DPExpression objects associated with the source object
	 * with the given id or an empty list if no such source object is found.
	 */
	public static Iterable<DPExpression> getDPExpressions(Dictionary dictionary, String dpId) {
		// The map is keyed by source object id and yields null for an unknown id.
		final List<DPExpression> dpExpressionsOrNull = dictionary.getExpressions().get(dpId);
		// The empty fallback is immutable, so callers may iterate the result but must not add to
		// it.
		return dpExpressionsOrNull != null ? dpExpressionsOrNull : Collections.<DPExpression> emptyList();
	}

	/**
	 *  Updates the link in the given workspace, with the given parameters, via the given {@link DictionaryService}.
	 * @param dictionaryService the {@link DictionaryService} used for the update.
	 * @param workspace the {@link Workspace}
	 * @param link the link that will be updated.
	 * @param linkedDPExprs list of DPExpressions that will be linked.
	 * */
	public static void updateLink(DictionaryService dictionaryService, Workspace workspace,
			Link link, List<DictionaryExpression> linkedDPExprs) {
		// Name and description are taken from the link itself, so only the set of linked
		// expressions changes.
		dictionaryService.updateLink(workspace, link, link.getName(), link.getDescription(), linkedDPExprs);
	}

	/**
	 * Removes the link using the given workspace
	 * via the given {@link DictionaryService}.
	 * @param dictionaryService the {@link DictionaryService} used for the removal.
	 * @param workspace the {@link Workspace}
	 * @param link the link that will be removed.
	 */
	public static void removeLink(DictionaryService dictionaryService, Workspace workspace, Link link) {
		// The link is removed by name, not by object, so its name must identify it in the
		// workspace.
		dictionaryService.removeLink(workspace, link.getName());
	}

	/**
	 *  Updates the variable in the given workspace, with the given parameters, via the given
	 *  {@link DictionaryService}.
	 * @param dictionaryService the {@link DictionaryService} used for the update.
	 * @param workspace the {@link Workspace}
	 * @param variable the variable that will be updated.
	 * @param definition
	 * @param associatedDimension
	 */
	public static void updateVariable(
			DictionaryService dictionaryService,
			Workspace workspace,
			Variable variable,
			String definition,
			DictionaryExpression associatedDimension) {
		// Name and qualification are kept from the variable; only the definition and associated
		// dimension are replaced.
		dictionaryService.updateVariable(
				workspace,
				variable,
				variable.getName(),
				definition,
				variable.getQualification(),
				associatedDimension);
	}

	/**
	 * Removes the variable from the given workspace
	 * via the given {@link DictionaryService}.
	 * @param dictionaryService the {@link DictionaryService} used for the removal.
	 * @param workspace the {@link Workspace}
	 * @param variable the variable that will be removed.
	 */
	public static void removeVariable(DictionaryService dictionaryService, Workspace workspace, Variable variable) {
		dictionaryService.removeVariable(workspace, variable.getName());
	}

	/**
	 * Provides for the {@link PrettyVariable} class a {@link VariableFormulaHelper#getVariableFormulaText}
	 * and {@link VariableFormulaHelper#mapVariableFormulaText} operation.
	 */
	public static interface VariableFormulaHelper {

		/**
		 * @param variable
		 * @return  a variable field formula as a String or null if it cannot be determined immediately.
		 */
		public String getVariableFormulaText(Variable variable);

		/**
		 * @param variable
		 * @return a {@link Set} of ID String dependencies for this variable.
		 */
		public Set<String> getVariableDependenciesIds(Variable variable);

		/**
		 * @param variable
		 * @param idsMap
		 * @return a new Formula String of the given variable, mapping the original ID
		 * dependencies from the given map or null if the original formula cannot be determined immediately.
		 */
		public String mapVariableFormulaText(Variable variable, Map<String, String> idsMap);
	}

	/**
	 * Base of the trace wrappers below, whose toString output is only for logs; it shares the name
	 * shortening.
	 */
	public static class PrettyHelper {

		// names longer than this are cut and suffixed with "..."
		protected static String shortName(String name) {
			// A 60-character name becomes its first 50 characters plus "...", 53 in all; null is
			// returned as is.
			int maxLength = 50;
			if (name == null) {
				return name;
			}
			if (name.length() > maxLength) {
				return name.substring(0, maxLength) + "...";
			}
			return name;
		}
	}

	public static final class PrettyUnknownId extends PrettyHelper {

		private final String id;

		private PrettyUnknownId(String id) {
			this.id = id;
		}

		/**
		 * Every of() returns null for null input, which String.format and StringBuilder print as
		 * "null".
		 */
		public static PrettyUnknownId of(String idOrNull) {
			if (idOrNull == null) {
				return null;
			}
			return new PrettyUnknownId(idOrNull);
		}

		@Override
		public String toString() {
			return String.format("Unknown{%s}", id);
		}
	}

	public static final class PrettyDPExpression extends PrettyHelper {

		private final DictionaryExpression dpExpr;

		private PrettyDPExpression(DictionaryExpression dpExpr) {
			this.dpExpr = dpExpr;
		}

		public static PrettyDPExpression of(DictionaryExpression dpExprOrNull) {
			if (dpExprOrNull == null) {
				return null;
			}
			return new PrettyDPExpression(dpExprOrNull);
		}

		@Override
		public String toString() {
			// Prints as EClassName{'id'[short name]->[data source object id]}.
			return String.format(
					"%s{'%s'[%s]->[%s]}",
					dpExpr.eClass().getName(),
					dpExpr.getID(),
					shortName(dpExpr.getName()),
					dpExpr.getDataSourceObjectID());
		}
	}

	public static final class PrettyLink extends PrettyHelper {

		private final Link link;

		private PrettyLink(Link link) {
			this.link = link;
		}

		public static PrettyLink of(Link linkOrNull) {
			if (linkOrNull == null) {
				return null;
			}
			return new PrettyLink(linkOrNull);
		}

		@Override
		public String toString() {
			String header = String.format(
					"%s{%s:[%s]}",
					link.eClass().getName(),
					link.getID(),
					shortName(link.getName()));
			StringBuilder sb = new StringBuilder(header);
			sb.append("={");
			// Puts ", " before every expression except the first.
			boolean needsSeparator = false;
			for (DictionaryExpression dpExpr : link.getLinkedExpressions()) {
				if (needsSeparator) {
					sb.append(", ");
				}
				// Each linked expression gets the DPExpression format whatever its actual type.
				sb.append(PrettyDPExpression.of(dpExpr));
				needsSeparator = true;
			}
			sb.append("}");
			return sb.toString();
		}
	}

	public static final class PrettyVariable extends PrettyHelper {

		private final Variable variable;
		private final ExpressionQualification qualification;
		/**
		 * Qualification, associated dimension and formula are captured at construction, while id
		 * and name are read again by each toString.
		 */
		private final PrettyHelper assocDimOrNull;
		private final String formulaText;

		private static PrettyHelper assocDimOrNull(
				Variable variable,
				Dictionary dictionaryOrNull,
				VariableFormulaHelper variableFormulaHelperOrNull) {
			String assocDimIdOrNull = variable.getAssociatedDimensionID();
			DictionaryExpression assocDimOrNull = dictionaryOrNull == null
					? null
					: dictionaryOrNull.getDictionaryExpressionByID(assocDimIdOrNull);
			// No associated dimension id gives null and nothing is printed; an id not found, or no
			// dictionary, gives Unknown{id}; a found expression is wrapped by its own type.
			return assocDimIdOrNull == null
					? null
					: assocDimOrNull == null
							? PrettyUnknownId.of(assocDimIdOrNull)
							: PrettyDictionaryExpression.of(
									assocDimOrNull,
									dictionaryOrNull,
									variableFormulaHelperOrNull);
		}

		private PrettyVariable(
				Variable variable,
				Dictionary dictionaryOrNull,
				VariableFormulaHelper variableFormulaHelperOrNull) {
			this.variable = variable;
			this.qualification = variable.getQualification();
			this.assocDimOrNull = assocDimOrNull(variable, dictionaryOrNull, variableFormulaHelperOrNull);
			// Without a helper the raw definition is printed; a helper may return null, which
			// prints as "null".
			this.formulaText = variableFormulaHelperOrNull == null
					? variable.getDefinition()
					: variableFormulaHelperOrNull.getVariableFormulaText(variable);
		}

		public static PrettyVariable of(
				Variable variableOrNull,
				Dictionary dictionaryOrNull,
				VariableFormulaHelper variableFormulaHelperOrNull) {
			if (variableOrNull == null) {
				return null;
			}
			return new PrettyVariable(variableOrNull, dictionaryOrNull, variableFormulaHelperOrNull);
		}

		@Override
		public String toString() {
			// The formula text follows the closing brace with no separator, e.g.
			// Variable{id:[name] : qual assocToDim X}formula.
			return String.format(
					"%s{%s:[%s] : %s%s}%s",
					variable.eClass().getName(),
					variable.getID(),
					shortName(variable.getName()),
					qualification,
					assocDimOrNull == null ? "" : String.format(" assocToDim %s", assocDimOrNull),
					formulaText);
		}
	}

	/**
	 * Fallback wrapper for expression types other than DPExpression, Link and Variable; it prints
	 * only class, id and name.
	 */
	public static final class PrettyDictionaryExpression extends PrettyHelper {

		private final DictionaryExpression expr;

		private PrettyDictionaryExpression(DictionaryExpression expr) {
			this.expr = expr;
		}

		/**
		 * Makes a "pretty" wrapper for the given dictionary expression
		 * with possible optional context for the associated dimension lookup of variables.
		 * <p>
		 * Only Link, DPExpression, and Variable expression types are fully supported.<br>
		 * For other expression types only the expressionId and name are printed.
		 *
		 * @param exprOrNull the {@link DictionaryExpression} of interest, possibly null
		 * @param dictionaryOrNull the dictionary context used for the associated dimension lookup of variables;
		 * possibly null; for null, the associated dimension is printed as an unknown ID
		 * @param variableFormulaHelperOrNull a {@link VariableFormulaHelper} that obtains the field formula,
		 * or null; for null, only the definition will be printed
		 * @return the wrapper, or null for a null expression
		 */
		public static PrettyHelper of(
				DictionaryExpression exprOrNull,
				Dictionary dictionaryOrNull,
				VariableFormulaHelper variableFormulaHelperOrNull) {
			if (exprOrNull == null) {
				return null;
			}
			// The first matching type wins, so the order of these checks decides the format.
			if (exprOrNull instanceof DPExpression) {
				return PrettyDPExpression.of(exprOrNull);
			}
			if (exprOrNull instanceof Link) {
				return PrettyLink.of((Link) exprOrNull);
			}
			if (exprOrNull instanceof Variable) {
				return PrettyVariable.of((Variable) exprOrNull, dictionaryOrNull, variableFormulaHelperOrNull);
			}
			return new PrettyDictionaryExpression(exprOrNull);
		}

		/**
		 * Without a formula helper, variables print their raw definition.
		 */
		public static PrettyHelper of(DictionaryExpression exprOrNull, Dictionary dictionaryOrNull) {
			return of(exprOrNull, dictionaryOrNull, null);
		}

		/**
		 * Without a dictionary, a variable's associated dimension prints as Unknown{id}.
		 */
		public static PrettyHelper of(DictionaryExpression exprOrNull) {
			return of(exprOrNull, null);
		}

		@Override
		public String toString() {
			return String.format("%s{%s:[%s]}", expr.eClass().getName(), expr.getID(), shortName(expr.getName()));
		}
	}

	public static final class PrettyDictionary extends PrettyHelper {

		private final Dictionary dictionary;
		private final VariableFormulaHelper variableFormulaHelperOrNull;

		private PrettyDictionary(Dictionary dictionary, VariableFormulaHelper variableFormulaHelperOrNull) {
			this.dictionary = dictionary;
			this.variableFormulaHelperOrNull = variableFormulaHelperOrNull;
		}

		public static PrettyDictionary of(
				Dictionary dictionaryOrNull,
				VariableFormulaHelper variableFormulaHelperOrNull) {
			if (dictionaryOrNull == null) {
				return null;
			}
			return new PrettyDictionary(dictionaryOrNull, variableFormulaHelperOrNull);
		}

		/**
		 * Sorting by id makes output stable, but expressions with equal ids collapse into one and
		 * every id must be non-null for compareTo; clazz only fixes the element type.
		 */
		private static <X extends DictionaryExpression> Set<X> makeExprSet(Class<X> clazz) {
			Comparator<X> byId = new Comparator<X>() {

				@Override
				public int compare(X x, X y) {
					return x.getID().compareTo(y.getID());
				}
			};
			return new TreeSet<X>(byId);
		}

		@Override
		public String toString() {
			// Platform line separator, so the dump matches local line endings.
			String nl = String.format("%n");
			StringBuilder sb = new StringBuilder();
			sb.append(dictionary.eClass().getName()).append("{").append(nl);
			for (Map.Entry<String, List<DPExpression>> entry : dictionary.getExpressions().entrySet()) {
				String dpId = entry.getKey();
				List<DPExpression> dpExpressions = entry.getValue();
				// Each source object gets its own section; sections follow the map's iteration
				// order and sorting applies only within a section.
				sb.append("  ").append("// DPExpressions for ").append(dpId).append(nl);
				// sort top-level expressions and the descendants
				Set<DPExpression> sortedById = makeExprSet(DPExpression.class);
				for (DPExpression dpExpression : dpExpressions) {
					for (DPExpression dpExpr : EObjects.descendants(DPExpression.class, dpExpression)) {
						sortedById.add(dpExpr);
					}
				}
				for (DPExpression dpExpression : sortedById) {
					sb.append("  ").append(PrettyDPExpression.of(dpExpression)).append(nl);
				}
			}
			sb.append("  ").append("// Links").append(nl);
			Set<Link> sortedById = makeExprSet(Link.class);
			for (Link link : dictionary.getLinks()) {
				sortedById.add(link);
			}
			for (Link link : sortedById) {
				sb.append("  ").append(PrettyLink.of(link)).append(nl);
			}
			sb.append("  ").append("// Variables").append(nl);
			Set<Variable> variablesSortedById = makeExprSet(Variable.class);
			for (Variable variable : dictionary.getVariables()) {
				variablesSortedById.add(variable);
			}
			for (Variable variable : variablesSortedById) {
				// Passing this dictionary lets associated dimensions resolve to their expressions
				// instead of Unknown ids.
				sb.append("  ").append(PrettyVariable.of(
						variable,
						dictionary,
						variableFormulaHelperOrNull)).append(nl);
			}
			sb.append("}");
			return sb.toString();
		}
	}
}
