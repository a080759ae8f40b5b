package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.reportspec.AttachmentType;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;
import com.torvevia.sdk.core.contract.Check;

import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for detaching report elements from their containers, editing their class tags and
 * emptying cells.
 */
public class ReportElementUtils 
{
	/**
	 * remove an element from its parent
	 * @param element the element
	 */
	public static void detachFromParent(IRSReportElement element) {
		// The element is detached first, and then its anchors, offsets and grid position are reset
		// so it can be placed again from a neutral layout.
		element.removeFromParent();
		clearPositionProperties(element);
	}
	
	/**
	 * Remove a report element from a IRSAbstractBag.
	 * 
	 * The only checked rules are:
	 *        The size of the row is restored to the default size.
	 *        The dependencies between the report elements are resolved. 
	 *        			All elements having a dependency with this element have their dependency removed
	 *        			and recomputed from the status of this element.
	 *        The element is removed from the block, but is not deleted (still usable)
	 * 
	 * @param element the element to remove
	 */
	public static void removeFromBag(IRSReportElement element) {
	    // The parent is expected to be an IRSAbstractBag, and the result is cast to it.
	    final IRSAbstractBag bag = Check.isInstanceOf(element.getParent(), IRSAbstractBag.class, "element");
	    final int DEFALUT_ROW_SIZE = 775;
	    
	    boolean resetrowsize = true;
	    // This is the last row the element covers. For example, row 2 with a span of 3 ends at row
	    // 4.
	    final int rowend = element.getRow() + element.getRowSpan() - 1;
	    // If any other child also ends on that row, the row keeps its current size.
	    for(IRSReportElement child:bag.getChildren())	    	
	    	if(child!=element &&  child.getRow() + child.getRowSpan() - 1 == rowend){
	    		resetrowsize = false;
	    		break;
	    	}
	    
		if (resetrowsize) {
			final IRowColumnSetting setting = (IRowColumnSetting)bag.getRowSettings().get(rowend);
			// The row is only raised to the default size, never shrunk.
			if (setting.getSize() < DEFALUT_ROW_SIZE) {
				setting.setSize(DEFALUT_ROW_SIZE);
			}
		}
		
		final AttachmentType htype = element.getHorizontalAnchorType();
		final AttachmentType vtype = element.getVerticalAnchorType();
		
		final IRSReportElement hattach = element.getHorizontalAttachment();
		// An anchor type with no target is treated as NONE, so dependents that move up to this
		// level get NONE.
		AttachmentType actualhtype = htype;
		if (hattach == null)
			actualhtype = AttachmentType.NONE;

		final IRSReportElement vattach = element.getVerticalAttachment();
		AttachmentType actualvtype = vtype;
		if (vattach == null)
			actualvtype = AttachmentType.NONE;

		final int voffset = element.getVerticalOffset();
		final int hoffset = element.getHorizontalOffset();
		int height = element.getMinimalHeight();
		int width = element.getMinimalWidth();
		
		// Children anchored to the removed element are re-anchored to that element's own
		// attachment. Its offset is added so they keep their position. For example, a BEGIN child
		// with offset 100 on an element with offset 50 gets 150.
		for(IRSReportElement child:bag.getChildren()){
			if (child.getVerticalAttachment() == element) {
				switch (child.getVerticalAnchorType()) {
				case BEGIN: {
					int v = child.getVerticalOffset() + voffset;
					child.setVerticalAnchorType(actualvtype);
					child.setVerticalAttachment(vattach);
					child.setVerticalOffset(v);
					break;
				}
				case END: {
					// An END anchor also adds the element's minimal height: 100 + 50 + 200 = 350.
					int v = child.getVerticalOffset() + voffset + height;
					child.setVerticalAnchorType(actualvtype);
					child.setVerticalAttachment(vattach);
					child.setVerticalOffset(v);
					break;
				}
				// Any other anchor type loses its attachment entirely.
				default:{
					// any other anchor type
					child.setVerticalAnchorType(AttachmentType.NONE);
					child.setVerticalAttachment(null);
				}
				}
			}
			if (child.getHorizontalAttachment() == element) {
				switch (child.getHorizontalAnchorType()) {
				case BEGIN: {
					int h = child.getHorizontalOffset() + hoffset;
					child.setHorizontalAnchorType(actualhtype);
					child.setHorizontalAttachment(hattach);
					child.setHorizontalOffset(h);
					break;
				}
				case END: {
					int h = child.getHorizontalOffset() + hoffset + width;
					child.setHorizontalAnchorType(actualhtype);
					child.setHorizontalAttachment(hattach);
					child.setHorizontalOffset(h);
					break;
				}
				default:{
					// any other anchor type
					child.setHorizontalAnchorType(AttachmentType.NONE);
					child.setHorizontalAttachment(null);
				}
				}
			}			
		}
	
	    // If the bag sits in a section, the element must not stay in that section's list of blocks
	    // used to hide it.
	    final IDocumentTreeNode grandParent = bag.getParent();
	    if (grandParent != null && grandParent instanceof IRSSection) {
	        final IRSSection section = (IRSSection)grandParent;
	        final List<IRSReportElement> blocks = section.getBlocksUsedToHideSection();
	        if (blocks.contains(element)) {
	            blocks.remove(element);
	        }
	    }
	
	    // This also resets the element's anchors and grid position, after all dependents have been
	    // rewired.
	    detachFromParent(element);
	}
	
	/**
	 * Clear all the properties concerning the position of the element.
	 * Some other layout properties could be cleared according to interactive spec, 
	 * for the moment they are not ...
	 * @param element the element to clean
	 */
	private static void clearPositionProperties(IRSReportElement element) {
		//TODO see rule to clear the other properties like width height...
		element.setVerticalAnchorType(AttachmentType.NONE);
		element.setVerticalAttachment(null);
		element.setHorizontalAnchorType(AttachmentType.NONE);
		element.setHorizontalAttachment(null);
		element.setVerticalOffset(0);
		element.setHorizontalOffset(0);
		// The grid position goes back to row 0, column 0, spanning a single cell.
		element.setRow(0);
		element.setRowSpan(1);
		element.setColumn(0);
		element.setColumnSpan(1);
	}
	
	/**
	 * Remove a class tag from an element.
	 * 
	 * @param elem the element on which we want to remove a tag
	 * @param classtag the class tag
	 */
	public static void removeTag(IRSReportElement elem, String classtag) {
		if (elem == null || Strings.isEmpty(classtag))
			return;
		
		String tags = elem.getClassTag();
		
		String[] tagarray = tags.split(" ");
		
		StringBuilder strbuilder = new StringBuilder();
		
		for (String tag:tagarray) {
			if (tag.length() > 0 && !tag.equals(classtag)) {
				strbuilder.append(" ").append(tag);
			}
		}
		
		elem.setClassTag(strbuilder.toString());
	}
	
	/**
	 * Add a class tag to an element.
	 * 
	 * @param elem the element on which we want to add a tag
	 * @param classtag the tag that will be added
	 */
	public static void addTag(IRSReportElement elem, String classtag) {
		Check.isNotNull(elem, "elem");
		Check.isNotEmpty(classtag, "classtag");
		
		String tags = elem.getClassTag();

		if (tags.length() > 0) {
			if (!Arrays.asList(tags.split(" ")).contains(classtag)) { // if the tag is already present we don't do anything
				elem.setClassTag(tags + " " + classtag);
			} 
		} else {
			// The first tag is stored with a leading space. Later tags are joined with a single
			// space.
			elem.setClassTag(" " + classtag);
		}	    
	}

	/**
	 * Clear the content of a cell to set it to an empty cell.
	 * 
	 * @param cell the cell to empty
	 */
	public static void clearCellData(IRSCell cell) {
		Check.isNotNull(cell, "cell");
		//TODO check if there is more properties to reset
		cell.getCellContent().clearContent();
		cell.getCellContent().setFormatNumber(null);
		cell.getCellContent().setContentWhat(ContentWhat.TEXT);
		cell.getAlerters().clear();
		
		cell.setBreakDuplicateInfoType(null);
		cell.setVerticalBreak(null);
		cell.setHorizontalBreak(null); 
	}	
}
