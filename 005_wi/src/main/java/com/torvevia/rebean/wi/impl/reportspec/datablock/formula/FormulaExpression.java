/*
 * Wraps a formula held either as a document-session ROM formula or as a SimpleFormExpression, and
 * derives the other form lazily when it is needed. The simple form is looked up once through
 * FormulaUtils, and a missing ROM formula is taken from the simple form. Qualification and data
 * type come from the ROM formula's qualification string when present, else from the simple form,
 * else from a fixed default. Constant and single-expression accessors answer only for formulas
 * that have a simple form, and return null or false otherwise. Equality and hashing use the ROM
 * formula and session, so they may trigger that derivation.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;

public class FormulaExpression implements IFormulaExpression
{
	private final IDocumentSession session;
	
	/**
	 * Not final, because it is filled in from the simple form on first use when the object was
	 * built from one.
	 */
	private IFormula romformula;
	private SimpleFormExpression simple;
	/**
	 * Set to true once the simple form has been looked up, so a null result is remembered and the
	 * lookup is not repeated.
	 */
	private boolean hasCheckSimpleForm;
	private ExpressionQualification qualif;
	private DataType type;

	/**
	 * Package-private; the simple form is derived later, on demand.
	 */
	FormulaExpression(IDocumentSession session, IFormula romformula)
	{
		Check.isNotNull(session, "session");
		Check.isNotNull(romformula, "romformula");

		this.session = session;
		this.romformula = romformula;
	}

	/**
	 * The simple form is already known, so the lookup flag is set here and the ROM formula is
	 * derived later.
	 */
	public FormulaExpression(SimpleFormExpression simple)
	{
		Check.isNotNull(simple, "simple");

		this.session = simple.getSession();
		this.simple = simple;
		hasCheckSimpleForm = true;
	}
		
	public IDocumentSession getSession()
	{
		return session;
	}

	public ExpressionQualification getQualification()
	{
		if(qualif == null)
		{
			// A stored qualification string wins over the simple form; when neither gives an
			// answer, the default pair is used.
			String qualifstr = getROMFormula().getQualificationValue();
			if(qualifstr != null)
			{
				qualif = FormulaUtils.getQualification(qualifstr);
			}
			else if(getSimpleForm() != null)
			{
				qualif = getSimpleForm().getQualification();
			}
			else
			{
				validateToServer();
			}
		}
		return qualif;
	}

	public DataType getType()
	{
		if(type == null)
		{
			// Same precedence as getQualification; the two values are cached separately, so the
			// first two branches set only the type.
			String qualifstr = getROMFormula().getQualificationValue();
			if(qualifstr != null)
			{
				type = FormulaUtils.getDataType(qualifstr);
			}
			else if(getSimpleForm() != null)
			{
				type = getSimpleForm().getType();
			}
			else
			{
				validateToServer();
			}
		}
		return type;
	}

	private SimpleFormExpression getSimpleForm()
	{
		if(!this.hasCheckSimpleForm)
		{
			simple = FormulaUtils.getSimpleFormExpression(this.session, this.getROMFormula());
			hasCheckSimpleForm = true;
		}
		return this.simple;
	}

	//falls back to a default qualification and type
	private void validateToServer()
	{
        // Sets both fields at once, so a later call to the other getter returns the default
        // without looking again.
        qualif = ExpressionQualification.MEASURE; 
        type = DataType.STRING;
	}
	
	public IFormula getROMFormula()
	{
		if(romformula == null)
		{
			romformula = getSimpleForm().getROMFormula();
		}
		return romformula;
	}

	public boolean isConstant()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().isConstant();
		}
		return false;
	}

	public String getConstantText()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getConstantText();
		}
		return null;
	}

	public Integer getConstantInteger()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getConstantInteger();
		}
		return null;
	}

	public Double getConstantFloat()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getConstantFloat();
		}
		return null;
	}

	public String getConstantDate()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getConstantDate();
		}
		return null;
	}

	public DictionaryExpression getSingleExpression()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getSingleExpression();
		}
		return null;
	}
	
	public String getSingleExpressionID()
	{
		if(getSimpleForm() != null)
		{
			return getSimpleForm().getSingleExpressionID();
		}
		return null;
	}

	/**
	 * A simple function gives its call directly; otherwise every token of the ROM formula is
	 * searched.
	 */
	public FunctionCall getFunctionCall()
	{
		if(getSimpleForm() != null 
			&& getSimpleForm().getSimpleFunction() != null)
		{
			return getSimpleForm().getSimpleFunction().getFunctionCall();
		}

		//Non simple function, check from all tokens
		return FormulaUtils.getFunctionCall(session, this.getROMFormula());
	}

	public boolean isValid()
	{
		return FormulaUtils.isValid(session, getROMFormula().getTokens());
	}
	
	public boolean isRelatedToObject()
	{
		return FormulaUtils.isRelatedToObject(getROMFormula().getTokens());
	}

	@Deprecated
	public boolean isAggregation()
	{
		return false;
	}
	
	@Deprecated
	public boolean hasAlias()
	{
		//No alias
		return false;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Goes through getROMFormula, so an expression built from a simple form hashes the same as
		// one built from the equal ROM formula and session.
		result = prime * result + ((getROMFormula() == null) ? 0 : getROMFormula().hashCode());
		result = prime * result + ((session == null) ? 0 : session.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		FormulaExpression other = (FormulaExpression)obj;
		if(getROMFormula() == null)
		{
			if(other.getROMFormula() != null)
				return false;
		}
		else if(!getROMFormula().equals(other.getROMFormula()))
			return false;
		if(session == null)
		{
			if(other.session != null)
				return false;
		}
		else if(!session.equals(other.session))
			return false;
		return true;
	}

	@Deprecated
	public String getFullXmlString()
	{
		return FormulaFormatter.getFullXmlString(this.getROMFormula());
	}

	@Deprecated
	public String getXmlString()
	{
		return FormulaFormatter.getXmlString(this.getROMFormula());
	}
	
	@Override
	public final String toString()
	{
		// Returns the text of the ROM formula, deriving it from the simple form first if needed.
		return getROMFormula().toString();
	}
}
