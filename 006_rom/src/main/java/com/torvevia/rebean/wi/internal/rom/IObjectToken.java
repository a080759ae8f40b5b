package com.torvevia.rebean.wi.internal.rom;

/**
 * Formula token that refers to an object through its identifier.
 */
public interface IObjectToken extends IEffectiveImmutableToken {
	IObjectIdentifier getObjectIdentifier();
}
