/*
 * Static helpers over lists of report formulas on an axis. They detect hierarchy formulas, pick
 * the dictionary expressions that match those formulas, and turn the difference between an old and
 * a current formula list into add and remove commands. The command diff pairs formulas by their
 * compact XML text through FormulaPair, while the commands themselves carry the full XML text.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaFormatter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.msh.service.AddRemoveCommand;
import com.sap.sl.msh.service.AxisSetCommand;

import java.util.ArrayList;
import java.util.List;

public class AxisExpressionsUtils
{
    /**
     * Stops at the first hierarchy formula; an empty list gives false.
     */
    public static boolean hasHierarchy(IDocumentSession session, List<IFormula> formulas)
    {
        boolean hasHierarchy = false;
        for (IFormula formula : formulas)
        {
            if (isHierarchy(session, formula))
            {
                hasHierarchy = true;
                break;
            }
        }
        return hasHierarchy;
    }

    private static boolean isHierarchy(IDocumentSession session, IFormula formula)
    {
        IFormulaExpression expr = FormulaUtils.getREBeanFormula(session, formula);
        return (expr.getQualification() == ExpressionQualification.HIERARCHY);
    }

    public static List<DictionaryExpression> correspondingHierarchies(IDocumentSession session, List<IFormula> formulas)
    {
        List<DictionaryExpression> expressions = new ArrayList<DictionaryExpression>();
        for (IFormula formula : formulas)
        {
            IFormulaExpression expression = FormulaUtils.getREBeanFormula(session, formula);
            // Only a formula with a single dictionary expression of hierarchy qualification
            // contributes that expression; the others are skipped, including formulas that convert
            // to null.
            if (expression != null && expression.getSingleExpression() != null
                    && ExpressionQualification.HIERARCHY.equals(expression.getSingleExpression().getQualification()))
            {
                expressions.add(expression.getSingleExpression());
            }
        }

        return expressions;
    }

    public static List<DictionaryExpression> correspondingHierarchies(IDocumentSession session, List<IFormula> formulas, List<DictionaryExpression> exprestoreset)
    {
        // Collects the object ids of the formulas that name a single object; a formula without one
        // adds nothing.
        List<String> ids = new ArrayList<String>(formulas.size());

        for (IFormula f : formulas)
        {
            IObjectIdentifier id = FormulaUtils.getSingleObject(session, f);
            if (id != null)
            {
                ids.add(id.getObjectValue());
            }
        }

        List<DictionaryExpression> toreset = new ArrayList<DictionaryExpression>(exprestoreset.size());
        // Keeps the order of exprestoreset and adds each expression at most once, at the first id
        // equal to its ID.
        for (DictionaryExpression expr : exprestoreset)
        {
            for (String s : ids)
            {
                if(expr.getID().equals(s))
                {
                    toreset.add(expr);
                    break;
                }
            }
        }

        return toreset;
    }

    /**
     * Matching is by equal compact XML and is one-to-one, so repeated formulas count separately.
     * Example: old [A, B, A] and current [A, C] pair the first two A's, giving Remove B, Remove A,
     * Add C, with all removals placed before the additions.
     */
    public static List<AxisSetCommand> generateCommands(List<IFormula> oldformulas, List<IFormula> currentformulas)
    {
        List<FormulaPair> oldpairs = getPairList(oldformulas);
        List<FormulaPair> currentpairs = getPairList(currentformulas);

        for (FormulaPair old : oldpairs)
        {
            for (FormulaPair current : currentpairs)
            {
                // Skipping current entries that are already used keeps one current formula from
                // matching two old ones.
                if (old.equals(current) && !current.isUsed())
                {
                    current.setUsed();
                    old.setUsed();
                    break;
                }
            }
        }

        List<AxisSetCommand> commands = new ArrayList<AxisSetCommand>();
        for (FormulaPair old : oldpairs)
        {
            if (!old.isUsed())
            {
                commands.add(new AddRemoveCommand(AddRemoveCommand.CommandId.Remove, FormulaFormatter.getFullXmlString(old.getFormula())));
            }
        }

        for (FormulaPair current : currentpairs)
        {
            if (!current.isUsed())
            {
                commands.add(new AddRemoveCommand(AddRemoveCommand.CommandId.Add, FormulaFormatter.getFullXmlString(current.getFormula())));
            }
        }

        return commands;
    }

    private static List<FormulaPair> getPairList(List<IFormula> exprs)
    {
        List<FormulaPair> pairlist = new ArrayList<AxisExpressionsUtils.FormulaPair>(exprs.size());
        for (IFormula f : exprs)
        {
            pairlist.add(new FormulaPair(f));
        }
        return pairlist;
    }

    /**
     * Holds a formula, its compact XML text computed once at construction, and a flag set when the
     * formula has been matched.
     */
    private static class FormulaPair
    {
        private IFormula formula;
        private String sformula;
        private boolean isUsed;

        public FormulaPair(IFormula f)
        {
            super();
            this.formula = f;
            this.sformula = FormulaFormatter.getCompactXmlString(formula);
        }

        public IFormula getFormula()
        {
            return formula;
        }

        public boolean isUsed()
        {
            return isUsed;
        }

        public void setUsed()
        {
            isUsed = true;
        }

        /**
         * Hash and equality use only the compact XML text; neither the matched flag nor the
         * formula object affects them.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((sformula == null) ? 0 : sformula.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            FormulaPair other = (FormulaPair) obj;
            if (sformula == null)
            {
                if (other.sformula != null)
                    return false;
            }
            else if (!sformula.equals(other.sformula))
                return false;
            return true;
        }

    }
}
