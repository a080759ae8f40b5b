package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to convert {@link IFormula} to {@link FormulaExpression}.
 * 
 * Avoid to convert twice the same instance of {@link IFormula} to
 * {@link FormulaExpression}.
 */
public class FormulaConverter implements ObjectConverter<IFormula, FormulaExpression> {
	private final IDocumentSession session;
	/**
	 * Filled in both directions, so converting back a formula obtained from convertInt returns the
	 * same FormulaExpression. Entries are never removed.
	 */
	private Map<IFormula, FormulaExpression> maps = new HashMap<IFormula, FormulaExpression>();

	/**
	 * 
	 * Construct a ROM Internal to FormulaExpression converter.
	 * 
	 * @param session
	 *            Document session.
	 */
	public FormulaConverter(final IDocumentSession session) {
		this.session = session;
	}

	/**
	 * Externalization of the object.
	 * 
	 * @param t
	 *            Value to convert.
	 */
	@Override
	public FormulaExpression convertExt(final IFormula t) {
		FormulaExpression f = maps.get(t);
		if (f == null) {
			// A null result is cached but still fails the null check, so it is recomputed on every
			// call.
			f = FormulaUtils.getREBeanFormula(session, t);
			maps.put(t, f);
		}

		return f;
	}

	/**
	 * Internalization of the object.
	 * 
	 * @param s
	 *            Value to convert.
	 */
	@Override
	public IFormula convertInt(final FormulaExpression s) {
		IFormula f = s.getROMFormula();
		maps.put(f, s);

		return f;
	}
}
