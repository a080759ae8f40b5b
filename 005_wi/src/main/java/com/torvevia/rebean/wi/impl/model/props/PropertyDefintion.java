package com.torvevia.rebean.wi.impl.model.props;

import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.Map;

/**
 * A property definition found by a scanner on a class, with the metadata read from its field.
 */
class PropertyDefintion
{
  final SDKCrossROMPropertyScanner scanner;

  final PropertyDef propertydef;

  final Map<Object, Object> meta;

  PropertyDefintion(SDKCrossROMPropertyScanner scanner, PropertyDef propertydef, Map<Object, Object> meta)
  {
    this.scanner = scanner;
    this.propertydef = propertydef;
    this.meta = meta;
  }
}
