package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.model.inputform.IInputForm;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is an implementation of the Iterator interface.
 */
public class InputFormsIterator implements Iterator<IInputForm>
{
	private Document _docXML;
	private Node _inputFormsNode;
	private ArrayList<Element> _elementList;
	private int _length = 0;
	private int _index = 0;
	
    /**
     * Constructor of the InputFormsIterator.
     */
	public InputFormsIterator(Document docXML, Node node)
	{
		// Elements are placed by their INDEX attribute, not by document order. The indexes must
		// cover exactly 0 to n-1, or set throws or a slot stays null.
		_docXML = docXML;
		_inputFormsNode = node;

		_elementList = new ArrayList<Element>();		

		if( node != null )
		{
			// retrieve each INPUTFORM  that belongs to INPUTFORMS node
			NodeList nodes = _inputFormsNode.getChildNodes();
			_length = nodes.getLength();

			// allocate array items
			for(int i = 0; i < _length; i++)
				_elementList.add(i, null);			
			
			//Fill this items
			for(int i = 0; i < _length; i++)
			{
				Node ifNode = nodes.item(i);
				Element ifElement = (Element) ifNode;

				// read index
				String strIndex = ifElement.getAttribute("INDEX");
				int index = Integer.parseInt(strIndex);

				_elementList.set(index, ifElement);
			}					
		}
	}
	
	/**
	 * Test if the iterator has more elements or not
	 */
	public boolean hasNext()
	{
		return (_index < _length);
	}

	/**
	 * Returns the next element in the iteration. 
	 */	
	public IInputForm next()
	{
		IInputForm inputForm = null;
		
		// Past the end, next returns null and does not advance.
		if( _index < _length )
		{
			Element ifElement = _elementList.get(_index);
			inputForm = new InputFormImpl(_docXML, ifElement);

			_index ++;		
		}

		return inputForm;
	}

	/**
	 * Removal is not supported by this iterator.
	 */	
	public void remove()
		throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}
}
