package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.IInputForms;
import com.torvevia.rebean.wi.model.inputform.OperatorType;
import com.torvevia.rebean.wi.model.inputform.SortOrder;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.Serializable;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is an implementation of the IInputForms interface.
 */
public class InputFormsImpl extends XMLRenderer implements IInputForms
{
	private Document _docXML;
	private Node _inputFormsNode;
	private String _id;
	private String _reportID;

	/**
	 * Constructor of the InputFormsImpl.
	 */
	public InputFormsImpl(Document docXML, String reportID)
	{
		// With a report ID, an INPUTFORMS element is required and the report ID is read from its
		// parent. Without one, the node stays null when no INPUTFORMS exists.
		Check.isNotNull(docXML, "docXML");

		_docXML = docXML;
		_id = reportID;

		if( reportID != null )
		{
			try
			{
				NodeList nodes = _docXML.getElementsByTagName("INPUTFORMS");
				
				if( (nodes == null) || (nodes.getLength() <= 0) )
				{
					// This throw is inside the try, so the catch below rewraps it as
					// InputFormDocumentBuilderException.
					throw (InputFormException.InputFormUnfoundNodeException)
					ExceptionBuilder.make(InputFormException.InputFormUnfoundNodeException.class,
						new Serializable[]
							{
								"INPUTFORMS",
								docXML.toString()
							});
				}

				// Only the first INPUTFORMS element in the whole document is used.
				_inputFormsNode = nodes.item(0);
				Node node = _inputFormsNode.getParentNode();

				// extract the id of the report
				_reportID = ((Element) node).getAttribute("ID");
			}
			catch(Exception e)
			{
				throw ExceptionBuilder.make(
					InputFormException.InputFormDocumentBuilderException.class, e);
			}		
		}
		else
		{
			NodeList nodes = _docXML.getElementsByTagName("INPUTFORMS");

			if( (nodes != null) && (nodes.getLength() > 0) )
				_inputFormsNode = nodes.item(0);			
		}

	}

    /**
     * Creates an empty InputForm child below the Inputforms object.
     *
     * @return The newly created input form.
     * @see #remove
     */
    public IInputForm createEmptyInputForm()
    {
		IInputForm inputForm = null;

        try
        {
            Element inputFormElement = _docXML.createElement("INPUTFORM");

			// ID
			String nodeID = createNewID();
            inputFormElement.setAttribute("ID", nodeID);

			// Index
			int nbChilds = getNbChilds();
			String strNbChilds = Integer.toString(nbChilds);
			inputFormElement.setAttribute("INDEX", strNbChilds);
            
			// params
			inputFormElement.setAttribute("OPERATOR", "");
			inputFormElement.setAttribute("LABEL", "");
			// This later write replaces the empty OPERATOR, so new forms start with EQUAL.
			inputFormElement.setAttribute("OPERATOR", OperatorType.EQUAL.toString());
			inputFormElement.setAttribute("DESCRIPTION", "");
			String strVisible = "true";
			inputFormElement.setAttribute("VISIBLE", strVisible);
			inputFormElement.setAttribute("X", "0");
			inputFormElement.setAttribute("Y", "0");
			inputFormElement.setAttribute("RESTRICTEDLOV", "false");
			inputFormElement.setAttribute("ALLOWALLVALUES", "true");
			inputFormElement.setAttribute("BLOCKID", "");
			inputFormElement.setAttribute("GROUP", "");
			// -1 matches the value InputFormImpl uses for a missing FILTERINDEX. ALLOWNULLVALUES
			// and RESETONREFRESH are not written, and InputFormImpl reads their absence as false.
			inputFormElement.setAttribute("FILTERINDEX", "-1");
			inputFormElement.setAttribute("SORTORDER", SortOrder.NONE.toString());			

			// "INPUTFORM" element is added to the "INPUTFORMS" element
            _inputFormsNode.appendChild(inputFormElement);

			inputForm = new InputFormImpl(_docXML, inputFormElement);            
        }
        catch( Exception e )
		{        
			throw (InputFormException.InputFormCannotCreateNodeException)
            ExceptionBuilder.make(InputFormException.InputFormCannotCreateNodeException.class,
								  e,
								  new Serializable[]{"INPUTFORM"});
		}

		return inputForm;
    }

    /**
     * Returns the number of objects in this collection.
     *
     * @return Number of elements in this collection.
     */
    public int getCount()
    {
		return getNbChilds();
    }

	/**
	 * Returns the ID of the report where this IInputForms is used. 
	 *
	 * @return An string representing the ID of the report.
	 */
	public String getReportID()
	{
		return _reportID;
	}

    /**
     * Returns the InputForm at the given position.
     *
     * @param index 0 based index in InputForm collection.
     * @return InputForm at the given position.
     */
    public IInputForm getItem(int index)
    {
        IInputForm inputForm = null;

		try
		{
			NodeList nodes = _inputFormsNode.getChildNodes();
			int len = nodes.getLength();

			// The index must be within the child count, or the raised exception is wrapped as
			// InputFormCannotReadAttributeException. The result is null when no child carries that
			// INDEX.
			if( (index >= 0) && (index < len) )
			{
				for(int i = 0; i < len; i++)
				{
					Node node = nodes.item(i);

					// read INDEX
					String indexAttrib = ((Element)node).getAttribute("INDEX");
					int curIndex = Integer.parseInt(indexAttrib);

					if( index == curIndex )
					{
						inputForm = new InputFormImpl(_docXML, (Element) node);
						break;
					}
				}
			}
			else
			{
				throw new ArrayIndexOutOfBoundsException();
			}						
		}
		catch( Exception e )
		{		
			throw (InputFormException.InputFormCannotReadAttributeException)
			ExceptionBuilder.make(InputFormException.InputFormCannotReadAttributeException.class, e,
							  new Serializable[]{"INDEX"});
		}
		
		return inputForm;
    }

	/**
     * Returns the InputForm with the ID.
     *
     * @param id InputForm ID
     * @return InputForm with the ID.
     */
	public IInputForm getItemByID(String id)
	{
		IInputForm inputForm = null;
        
		// argument might be an empty string
		if( id != null )
		{
			try
			{
				NodeList nodes = _inputFormsNode.getChildNodes();
				int len = nodes.getLength();

				for(int i = 0; i < len; i++)
				{
					Node node = nodes.item(i);

					// read ID
					String curID = ((Element)node).getAttribute("ID");

					if( id.equals(curID) )
					{
						inputForm = new InputFormImpl(_docXML, (Element) node);
						break;
					}
				}
			}
			catch( Exception e )
			{		
				throw (InputFormException.InputFormCannotReadAttributeException)
				ExceptionBuilder.make(InputFormException.InputFormCannotReadAttributeException.class, e,
									  new Serializable[]{"ID"});
			}
		}

		return inputForm;		
	}

    /**
     * Removes Inputform with the specified ID.
     *
	 * @param id element with this ID will be removed
     */
    public void remove(String id)
    {
		// argument might be an empty string
		if( id != null )
		{
			// After removal, every INDEX above the removed one drops by one, so indexes stay
			// contiguous from 0. getItem and the iterator rely on this. Removing INDEX 1 from
			// 0,1,2,3 leaves 0,1,2.
			int index = 0;
			
			try
			{
				NodeList nodes = _inputFormsNode.getChildNodes();
				int len = nodes.getLength();
				boolean bFound = false;

				// identify the node to be removed
				for(int i = 0; i < len; i++)
				{
					Node node = nodes.item(i);

					String curID = ((Element)node).getAttribute("ID");

					if( id.equals(curID) )
					{
						// read index
						String strIndex = ((Element)node).getAttribute("INDEX");
						index = Integer.parseInt(strIndex);						

						// remove the element from the XML tree
						_inputFormsNode.removeChild(node);
						bFound = true;
						break;
					}
				}


				// update index
				if( bFound )
				{
					// The child list is live, so reading the length again gives the count without
					// the removed node.
					len = nodes.getLength();
					
					for(int i = 0; i < len; i++)
					{
						Node node = nodes.item(i);

						// read INDEX
						String indexAttrib = ((Element)node).getAttribute("INDEX");
						int curIndex = Integer.parseInt(indexAttrib);

						if( curIndex > index )
						{
							curIndex --;
							indexAttrib = Integer.toString(curIndex);
							((Element)node).setAttribute("INDEX", indexAttrib);
						}
					}
				}
			}
			catch( Exception e )
			{		
				throw (InputFormException.InputFormCannotRemoveInputForm)
				ExceptionBuilder.make(InputFormException.InputFormCannotRemoveInputForm.class, e,
									  new Serializable[]{id});
			}		
		}				
    }

	public Iterator<IInputForm> iterator()
	{
		return new InputFormsIterator(_docXML, _inputFormsNode);
	}

    /**
     * Returns an XML representation of this InputForms.
	 *
     * @return An XML string.
     */
    public String toString()
    {
        String xmlOutput = null;
        try 
        {
            xmlOutput = render(_docXML);
        }
        catch (Exception e)
        {
            throw (InputFormException.InputFormTransformerException) 
				ExceptionBuilder.make(InputFormException.InputFormTransformerException.class, e);
        }
                
		return xmlOutput;
    }

	private int getNbChilds()
	{
		int nbChilds = 0;
		
		if( _inputFormsNode.hasChildNodes() )
		{
			NodeList nodeList = _inputFormsNode.getChildNodes();
			nbChilds = nodeList.getLength();
		}

		return nbChilds;
	}

	/**
	 * The new ID is the prefix, then ".IF", then the highest existing suffix plus one, not the
	 * child count. With suffixes 2 and 6 the result ends in ".IF7"; with no children, ".IF0".
	 * Every suffix after ".IF" must parse as an int.
	 */
	private String createNewID()
	{
		String id = (_id == null)?"D":_id;
		int index = -1;
		String key = ".IF";
		int keyLength = key.length();	

		if( _inputFormsNode.hasChildNodes() )
		{
			NodeList nodeList = _inputFormsNode.getChildNodes();

			for(int i = 0; i < nodeList.getLength(); i++) 
			{
				Node node = nodeList.item(i);
				String curID = ((Element)node).getAttribute("ID");

				//get the IF id this id (example : D1.IF6 ==> 6)
				int curIndex = 0;

				int iPos = curID.indexOf(key);
				if( iPos >= 0 )
				{
					String strIndex = curID.substring(iPos + keyLength);
					curIndex = Integer.parseInt(strIndex);

					if( curIndex > index )
						index = curIndex;
				}
			}
		}

		index ++;
        id = id + key + Integer.toString(index);

		return id;
	} 
}
