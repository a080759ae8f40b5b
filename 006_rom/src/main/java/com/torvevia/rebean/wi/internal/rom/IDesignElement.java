/*
 * Base of the design tree. Each element knows its parent, its session and its report id, accepts
 * visitors and copies itself. It carries opaque private data and exposes modification, custom and
 * dirty tick counters; updateCustomTick moves the custom one.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.sdk.core.model.Instanciable;

public interface IDesignElement extends Instanciable {

	public IDesignElement getParentElement();

	public void accept(final IVisitor visitor);

	public IDesignElement copy();

	public IDesignElement copy(final IDocumentSession session);

	public Integer getReportId();

	public IDocumentSession getSession();

	public int getModificationTick();

	public void setPrivateData(final Object privateData);

	public Object getPrivateData();

	public int getCustomTick();

	public void updateCustomTick();

	public int getDirtyTick();
}
