/*
 * A form is a VTable that writes itself under the XML name "FORM". Copying uses the VTable copy
 * constructor, and accept casts to IForm so that the visitor's form overload is called.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IVisitor;

import java.io.Serializable;

public class Form extends VTable implements IForm, Serializable {

    private static final long serialVersionUID = 0x1L;
    
	public Form(){
		super();
	}

	public Form(Form form, IDocumentSession session) {
		super(form, session);
	}
	
	public IForm copy() {
		return new Form(this, this.getSession());
	}

	public IForm copy(IDocumentSession session) {
		return new Form(this, session);
	}

	public void accept(IVisitor visitor) {
		visitor.visit((IForm) this);
	}
	
	public String getXmlName() {
		return "FORM";
	}
}
