/*
 * Presents one row of a list of values as its column strings with matching header names;
 * ValuesImpl.getRowValue builds it around the row list itself, not a copy. The count comes from
 * the values, so the headers array may differ in length, and getHeader then throws
 * ArrayIndexOutOfBoundsException.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.wi.RowValue;

import java.util.ArrayList;

public class RowValueImpl implements RowValue
{

    private String m_headers[];

    private ArrayList m_values;

    RowValueImpl( String headers[], ArrayList values )
    {
        m_headers = null;
        m_values = null;
        m_headers = headers;
        m_values = values;
    }

    public int getCount()
    {
        return m_values.size();
    }

    public String getItem( int index )
        throws IndexOutOfBoundsException
    {
        return (String)m_values.get( index );
    }

    public String getHeader( int index )
        throws IndexOutOfBoundsException
    {
        return m_headers[index];
    }

}
