package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;

/**
 * The report element wrapping a ROM wob: a block layout of report elements.
 */
@WrapperOf(IWob.class)
public final class RSWob extends RSLayoutContainer<IWob> implements IRSWob {
	private static final long serialVersionUID = 1L;
}
