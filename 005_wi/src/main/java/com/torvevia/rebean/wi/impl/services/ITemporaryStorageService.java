/*
 * Declares one operation that creates an ITemporaryStorage for a context, and offers it as a
 * ReBean service.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.model.ITemporaryStorage;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service creating temporary storages.
 */
public interface ITemporaryStorageService extends IRebeanService {

    ITemporaryStorage createStorage(IContext ctx);
}
