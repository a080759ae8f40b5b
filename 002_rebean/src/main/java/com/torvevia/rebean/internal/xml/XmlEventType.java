package com.torvevia.rebean.internal.xml;

/**
 * The kinds of event an {@link XmlReader} stops on. NONE is the state before the first event;
 * whitespace-only text is reported as WHITESPACE rather than TEXT.
 */
public enum XmlEventType
{
   NONE,
   START_DOCUMENT,
   END_DOCUMENT,
   START_ELEMENT,
   END_ELEMENT,
   TEXT,
   CDATA,
   WHITESPACE
}
