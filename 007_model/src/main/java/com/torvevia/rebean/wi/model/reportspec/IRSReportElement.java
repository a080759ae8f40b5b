/*
 * Declares a positioned report element. It covers size limits and autofit flags, padding, offsets,
 * anchoring to other elements, a grid row and column with spans, and paging flags. It also covers
 * visibility, alerters, breaks, style and an optional foreign object. Many simple settings have a
 * PropertyDef key named after the property it backs. Because an element is itself a container, it
 * can hold child elements as well as sit inside one.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;

public abstract interface IRSReportElement extends IRSReportElementContainer
{
  public static final PropertyDef PROPERTY_MINIMAL_WIDTH = new PropertyDef("IRSReportElement/MinimalWidth");
  public static final PropertyDef PROPERTY_MINIMAL_HEIGHT = new PropertyDef("IRSReportElement/MinimalHeight");
  public static final PropertyDef PROPERTY_AUTOFIT_WIDTH = new PropertyDef("IRSReportElement/AutofitWidth");
  public static final PropertyDef PROPERTY_AUTOFIT_HEIGHT = new PropertyDef("IRSReportElement/AutofitHeight");
  /**
   * The ReadOnly annotation marks the span keys, while setRowSpan and setColumnSpan are still
   * declared on the interface itself.
   */
  @ReadOnly
  public static final PropertyDef PROPERTY_ROW_SPAN = new PropertyDef("IRSReportElement/RowSpan");
  @ReadOnly
  public static final PropertyDef PROPERTY_COLUMN_SPAN = new PropertyDef("IRSReportElement/ColumnSpan");
  /**
   * Padding is a single IPadding value; the per-side int accessors further down are deprecated,
   * while getPadding and setPadding are not.
   */
  public static final PropertyDef PROPERTY_PADDING = new PropertyDef("IRSReportElement/Padding", true);
  public static final PropertyDef PROPERTY_HORIZONTAL_OFFSET = new PropertyDef("IRSReportElement/HorizontalOffset");
  public static final PropertyDef PROPERTY_VERTICAL_OFFSET = new PropertyDef("IRSReportElement/VerticalOffset");
  /**
   * Style is read-only as a property and has only a getter, getStyle, which returns an
   * ILocalStyle.
   */
  @ReadOnly
  public static final PropertyDef PROPERTY_STYLE = new PropertyDef("IRSReportElement/Style", true);
  /**
   * The attachment keys name another IRSReportElement that this one is anchored to, and the
   * anchor-type keys hold an AttachmentType for each axis.
   */
  public static final PropertyDef PROPERTY_HORIZONTAL_ATTACHMENT = new PropertyDef("IRSReportElement/HorizontalAttachment");
  public static final PropertyDef PROPERTY_HORIZONTAL_ANCHOR_TYPE = new PropertyDef("IRSReportElement/HorizontalAnchorType");
  public static final PropertyDef PROPERTY_VERTICAL_ATTACHMENT = new PropertyDef("IRSReportElement/VerticalAttachment");
  public static final PropertyDef PROPERTY_VERTICAL_ANCHOR_TYPE = new PropertyDef("IRSReportElement/VerticalAnchorType");
  /**
   * The X and Y flags come in pairs, one per axis: one pair for repeating, one for keeping on one
   * page and one for starting a new page.
   */
  public static final PropertyDef PROPERTY_REPEATING_X = new PropertyDef("IRSReportElement/RepeatingX");
  public static final PropertyDef PROPERTY_REPEATING_Y = new PropertyDef("IRSReportElement/RepeatingY");
  public static final PropertyDef PROPERTY_ONE_PAGE_X = new PropertyDef("IRSReportElement/OnePageX");
  public static final PropertyDef PROPERTY_ONE_PAGE_Y = new PropertyDef("IRSReportElement/OnePageY");
  public static final PropertyDef PROPERTY_NEW_PAGE_X = new PropertyDef("IRSReportElement/NewPageX");
  public static final PropertyDef PROPERTY_NEW_PAGE_Y = new PropertyDef("IRSReportElement/NewPageY");
  public static final PropertyDef PROPERTY_SHOW_WHEN_EMPTY = new PropertyDef("IRSReportElement/ShowWhenEmpty");
  public static final PropertyDef PROPERTY_BREAK_DUPLICATE_INFO = new PropertyDef("IRSReportElement/BreakDuplicateInfoType");
  public static final PropertyDef PROPERTY_IN_INDEX = new PropertyDef("IRSReportElement/InIndex");
  public static final PropertyDef PROPERTY_HIDE = new PropertyDef("IRSReportElement/Hide");
  public static final PropertyDef PROPERTY_ENABLE = new PropertyDef("IRSReportElement/Enable");
  /**
   * The hide expression is an IFormulaExpression kept beside the plain hide flag, and each has its
   * own key.
   */
  public static final PropertyDef PROPERTY_HIDE_EXPRESSION = new PropertyDef("IRSReportElement/HideExpression");
  public static final PropertyDef PROPERTY_EMPTY_JOIN = new PropertyDef("IRSReportElement/EmptyJoin");

  /**
   * The parent type is the container interface this one extends, so a parent can be another
   * element or an IRSReport.
   */
  public abstract IRSReportElementContainer getParent();

  /**
   * The int that IRSReport.getReportElementByBID takes to find this element.
   */
  public abstract int getBID();

  public abstract int getMinimalWidth();

  public abstract void setMinimalWidth(int width);

  public abstract int getMinimalHeight();

  public abstract void setMinimalHeight(int height);

  public abstract boolean isAutofitWidth();

  public abstract void setAutofitWidth(boolean autofit);

  public abstract boolean isAutofitHeight();

  public abstract void setAutofitHeight(boolean autofit);

  public abstract IPadding getPadding();

  public abstract void setPadding(IPadding padding);

  /**
   * Deprecated per-side padding; the IPadding value reached through getPadding and setPadding
   * covers all four sides.
   */
  @Deprecated
  public abstract int getTopPadding();

  @Deprecated
  public abstract void setTopPadding(int padding);

  @Deprecated
  public abstract int getBottomPadding();

  @Deprecated
  public abstract void setBottomPadding(int padding);

  @Deprecated
  public abstract int getRightPadding();

  @Deprecated
  public abstract void setRightPadding(int padding);

  @Deprecated
  public abstract int getLeftPadding();

  @Deprecated
  public abstract void setLeftPadding(int padding);

  public abstract int getHorizontalOffset();

  public abstract void setHorizontalOffset(int offset);

  public abstract int getVerticalOffset();

  public abstract void setVerticalOffset(int offset);

  /**
   * Anchor type and attachment go together per axis: the type is an AttachmentType and the
   * attachment is another IRSReportElement.
   */
  public abstract AttachmentType getHorizontalAnchorType();

  public abstract void setHorizontalAnchorType(AttachmentType anchorType);

  public abstract AttachmentType getVerticalAnchorType();

  public abstract void setVerticalAnchorType(AttachmentType anchorType);

  public abstract IRSReportElement getHorizontalAttachment();

  public abstract void setHorizontalAttachment(IRSReportElement attachment);

  public abstract IRSReportElement getVerticalAttachment();

  public abstract void setVerticalAttachment(IRSReportElement attachment);

  /**
   * Row, column and the two spans match the four int parameters of the longer
   * IRSLayoutContainer.getElements overload.
   */
  public abstract int getRow();

  public abstract void setRow(int row);

  public abstract int getColumn();

  public abstract void setColumn(int column);

  public abstract int getRowSpan();

  public abstract void setRowSpan(int rowSpan);

  public abstract int getColumnSpan();

  public abstract void setColumnSpan(int columnSpan);

  public abstract boolean isInIndex();

  public abstract void setInIndex(boolean inIndex);

  public abstract boolean isHide();

  public abstract boolean isEnable();

  public abstract void setHide(boolean hide);

  public abstract void setEnable(boolean enable);

  public abstract IFormulaExpression getHideExpression();

  public abstract void setHideExpression(IFormulaExpression expression);

  public abstract boolean isRepeatingX();

  public abstract void setRepeatingX(boolean repeating);

  public abstract boolean isRepeatingY();

  public abstract void setRepeatingY(boolean repeating);

  public abstract boolean isOnePageX();

  public abstract void setOnePageX(boolean onePage);

  public abstract boolean isOnePageY();

  public abstract void setOnePageY(boolean onePage);

  public abstract boolean isNewPageX();

  public abstract void setNewPageX(boolean newPage);

  public abstract boolean isNewPageY();

  public abstract void setNewPageY(boolean newPage);

  public abstract boolean isShowWhenEmpty();

  public abstract void setShowWhenEmpty(boolean show);

  public abstract boolean isEmptyJoin();

  public abstract void setEmptyJoin(boolean emptyJoin);

  /**
   * The data-limit flag, isDataEnabled and the class tag have no PropertyDef key in this
   * interface.
   */
  public abstract boolean isDataLimitToDP();

  public abstract void setDataLimitToDP(boolean limitToDP);

  /**
   * Alerters are kept in a MovableList, the same list type that IRSLayoutContainer uses for its
   * children.
   */
  public abstract MovableList<IRSAlerter> getAlerters();

  /**
   * Vertical and horizontal breaks are IGenericBreak values, the same type that IRSHTable's
   * deprecated header and footer accessors use as their lookup key.
   */
  public abstract IGenericBreak getVerticalBreak();

  public abstract IGenericBreak getHorizontalBreak();

  public abstract void setVerticalBreak(IGenericBreak genericBreak);

  public abstract void setHorizontalBreak(IGenericBreak genericBreak);

  public abstract BreakDuplicateType getBreakDuplicateInfoType();

  public abstract void setBreakDuplicateInfoType(BreakDuplicateType type);

  public abstract ILocalStyle getStyle();

  /**
   * The foreign object is an IRSForeignObject, the kind listed by the structure's
   * IRSForeignObjectDictionary.
   */
  public abstract IRSForeignObject getForeignObject();

  public abstract void setForeignObject(IRSForeignObject foreignObject);

  public abstract boolean isDataEnabled();

  public abstract String getClassTag();

  public abstract void setClassTag(String classTag);
}
