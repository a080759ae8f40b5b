package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ComparisonCriterion;
import com.torvevia.common.CdzClusterMgmt.ComparisonOperator;
import com.torvevia.common.CdzClusterMgmt.CriteriaNode;
import com.torvevia.common.CdzClusterMgmt.Criterion;
import com.torvevia.common.CdzClusterMgmt.CriterionType;
import com.torvevia.common.CdzClusterMgmt.LogicalOperator;
import com.torvevia.common.CdzClusterMgmt.PermissionCriterion;
import com.torvevia.common.CdzClusterMgmt.PropertyValue;
import com.torvevia.common.CdzClusterMgmt.Relation;
import com.torvevia.common.CdzClusterMgmt.RelationalCriterion;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicateBean;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Converts an ItemPredicateBean tree into a CORBA CriteriaNode tree. Each node carries a logical
 * operator, its children and a Criterion union. Every operator mapping throws
 * IllegalArgumentException on a value it does not list.
 */
public final class ItemPredicateAdapter {
  private ItemPredicateAdapter() {}

  /** 
   * helper function returning a CORBA LogicalOperator given a Java ItemPredicate.Logical.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.Logical.Operator
   * 
   * @return the CORBA LogicalOperator equivelent
   */
  private static LogicalOperator logicalOperator(final ItemPredicate.Logical.Operator operator)
  {
    // Only AND and OR are mapped. A null operator throws NullPointerException from the switch.
    switch (operator) {
    case AND: return LogicalOperator.AND;
    case OR:  return LogicalOperator.OR;
    default:
      throw new IllegalArgumentException(
              "ItemPredicate.Logical.Operator.toCorba unexpected " + operator);
    }
  }

  /** 
   * helper function returning a CORBA LogicalOperator given a Java ItemPredicateBean;
   * non logical predicates map to AND. 
   * 
   * @param java -- the Java ItemPredicateBean
   * 
   * @return the CORBA LogicalOperator equivelent
   */
  private static LogicalOperator logicalOperator(final ItemPredicateBean java) {
    // Non-logical predicates also carry AND, since every node needs an operator. They have no
    // children for it to join.
    final ItemPredicateBean.LogicalBean asLogicalOrNull = java.asLogical();
    if (null!=asLogicalOrNull) {
      return logicalOperator(asLogicalOrNull.getOperator());
    }
    return LogicalOperator.AND;
  }

  /** 
   * helper function returning a CORBA Relation, given a Java ItemPredicate.Relational.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.Relational.Operator
   * 
   * @return the CORBA Relation equivelent
   */
  private static Relation relationalOperator(final ItemPredicate.Relational.Operator operator)
  {
    switch (operator)
    {
      case PARENTS:      return Relation.PARENTS;
      case CHILDREN:     return Relation.CHILDREN;
      case MEMBERS:      return Relation.MEMBERS;
      case GROUPS:       return Relation.GROUPS;
      case ANCESTORS:    return Relation.ANCESTORS;
      case DESCENDANTS:  return Relation.DESCENDANTS;
      default:
        throw new IllegalArgumentException(
          "ItemPredicate.Relational.Operator.toCorba unexpected " + operator);
    }
  }

  /** 
   * helper function returning a CORBA ComparisonOperator, given a Java ItemPredicate.Comparison0.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.Comparison0.Operator
   * 
   * @return the CORBA ComparisonOperator equivelent
   */  
  private static ComparisonOperator comparisonOperator(final ItemPredicate.Comparison0.Operator operator) {
    switch (operator) {
      case IS_NULL:     return ComparisonOperator.IS_NULL;
      case IS_NOT_NULL: return ComparisonOperator.IS_NOT_NULL;
      default:
        throw new IllegalArgumentException(
                "ItemPredicate.Comparison0.Operator.toCorba unexpected " + operator);
    }
  }  
  
  /** 
   * helper function returning a CORBA ComparisonOperator, given a Java ItemPredicate.Comparison1.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.Comparison1.Operator
   * 
   * @return the CORBA ComparisonOperator equivelent
   */  
  private static ComparisonOperator comparisonOperator(final ItemPredicate.Comparison1.Operator operator) {
    switch (operator) {
      case EQ:       return ComparisonOperator.EQUAL;
      case NE:       return ComparisonOperator.NOT_EQUAL;
      case LT:       return ComparisonOperator.LESS;
      case LE:       return ComparisonOperator.LESS_OR_EQUAL;
      case GT:       return ComparisonOperator.GREATER;
      case GE:       return ComparisonOperator.GREATER_OR_EQUAL;
      case LIKE:     return ComparisonOperator.LIKE;
      case NOT_LIKE: return ComparisonOperator.NOT_LIKE;
      default:
        throw new IllegalArgumentException(
                "ItemPredicate.Comparison1.Operator.toCorba unexpected " + operator);
    }
  }
  
  /** 
   * helper function returning a CORBA ComparisonOperator, given a Java ItemPredicate.Comparison2.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.Comparison2.Operator
   * 
   * @return the CORBA ComparisonOperator equivelent
   */  
  private static ComparisonOperator comparisonOperator(final ItemPredicate.Comparison2.Operator operator) {
    switch (operator) {
      case BETWEEN: return ComparisonOperator.BETWEEN;
      default:
        throw new IllegalArgumentException(
                "ItemPredicate.Comparison2.Operator.toCorba unexpected " + operator);
    }
  }

  /** 
   * helper function returning a CORBA ComparisonOperator, given a Java ItemPredicate.ComparisonN.Operator. 
   * 
   * @param operator -- the Java ItemPredicate.ComparisonN.Operator
   * 
   * @return the CORBA ComparisonOperator equivelent
   */ 
  private static ComparisonOperator comparisonOperator(final ItemPredicate.ComparisonN.Operator operator)
  {
    switch (operator) {
      case IN:     return ComparisonOperator.IN_LIST;
      case NOT_IN: return ComparisonOperator.NOT_IN_LIST;
      default:
        throw new IllegalArgumentException(
                "ItemPredicate.ComparisonN.Operator.toCorba unexpected " + operator);
    }
  }

  /** 
   * helper function returning a CORBA ComparisonOperator, given a Java ItemPredicateBean.ComparisonBean. 
   * 
   * @param comparison -- the Java reBean ItemPredicate.Comparison
   * 
   * @return the CORBA ComparisonOperator equivelent
   */
  private static ComparisonOperator comparisonOperator(final ItemPredicateBean.ComparisonBean<?> comparison) {
    // Each arity is tried in turn, and the first non-null view decides the operator. This is the
    // same order args uses.
    final ItemPredicateBean.Comparison0Bean<?> asComparison0 = comparison.asComparison0();
    if (null!=asComparison0) { return comparisonOperator(asComparison0.getOperator()); }

    final ItemPredicateBean.Comparison1Bean<?> asComparison1 = comparison.asComparison1();
    if (null!=asComparison1) { return comparisonOperator(asComparison1.getOperator()); }

    final ItemPredicateBean.Comparison2Bean<?> asComparison2 = comparison.asComparison2();
    if (null!=asComparison2) { return comparisonOperator(asComparison2.getOperator()); }

    final ItemPredicateBean.ComparisonNBean<?> asComparisonN = comparison.asComparisonN();
    if (null!=asComparisonN) { return comparisonOperator(asComparisonN.getOperator()); }

    throw new IllegalArgumentException(
            "ItemPredicate.Comparison.Operator.toCorba unexpected " + comparison);
  }

  /** 
   * helper function returning the child CORBA CriteriaNode's, given a Java ItemPredicate. 
   * 
   * @param java -- a Java ItemPredicate
   * 
   * @return list of CORBA CriteriaNode's
   */
  private static CriteriaNode[] itemPredicateChildren(final ItemPredicateBean java) {
    // A logical predicate is binary: exactly two children, left then right, each converted
    // recursively. Leaves get the shared empty array.
    final ItemPredicateBean.LogicalBean asLogicalOrNull = java.asLogical();
    if (null!=asLogicalOrNull) {
      return new CriteriaNode[] { 
        criteriaNode(asLogicalOrNull.getLeft()), 
        criteriaNode(asLogicalOrNull.getRight()) };
    }
    return EmptyArray;
  }
  private static final CriteriaNode[] EmptyArray = new CriteriaNode[] {};

  /** 
   * helper function returning a CORBA RelationalCriterion, given a Java ItemPredicateBean.RelationalBean. 
   * 
   * @param java -- Java IteamPredicateBean.Relational
   * 
   * @return CORBA RelationalCriterion equivelent
   */
  private static RelationalCriterion relationalCriterion(final ItemPredicateBean.RelationalBean java) {
    final RelationalCriterion corba = new RelationalCriterion();

    // Both operands are checked before any field is set, so a non-comparison operand throws before
    // the operator is mapped.
    final ItemPredicateBean.ComparisonBean<?> relationsComparison = 
      relationalCriterionOperandOrThrow(java.getRelations());
    final ItemPredicateBean.ComparisonBean<?> rootsComparison =  
      relationalCriterionOperandOrThrow(java.getRoots());

    // relationship is built from the relations operand and condition from the roots operand;
    // swapping them changes the query.
    corba.rel       = relationalOperator(java.getOperator());
    corba.relationship  = comparisonCriterion(relationsComparison);
    corba.condition = comparisonCriterion(rootsComparison);
    return corba;
  }

  /** 
   * helper function returning a CORBA PropertyValue, given a comparable class. 
   * 
   * @param value -- the java class of type T which should implement comparable 
   * 
   * @return CORBA PropertyValue equivelent
   */
  private static<T extends Comparable<? super T>>
  PropertyValue propValue(final T value) {
    // Wraps a single argument as an ItemPropBean, so comparison values use the same union encoding
    // as item properties.
    return ItemPropAdapter.propValue(ItemPropBean.of(value));
  }

  /** 
   * helper function returning a CORBA sequence of PropertyValue's, given a 
   *   Java ItemPredicateBean.ComparisonBean. 
   * 
   * @param comparison -- the Java ItemPrdicateBean.ComparisonBean
   * 
   * @return CORBA PropertyValue[] equivelent
   */
  private static<T extends Comparable<? super T>>
  PropertyValue[] propValues(final ItemPredicateBean.ComparisonBean<T> comparison) {
    // One PropertyValue per argument, in argument order. For example, IS_NULL gives none, EQ one,
    // BETWEEN two, and IN as many as listed.
    final List<T> args = args(comparison);
    final PropertyValue[] corba = new PropertyValue[args.size()];
    int i = 0;
    for (final T arg : args) { corba[i++] = propValue(arg); }
    return corba;
  }

  /** 
   * helper function returning the arguments given a Java ComparisonBean. 
   * 
   * @param comparison -- the Java ComparisonBean
   * 
   * @return the List of all the arguments for the given ComparisonBean
   */
  private static<T extends Comparable<? super T>>
  List<T> args(final ItemPredicateBean.ComparisonBean<T> comparison)
  {
    // Operand count by arity: Comparison0 none, Comparison1 one, Comparison2 two in arg1, arg2
    // order, and ComparisonN its whole list.
    final ItemPredicateBean.Comparison0Bean<T> asComparison0 = comparison.asComparison0();
    if (null!=asComparison0) { return Collections.emptyList(); }

    final ItemPredicateBean.Comparison1Bean<T> asComparison1 = comparison.asComparison1();
    if (null!=asComparison1) { return Arrays.asList(asComparison1.arg()); }

    final ItemPredicateBean.Comparison2Bean<T> asComparison2 = comparison.asComparison2();
    if (null!=asComparison2) { return Arrays.asList(asComparison2.arg1(), asComparison2.arg2()); }

    final ItemPredicateBean.ComparisonNBean<T> asComparisonN = comparison.asComparisonN();
    if (null!=asComparisonN) { return asComparisonN.getArgs(); }

    throw new IllegalArgumentException(
      "ItemPredicate.ComparisonBean.args.toCorba unexpected " + comparison);
  }

  /** 
   * helper function returning the operand of a relational predicate as a Comparison, given an ItemPredicateBean. 
   * 
   * @param itemPredicate -- an ItemPredicateBean
   * 
   * @return the ItemPredicateBean as a ComparisonBean; throws if it is not a Comparison
   */
  private static ItemPredicateBean.ComparisonBean<?> relationalCriterionOperandOrThrow(
    final ItemPredicateBean itemPredicate)
  { 
    // Relational operands are restricted to comparisons. Any other predicate kind fails here, with
    // the predicate included in the message.
    return Check.nonNullOrThrow(
      itemPredicate.asComparison(),
      "itemPredicateAdapter: Relational operators currently only support Comparison operands: %s",
      itemPredicate);
  }

  /** 
   * helper function returning a CORBA ComparisonCriterion, given a Java ComparisonBean. 
   * 
   * @param java -- the Java ComparisonBean
   * 
   * @return the CORBA ComparisonCriterion equivelent
   */
  private static<T extends Comparable<? super T>>
  ComparisonCriterion comparisonCriterion(
      final ItemPredicateBean.ComparisonBean<T> java)
  {
    final ComparisonCriterion corba = new ComparisonCriterion();
    // getSi() fills the CORBA property field; a null becomes a zero-length array.
    corba.property  = BasicAdapter.string(java.getSi());
    corba.cOperator = comparisonOperator(java);
    corba.values    = propValues(java);
    return corba;   
  }

  /** 
   * helper function converting the Java PermissionBean to CORBA PermissionCriterion. 
   * 
   * @param permission -- the Java PermissionBean
   * 
   * @return the CORBA PermissionCriterion equivelent
   */
  private static PermissionCriterion permissionCriterion(
    final ItemPredicateBean.PermissionBean permission)
  {
    final PermissionCriterion corba = new PermissionCriterion();
    // userId and rightId are copied as they are. Only the plugin is optional, and it becomes a
    // zero-length array when null.
    corba.userId =  permission.getUserId();
    corba.rightId = permission.getRightId();
    corba.plugin = BasicAdapter.string(permission.getPluginOrNull());
    return corba;
  }

  /** 
   * helper function returning CORBA criterion, given a Java ItemPredicateBean. 
   * 
   * @param predicate -- Java ItemPredicateBean
   * 
   * @return CORBA Criterion equivelent
   */
  private static Criterion criterion(final ItemPredicateBean predicate) {
    // All views are read first. The chain below then picks the first non-null one, so a predicate
    // exposing several is encoded by the earliest: logical, relational, comparison, then
    // permission.
    final ItemPredicateBean.LogicalBean    asLogical    = predicate.asLogical();
    final ItemPredicateBean.RelationalBean asRelational = predicate.asRelational();
    final ItemPredicateBean.ComparisonBean<?> asComparison = predicate.asComparison();
    final ItemPredicateBean.PermissionBean asPermission = predicate.asPermission();

    // Criterion is a CORBA discriminated union.

    final Criterion corba = new Criterion();
    if (null!=asLogical) { 
      // A logical node's criterion carries only the LOGICAL_CRITERION discriminator. Its content
      // lives in the node's operator and children.
      corba.__default(CriterionType.LOGICAL_CRITERION);
    }
    
    else if (null!=asRelational) { 
      final RelationalCriterion r = relationalCriterion(asRelational);
      corba.rCriterion(r);
    }
    
    else if (null!=asComparison) { 
      final ComparisonCriterion c = comparisonCriterion(asComparison);
      corba.cCriterion(c);
    }
    
    else if (null!=asPermission) {
      final PermissionCriterion p = permissionCriterion(asPermission);
      corba.pCriterion(p);
    }
    
    else { throw new IllegalArgumentException("ItemPredicate.criterion unexpected " + predicate); }

    return corba;
  }

  /** 
   * helper function for returning CORBA criteriaNode, given a Java ItemPredicateBean. 
   * 
   * @param java -- Java ItemPredicateBean
   * 
   * @return returns a criteriaNode, contructed from the ItemPredicateBean
   */
  public static CriteriaNode criteriaNode(final ItemPredicateBean java)
  {
    // Operator, children and criterion are derived independently from the same bean. For a logical
    // bean, building the children recurses through this method.
    final LogicalOperator operator = logicalOperator(java);
    final CriteriaNode[]  children = itemPredicateChildren(java);
    final Criterion       criterion= criterion(java);
    return new CriteriaNode(operator, children, criterion);
  }
}
