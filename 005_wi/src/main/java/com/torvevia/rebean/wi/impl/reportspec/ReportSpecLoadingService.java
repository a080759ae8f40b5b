package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.service.IService;
import com.google.inject.Singleton;

import java.util.Locale;

/**
 * This service serves for manage the ReportSpec Lifecycle.
 */
@Singleton
public class ReportSpecLoadingService implements IService
{
   /**
    * Create a new report spec for a new-formated document,
    * unless the document already has one, then restore its cache.
    * 
    * @param context : context 
    * @param document to be associated with report spec..
    * @param readingDirection : reading-direction of the xml document. 
    */
   public void newDocumentReportSpec(IContext context, DocumentInstance document, ReadingDirection readingDirection)
   {
      // Every method here locks the same document, so the check and the creation are atomic. Java
      // locks are reentrant, so the nested calls below take the lock again without blocking.
      synchronized (document)
      {
         // An existing spec also skips cache restoration. Only a spec created by this call gets
         // its cache restored here.
         if (document.getReportSpec() != null)
         {
            // return instantly, if a reportspec exists.
            return;
         }
         this.createReportSpec(context, document, readingDirection);
         // This must follow createReportSpec, because restoreCache reads the spec back from the
         // document and does nothing if it is absent.
         this.restoreCache(context, document);
      }
   }

   /**
    * create a new reportspec with empty session. 
    * and set it in the document-instance. 
    * 
    * Pay attention:  No session-document relationship here, 
    * restorecache must be called after this action.
    * 
    * @param context 
    * @param document to be associated with report spec..
    * @param readingDirection : reading-direction of the xml document. 
    */
   public void createReportSpec(IContext context, DocumentInstance document, ReadingDirection readingDirection)
   {
      synchronized (document)
      {
         if (document.getReportSpec() != null)
         {
            // return instantly, if a reportspec exists.
            return;
         }
         IDocumentSession docsession = ReportSpecFactory.getInstance().createSession();
         if (readingDirection != null)
         {
            //Save the reading direction.
            docsession.getDocument().setPropertyByName("reading-direction", readingDirection);
         }
         //setLocale 
         this.setLocale(context, docsession);
         ReportSpec spec = new ReportSpec(docsession);
         this.setIncremental(spec);
         document.setReportSpec(spec);
      }
   }

   /**
    * Restore cache with a new reportspec.  
    * 
    * @param context
    * @param document to be associated with report spec..
    */
   public void restoreCache(IContext context, DocumentInstance document)
   {
      synchronized (document)
      {
         if (context == null)
         {
            //No context, no cache to restore
            return;
         }
         ReportSpec rs = document.getReportSpec();
         if (rs == null || rs.isLean())
         {
            //Cache cannot be restored, while the reportspec is not available.
            return;
         }
         IDocumentSession docsession = rs.getDocumentSession();
         //validation is done before the session cache is initialized.
         RSLoadValidationHandler.getInstance().validate(docsession);
         // Formula validation follows load validation and comes before the cache is built.
         docsession.getExpressionManager().formulaValidation();
         
         //document-related cache should be created.
         CacheHelper.initSessionCache(context, document);
      }
   }

   /**
    * Determine incremental according to the configuration property. 
    * @param spec
    */
   private void setIncremental(ReportSpec spec)
   {
      // "on" maps to mode 0 (incremental) and "off" to mode 1 (full). Anything else, including a
      // missing property, maps to mode 2, which setIncrementalMode ignores, so the session keeps
      // its default mode. The literal-first equals handles a null value.
      String sInc = Core.getConfigProperty("reportspec.incremental");
      if ("on".equals(sInc))
      {
         spec.setIncrementalMode(0);
      }
      else if ("off".equals(sInc))
      {
         spec.setIncrementalMode(1);
      }
      else
      {
         spec.setIncrementalMode(2);
      }
   }

   /**
    * Set session property according to the "LOCALE" parameter passed in context.
    * 
    * @param context 
    * @param docsession 
    */
   private void setLocale(IContext context, IDocumentSession docsession)
   {
      // A missing LOCALE leaves the session locale unchanged. A shared value of another type makes
      // this cast throw ClassCastException.
      Locale locale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);
      if (locale != null)
      {
         docsession.setLocale(locale);
      }
   }
}
