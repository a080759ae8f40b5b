/*
 * Creates an empty form through the factory, then lets the session's table element handler fill it
 * from the reader, and returns the object that handler gives back.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

public class FormHandler implements IParser 
{
	public IForm parse(IDocumentSession session,XmlReader reader)
	{
		IForm form = (IForm)ReportSpecFactory.getInstance().createElement(session, "wi.tag.form");
		
		// The handler's result is cast back to IForm, so it must return a form.
		form = (IForm) ((DocumentSession)session).getParsers().getTableElementTypeHandler().parse(session, reader, form);

		
		return form;
		
	}
}
