/*
 * Data context with an integer ID and a name, listing data expressions and attachments; IDataSpec
 * finds contexts by this name.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IDataContext extends IDesignElement {
	public int getID();

	public String getName();

	public void setName(final String name);

	public IList<IDataExpression> getExpressionsList();

	public IList<IDataContextAttachment> getAttachmentList();
}
