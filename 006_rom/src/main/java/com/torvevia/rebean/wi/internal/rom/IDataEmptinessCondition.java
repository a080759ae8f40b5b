/*
 * Emptiness condition made of a formula and an IfTrue kind. The nested enum maps each kind to a
 * lowercase name and back.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataEmptinessCondition extends IDesignElement {
	public void setExpression(final IFormula expression) throws ROMException;

	public IFormula getExpression();

	public enum IfTrue {
		EMPTY("empty"),
		NONEMPTY("nonempty"),
		ZERO("zero"),
		SUMZERO("sumzero");

		/**
		 * Name used by fromString for matching.
		 */
		private String internalName_;

		IfTrue(String name) {
			internalName_ = name;
		}

		public String getName() {
			return internalName_;
		}

		/**
		 * Compares the exact, case-sensitive text with the name of each of the four kinds in turn.
		 * For example, "sumzero" gives SUMZERO, while "SUMZERO", unknown text or null gives null.
		 */
		public static IfTrue fromString(final String type) {
			if (type != null) {
				for (IfTrue v : values()) {
					if (type.equals(v.internalName_)) return v;
				}
			}
			return null;
		}
	}

	public void setIfTrue(final IfTrue ifTrue);

	public IfTrue getIfTrue();
}
