/*
 * Holds per-table parsing state. This covers one PositionManager, one BreaksContext and one set of
 * emptiness flags for each of the two axes, plus a list of row heights. Axis-scoped accessors pick
 * their slot from the numeric id of the wrapped axis, so only ids 0 and 1 are valid.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;

import java.util.ArrayList;
import java.util.List;

public class TableContext {

	private PositionManager positionManager = new PositionManager();

	/**
	 * Slot 0 and slot 1 are both created in the constructor, so getBreaksContext never returns
	 * null for a valid axis id.
	 */
	private BreaksContext[] breaksContext = new BreaksContext[2]; //for row and column axis

	private List<Integer> rowsHeight = new ArrayList<Integer>();

	private EmptinessProperties[] emptyness = new EmptinessProperties[2]; //for row and column axis

	public TableContext(){
		this.breaksContext[0] = new BreaksContext();
		this.breaksContext[1] = new BreaksContext();
		this.emptyness[0] = new EmptinessProperties();
		this.emptyness[1] = new EmptinessProperties();
	}

	public PositionManager getPositionManager(){
		return this.positionManager;
	}

	/**
	 * The argument must be an RSAxis whose wrapped object is an IAxis with id 0 or 1. A different
	 * implementation fails the cast, and any other id throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isApplyMeasureZero(IRSAxis axis){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		return emptyness[index].applyMeasureZero;
	}
	public void setApplyMeasureZero(IRSAxis axis, boolean value){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		emptyness[index].applyMeasureZero = value;
	}
	public boolean isApplyMeasureSumZero(IRSAxis axis){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		return emptyness[index].applyMeasureSumZero;
	}
	public void setApplyMeasureSumZero(IRSAxis axis, boolean value){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		emptyness[index].applyMeasureSumZero = value;
	}
	public boolean isApplyMeasureEmpty(IRSAxis axis){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		return emptyness[index].applyMeasureEmpty;
	}
	public void setApplyMeasureEmpty(IRSAxis axis, boolean value){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		emptyness[index].applyMeasureEmpty = value;
	}

	public BreaksContext getBreaksContext(IRSAxis axis){
		int index = ((IAxis)((RSAxis) axis).getWrapped()).getId();
		return breaksContext[index];
	}

	/**
	 * Copies the boxed list into a new primitive array, so callers cannot alter the stored list
	 * through the result. An empty list gives a zero-length array.
	 */
	public int[] getRowsHeight(){
		int[] rows = new int[this.rowsHeight.size()];
		for(int i = 0; i < this.rowsHeight.size(); i++){
			rows[i] = this.rowsHeight.get(i).intValue();
		}
		return rows;
	}

	/**
	 * All three flags start false and change only through the axis-indexed setters.
	 */
	private class EmptinessProperties{
		public EmptinessProperties(){}

		public boolean applyMeasureZero = false;
		public boolean applyMeasureSumZero = false;
		public boolean applyMeasureEmpty = false;
	}

}
