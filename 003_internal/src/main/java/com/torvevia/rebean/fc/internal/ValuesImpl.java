/*
 * Holds one chunk of a list of values for a prompt: rows of strings whose first column is the
 * value itself, plus header names and the prompt's default, previous and current selections. The
 * constructor derives a display name from the first and last rows. The query methods read the
 * first column of a row and look it up in one of the selection arrays. The caller numbers the
 * chunks: isFirst is true for index 0, and isLast returns the flag passed in.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.RowValue;
import com.torvevia.rebean.wi.ValueFromLov;
import com.torvevia.rebean.wi.Values;

import java.io.Serializable;
import java.util.ArrayList;

public class ValuesImpl implements Values, Serializable
{
    private static SLogger m_logger = SLogger.getInstance( ValuesImpl.class.getName() );

    /**
     * Position of this chunk; 0 marks the first chunk.
     */
    private int _chunkIndex;

    private String _name;

    /**
     * List of rows, each an ArrayList of column strings; it may be null, but then getCount,
     * getValue and getRowValue throw NullPointerException.
     */
    private ArrayList _values;

    private String _headers[];

    private String m_locale;

    /**
     * Package-visible selection arrays; entries are matched against a row's first column with
     * equals, and a null array means nothing matches.
     */
    String _promptDefaultValues[];

    String _promptPreviousValues[];

    String _promptCurrentValues[];

    boolean _bIsLast;

    public ValuesImpl( int nIndex, boolean bIsLast, ArrayList values, String headers[], String promptDefaultValues[], String promptPreviousValues[], String promptCurrentValues[], String locale )
    {
        _values = null;
        _headers = null;
        _promptDefaultValues = null;
        _promptPreviousValues = null;
        _promptCurrentValues = null;
        _bIsLast = false;
        m_locale = null;
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values() chunkIndex=" )).append( nIndex ).toString() );
        _chunkIndex = nIndex;
        _values = values;
        _headers = headers;
        _promptDefaultValues = promptDefaultValues;
        _promptPreviousValues = promptPreviousValues;
        _promptCurrentValues = promptCurrentValues;
        _bIsLast = bIsLast;
        m_locale = locale;
        // The name is the range the chunk spans: with rows starting "Apple" and "Melon" it is
        // "Apple", the localized range separator, then "Melon".
        if( _values != null && _values.size() != 0 )
        {
            String strMin = "";
            String strMax = "";
            // An empty first or last row leaves its end of the range as an empty string instead of
            // throwing.
            if( ((ArrayList)_values.get( 0 )).size() != 0 )
                strMin = (String)((ArrayList)_values.get( 0 )).get( 0 );
            if( ((ArrayList)_values.get( _values.size() - 1 )).size() != 0 )
            {
                strMax = (String)((ArrayList)_values.get( _values.size() - 1 )).get( 0 );
                _name = (new StringBuffer( String.valueOf( strMin ) )).append( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_LOVRANGESEPARATOR ) ) ).append( strMax ).toString();
            } else
            {
                _name = (new StringBuffer( String.valueOf( strMin ) )).append( SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_LOVRANGESEPARATOR ) ) ).append( strMax ).toString();
            }
        } else
        {
            // A null or empty row list gets the localized empty-list message as its name.
            _name = SResourceManagement.getMessage( m_locale, MessageID.fromInt( MessageID.I_FCSDK_ERR_EMPTYLOV ) );
        }
    }

    public boolean isMultiColumns()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.isMultiColumns" );
        // More than one header means more than one column; a null array or a single header counts
        // as single-column.
        if( _headers != null && _headers.length > 1 )
            return true;
        else
            return false;
    }

    int getMaxColumns()
    {
        if( _headers == null )
            return 0;
        else
            return _headers.length;
    }

    public int getIndex()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.getIndex" );
        return _chunkIndex;
    }

    public String getName()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.getName" );
        return _name;
    }

    public int getCount()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.getCount" );
        return _values.size();
    }

    public String getValue( int index )
        throws IndexOutOfBoundsException
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.getValue index=" )).append( index ).toString() );
        // Returns column 0 of the row; an empty row or an out-of-range index throws
        // IndexOutOfBoundsException.
        return (String)((ArrayList)_values.get( index )).get( 0 );
    }

    public RowValue getRowValue( int index )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.getRowValue index=" )).append( index ).toString() );
        // The row list is handed over as is, so the RowValue shares this chunk's data.
        return new RowValueImpl( _headers, (ArrayList)_values.get( index ) );
    }

    public boolean isFirst()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.isFirst" );
        return _chunkIndex == 0;
    }

    public boolean isLast()
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( "Values.isLast" );
        return _bIsLast;
    }

    public boolean isDefault( int index )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.isDefault index=" )).append( index ).toString() );
        // Unlike isSelected and wasSelected, a too-large index, a null row list or an empty row
        // gives false instead of throwing; a negative index still reaches get and throws.
        if( _values == null || _values.size() <= index || ((ArrayList)_values.get( index )).size() == 0 )
        {
            return false;
        } else
        {
            String strValue = (String)((ArrayList)_values.get( index )).get( 0 );
            String strArray[] = _promptDefaultValues;
            if( strArray == null )
                return false;
            for( int i = 0; i < strArray.length; i++ )
                if( strValue.equals( strArray[i] ) )
                    return true;

            return false;
        }
    }

    /**
     * Linear equals search; str must be non-null, and a null array means no match.
     */
    private boolean isInArray( String strArray[], String str )
    {
        if( strArray == null )
            return false;
        for( int i = 0; i < strArray.length; i++ )
            if( str.equals( strArray[i] ) )
                return true;

        return false;
    }

    public boolean isSelected( int index )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.isSelected index=" )).append( index ).toString() );
        // Goes through getValue, so an invalid index or an empty row throws rather than returning
        // false.
        return isInArray( _promptCurrentValues, getValue( index ) );
    }

    public boolean wasSelected( int index )
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.wasSelected index=" )).append( index ).toString() );
        return isInArray( _promptPreviousValues, getValue( index ) );
    }

    public ValueFromLov getValueFromLov( int index )
        throws IndexOutOfBoundsException
    {
        if( m_logger.isInfoEnabled() )
            m_logger.info( (new StringBuffer( "Values.getValueFromLov index=" )).append( index ).toString() );
        // The first argument is passed as null; only the row's first column is supplied.
        return new ValueFromLov( (String)null, (String)((ArrayList)_values.get( index )).get( 0 ));
    }

}
