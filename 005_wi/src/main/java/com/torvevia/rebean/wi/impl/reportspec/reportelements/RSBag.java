package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;

/**
 * The report element wrapping a ROM bag: a free layout of report elements.
 */
@WrapperOf(IBag.class)
public final class RSBag extends RSLayoutContainer<IBag> implements IRSBag {
	private static final long serialVersionUID = 1L;
}
