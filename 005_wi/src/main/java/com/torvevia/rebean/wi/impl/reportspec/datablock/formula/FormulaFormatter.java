/*
 * Turns formula tokens into text in two ways. The XML-string methods write each token as its type
 * followed by its value, joined by '$', optionally skipping whitespace tokens. The display-text
 * methods build readable text token by token. Whitespace is expanded, and function or operator
 * codes and external-function ids are looked up through IAvailableFunctionsService under the
 * context kept in the session cache. Object names come from the session cache or the missing-token
 * resolver, aliases expand recursively, and lookups that cannot run or find nothing leave a
 * bracketed marker in the text.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.internal.rom.CommentType;
import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.ICommentToken;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.rebean.wi.services.IMissingTokenResolver;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.List;

public final class FormulaFormatter
{

	/**
	 * Only static helpers; the private constructor blocks instances from other classes.
	 */
	private FormulaFormatter()
	{

	}

	public static String getFullXmlString(IFormulaExpression expr)
	{
		FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		return getFullXmlString(f.getROMFormula());
	}

	/**
	 * Uses the formula's content tokens, whereas getFullXmlString below uses its resolved tokens.
	 */
	public static String getXmlString(IFormula formula)
	{
		List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getContentTokens(formula);
		return getXmlString(tokens, false);
	}

	public static String getFullXmlString(IFormula formula)
	{
		List<? extends IFormulaToken> tokens = FormulaUtils.getResolvedTokens(formula);
		return getXmlString(tokens, false);
	}
	
	public static String getXmlString(List<? extends IFormulaToken> tokens)
	{
		return getXmlString(tokens, false);
	}

	/**
	 * @param formula  the formula
	 * @return string of formula content, without white space tokens.
	 */
	public static String getCompactXmlString(IFormula formula)
	{
		List<? extends IEffectiveImmutableToken> tokens = FormulaUtils.getContentTokens(formula);
		return getXmlString(tokens, true);
	}

	/**
	 * For a token of type 'x' with value "1" followed by one of type 'y' with value "ab", the
	 * result is "x1$yab"; an empty list gives "".
	 */
	private static String getXmlString(List<? extends IFormulaToken> tokens, boolean compact)
	{
		StringBuilder sb = new StringBuilder();
		
		if( !tokens.isEmpty() )
		{
			for(IFormulaToken token : tokens)
			{
                if(compact && FormulaUtils.isWhiteSpace(token))
                {
                    continue;
                }
				sb.append(token.getTokenType()).append(token.getValue());
				sb.append('$');
			}

			// Drops the trailing '$'; the length check covers compact mode, where every token may
			// have been whitespace and nothing was written.
			if(sb.length() > 0)
			{
				sb.setLength(sb.length() - 1);
			}
		}

		return sb.toString();
	}

	public static String getFormulaDisplayText(IDocumentSession session, IFormula formula, IMissingTokenResolver resolver)
	{
		Check.isNotNull(formula, "formula");
		
		StringBuilder sb = getFormulaDisplayText(session, formula.getAllTokens(), resolver);
		return sb.toString();
	}

	/**
	 * Same as getFormulaDisplayText, but over the content tokens instead of all tokens.
	 */
	public static String getFormulaContentDisplayText(IDocumentSession session, IFormula formula, IMissingTokenResolver resolver)
	{
		Check.isNotNull(formula, "formula");

		StringBuilder sb = getFormulaDisplayText(session, FormulaUtils.getContentTokens(formula), resolver);
		return sb.toString();
	}
	
	private static StringBuilder getFormulaDisplayText(
			IDocumentSession session,
			List<? extends IFormulaToken> tokens, 
			IMissingTokenResolver resolver)
	{
		StringBuilder sb = new StringBuilder();
		// A null or empty list gives an empty builder.
		if( tokens != null && !tokens.isEmpty() )
		{
			for(IFormulaToken token : tokens)
			{
				appendTokenDisplayText(session, token, sb, resolver);
			}

			//remove the last redundent line break.
			IFormulaToken last = tokens.get(tokens.size() - 1);
			if( last instanceof ICommentToken
					&& ((ICommentToken)last).getCommentType() == CommentType.SINGLE )
			{
				// Two characters are removed, so the text of a single-line comment is expected to
				// end in a two-character break.
				sb.setLength(sb.length() - 2);
			}
		}
		
		return sb;
	}
	
	private static void appendTokenDisplayText(
			IDocumentSession session,
			IFormulaToken token, 
			StringBuilder sb, 
			IMissingTokenResolver resolver)
	{
		// A null resolver falls back to the default one, and the chosen resolver is also passed on
		// to alias expansion.
		IMissingTokenResolver r = null;
		if( resolver == null )
		{
			r = DefaultMissingTokenResolver.INSTANCE;
		}
		else
		{
			r = resolver;
		}

		DocumentSessionCache sessioncache = CacheHelper.getCache(session);
		
		IAvailableFunctionsService fServ = Core.getService(IAvailableFunctionsService.class);
		
		if( FormulaUtils.isQualif(token) )
		{
			//formula qualif does not have display value, just skip it.
			return;
		}
		else if( FormulaUtils.isWhiteSpace(token) )
		{
			String sRepeat = token.getValue();
			char display = getDisplayChar(token.getTokenType());
			int repeat = 1;
			// The value is a repeat count, with empty meaning one; type 'n' with value "3" yields
			// three newlines, and a non-numeric value throws NumberFormatException.
			if(! Strings.isEmpty(sRepeat))
			{
				repeat = Integer.parseInt(sRepeat);
			}
			
			for(int i = 0; i < repeat; i++)
			{
				sb.append(display);
			}
		}
		else if( FormulaUtils.isFuncOp(token) ) 
		{
			// Without a working context no lookup is possible, so a marker is written instead.
			IContext context = getContext(sessioncache);
			if(context == null)
			{
				appendUnknownFuncOp(token, sb);
			}
			else
			{
				// The value is a numeric code, tried first as a function type and then as an
				// operator type; the first match supplies the name.
				Function func = fServ.findFunctionByType(context, FunctionType.get(Integer.valueOf(token.getValue())));
				if(func != null)
				{
					appendWithSpace(sb, func.getName());
					return ;
				}
				
				FormulaOperator op = fServ.findOperatorByType(context, OperatorType.get(Integer.valueOf(token.getValue())));
				if(op != null)
				{
					appendWithSpace(sb, op.getName());
				}
				else
				{
					appendUnknownFuncOp(token, sb);
				}
			}
		}
		else if( FormulaUtils.isConstantString(token) )
		{
			// String and date constants are quoted and appended directly, with no separating
			// space.
			sb.append('\"').append(token.getValue()).append('\"');
		}
		else if( FormulaUtils.isConstantInteger(token) )
		{
			appendWithSpace(sb, token.getValue());
		}
		else if( FormulaUtils.isConstantFloat(token) )
		{
			appendWithSpace(sb, token.getValue());
		}
		else if( FormulaUtils.isConstantDate(token) )
		{
			sb.append('\'').append(token.getValue()).append('\'');
		}
		else if( FormulaUtils.isObject(token) )
		{
			IObjectToken otoken = (IObjectToken)token;
			
			IObjectIdentifier id = otoken.getObjectIdentifier();
			// The cached name wins; the resolver supplies text from the raw token value only when
			// the cache has no name.
			String name = sessioncache.getName(id);
			if( name == null )
			{
				name = r.getTextForMissingObjectToken(token.getValue());
			}

			sb.append(name);
		}
		else if( FormulaUtils.isAlias(token) )
		{
			IAliasToken atoken = (IAliasToken)token;
			List<? extends IFormulaToken> tokens = atoken.getAliasDefinition();
			// The alias definition is rendered with the same rules and inserted as one piece.
			appendWithSpace(sb, getFormulaDisplayText(session, tokens, r));
		}
		else if( FormulaUtils.isExtFunc(token) )
		{
			IContext context = getContext(sessioncache);
			if(context == null)
			{
				appendNonexistentExtFunc(token, sb);
			}
			else
			{
				// External functions are matched by the GUID held in the token value.
				Function func = fServ.findFunctionByGuid(context, token.getValue());
				if(func != null)
				{
					appendWithSpace(sb, func.getName());
				}
				else
				{
					appendNonexistentExtFunc(token, sb);
				}
			}
		}
		else if( FormulaUtils.isCommentToken(token) )
		{
			ICommentToken ctoken = (ICommentToken)token;
			sb.append(ctoken.getComment());
		}
		else
		{
			appendUnknownToken(token, sb);
		}
	}

	private static IContext getContext(DocumentSessionCache sessioncache)
	{
		CacheWorkingContext cwcontext = sessioncache.getCacheWorkingContext();
		if(cwcontext == null)
		{
			return null;
		}

		return cwcontext.getContext();
	}
	
	/**
	 * A space goes in only when both the last character written and the first new character are
	 * letters, digits or '_': "Sum" then "x" gives "Sum x", while "Sum" then "(" gives "Sum(".
	 */
	private static void appendWithSpace(StringBuilder sb, CharSequence cs)
	{
		if(sb.length() == 0)
		{
			sb.append(cs);
			return;
		}

		// Empty text adds nothing, and this check has to come first because cs.charAt(0) is read
		// below.
		if(cs == null || cs.length() == 0)
		{
			return ;
		}

		if(needSepChar(sb.charAt(sb.length() - 1)) && needSepChar(cs.charAt(0)))
		{
			sb.append(' ').append(cs);
		}
		else
		{
			sb.append(cs);
		}
	}

	private static boolean needSepChar(char c)
	{
		return (c >= '0' && c <= '9') 
				|| (c >= 'A' && c <= 'Z')
				|| (c >= 'a' && c <= 'z')
				|| (c == '_');
	}

	/**
	 * Maps a whitespace token type to its character, ignoring case; any other type gives a space.
	 */
	private static char getDisplayChar(char type)
	{
		switch(type)
		{
			case 's':
			case 'S':
			{
				return ' ';
			}
			case 't':
			case 'T':
			{
				return '\t';
			}
			case 'n':
			case 'N':
			{
				return '\n';
			}
			default:
				return ' ';
		}
	}

	private static void appendUnknownToken(IFormulaToken token, StringBuilder sb)
	{
		// The marker holds the token's type and value, so an unrecognized token still shows what
		// it was in the text.
		sb.append("@UnkownToken[").append(token.getTokenType()).append(token.getValue()).append(']');
	}

	private static void appendUnknownFuncOp(IFormulaToken token, StringBuilder sb)
	{
		sb.append("@UnkownFuncOp[").append(token.getTokenType()).append(token.getValue()).append(']');
	}

	private static void appendNonexistentExtFunc(IFormulaToken token, StringBuilder sb)
	{
		sb.append("@NonexistentExtFunc[").append(token.getValue()).append(']');
	}
}
