/*
 * A block with an integer id and a collection of child blocks, forming a tree.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import java.util.Collection;

public interface IBlock {

	public void setID(int id);
	public int getID();
	
	public Collection<? extends IBlock> getSubBlocks();
}
