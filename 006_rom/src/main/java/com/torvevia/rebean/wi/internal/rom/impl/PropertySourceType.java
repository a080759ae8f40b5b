/*
 * Labels where a resolved property value came from.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

public enum PropertySourceType { local, inherited, css, defaultValue }
