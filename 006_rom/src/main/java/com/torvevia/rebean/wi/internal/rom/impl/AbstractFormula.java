/*
 * Base for formulas held as token lists. Static factories pick an immutable or a mutable
 * implementation, and the instance methods read the tokens supplied by the subclass's getTokens().
 * getTokens(int) walks those tokens once, applies each flag bit and returns an unmodifiable list.
 * getQualificationValue and isValid only read the tokens, and subclasses supply copy().
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAliasToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IImmutableFormulaToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings( { "PMD.AbstractNaming", "serial" } )
public abstract class AbstractFormula implements IFormula, Serializable
{
   private static final long serialVersionUID = 1L;

   // Returns an ImmutableFormula only when every token is an IImmutableFormulaToken. At the first
   // other token the partial list is dropped and a Formula is built on the whole input list. An
   // empty list yields an ImmutableFormula.
   public static AbstractFormula buildFormula( List<? extends IFormulaToken> tokens )
   {
      List<IImmutableFormulaToken> imtokens = new ArrayList<IImmutableFormulaToken>( tokens.size() );
      for ( IFormulaToken token : tokens )
      {
         if ( token instanceof IImmutableFormulaToken )
         {
            imtokens.add( (IImmutableFormulaToken) token );
         }
         else
         {
            return new Formula( tokens );
         }
      }
      return new ImmutableFormula( imtokens );

   }

   public static ImmutableFormula buildImmutableFormula( List<? extends IImmutableFormulaToken> tokens )
   {
      return new ImmutableFormula( tokens );
   }

   /**
    * {@inheritDoc}
    */
   @SuppressWarnings("unchecked")
   public List<? extends IEffectiveImmutableToken> getTokens( int flag )
   {
      List<IFormulaToken> tokens = new ArrayList<IFormulaToken>();

      // Becomes true once a significant token has been kept or an alias has been expanded; after
      // that no f/F 301 token is skipped. Kept tokens of type n, s or t, in either case, leave it
      // false. Example with WITHOUT_FIRST_F301: [n, f301, f301] keeps n and the second f301, while
      // [f with value 12, f301] keeps both.
      boolean deletedF301 = false;
      for ( IFormulaToken token : getTokens() )
      {
         if ( ( flag & WITHOUT_QUALIFICATION ) == WITHOUT_QUALIFICATION && 
              ( token.getTokenType() ==  'q' || token.getTokenType() == 'Q' ) )
         {
            // skip 'q' tokens
            continue;
         }
         else if ( ( ( token.getTokenType() == 'f' ) || ( token.getTokenType() == 'F' ) )
                   && "301".compareTo( token.getValue() ) == 0 && ( flag & WITHOUT_FIRST_F301 ) == WITHOUT_FIRST_F301 && !deletedF301 )
         {
            deletedF301 = true;
            // skip 301 when no other significant token precedes it
            continue;
         }
         else if ( ( flag & WITH_RESOLVED_ALIAS ) == WITH_RESOLVED_ALIAS && token instanceof IAliasToken )
         {
            // An alias whose definition is null or empty contributes nothing, so it vanishes from
            // the result when this bit is set.
            List<? extends IFormulaToken> aliasDef = ( (IAliasToken) token ).getAliasDefinition();
            if ( ( aliasDef != null ) && !aliasDef.isEmpty() )
            {
               tokens.addAll( aliasDef );
               deletedF301 = true;
            }
         }
         else
         {
            tokens.add( token );
            char type = token.getTokenType();
            if ((type != 'n') && (type != 'N')
                  && (type != 's') && (type != 'S')
                  && (type != 't') && (type != 'T'))
            {
               deletedF301 = true;
            }
         }
      }

      // Without bit 4, alias tokens stay in the list although they are not immutable.
      return (List<? extends IEffectiveImmutableToken>) (List<?>) Collections.unmodifiableList( tokens );
   }

   public String getQualificationValue()
   {
      return getQualifValue( getTokens() );
   }

   // Depth-first search that returns the value of the first q/Q token and descends into each alias
   // definition at the alias's position. For [alias whose definition holds q 'X', q 'Y'] the
   // result is 'X'. A null list or no match gives null.
   private String getQualifValue( List<? extends IFormulaToken> tokens )
   {
      if ( tokens == null )
      {
         return null;
      }

      for ( IFormulaToken token : tokens )
      {
         if ( ( token.getTokenType() ==  'q' || token.getTokenType() == 'Q' ) )
         {
            return token.getValue();
         }
         if ( token instanceof IAliasToken )
         {
            List<? extends IFormulaToken> aliasDef = ( (IAliasToken) token ).getAliasDefinition();
            String qv = getQualifValue( aliasDef );
            if( qv != null )
            {
               return qv;
            }
         }
      }

      return null;

   }

   // Only alias tokens can make a formula invalid; an empty token list is valid.
   public boolean isValid()
   {
      for ( IFormulaToken token : getTokens() )
      {
         if ( token instanceof IAliasToken )
         {
            if ( !( (IAliasToken) token ).isValid() )
            {
               return false;
            }
         }
      }

      return true;
   }

   public abstract AbstractFormula copy();
}
