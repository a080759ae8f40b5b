/*
 * Contract for a document instance: whether it is closed, its secured command names, its security
 * properties, and a reading direction that can be read or set, with a PropertyDef constant for
 * that direction.
 */
package com.torvevia.rebean.wi.model.engine;

import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;

import java.util.List;
import java.util.Properties;

public abstract interface IDocumentInstance {
	public static final PropertyDef PROPERTY_READING_DIRECTION = new PropertyDef("IDocumentInstance/ReadingDirection", true);

	public abstract boolean isClosed();

	public abstract List<String> getSecuredCommands();

	public abstract Properties getSecurityProperties();

	public abstract ReadingDirection getReadingDirection();

	public abstract void setReadingDirection(ReadingDirection direction);
}
