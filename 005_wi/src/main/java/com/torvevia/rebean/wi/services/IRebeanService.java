package com.torvevia.rebean.wi.services;

import com.torvevia.sdk.core.service.IService;

/**
 * Base of the ReBean services: every service of the web engine extends it and is looked up
 * through Core.
 */
public interface IRebeanService extends IService
{
}
