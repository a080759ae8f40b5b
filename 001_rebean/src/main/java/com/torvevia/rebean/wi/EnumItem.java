package com.torvevia.rebean.wi;

/**
 * Common contract of the int-coded enumeration classes of this package: each constant carries
 * the code returned by value().
 */
public interface EnumItem
{
   int value();
}
