/*
 * Keeps a document's prompts in a list ordered by addPromptImpl and finds them by position or by
 * question text. Insertion groups prompts by data provider name and prompt order. clone builds a
 * new collection by passing a copy of each prompt through the same insertion.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.Prompts;

import java.io.Serializable;
import java.util.ArrayList;

public final class PromptsImpl implements Prompts, Serializable
{
    private ArrayList _list;
    private static SLogger m_logger = SLogger.getInstance(PromptsImpl.class.getName());

    public PromptsImpl()
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("Prompts()");
        
        _list = new ArrayList();
    }
    public void addPromptImpl(PromptImpl p)
    {
        int promptOrder = p.getPromptOrder();
        String dpName = p.getDpName();
        // Walks the list to find where p belongs: before the first entry of the same data provider
        // with a higher order, so adding order 1 to [dp1 order 2] gives [new, old]. Otherwise p is
        // appended.
        for (int i = 0; i < _list.size(); i++)
        {
            String entryDpName = ((PromptImpl)_list.get(i)).getDpName();
            int entryPromptOrder = ((PromptImpl)_list.get(i)).getPromptOrder();
            // If either name is null, p goes right after the entry being checked, which on a
            // non-empty list is the first one: [A, B] becomes [A, p, B].
            if (dpName == null || entryDpName == null)
            {
                _list.add(i + 1, p);
                return;
            }
            
            if ((promptOrder < entryPromptOrder) && entryDpName.equals(dpName))
            {
                _list.add(i, p);
                return;
            }
        }
        _list.add(p);
    }

    public void clear()
    {
        _list.clear();
    }


    public int getCount()
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("Prompts.getCount");
        // TRACE
        
        return _list.size();
    }


    public Prompt getItem(int index)
               throws IndexOutOfBoundsException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("Prompts.getItem index=" +index);
        // TRACE
        
        if (index >= _list.size() || index < 0)
        {
            throw new IndexOutOfBoundsException("index: "+index);
        } 
        else
        {
            return (Prompt)_list.get(index);
        }
    }


    public Prompt getItem(String name)
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("Prompts.getItem name=" +name);
        // TRACE

		if(name == null)
		    throw new NullPointerException("name");

        for (int i = 0; i < _list.size(); i++)
        {
            PromptImpl p = (PromptImpl)_list.get(i);
            // Exact, case-sensitive match on the question text; the first match wins, and no match
            // throws IllegalArgumentException.
            if (p.getName().compareTo(name) == 0)
            {
                return p;
            }
        }
        throw new IllegalArgumentException("name: "+name);
    }


    public final Object clone()
    {
        PromptsImpl prompts = new PromptsImpl();

        // The order is computed again by addPromptImpl rather than copied, and null entries are
        // skipped.
        for (int i = 0; i < _list.size(); i++)
        {
            PromptImpl p = (PromptImpl)_list.get(i);

            if (p != null)
                prompts.addPromptImpl((PromptImpl)p.clone());
        }

        return prompts;
    }

    public Prompt getItemByID(String id) {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("Prompts.getItemByID");
        // TRACE
        
        return getItem(id);
    }

}
