// Stand-in for the semantic layer's switch over query specification objects: doSwitch calls the
// case of the object's own type, then the cases of its super types, most specific first, until
// one gives a non-null result; defaultCase gives the result when none does.
package com.sap.sl.queryspec.util;

import com.sap.sl.queryspec.AnalyticalFunction;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.BOReqConditionPart;
import com.sap.sl.queryspec.BOSubQuery;
import com.sap.sl.queryspec.CalculatedMemberSetExpression;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.Condition;
import com.sap.sl.queryspec.ConditionDataNode;
import com.sap.sl.queryspec.ConditionOperatorNode;
import com.sap.sl.queryspec.ConditionTreeNode;
import com.sap.sl.queryspec.ConstantOperand;
import com.sap.sl.queryspec.DataProviderOperand;
import com.sap.sl.queryspec.DrillScopeObject;
import com.sap.sl.queryspec.GroupingSet;
import com.sap.sl.queryspec.LevelSetExpression;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.MemberSetExpression;
import com.sap.sl.queryspec.NamedSetSetExpression;
import com.sap.sl.queryspec.ObjectOperand;
import com.sap.sl.queryspec.Operand;
import com.sap.sl.queryspec.PredefinedCondition;
import com.sap.sl.queryspec.QueryObject;
import com.sap.sl.queryspec.QueryPromptOperand;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SetComparisonCondition;
import com.sap.sl.queryspec.SetExpression;
import com.sap.sl.queryspec.SortObject;
import com.sap.sl.queryspec.UniversePromptOperand;

import org.eclipse.emf.ecore.EObject;

public class QueryspecSwitch<T> {

    /**
     * In this stub a null object matches no type, so it reaches defaultCase and gets that method's
     * result. An EMF-generated switch reads the object's class first, so it throws
     * NullPointerException on null. This stub also tries the types with instanceof in one fixed
     * order. EMF instead starts from the object's own class and then follows its super types in
     * the order the model lists them.
     */
    public T doSwitch(EObject o) {
        T r;
        if (o instanceof QuerySpec && (r = caseQuerySpec((QuerySpec) o)) != null) return r;
        if (o instanceof BOSubQuery && (r = caseBOSubQuery((BOSubQuery) o)) != null) return r;
        if (o instanceof BOQuery && (r = caseBOQuery((BOQuery) o)) != null) return r;
        if (o instanceof ResultObject && (r = caseResultObject((ResultObject) o)) != null) return r;
        if (o instanceof SortObject && (r = caseSortObject((SortObject) o)) != null) return r;
        if (o instanceof DrillScopeObject && (r = caseDrillScopeObject((DrillScopeObject) o)) != null) return r;
        if (o instanceof GroupingSet && (r = caseGroupingSet((GroupingSet) o)) != null) return r;
        if (o instanceof AnalyticalFunction && (r = caseAnalyticalFunction((AnalyticalFunction) o)) != null) return r;
        if (o instanceof MemberSelection && (r = caseMemberSelection((MemberSelection) o)) != null) return r;
        if (o instanceof MemberSetExpression && (r = caseMemberSetExpression((MemberSetExpression) o)) != null) return r;
        if (o instanceof LevelSetExpression && (r = caseLevelSetExpression((LevelSetExpression) o)) != null) return r;
        if (o instanceof NamedSetSetExpression && (r = caseNamedSetSetExpression((NamedSetSetExpression) o)) != null) return r;
        if (o instanceof CalculatedMemberSetExpression && (r = caseCalculatedMemberSetExpression((CalculatedMemberSetExpression) o)) != null) return r;
        if (o instanceof SetExpression && (r = caseSetExpression((SetExpression) o)) != null) return r;
        if (o instanceof BOReqConditionPart && (r = caseBOReqConditionPart((BOReqConditionPart) o)) != null) return r;
        if (o instanceof ConditionOperatorNode && (r = caseConditionOperatorNode((ConditionOperatorNode) o)) != null) return r;
        if (o instanceof ConditionDataNode && (r = caseConditionDataNode((ConditionDataNode) o)) != null) return r;
        if (o instanceof ConditionTreeNode && (r = caseConditionTreeNode((ConditionTreeNode) o)) != null) return r;
        if (o instanceof ComparisonCondition && (r = caseComparisonCondition((ComparisonCondition) o)) != null) return r;
        if (o instanceof SetComparisonCondition && (r = caseSetComparisonCondition((SetComparisonCondition) o)) != null) return r;
        if (o instanceof PredefinedCondition && (r = casePredefinedCondition((PredefinedCondition) o)) != null) return r;
        if (o instanceof Condition && (r = caseCondition((Condition) o)) != null) return r;
        if (o instanceof ConstantOperand && (r = caseConstantOperand((ConstantOperand) o)) != null) return r;
        if (o instanceof ObjectOperand && (r = caseObjectOperand((ObjectOperand) o)) != null) return r;
        if (o instanceof DataProviderOperand && (r = caseDataProviderOperand((DataProviderOperand) o)) != null) return r;
        if (o instanceof QueryPromptOperand && (r = caseQueryPromptOperand((QueryPromptOperand) o)) != null) return r;
        if (o instanceof UniversePromptOperand && (r = caseUniversePromptOperand((UniversePromptOperand) o)) != null) return r;
        if (o instanceof Operand && (r = caseOperand((Operand) o)) != null) return r;
        if (o instanceof QueryObject && (r = caseQueryObject((QueryObject) o)) != null) return r;
        return defaultCase(o);
    }

    public T caseQuerySpec(QuerySpec x) { return null; }
    public T caseBOQuery(BOQuery x) { return null; }
    public T caseBOSubQuery(BOSubQuery x) { return null; }
    public T caseResultObject(ResultObject x) { return null; }
    public T caseSortObject(SortObject x) { return null; }
    public T caseDrillScopeObject(DrillScopeObject x) { return null; }
    public T caseGroupingSet(GroupingSet x) { return null; }
    public T caseAnalyticalFunction(AnalyticalFunction x) { return null; }
    public T caseMemberSelection(MemberSelection x) { return null; }
    public T caseSetExpression(SetExpression x) { return null; }
    public T caseMemberSetExpression(MemberSetExpression x) { return null; }
    public T caseLevelSetExpression(LevelSetExpression x) { return null; }
    public T caseNamedSetSetExpression(NamedSetSetExpression x) { return null; }
    public T caseCalculatedMemberSetExpression(CalculatedMemberSetExpression x) { return null; }
    public T caseBOReqConditionPart(BOReqConditionPart x) { return null; }
    public T caseConditionTreeNode(ConditionTreeNode x) { return null; }
    public T caseConditionOperatorNode(ConditionOperatorNode x) { return null; }
    public T caseConditionDataNode(ConditionDataNode x) { return null; }
    public T caseCondition(Condition x) { return null; }
    public T caseComparisonCondition(ComparisonCondition x) { return null; }
    public T caseSetComparisonCondition(SetComparisonCondition x) { return null; }
    public T casePredefinedCondition(PredefinedCondition x) { return null; }
    public T caseOperand(Operand x) { return null; }
    public T caseConstantOperand(ConstantOperand x) { return null; }
    public T caseObjectOperand(ObjectOperand x) { return null; }
    public T caseDataProviderOperand(DataProviderOperand x) { return null; }
    public T caseQueryPromptOperand(QueryPromptOperand x) { return null; }
    public T caseUniversePromptOperand(UniversePromptOperand x) { return null; }
    public T caseQueryObject(QueryObject x) { return null; }

    public T defaultCase(EObject o) {
        return null;
    }
}
