package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.IAxisSetHandler;
import com.torvevia.rebean.wi.internal.rom.ICssDocument;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IExportContainerAsTemplate;
import com.torvevia.rebean.wi.internal.rom.IExpressionManager;
import com.torvevia.rebean.wi.internal.rom.IFormulaRewriter;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IXElementMapIdsHandler;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.UnresolvedMapIdsResult;
import com.torvevia.rebean.wi.internal.rom.ValidationError;
import com.torvevia.rebean.wi.internal.rom.ValidationLevel;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.HistorizationVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportContainer;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportContainerAsTemplate;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.MapIdsHandler;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.UniqueId;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.Dumper;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.validation.ValidationVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.xml.Parsers;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The document session. It allows you to manage a single report spec. data
 * model.
 * 
 */
public class DocumentSession implements IDocumentSession, Serializable
{
   // serializable ID
   private static final long serialVersionUID = 1L;
   // logger for development mode
   private static final ILogger LOGGER = LoggerFactory
         .getLogger(DocumentSession.class);

   /** Session. locale(L10N). */
   private Locale locale_ = Locale.ENGLISH; // Default is English..

   /** Property Dictionary */
   private PropertyDict propertyDict_ = null;

   /** private session data of the application */
   private transient Object privateData_ = null;

   /** The new current document. */
   private IDocument document_;

   /** The root container of the document. */
   private IRootContainer rootContainer_;

   /** Flag which indicates if we have a new document. */
   private boolean hasNewDocument_;

   /** Writing mode for the session. */
   private IDocumentSession.WritingMode writingMode_;

   private List<ValidationError> errors_;

   /** Validation Level */
   private ValidationLevel level_;
   
   /** Session user rights. */
   private UserRight userRight_;

   /** History Clock */
   private Ticker historyClock_ = new Ticker();

   private CssDocument cssDocument_; // CSS..

   /** Session expression manager */
   private final IExpressionManager expressionManager_;
   
   /** Session's parsers */
   private transient Parsers parsers_;
   
   private int currentTick_;
   
   private int lastValidationTick_;
   
   private int lastSerializationTick_;
   
   // cache to avoid cycle on reference evaluation
   private ReferenceCache refcache;
   
   /**
    * Builds a DocumentSession.
    * 
    */
   public DocumentSession()
   {
      // The property dictionary is built first and bound to this session.
      propertyDict_ = new PropertyDict(this);
      
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "Creating document session");
      }

      // A new session always starts with an empty document from the factory, flagged as new until
      // the history is reset.
      this.document_ = (IDocument) ReportSpecFactory.getInstance()
            .createElement(this, "wi.tag.document");
      this.hasNewDocument_ = true;
      
      // optimized Mode by default !
      this.writingMode_ = IDocumentSession.WritingMode.INCREMENTAL_MODE;
      
      // by default, perform a fatal validation
      this.level_ = ValidationLevel.FATAL;
      this.expressionManager_ = new ExpressionManager(this);
      this.rootContainer_ = null;
      // The current tick starts ahead of both recorded ticks, so a fresh session counts as neither
      // validated nor serialized.
      this.currentTick_ = 1;
      this.lastValidationTick_ = 0;
      this.lastSerializationTick_ = 0;
      this.refcache = new ReferenceCache();
   }

   /**
    * This operation enables an application to L10N session exceptions.
    */
   public void setLocale(Locale locale)
   {
      // The exception is built with the current locale, so a rejected call leaves the previous
      // locale in place.
      if (locale == null)
      {
         throw new ROMException(DocumentSession.class, this.getLocale(),
               ErrorKeys.localeMustNotBeNull, null);
      }
      this.locale_ = locale;
   }

   /**
    * This operation enables an application to access the local information used
    * by the ROM engine.
    * 
    * @return Returns the locale currenlty used
    */
   public Locale getLocale()
   {
      return this.locale_;
   }
   
   /** 
    * Returns the Property Dictionary
    * 
    * @return Returns the Property Dictionary
    */
   public PropertyDict getPropertyDict()
   {
      return propertyDict_;
   }
   
   /**
    * Sets the private session data to the given Object.
    * <p/>
    * The private session data Object is kept transient, so that the session can be serialized
    * even if these data are not serializable.
    * 
    * @param data the given private session data Object
    */
   public final void setPrivateData(Object data)
   {
      privateData_ = data;
   }
   
   /**
    * Gets the private session data Object as set by {@link #setPrivateData}. 
    * 
    * @return the private session data. 
    */
   public final Object getPrivateData()
   {
      return privateData_;
   }

   /**
    * This operation retrieves the current document.
    * 
    * @return Returns the current document
    */
   public IDocument getDocument()
   {
      return this.document_;
   }

   /**
    * This method sets a given document as the current document for the session.
    * 
    * @param doc The given IDocument to be set as the current document
    */
   public void setDocument(IDocument doc)
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "Setting new IDocument on session");
      }
      // Setting the document that is already current does nothing: the validation level and the
      // new-document flag stay as they are.
      if (doc != this.document_)
      {
         if (doc != null)
         {
            // A document bound to another session is rejected; an unbound one is attached to this
            // session. Null is accepted and clears the document.
            IDocumentSession docSession = doc.getSession();
            if (docSession != null && docSession != this)
            {
               throw new ROMException(DocumentSession.class, this.getLocale(),
                     ErrorKeys.documentSessionMustBeSession, null);
            }
            if (docSession == null)
            {
               ((Document)doc).setSession(this);
            }
         }
         this.document_ = doc;
         this.hasNewDocument_ = true;
         
         // by default fatal ...
         this.level_ = ValidationLevel.FATAL;
      }
   }
   
   /**
    * Gives the root container of the document. 
    * The default root container {@link IDocument} is also 
    * available here, but for export or special purpose, a 
    * specific root container may be used. 
    * 
    * @return Returns the root container. 
    */
   public IRootContainer getRootContainer()
   {
      // An explicit root container, such as the one an export session uses, takes precedence over
      // the document.
      if( rootContainer_ != null )
      {
         return rootContainer_;
      }
      else if( document_ != null )
      {
         return document_;
      }
      else
      {
         return null;
      }
   }

   /**
    * Sets the root container of the document. 
    * The default root container {@link IDocument} 
    * is also set here, but for import or special purpose, 
    * the root container can be customized setting it here. 
    * 
    * @param root Root container to set.     
    */
   public void setRootContainer(IRootContainer root)
   {
      this.rootContainer_ = root;
   }   

   /**
    * This operation indicates whether or not a new document has been set in the
    * session.
    * 
    * @return Returns true if a new document has been set in the session,
    *         otherwise returns false
    */
   public boolean hasNewDocument()
   {
      return this.hasNewDocument_;
   }

   /**
    * This returns non-null only while one of the load methods is parsing, because each load
    * creates the parsers and drops them afterwards.
    */
   public Parsers getParsers()
   {
      return parsers_;
   }

   public void loadCssMapping(XmlReader reader) throws XmlException
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.loadCssMapping()");
      }
      
      // Parsers live only for the duration of the parse, which lets getParsers tell parse time
      // apart.
      parsers_ = new Parsers();
      cssDocument_ = parsers_.getCssHandler().parse(this, reader); // Assign and not append..
      parsers_ = null;
   }
   
   public IExportContainer loadExportContainer(XmlReader reader) throws XmlException
   {
      parsers_ = new Parsers();
      IExportContainer exportContainer = parsers_.getExportContainerHandler().parse(this, reader);
      parsers_ = null;
      return exportContainer;
   }

   /**
    * This parses with the internal profile so the parser may set things a client cannot, then
    * returns to the client profile. It validates the result and resets history so the loaded
    * content is not recorded as changes.
    */
   public ValidationLevel loadXML(XmlReader reader)
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.loadXML()");
      }
      changeUserProfile(new UserRight(UserRight.User.internal));
      try
      {
         parsers_ = new Parsers();
         document_ = parsers_.getDocumentHandler().parse(this, reader);
      }
      finally
      {
         parsers_ = null;
         changeUserProfile(new UserRight(UserRight.User.client));
      }

      ValidationLevel validationResult = validate();
      resetHistory();

      return validationResult;
   }
   
   /**
    * This operation serializes a freeze image of a document spec.
    * @param writer the writer to write the file
    * @return code indicating that the document was successfully generated
    */
   public int writeDocumentSpec(XmlWriter writer)
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.writeDocumentSpec()");
      }

      // Writing needs a completed validation whose worst error is below FATAL.
      if (((Document) document_).needValidation())
      {
         throw new ROMException(DocumentSession.class, this.getLocale(), ErrorKeys.RSMustBeValidated, null);
      }
      if (level_.equals(ValidationLevel.FATAL))
      {
         throw new ROMException(DocumentSession.class, this.getLocale(), ErrorKeys.invalidRS, null);
      }
      
      Dumper dumper = new Dumper(writer, this);
      SerializationVisitor visitor = new SerializationVisitor(dumper);
      visitor.visit(this.document_);
      // The full write always reports a single written unit.
      return 1;
   }

   /**
    * Writes only update commands to create changes since the last time the
    * current document was saved or opened. Therefore, the
    * writeUpdateCommands(OUTFILE) method saves changes in the document spec.
    * data model. It should not be used as the sole method of saving the
    * document spec. data model because it cannot be used to create the initial
    * RS.
    * 
    * @return The number of commands written to the file.
    */
   public int writeUpdateCommands(XmlWriter writer) throws XmlException
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.writeUpdateCommands()");
      }

      // Read-only is checked before the validation state, so a read-only document always gets the
      // read-only error.
      if (((Document) document_).isReadOnly())
      {
         throw new ROMException(DocumentSession.class, this.getLocale(),
               ErrorKeys.documentIsReadOnly, null);
      }

      if (((Document) document_).needValidation())
      {
         throw new ROMException(DocumentSession.class, this.getLocale(), ErrorKeys.RSMustBeValidated, null);
      }
      if (level_.equals(ValidationLevel.FATAL))
      {
         throw new ROMException(DocumentSession.class, this.getLocale(), ErrorKeys.invalidRS, null);
      }
      
      // flags of the actions excluded from the written commands
      int excludeFlags = 1073733600;
      
      HistorizationVisitor historian = new HistorizationVisitor(excludeFlags);
      int commandsCount = historian.writeCommands(this, writer);
      
      // This also resets history, so the next incremental write holds only changes made after this
      // one.
      updateLastSerializationTick();
      return commandsCount;
   }
   
   public int writeXML(XmlWriter writer) throws XmlException
   {
      int count = -1;
      // The full path updates the serialization tick here. The incremental path already does so
      // inside writeUpdateCommands, so neither path updates it twice.
      if (writingMode_ == WritingMode.FULL_MODE)
      {
         count = writeDocumentSpec(writer);
         updateLastSerializationTick();
         return count;
      }
      else
      {
         count = writeUpdateCommands(writer);
         return count;
      }
   }

   /**
    * This method resets the history of the document, including all actions
    * recorded and history ticks.
    */
   public void resetHistory()
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.resetHistory()");
      }
      // The ticker only wraps once it has passed 30000; below that, history ticks keep rising
      // across resets. The new-document flag is cleared as well.
      this.historyClock_.reset();
      ((Document) this.document_).resetHistory();
      this.hasNewDocument_ = false;
   }

   public ValidationLevel validate()
   {
      if (LOGGER.isEnabled(Level.INFO))
      {
         LOGGER.log(Level.INFO, "DocumentSession.validate()");
      }

      // With no document, the errors from the previous validation are kept and measured again.
      if (document_ != null)
      {
         ValidationVisitor v = new ValidationVisitor();
         document_.accept(v);
         errors_ = v.getErrors();
      }

      level_ = getMaxValidationLevel(errors_);
      // Only a non-fatal result records a validation tick; a FATAL result leaves the last good
      // tick in place.
      if( level_ != ValidationLevel.FATAL )
      {
         updateLastValidationTick();
      }
      return level_;
   }

   /**
    * This relies on the declaration order of ValidationLevel, with later constants treated as more
    * severe. An empty list yields OK.
    */
   private ValidationLevel getMaxValidationLevel(List<ValidationError> errors)
   {
      ValidationLevel max = ValidationLevel.OK;
      if (errors != null && errors.size() != 0)
      {
         for (ValidationError error : errors)
         {
            if (error.getErrorLevel().ordinal() > max.ordinal())
            {
               max = error.getErrorLevel();
            }
         }
      }
      return max;
   }

   /**
    * returns the value errors_
    * 
    * @return Returns the errors_.
    */
   public List<ValidationError> getValidationErrorList()
   {
      return this.errors_;
   }

   /**
    * returns the level of validation
    * 
    * @return the validation level
    */
   public ValidationLevel getValidationLevel()
   {
      return this.level_;
   }

   public void setValidationLevel(ValidationLevel level)
   {
      this.level_ = level;
   }

   /**
    * Session authorization Code
    */
   public boolean isAuthorized(UserRight.Right right)
   {
      // When no profile has been set, the client profile is used.
      if (userRight_ == null)
      {
         userRight_ = new UserRight(UserRight.User.client);
      }
      return userRight_.isAuthorized(right);
   }

   /**
    * Change current user profile for fine-grained authorization control.
    * 
    * @param user
    */
   public void changeUserProfile(UserRight user)
   {
      // user must not be null.
      if (!user.equals(userRight_))
      {
         userRight_ = user;
      }
   }

   /**
    * This operation retrieves the writing mode.
    * 
    * @return Returns the writingMode
    */
   public WritingMode getWritingMode()
   {
      return this.writingMode_;
   }

   /**
    * This operation sets the writing mode.
    * 
    * @param writingMode The writingMode to set
    */
   public void setWritingMode(WritingMode writingMode)
   {
      this.writingMode_ = writingMode;
   }

   /**
    * This method returns an unique tick for the history.
    * 
    * @return The value of the returned tick
    */
   public int getHistoryTick()
   {
      return this.historyClock_.allocateId();
   }
   
   /**
    * This operation simply uses the integer generator to generate new ids for History
    * 
    */
   private static class Ticker implements IdGenerator, Serializable
   {
      // serializable ID
      private static final long serialVersionUID = 1L;

      /**
       * Ticks start at 1. Example: three allocations return 1, 2 and 3, after which getGreaterId
       * returns 4.
       */
      public Ticker()
      {}

      public void reset()
      {
         // This wraps to 1 only past 30000, so earlier ticks stay unique until the counter grows
         // that large.
         if (next_ > 30000)
         {
            next_ = 1;
         }
      }

      public int allocateId()
      {
         return next_++;
      }

      public int getGreaterId()
      {
         return next_;
      }

      /**
       * The internal increasing counter
       */
      private int next_ = 1;
   }

   public ICssDocument getCssDocument()
   {
      return this.cssDocument_;
   }

   public void setCssDocument(ICssDocument cssDocument)
   {
      // Only the CssDocument implementation is accepted; other ICssDocument types fail the cast.
      // Null clears the mapping.
      this.cssDocument_ = (CssDocument)cssDocument;
   }
   
   public IExportContainer exportObjects(Map<String, IDesignElement> elementsToExport, int exportFlag)
   {
      // The export runs in a new session whose root container is the export container, so this
      // session's document is not used as the export root.
      IDocumentSession exportSession = ReportSpecFactory.getInstance().createSession();
      
      ExportContainer exportContainer = new ExportContainer(exportSession);
      exportSession.setRootContainer(exportContainer);
      
      // now export
      exportContainer.exportObjects(elementsToExport, exportFlag);
      
      return exportContainer;
   }
   
   public Map<String, IDesignElement> importObjects(IExportContainer exportContainer, 
                                                    Set<String> elementsNameToImport, 
                                                    int importFlag, 
                                                    Map<String, String> objectsNames)
   {      
      return exportContainer.importObjects(this, elementsNameToImport, importFlag, objectsNames);
   }
   
   public Map<String, IDesignElement> importObjects(IExportContainer exportContainer, 
                                                    Set<String> elementsNameToImport, 
                                                    int importFlag, 
                                                    Map<String, String> objectsNames,
                                                    IAxisSetHandler axisSetHandler,
                                                    Map<UniqueId, Integer> blockIdsMapping)
   {
      return exportContainer.importObjects(this, elementsNameToImport, importFlag, objectsNames, axisSetHandler, blockIdsMapping);
   }
   
   public IExportContainerAsTemplate exportObjectsAsTemplate(Map<String, IDesignElement> elementsToExport, int exportFlag)
   {
      IDocumentSession exportSession = ReportSpecFactory.getInstance().createSession();
      
      ExportContainerAsTemplate exportContainerAsTemplate = new ExportContainerAsTemplate(exportSession);
      exportSession.setRootContainer(exportContainerAsTemplate);
      
      // now export
      exportContainerAsTemplate.exportObjectsAsTemplate(elementsToExport, exportFlag);
      
      return exportContainerAsTemplate;
   }

   public UnresolvedMapIdsResult mapIds(Map<String, String> objectsNames, 
                                        IXElementMapIdsHandler xelementhandler,
                                        boolean forceCreateObjectId)
   {
      // The missing handlers are passed as null to the full overload.
      return mapIds(objectsNames, xelementhandler, /* frewriter = */null, 
                    /* axissethandler = */null, forceCreateObjectId);
   }
   
   public UnresolvedMapIdsResult mapIds(Map<String, String> objectsNames, 
                                        IXElementMapIdsHandler xelementhandler,
                                        IFormulaRewriter frewriter,
                                        boolean forceCreateObjectId)
   {
      return mapIds(objectsNames, xelementhandler, frewriter, /* axissethandler = */null, forceCreateObjectId);
   }
   
   private UnresolvedMapIdsResult mapIds(Map<String, String> objectsNames, 
                                         IXElementMapIdsHandler xelementhandler,
                                         IFormulaRewriter frewriter,
                                         IAxisSetHandler axissethandler,
                                         boolean forceCreateObjectId)
   {
      VisitorWithHandler visitor = new VisitorWithHandler();
      MapIdsHandler miHandler = new MapIdsHandler(this, objectsNames, xelementhandler, axissethandler, forceCreateObjectId, /*isExportAsTemplate = */ false); // no template here
      miHandler.setFormulaRewriter(frewriter);
      visitor.getHandlers().add(miHandler);
      // The whole document is visited, not the root container.
      getDocument().accept(visitor);
      
      return miHandler.getUnresolvedResult();
   }   
   
   public IExpressionManager getExpressionManager()
   {
      return this.expressionManager_;
   }   
   
   public void changeElementSession(IDesignElement element) throws ROMException
   {
      // Only an element with no session can be moved into this one.
      if (element.getSession() != null)
      {
         throw new ROMException(DocumentSession.class, this.getLocale(),
               ErrorKeys.elementSessionMustBeNull, null);
      }
      
      ((DesignElement)element).setSession(this);
   }
   
   public int getCurrentTick()
   {
      return this.currentTick_;
   }
   
   public int getLastValidationTick()
   {
      return this.lastValidationTick_;
   }
   
   public int getLastSerializationTick()
   {
      return this.lastSerializationTick_;
   }
   
   public void updateLastValidationTick()
   {
      // The current tick is recorded and then advanced, so later events get higher ticks. Example:
      // a validation at tick 1 leaves the current tick at 2; a serialization then records 2 and
      // leaves it at 3.
      this.lastValidationTick_ = this.currentTick_;
      this.currentTick_++;
   }

   public void updateLastSerializationTick()
   {
      // History is reset before the tick is recorded.
      resetHistory();
      this.lastSerializationTick_ = this.currentTick_;
      this.currentTick_++;
   }

   public boolean needValidation()
   {
      if(((Document)document_).needValidation())
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   public ReferenceCache getReferenceCache()
   {
      return refcache;
   }
}
