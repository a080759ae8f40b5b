/*
 * A javax.swing TreeNode that carries an input-form id. Children live in a Vector that is created
 * on the first add. addChildAt and addChild attach a child and set its parent, and getIndex relies
 * on that parent link.
 */
package com.torvevia.rebean.wi.model.inputform;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class InputFormNode implements TreeNode {
	protected Vector<InputFormNode> _children;

	protected String _id;

	protected TreeNode _parent;

	public InputFormNode(String inputFormID) {
		this._id = inputFormID;
	}

	public String getInputFormID() {
		return this._id;
	}

	/**
	 * Returns null when the node has no list yet; if a list exists, an index outside it makes
	 * Vector.elementAt throw.
	 */
	public TreeNode getChildAt(int index) {
		TreeNode ret = null;
		if (this._children != null) {
			ret = this._children.elementAt(index);
		}
		return ret;
	}

	public int getChildCount() {
		int ret = 0;
		if (this._children != null) {
			ret = this._children.size();
		}
		return ret;
	}

	/**
	 * Returns -1 for null, for a node whose parent is not this one, or when there are no children.
	 */
	public int getIndex(TreeNode node) {
		int ret = -1;
		if ((node != null) && (this._children != null)
				&& (node.getParent() == this)) {
			ret = this._children.indexOf(node);
		}
		return ret;
	}

	public TreeNode getParent() {
		return this._parent;
	}

	public void setParent(TreeNode parent) {
		this._parent = parent;
	}

	public boolean isLeaf() {
		return (getChildCount() == 0);
	}

	public boolean getAllowsChildren() {
		return true;
	}

	/**
	 * Returns null, not an empty enumeration, when no child was ever added.
	 */
	public Enumeration<InputFormNode> children() {
		Enumeration<InputFormNode> ret = null;
		if (this._children != null) {
			ret = this._children.elements();
		}
		return ret;
	}

	/**
	 * The index must lie from 0 to the current size, or Vector.add throws. The child is not
	 * removed from any earlier parent.
	 */
	public void addChildAt(int index, InputFormNode child) {
		if (this._children == null) {
			this._children = new Vector<InputFormNode>();
		}
		this._children.add(index, child);
		child.setParent(this);
	}

	/**
	 * Appends: with two children, the new one goes to index 2.
	 */
	public void addChild(InputFormNode oChild) {
		addChildAt(getChildCount(), oChild);
	}
}
