/*
 * Block holding axes by index, with ROW and COL roles mapped to indexes, plus its data
 * specification.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDynamicBlock extends IDataBlockContainer {
	public static enum AxisRole {
		ROW,
		COL
	};

	IAxis getAxis(int axisIndex);

	public void setAxis(int index, IAxis axis);

	int countAxis();

	public IAxis removeAxis(int index);

	int getAxisIndexByRole(final IDynamicBlock.AxisRole axisRole);

	int[] getAxisAttachmentChild(int axisIndex);

	public IDataSpec getDataSpec();
}
