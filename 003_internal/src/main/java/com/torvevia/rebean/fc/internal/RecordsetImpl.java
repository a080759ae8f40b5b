/*
 * Parses an XML recordset from a byte stream into column names, types, formats and rows of cell
 * strings, then offers a cursor over those rows. The constructor runs a SAX handler whose small
 * state machine collects data only inside DATA_PROVIDERS and DATA_PROVIDER elements, and then
 * copies the handler's vectors into its own fields. The navigation methods share one row index and
 * a direction flag; reverse direction swaps which end of the rows counts as first and which as
 * last. getCellObject converts the current row's cell to a Double, a Date or a String, using that
 * column's type and format.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.ServerException;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecordsetImpl implements Recordset
{
	private static SLogger m_logger = SLogger.getInstance(RecordsetImpl.class.getName());

	/**
	 * Current row position in m_vector, shared by all cursor methods and read by getCellObject. It
	 * starts at row 0 whatever the direction.
	 */
	private int m_iRowIndex = 0;

	/**
	 * Rows in document order; each element is a Vector of cell strings in column order.
	 */
	private Vector m_vector;

	/**
	 * TYPE attribute strings, one per COLUMN element, at the same index as the matching entry in
	 * m_name.
	 */
	private Vector m_type;

	/**
	 * Per-column format after setFormat rewriting. For Double columns an empty entry is later
	 * replaced by the detected decimal separator.
	 */
	private Vector m_format;

	private Vector m_name;
	
	private String m_locale = null;

	public static final int FORWARD = 0;

	public static final int REVERSE = 1;

	/**
	 * Any value other than FORWARD takes the reverse branch in the navigation methods.
	 */
	private int m_direction = FORWARD;

	/**
	 * ID attribute of the FLOWDATA element, or null when none was read.
	 */
	public String m_flowId = null;

	/**
	 * Parse failures are logged, not thrown. The handler creates its vectors up front, so the
	 * recordset keeps whatever columns and rows were read before the failure. An ERROR element
	 * from the data source is thrown as a ServerException.
	 */
	public RecordsetImpl(String locale, ByteArrayInputStream stream)
	{
        m_locale = locale;
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset()");
		parseInfo(stream);
	}

	private void parseInfo(ByteArrayInputStream stream)
	{
		XMLRecHandler handler = new XMLRecHandler();
		try
		{
			stream.mark(0);
			stream.reset();
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities are never resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.newSAXParser().parse(stream,handler);
		}
		catch (Exception e)
		{
            if (m_logger.isErrorEnabled())
                m_logger.error("getRecordSet error",e);
		}

		m_flowId = handler.getFlowID();
		m_vector = handler.getVector();
		m_name = handler.getVectorName();
		m_type = handler.getVectorType();
		m_format = handler.getVectorFormat();
		// The ServerException is thrown only after every field has been assigned. It is also
		// thrown after a parse failure if an ERROR element was read before the failure.
		if (handler.hasError())
			throw handler.getError();
	}

	public int getSize()
	{
		return m_vector.size();
	}

    public int getColumnCount()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.getColumnCount");
        if (m_name != null)
            return m_name.size();
        else
            return 0;
    }

    public int getRowCount()
    {
        return m_vector.size();
    }

    public String getColumnName(int columnIndex)
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.getColumnNameItem columnIndex=" + columnIndex);
        try
        {
            return (String)m_name.get(columnIndex);
        }
        catch (Exception e)
        {
            if (m_logger.isErrorEnabled())
                m_logger.error("Recordset.getColumnNameItem columnIndex=" + columnIndex,e);
            throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale,MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX)));
        }
    }

    /**
     * Maps the TYPE strings "Double", "String" and "Date" to their classes; any other string
     * returns null, and getCellObject treats that like String. A bad index or a missing TYPE is
     * rethrown as IndexOutOfBoundsException.
     */
    public Class getColumnType(int columnIndex)
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.getColumnType columnIndex=" + columnIndex);
		try
		{
			String strType = (String)m_type.get(columnIndex);
			if (strType.equals("Double"))
				return Class.forName("java.lang.Double");
			if (strType.equals("String"))
				return Class.forName("java.lang.String");
			if (strType.equals("Date"))
				return Class.forName("java.util.Date");
		}
		catch (Exception e)
		{
            if (m_logger.isErrorEnabled())
                m_logger.error("Recordset.getColumnType columnIndex=" + columnIndex,e);
            throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale,MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX)));
		}
		return null;
	}

	public int getDirection()
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.getDirection");
		return m_direction;
	}

	public void setDirection(int direction)
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.setDirection direction=" + direction);
		// The direction is not validated, and changing it does not move the current row index.
		m_direction = direction;
	}

	public boolean isFirst()
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.isFirst");

		// Forward, the first row is index 0; reverse, it is the highest index. While the index is
		// still 0, an empty recordset reports true here in either direction.
		if (m_direction == FORWARD)
		{
			if (m_iRowIndex == 0)
				return true;
			else
				return false;
		}
		else
		{
			if (m_iRowIndex == m_vector.size() - 1 || m_vector.size() == 0)
				return true;
			else
				return false;
		}
	}

	public boolean isLast()
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.isLast");
		if (m_direction == FORWARD)
		{
			// The size check makes an empty recordset count as last when moving forward, so next()
			// returns false at once.
			if (m_iRowIndex == m_vector.size() - 1 || m_vector.size() == 0)
				return true;
			else
				return false;
		}
		else
		{
			if (m_iRowIndex == 0)
				return true;
			else
				return false;
		}
	}

	/**
	 * In reverse direction first() jumps to the highest index, size - 1.
	 */
	public void first()
	{
		if (m_logger.isInfoEnabled())
			m_logger.info("Recordset.first");
		if (m_direction == FORWARD)
			m_iRowIndex = 0;
		else
			m_iRowIndex = m_vector.size() - 1;
	}

    /**
     * Moves one step in the current direction unless isLast holds. Example: with three rows in
     * reverse, first() sets index 2, next() moves to 1 and then to 0, and a further call returns
     * false without moving.
     */
    public boolean next()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.next");
        if (isLast())
            return false;
        if (m_direction == FORWARD)
            m_iRowIndex++;
        else
            m_iRowIndex--;
        return true;
    }

    /**
     * Mirrors next(): it checks isFirst and steps against the current direction.
     */
    public boolean previous()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.previous");
        if (isFirst())
            return false;
        if (m_direction == FORWARD)
            m_iRowIndex--;
        else
            m_iRowIndex++;
        return true;
    }

    public void last()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.last");
        if (m_direction == FORWARD)
            m_iRowIndex = m_vector.size() - 1;
        else
            m_iRowIndex = 0;
    }

    public int getRow()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.getRow");
        return m_iRowIndex;
    }

    /**
     * Does nothing on an empty recordset, and throws with a localized message for an index above
     * the last row. Indexes are absolute positions and do not depend on direction.
     */
    public void setRow(int rowIndex)
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.setRow rowIndex="+rowIndex);
        if (m_vector.size() == 0)
            return;
        else if (rowIndex > m_vector.size() - 1)
            throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale,MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_INVALID_ROW_INDEX)));
        else
            m_iRowIndex = rowIndex;
    }
    
    /**
     * Reads cell columnIndex of the row at m_iRowIndex and converts it by column type. Any failure
     * outside the number and date parsing, such as a bad row or column index, is logged and
     * rethrown as IndexOutOfBoundsException with the invalid-column message.
     */
    public Object getCellObject(int columnIndex)
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Recordset.getCellObject columnIndex=" + columnIndex);
        try
        {
            Object result = null;
            Vector row = (Vector) m_vector.get(m_iRowIndex);
            String data = (String) row.get(columnIndex);
            if (getColumnType(columnIndex) == Class.forName("java.lang.Double"))
            {
                try
                {
                    // For Double columns the format entry serves as the decimal separator, and
                    // only its first character is used.
                    String localeDecimalSeparator=(String)m_format.get(columnIndex);
                    String witDecimalSeparator=".";                                        
                    // The first character other than a digit or minus sign is taken as the separator and cached for the
                    // column, so later cells reuse it. For example, "3,5" gives ',' and 3.5. A
                    // cell such as "12" has no non-digit, so "." is kept and nothing is cached.
                    if(localeDecimalSeparator.length()==0){
                        Pattern pattern = Pattern.compile("[^0-9\\-]");
                        Matcher matcher = pattern.matcher(data);
                        if(matcher.find()){
                            witDecimalSeparator= data.substring(matcher.start(),  matcher.end());
                            m_format.set(columnIndex, witDecimalSeparator);
                        }
                    }else{
                        witDecimalSeparator=localeDecimalSeparator;
                    }
                    DecimalFormat.getInstance();
                    DecimalFormat newUSFormat = new DecimalFormat();
                    DecimalFormatSymbols newDecimalFormatSymbols= new DecimalFormatSymbols();
                    newDecimalFormatSymbols.setDecimalSeparator(witDecimalSeparator.charAt(0));
                    newUSFormat.setDecimalFormatSymbols(newDecimalFormatSymbols);
                    // parse reads the leading number and stops at the first character it cannot
                    // use, so "7.5kg" with '.' gives 7.5. Text with no leading number throws
                    // ParseException, and the raw string is returned.
                    Number unknownResult=newUSFormat.parse(data);                    
                    // whole numbers are parsed as Long; return them as Double
                    if(unknownResult.getClass().equals(Class.forName("java.lang.Long"))){
                        Long longResult= (Long) unknownResult;
                        unknownResult=new Double(longResult.doubleValue());
                    }                    
                    return unknownResult;                
                }
                catch (NumberFormatException e)
                {
                    return data;
                }
                catch (ParseException e)
                {
                    return data;
                }
            }
            else if (getColumnType(columnIndex) == Class.forName("java.util.Date"))
            {
                // Date columns use the rewritten format as a SimpleDateFormat pattern. The
                // ParsePosition overload returns null instead of throwing, and the raw text is
                // then returned.
                String format = (String) m_format.get(columnIndex);
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                result = dateFormat.parse(data, new ParsePosition(0));
                if (result == null)
                {
                    return data;
                }
                return result;
            }
            else
            {
                // String columns and columns of unknown type return the cell text unchanged.
                return data;
            }
            
        }
        catch (Exception e)
        {
            if (m_logger.isErrorEnabled())
                m_logger.error("Recordset.getCellObject columnIndex=" + columnIndex,e);
            throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale,MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX)));
        }
    }

    /**
     * Always throws NotImplementedException built from the localized not-supported message.
     */
    public String getColumnDataSourceObjectID(int columnIndex)
    {
        ExceptionInfo exceptionInfo = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
        throw new NotImplementedException(exceptionInfo.locMessage, exceptionInfo.locMessage, exceptionInfo.errorCode, exceptionInfo.fullErrorCode );
    }

	//////////////////////////////////////////////////////////////////////////
	/// INTERNAL CLASS
	//////////////////////////////////////////////////////////////////////////

	private static class XMLRecHandler extends DefaultHandler
	{

		/**
		 * Set once an ERROR element starts; m_error holds the exception built from that element's
		 * attributes.
		 */
		private boolean hasError = false;

		private ServerException m_error = null;
		
		private String m_flowId = null;

		private Vector m_vector = new Vector();

		private Vector m_type = new Vector();

		private Vector m_name = new Vector();

		private Vector m_format = new Vector();

		/**
		 * Row being filled between the ROW start and end tags; each CELL value is appended to it.
		 */
		private Vector m_row = null;

		/**
		 * Text collected for the current COLUMN or CELL, reset at each of their start tags.
		 */
		private String m_value = "";

		/**
		 * True only between a COLUMN or CELL start tag and its end tag, so text outside those
		 * elements is ignored.
		 */
		private boolean m_bPopulateValue = false;

		/////

		static final int STATE_ROOT = 0;

		static final int STATE_DATA_PROVIDERS = 1;

		static final int STATE_DATA_PROVIDER = 2;

		/**
		 * Nesting state: ROOT until DATA_PROVIDERS starts, then DATA_PROVIDER inside it. Data
		 * elements are read only in STATE_DATA_PROVIDER.
		 */
		int m_state = STATE_ROOT;

		/////

		public XMLRecHandler()
		{
		}

		public Vector getVector()
		{
			return m_vector;
		}

		public Vector getVectorType()
		{
			return m_type;
		}

		public Vector getVectorFormat()
		{
			return m_format;
		}

		public Vector getVectorName()
		{
			return m_name;
		}
		
		public String getFlowID()
		{
		    return m_flowId;
		}
		
		public boolean hasError()
		{
		    return hasError;
		}

		public ServerException getError()
		{
		    return m_error;
		}

		public void startElement(String namespaceURI, String sName, // simple name
				String qName, // qualified name
				Attributes attrs)
		{
			// Elements are recognized by qualified name, and only in the expected state. Inside
			// STATE_DATA_PROVIDER the nesting depth is not checked, so a COLUMN or ROW at any
			// depth counts.
			switch (m_state)
			{
			case STATE_ROOT:
				if (qName.equals("DATA_PROVIDERS"))
				{
					m_state = STATE_DATA_PROVIDERS;
				}
				break;
			case STATE_DATA_PROVIDERS:
				if (qName.equals("DATA_PROVIDER"))
				{
					m_state = STATE_DATA_PROVIDER;
				}
				break;
			case STATE_DATA_PROVIDER:

				if (qName.equals("FLOWDATA"))
				{
					m_flowId = attrs.getValue("ID");
					break;
				}

				if (qName.equals("COLUMN"))
				{
					// Type and format are added at the start tag and the name at the end tag, so
					// the three column vectors stay aligned for each COLUMN.
					m_type.add(attrs.getValue("TYPE"));
					setFormat(attrs.getValue("FORMAT"));
					m_bPopulateValue = true;
					m_value = "";
					break;
				}

				if (qName.equals("ROW"))
				{
					m_row = new Vector();
					break;
				}

				if (qName.equals("CELL"))
				{
					m_bPopulateValue = true;
					m_value = "";
					break;
				}

				if (qName.equals("ERROR"))
				{
					hasError = true;
					String prefix = null;
					String component = null;
					String errorcode = null;
					String errortype = null;
					String message = null;

					if (attrs != null)
					{
						prefix = attrs.getValue("PREFIX");
						component = attrs.getValue("COMPONENT");
						errorcode = attrs.getValue("ERRORCODE");
						errortype = attrs.getValue("ERRORTYPE");
						message = attrs.getValue("MESSAGE");
					}

					// A missing or empty ERRORCODE gives code -1, and the raw string is also
					// passed to the exception.
					int code = -1;
					if ((errorcode != null) && (!errorcode.equals("")))
					{
						code = Integer.valueOf(errorcode).intValue();
					}
					m_error = new ServerException(component, code, errortype, message, errorcode);
				}
				break;
			default:
				break;
			}
		}

		public void endElement(String namespaceURI, String sName, // simple name
				String qName // qualified name
		) throws SAXException
		{
			// Closing DATA_PROVIDER returns the state to ROOT, so later data is read only after
			// another DATA_PROVIDERS start tag moves the state forward again.
			switch (m_state)
			{
			case STATE_DATA_PROVIDERS:
				if (qName.equals("DATA_PROVIDER"))
				{
					m_state = STATE_ROOT;
				}
				break;

			case STATE_DATA_PROVIDER:
				if (qName.equals("DATA_PROVIDER"))
				{
					m_state = STATE_ROOT;
					break;
				}

				if (qName.equals("COLUMN"))
				{
					m_bPopulateValue = false;
					m_name.add(m_value);
					break;
				}

				if (qName.equals("ROW"))
				{
					m_vector.add(m_row);
					m_row = null;
					break;
				}
				if (qName.equals("CELL"))
				{
					m_bPopulateValue = false;
					// Cells are appended in document order, so a cell's column position follows
					// the CELL order within its ROW.
					m_row.add(m_value);
					break;
				}

			}
		}

		/**
		 * The parser may split one text node across several calls, so the chunks are concatenated
		 * rather than replacing m_value.
		 */
		public void characters(char buf[], int offset, int len)
		{
			if (m_bPopulateValue)
			{
				String s = new String(buf, offset, len);
				m_value = m_value + s;
			}
		}

		/**
		 * Turns the FORMAT attribute into a SimpleDateFormat pattern: "AM/PM" becomes the marker
		 * "a", and each pair of spaces becomes one.
		 */
		private void setFormat(String iFormat)
		{
			// replace the first run of m by M for dates
			iFormat = iFormat.replaceAll("AM/PM", "a");
			iFormat = iFormat.replaceAll("  ", " ");
			Pattern pattern = Pattern.compile("[mM]+");
			Matcher matcher = pattern.matcher(iFormat);
			boolean rs = matcher.find();
			if (rs)
			{
				char[] m_char = new char[matcher.end() - matcher.start()];
				Arrays.fill(m_char, 'M');
				// Example: "dd/mm/yyyy hh:mm" becomes "dd/MM/yyyy hh:mm", and the later minutes
				// run stays lowercase.
				iFormat = matcher.replaceFirst(new String(m_char));
			}

			m_format.add(iFormat);
		}

	}
}
