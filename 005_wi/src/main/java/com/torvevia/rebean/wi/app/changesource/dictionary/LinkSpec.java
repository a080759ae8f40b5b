/*
 * Holds a link's id, name and linked expression ids, captured once when fromLink builds the spec.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;

import java.util.ArrayList;
import java.util.List;

public final class LinkSpec {

	private final String id;
	private final String name;
	private final List<String> dpExpressionIds = new ArrayList<String>();

	private LinkSpec(com.sap.sl.dictionary.Link link) {
		this.id = link.getID();
		this.name = link.getName();
		// Only the id strings are copied, so later changes to the link's linked expressions do not
		// show up here.
		for (DictionaryExpression dpExpression : link.getLinkedExpressions()) {
			this.dpExpressionIds.add(dpExpression.getID());
		}
	}

	public static LinkSpec fromLink(com.sap.sl.dictionary.Link link) {
		return new LinkSpec(link);
	}

	/**
	 * Prints only the id and name; the linked expression ids are left out.
	 */
	@Override
	public final String toString() {
		return String.format("Link{%s, %s}", id, name);
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	@SuppressWarnings("unused")
	private Iterable<String> getDpExpressionIds() {
		return dpExpressionIds;
	}
}
