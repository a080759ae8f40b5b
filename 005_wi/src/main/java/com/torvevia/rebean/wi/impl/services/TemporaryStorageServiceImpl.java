/*
 * Creates a temporary storage backed by a new cached file from the cached-file manager of the
 * report engine context that getContext derives from the given context.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.model.ITemporaryStorage;
import com.torvevia.rebean.wi.impl.util.TemporaryStorageImpl;
import com.torvevia.sdk.core.context.IContext;

/**
 *
 * The Class TemporaryStorageServiceImpl.
 *
 */
public class TemporaryStorageServiceImpl extends AbstractRebeanService implements ITemporaryStorageService {

	@Override
	public final ITemporaryStorage createStorage(IContext ctx) {
		ReportEngineContext context = getContext(ctx);
		return new TemporaryStorageImpl(context.getCachedFileManager().createCachedFile());
	}

}
