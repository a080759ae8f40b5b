/*
 * Wraps a layout container from the model behind the report-element API. Children, column settings
 * and row settings come back as converting movable lists built from the wrapped container's own
 * element, column and row lists. Spacing is read and written through the named properties
 * "h-spacing" and "v-spacing". Grid queries through getElements scan every child and keep each one
 * whose cell rectangle overlaps the requested rectangle, so the results follow the order of
 * getChildren.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.model.props.SDKCrossROMPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.model.reportspec.IColumnSetting;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRowSetting;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RSLayoutContainer is the base implementation for
 * {@link IRSLayoutContainer} objects.
 * 
 */
@PropertyScanner(SDKCrossROMPropertyScanner.class)
public abstract class RSLayoutContainer<K extends ILayoutContainer> extends AbstractRSReportElement.T<K> implements IRSLayoutContainer{

	/**
     * Default serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
	 * Default constructor
	 */
	protected RSLayoutContainer() {
		super();
	}

    /**
     * @see com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer#getChildren()
     */
    public MovableList<IRSReportElement> getChildren() {
    	// Each call builds a new converting list from the wrapped container's element list, using
    	// the converter that RSManager supplies for ReportElementWrapperHandler.
    	return ReportSpecCollectionUtils.conversionMovableList(IRSReportElement.class, RSManager.getConverter(ReportElementWrapperHandler.class), ((ILayoutContainer)this.getWrapped()).getElements());
    }
    
    public int getHorizontalSpacing() {
    	// The property value is cast to Unit, and its metric value is the result, while the setter
    	// below stores a plain Integer under the same name.
    	return ((Unit)((ILayoutContainer)this.getWrapped()).getPropertyByName("h-spacing").getValue()).getMetricValue();
    }

    public void setHorizontalSpacing(final int hspacing) {
    	((ILayoutContainer)this.getWrapped()).setPropertyByName("h-spacing", Integer.valueOf(hspacing));
    }

    public int getVerticalSpacing() {
    	return ((Unit)((ILayoutContainer)this.getWrapped()).getPropertyByName("v-spacing").getValue()).getMetricValue();
    }

    public void setVerticalSpacing(final int vspacing) {
    	((ILayoutContainer)this.getWrapped()).setPropertyByName("v-spacing", Integer.valueOf(vspacing));
    }
    
    public int getColumnCount() {
    	// The count is the size of the wrapped column list. It is independent of where the
    	// children are placed or how far they span.
    	return ((ILayoutContainer)this.getWrapped()).getColumns().size();
    }

	public int getRowCount() {
		return ((ILayoutContainer)this.getWrapped()).getRows().size();
	}

	public MovableList<IColumnSetting> getColumnSettings() {
		// ColumnInfoConverter below maps each IColumn to a ColumnSetting wrapper and back.
		return ReportSpecCollectionUtils.conversionMovableList(IColumnSetting.class, ColumnInfoConverter.INSTANCE, ((ILayoutContainer)this.getWrapped()).getColumns());
	}

	/**
	 * ColumnInfoConverter
	 */
	private static class ColumnInfoConverter implements ObjectConverter<IColumn, ColumnSetting>, Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The converter holds no state, so one shared instance serves every list.
		 */
		public static final ColumnInfoConverter INSTANCE = new ColumnInfoConverter();
		
		public ColumnSetting convertExt(IColumn t) {
			// Wraps the column through RSManager with RowColumnSettingWrapperHandler. The same
			// handler also wraps rows in RowInfoConverter.
			return RSManager.getWrapper(RowColumnSettingWrapperHandler.class, t);
		}
		
		public IColumn convertInt(ColumnSetting s) {
			// Reverse conversion just unwraps the setting to its model column.
			return s.getWrapped();
		}
	}
	
	public MovableList<IRowSetting> getRowSettings() {
		return ReportSpecCollectionUtils.conversionMovableList(IRowSetting.class, RowInfoConverter.INSTANCE, ((ILayoutContainer)this.getWrapped()).getRows());
	}
	
	/**
	 * RowInfoConverter
	 */
	private static class RowInfoConverter implements ObjectConverter<IRow, RowSetting>, Serializable {
		private static final long serialVersionUID = 1L;
		public static final RowInfoConverter INSTANCE = new RowInfoConverter();
		
		public RowSetting convertExt(IRow t) {
			// Rows are wrapped by the same handler as columns. The declared return type RowSetting
			// selects the wrapper type.
			return RSManager.getWrapper(RowColumnSettingWrapperHandler.class, t);
		}
		
		public IRow convertInt(RowSetting s) {
			return s.getWrapped();
		}
	}
	
	public List<IRSReportElement> getElements(final int row, final int col) {
		// A single cell is a rectangle one row high and one column wide.
		return this.getElements(row, 1, col, 1);
	}

	public List<IRSReportElement> getElements(final int row, final int height, final int col, final int width) {
		final List<IRSReportElement> elements = new ArrayList<IRSReportElement>();
		// getChildren rebuilds its list on every call, so each query sees the container's current
		// elements.
		for (IRSReportElement element : this.getChildren()) {
			if (isInRange(element, row, height, col, width)) {
				elements.add(element);
			}
		}
	
		return elements;
	}
	
	private static boolean isInRange(final IRSReportElement element, final int row, final int height, final int col, final int width) {
		final int col1 = element.getColumn();
		final int row1 = element.getRow();
		final int col2 = col1 + element.getColumnSpan();
		final int row2 = row1 + element.getRowSpan();
		// Spans are half-open, so an element covers the columns from col1 up to but not including
		// col2. Example: column 2 with span 3 gives col2 = 5. A query at col 4, width 1 matches (2
		// < 5 and 5 > 4), while col 5 fails (5 > 5 is false). An element with span 0 never matches
		// a query of width 1 at its own column.
		return col1 < col + width && col2 > col && row1 < row + height && row2 > row;
	}
}
