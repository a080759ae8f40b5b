/*
 * Holds one prompt of a document: its question, its constraints, the values entered for it and,
 * loaded when first needed, its list of values. The answers live in an ArrayList of strings.
 * enterValues and setCurrentValues replace it, and the remove methods filter it through
 * removeValuesInternal. Current, default and previous values are shown both as strings and as
 * ValueFromLov objects built from the same stored strings with a null data provider. getLOV looks
 * for the list of values in the prompt's own cache, then in the document, and otherwise creates
 * and registers a new one. clone copies the value containers and the list of values but keeps the
 * same document.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.ObjectType;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.PromptType;
import com.torvevia.rebean.wi.SortType;
import com.torvevia.rebean.wi.ValueFromLov;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public final class PromptImpl implements Prompt, Serializable
{
    /**
     * Owning document, used to look up and register lists of values; clone shares it rather than
     * copying it.
     */
    private DocumentInstanceImpl _doc;
    private String _sPromptId;
    /**
     * Question text, which also serves as the prompt's name and ID.
     */
    private String _question = null;
    /**
     * True when free entry is allowed; isConstrained returns its negation.
     */
    private boolean _allowFree = true;
    /**
     * True for a single-value prompt (PromptType.Mono), false for Multi.
     */
    private boolean _mono;
    private String[] _defaults;
    /**
     * Current answers as strings in entry order; the constructor replaces null with an empty list.
     */
    private ArrayList _response;
    /**
     * Previously used answers, returned as they are by getPreviousValues.
     */
    private String[] _last;

    /**
     * Position among the prompts of one data provider; PromptsImpl uses it with _dpName to order
     * prompts.
     */
    private int _promptOrder = -1;
    private String _dpName;
    /**
     * Identifier of the list of values; null means the prompt has none (see hasLOV).
     */
    private String _lovID = null;
    private String _lovObjectKey = null;
    private ObjectType _objectType = null;
    private String _sInputFormat = null;

    private boolean _bLovAutoRefresh = false;
    /**
     * Cached list of values, set by the constructor or on the first getLOV call.
     */
    private Lov _lov = null;
	private String m_locale = null;
    private static SLogger s_logger = SLogger.getInstance(PromptImpl.class.getName());

    public PromptImpl(String locale, String promptId, String question, ObjectType type, String inputFormat, boolean allowFree, boolean mono, ArrayList response
        , String[] defaults, String[] last, int promptOrder, String dpName, DocumentInstanceImpl doc, String lovID, String lovObjectKey, boolean bLovAutoRefresh, LovImpl lov)
    {
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt()");

        _sPromptId = promptId;
        _doc = doc;
        _question = question;
        _allowFree = allowFree;
        _mono = mono;
        _defaults = defaults;
        _last = last;
        _response = (response == null) ? new ArrayList() : response;
        _promptOrder = promptOrder;
        _dpName = dpName;
        _lovID = lovID;
        _lovObjectKey = lovObjectKey;
        _bLovAutoRefresh = bLovAutoRefresh;
        _lov = lov;
        _objectType = type;
        _sInputFormat = inputFormat;
		m_locale = locale;
    }
    
    public String getPromptId()
    {
        return _sPromptId;
    }

    int getPromptOrder()
    {
        return _promptOrder;
    }

    String getDpName()
    {
        return _dpName;
    }

    public boolean requireAnswer()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getLOV");
        // TRACE
        
        if ((_response != null) && (_response.size() >= 1))
        {
            return false;
        } 
        else
        {
            return true;
        }
    }


    public ObjectType getObjectType()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getObjectType");
        // TRACE
        
        return _objectType;
    }


    public boolean isConstrained()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.isConstrained");
        // TRACE
        
        return !_allowFree;
    }


    public boolean hasLOV()
    {
        // Decided by the ID alone, so it can be true before any list of values has been loaded.
        return (_lovID != null);
    }


    public String getName()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getName");
        // TRACE
        
        return _question;
    }


    public PromptType getType()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getType");
        // TRACE
        
        return (_mono) ? PromptType.Mono : PromptType.Multi;
    }


    public String getInputFormat()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getInputFormat");
        // TRACE
        
        return _sInputFormat;
    }


    public boolean hasNestedPrompts()
    {
        // Does not load the list: a prompt whose list was never fetched reports false even when it
        // has an ID.
        if (_lov == null)
            return false;
        return ((LovImpl)_lov).hasNestedPrompts();
    }


    public String[] getDefaultValues()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getDefaultValues");
        // TRACE
        
        if (_defaults == null)
        {
            return new String[0];
        } 
        else
        {
            return _defaults;
        }
    }


    public String[] getPreviousValues()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getPreviousValues");
        // TRACE
        
        if (_last == null)
        {
            return new String[0];
        } 
        else
        {
            return _last;
        }
    }

    void setPreviousValues(String[] last)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.setPreviousValues");
        // TRACE
        
        _last = last;
    }


    public String[] getCurrentValues()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getCurrentValues");
        // TRACE
        
        if (_response == null)
        {
            return new String[0];
        } 
        else
        {
            // Copies into a fresh array, so the caller may change it freely; each element must be
            // a String.
            String[] ar = new String[_response.size()];
            for (int i = 0; i < ar.length; i++)
            {
                ar[i] = (String)_response.get(i);
            }
            return ar;
        }
    }
    /**
     * Replaces the answers with the given array, keeping order and duplicates; null leaves the
     * list empty.
     */
    void setCurrentValues(String[] response)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.setCurrentValues");
        // TRACE

		if (_response == null)
            _response = new ArrayList();
		else
			_response.clear();
			
		for (int i = 0; response != null && i < response.length; i++)
		{
			_response.add(response[i]);
		}
		
    }


    public void enterValues(String[] st)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
        {
			StringBuffer buf = new StringBuffer();
            if (st != null)
	            for (int i = 0; i < st.length; i++)
    	            buf.append(st[i]).append(' ');
			s_logger.info("Prompt.enterValues values=" + buf.toString());
        }
       // TRACE
        
        if (_response == null)
            _response = new ArrayList();
		else
			_response.clear();
			
        // st must not be null, since the list is already cleared and the loop reads its length.
        // Repeated values are dropped, so {A, B, A} gives [A, B].
        for (int i = 0; i < st.length; i++)
        {
			if (!_response.contains(st[i])) 
				_response.add(st[i]);
        }
    }

	/**
	 * Rebuilds the answer list, keeping in order every value that is not in the set.
	 */
	private void removeValuesInternal (Set set)
	{
		if (_response == null) //if we have nothing in the response, just return.
			return;
			
		ArrayList oldResponse = _response;
		// The starting capacity is old size minus set size, at least 1: 5 answers with 2 to remove
		// give 3, and 2 answers with 3 to remove give 1.
		_response = new ArrayList (oldResponse.size() > set.size() ? (oldResponse.size() - set.size()) : 1);
		for (int j = 0; j < oldResponse.size(); j++)
		{
			String value = (String)oldResponse.get(j);
			if (!set.contains(value))
				_response.add(value);
		}
	}

    public void removeValues(String[] st)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
        {
			StringBuffer buf = new StringBuffer();
            if (st != null)
	            for (int i = 0; i < st.length; i++)
    	            buf.append(st[i]).append(' ');
			s_logger.info("Prompt.removeValues values=" + buf.toString());
        }
       // TRACE
        
        //if all parameters string we want to remove are null or empty, just return.
		if (st == null || st.length == 0)
			return;

		// Duplicate values collapse in the TreeSet, and the later membership checks use natural
		// string order.
		Set set = new TreeSet();
		for (int i = 0; i < st.length; i++)
		{
			set.add(st[i]);
		}
		
		removeValuesInternal(set);
    }


    public Lov getLOV()
    {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getLOV");
        // TRACE
        
        if (_lov != null)
            return _lov;

		// Before building a new list, reuse the one the document already holds for this ID.
		Lov lov = _doc.getLOV(_lovID);
		if (lov != null)
		{
			_lov = lov;
			return _lov;
		}
		
        LovImpl lovImpl = new LovImpl(m_locale, _doc, _lovID, _lovObjectKey, _bLovAutoRefresh, SortType.NONE, this, null);

		// Registers the new list with the document so that later lookups by this ID can find it.
		_doc.putLov(lovImpl);
		_lov = lovImpl;
    	return _lov;
    }


    public DataProvider[] getDataProviders()
    {
        // always return empty
        return new DataProvider[0];
    }
    public boolean isRowIndexed()
    {
        return false;
    }
    public void enterValues(ValueFromLov[] valuesFromLov)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
        {
			StringBuffer buf = new StringBuffer();
            if (valuesFromLov != null)
	            for (int i = 0; i < valuesFromLov.length; i++)
    	            buf.append(valuesFromLov[i].getValue()).append(' ');
			s_logger.info("Prompt.enterValues[ValuesFromLov] values=" + buf.toString());
        }
       // TRACE
        
        if (_response == null)
            _response = new ArrayList();
        else
			_response.clear();

        // Drops repeats like the string overload, comparing the getValue strings; the array and
        // its elements must not be null.
        for (int i = 0; i < valuesFromLov.length; i++)
        {
			if (!_response.contains(valuesFromLov[i].getValue())) 
	            _response.add(valuesFromLov[i].getValue());
        }
    }


    public ValueFromLov[] getCurrentValuesFromLov()
    {
        if (_response == null)
        {
            return new ValueFromLov[0];
        }

        ValueFromLov[] ar = new ValueFromLov[_response.size()];

        for (int i = 0; i < ar.length; i++)
        {
            // Each answer string is wrapped with a null data provider, so no link to a row of the
            // list is kept.
            ar[i] = new ValueFromLov((DataProvider)null, (String)_response.get(i));
        }
        return ar;
    }


    public ValueFromLov[] getDefaultValuesFromLov()
    {
        if (_defaults == null)
        {
            return new ValueFromLov[0];
        }

        ValueFromLov[] ar = new ValueFromLov[_defaults.length];

        for (int i = 0; i < ar.length; i++)
        {
            ar[i] = new ValueFromLov((DataProvider)null, _defaults[i]);
        }
        return ar;
    }


    public ValueFromLov[] getPreviousValuesFromLov()
    {
        if (_last == null)
        {
            return new ValueFromLov[0];
        } 

        ValueFromLov[] ar = new ValueFromLov[_last.length];

        for (int i = 0; i < ar.length; i++)
        {
            ar[i] = new ValueFromLov((DataProvider)null, _last[i]);
        }
        return ar;
    }


    public void removeValuesFromLov(ValueFromLov[] valuesFromLov)
    {
        // TRACE
        if (s_logger.isInfoEnabled())
        {
			StringBuffer buf = new StringBuffer();
            if (valuesFromLov != null)
	            for (int i = 0; i < valuesFromLov.length; i++)
    	            buf.append(valuesFromLov[i]).append(' ');
			s_logger.info("Prompt.removeValues[ValuesFromLov] values=" + buf.toString());
        }
        // TRACE

        if (valuesFromLov == null || valuesFromLov.length == 0)
			return;

        Set set = new TreeSet();
        for (int j = 0; j < valuesFromLov.length; j++)
        {
            // Only the value strings are compared, so matching answers are removed whatever their
            // data provider.
            set.add(valuesFromLov[j].getValue());
        }

		removeValuesInternal(set);
    }


    public boolean isOptional()
    {
        return false;
    }


    public Object clone()
    {
        // Passes !isConstrained() to rebuild _allowFree and the Mono check to rebuild _mono, so
        // the copy keeps both flags.
        PromptImpl prmt = new PromptImpl(
			m_locale,
            _sPromptId,
            _question,
            _objectType,
            _sInputFormat,
            !isConstrained(),
            (getType() == PromptType.Mono),
            (_response != null) ? (ArrayList)_response.clone() : null,
            (_defaults != null) ? _defaults.clone() : null,
            (_last != null) ? _last.clone() : null,
            _promptOrder,
            _dpName,
            _doc,
            _lovID,
            _lovObjectKey,
            _bLovAutoRefresh,
            (_lov != null) ? (LovImpl)((LovImpl)_lov).clone() : null);

        return prmt;
    }

    public String getID() {
        // TRACE
        if (s_logger.isInfoEnabled())
            s_logger.info("Prompt.getID");
        // TRACE
        
        return getName();
    }
}
