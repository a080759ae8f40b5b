/*
 * Base of every document element, giving each one a session, a parent link and tick counters for
 * change tracking. setDirty stamps the session's current tick on the element and carries it up the
 * parent chain, and needSerialization and needValidation compare that tick with the session's last
 * serialization and validation ticks. Alias lookups search the element's own data block first and
 * then recurse through its ancestors, so the nearest definition wins. Mutators call
 * throwIfNotModifiable to require a session, and throwIfNotCompatible hands a session-less child
 * this element's session.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IEffectiveImmutableToken;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * The design element class.
 * Contain support for node life cycle, access to the session and history support
 */
public abstract class DesignElement implements IDesignElement, Serializable{
	public abstract String getXmlName();
	
	//Attributes section
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set by a copy constructor or setSession; operations that read ticks from it fail
	 * without it.
	 */
	private IDocumentSession docSession_; 
	
	private IDesignElement parent_;
	
	/**
	 * Highest tick at which this element or any descendant changed; compared against the session's
	 * serialization and validation ticks.
	 */
	private int modificationTick_;
	
	/**
	 * Transient, so not serialized; copies share the same object reference rather than a copy of
	 * it.
	 */
	private transient Object privateData_ = null;
	
	/**
	 * Raised by updateCustomTick for this element and all ancestors, independently of the
	 * modification tick.
	 */
	private int customTick_ = 0;

	/**
	 * Tick of the latest setDirty on this element or on any descendant.
	 */
	private int dirtyTick_ = 0;


	//Constructor section
	public DesignElement()        { modificationTick_ = 0; }	
	/**
	 * The parent is not copied, so the copy starts detached, and its custom and dirty ticks start
	 * at zero.
	 */
	public DesignElement(DesignElement de,IDocumentSession session){	
		this.privateData_ = de.privateData_;
		docSession_ = session;
    	// Starts at the source session's last serialization tick, so a fresh copy does not need
    	// serialization until it is changed.
    	modificationTick_ = de.getSession().getLastSerializationTick();
	}
	
	
	//Methods section
	
	/**
	 * Marks this element as modified at the session's current tick and
	 * propagates the tick to its ancestors.
	 */
	public void setDirty(){
		int currentTick = docSession_.getCurrentTick();
		this.dirtyTick_ = currentTick;
		
		//propagate regarding object enclosed by another one only
		if ( this.modificationTick_ < currentTick ){
		    this.modificationTick_ = currentTick;

			for (DesignElement parent = (DesignElement)parent_;
					parent != null; parent = (DesignElement)parent.parent_) {
				if (parent.modificationTick_ < currentTick)
					parent.modificationTick_ = currentTick;
				// propagate the dirtyTick up to the chain.
				parent.dirtyTick_ = currentTick;
			}
		}
	}
		
	public boolean needSerialization(){
		// True only when a change happened after the last serialization.
		return this.modificationTick_ > docSession_.getLastSerializationTick();
	}
	
	public void resetHistory(){
		// Lowers the tick to the last serialization tick, so needSerialization becomes false; a
		// lower tick is left alone.
		if( this.modificationTick_ > docSession_.getLastSerializationTick()  )
			this.modificationTick_ = docSession_.getLastSerializationTick();
	}
	
	public final IDesignElement getRootElement() {
		IDesignElement root = this;
		while(root.getParentElement() != null){
			root = root.getParentElement();
		}
		return root;
	}
	public final IDesignElement getParentElement(){
		return parent_;
	}
	
	public final void setParentElement(IDesignElement newFather ) throws ROMException{
		parent_ 	= newFather;
		
	}
	
	public void setSession(IDocumentSession docSession)
	{
		docSession_ = docSession;
		// Adopting a session also resets the modification tick to that session's last
		// serialization tick.
		modificationTick_ = docSession.getLastSerializationTick();
	}

	public final IDocumentSession getSession(){
		return docSession_;
	}

	
	/**
	 * see info about that interface for details.
	 */
	public String getXPathStep(boolean positional){
		return getXmlName();
		
	}
	
	/**
	 * see info about that interface for details.
	 */
	public int getIndex(){
		return -1;
	}
	
	
	/**
	 * @return the history container of this element
	 */
	public Historization getHistory()
	{
		return null;
	}
	
	public final Integer getReportId(){
		// Walks up the parent chain to the nearest Report and returns its ID, or null when no
		// ancestor is a Report.
		if(this instanceof Report)
			return ((Report)this).getID();
		else if(parent_!=null)
			return parent_.getReportId();
		else
			return null;
	}
	
	public int getModificationTick(){
		return modificationTick_;
	}
	
	public boolean needValidation(){
		return this.modificationTick_ > docSession_.getLastValidationTick();
	}
	
	public String findAliasNameFromExpression( List<? extends IFormulaToken> aliasDef){
		if(aliasDef == null || aliasDef.size() == 0)
			return null;
		if ( this instanceof IDataBlockContainer ){
			IDataBlockContainer dbc = (IDataBlockContainer)this;
			IDataBlock dataBlock = dbc.getDataBlock();
			if ( dataBlock != null ){
				//looking in current node alias first.
				for( String aliasKey : dataBlock.getAliasKeys() ){
					List<? extends IFormulaToken> currentAliasDef = dataBlock.getAlias(aliasKey);
					if ( currentAliasDef.size() == aliasDef.size() ){
						boolean same = true;
						for(int i = 0 ; i < currentAliasDef.size() ; i++){
							IFormulaToken token1 = currentAliasDef.get(i);
							IFormulaToken token2 = aliasDef.get(i);
							if(!token1.equals(token2)){
								same = false;
								break;
							}
						}
						if(same)
							return aliasKey;
					}
				}
			}
		}
		// Without a match here the search moves to the parent, so the nearest ancestor with a
		// matching alias supplies the name.
		DesignElement parentElement = (DesignElement) getParentElement();
		if(parentElement!=null)
			return parentElement.findAliasNameFromExpression(aliasDef);
		return null;
	}
	
	public List<? extends IEffectiveImmutableToken> findAliasDefinitionFromName(String aliasName){
		if(aliasName == null || aliasName.length() == 0)
			return null;
		if ( this instanceof IDataBlockContainer ){
			IDataBlockContainer dbc = (IDataBlockContainer)this;
			IDataBlock dataBlock = dbc.getDataBlock();
			if ( dataBlock != null ){
				// The nearest data block defining the name wins; ancestors are consulted only when
				// this level has no definition.
				List<? extends IEffectiveImmutableToken> aliasDefinition = dataBlock.getAlias(aliasName);
				if(aliasDefinition != null)
					return aliasDefinition;
			}
		}
		DesignElement parentElement = (DesignElement) getParentElement();
		if(parentElement!=null)
			return parentElement.findAliasDefinitionFromName(aliasName);
		return null;
	}
	
	/**
	 * helper function to check if an element is attached to a session
	 * or not
	 * @throws ROMException Session is null
	 */
	protected void throwIfNotModifiable(){		
		if( docSession_ == null ){
			String[] params = {this.getClass().getSimpleName() };
			// The default locale is used because without a session there is no session locale to
			// read.
			throw new ROMException(DesignElement.class,
					Locale.getDefault(),
					ErrorKeys.DESessionMustNotBeNull,
					params);
		}
	}
		
	protected void throwIfNotCompatible(IDesignElement designElement)
	 {
		if( designElement != null ){
			IDocumentSession designElementSession = designElement.getSession();
			// A session-less element is adopted into this session instead of being rejected; this
			// also resets its modification tick.
			if( designElementSession == null ){
				((DesignElement)designElement).setSession(docSession_);
			}
			else if( designElementSession != docSession_ ){
				String[] params = {designElement.getClass().getSimpleName(), this.getClass().getSimpleName() };
				throw new ROMException(DesignElement.class,
						((DocumentSession)this.getSession()).getLocale(),
						ErrorKeys.ParamMustHaveSameSessionThatDE,
						params);
			}
		}

	}
	
	public final void setPrivateData( Object data ){
		privateData_ = data;
	}

	public final Object getPrivateData(){
		return privateData_;
	}
	
	
	public int getCustomTick(){
		return customTick_;
	}
	
	public void updateCustomTick(){
		// Unlike setDirty, this updates every ancestor on each call, even when their custom ticks
		// are already current.
		customTick_ = docSession_.getCurrentTick();
		if( parent_ != null ){
			parent_.updateCustomTick();
		}
	}
	
	public int getDirtyTick() {
		return dirtyTick_;
	}
}
