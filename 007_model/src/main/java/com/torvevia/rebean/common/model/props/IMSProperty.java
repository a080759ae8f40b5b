package com.torvevia.rebean.common.model.props;

/**
 * A property shared by several selected owners: it shows their common value and sets all of them.
 */
public interface IMSProperty extends IProperty
{
}
