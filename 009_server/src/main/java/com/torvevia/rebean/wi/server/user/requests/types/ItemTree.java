/*
 * Builds a tree of items in which each node holds one Item and a mutable list of child trees kept
 * in insertion order. print writes the node's item and, when it has children, a braced block with
 * each child one level deeper. stats() is computed by Item.Stats from the tree.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import java.util.ArrayList;
import java.util.List;

public final class ItemTree {
	
	private final Item item;

	private final List<ItemTree> children = new ArrayList<>();

	public ItemTree() {
		this(Item.empty());
	}

	public ItemTree(final Item item) {
		this.item = item;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		print(sb,0);
		return sb.toString();
	}
	
	public final void print(final StringBuilder sb, final int indent) {
		this.getItem().print(sb, indent);
		// A leaf prints only its item, with no braces and no trailing newline.
		if (this.getChildren().isEmpty()) {
			return;
		}
		Print.println(sb);
		Print.println(indent, sb, "{");
		for (ItemTree child: this.children) {
			Print.print(1 + indent, sb);
			child.print(sb, indent + 1);
			Print.println(sb);
		}
		Print.print(indent, sb, "}");
	}
	
	public final Item.Stats stats() {
		return Item.Stats.of(this);
	}

	public final Item getItem() {
		return this.item;
	}
	
	public final List<ItemTree> getChildren() {
		return this.children;
	}

	public final ItemTree addChild(final ItemTree x) {
		this.children.add(x);
		return this;
	}
	
	public final ItemTree addChildren(final Iterable<ItemTree> x) {
		for (ItemTree itemTree: x) {
			this.addChild(itemTree);
		}
		return this;
	}
	
}
