/*
 * Checks how ReportEngines fails: an engine it cannot build gives a CommunicationException coded
 * RES 00001, and storage-token lookups fail by token type and after closing.
 */
package com.torvevia.rebean.wi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import org.junit.Test;

public class ReportEnginesTest
{
   @Test
   public void engineThatCannotBeBuiltGivesCommunicationException()
   {
      // No engine factory is on this module's class path.
      ReportEngines engines = new ReportEngines("server", new UserSecuritySession(1));
      try {
         engines.getService(ReportEngines.ReportEngineType.FC_REPORT_ENGINE);
         fail();
      }
      catch (CommunicationException e) {
         assertEquals("RES 00001", e.getCode());
      }
   }

   @Test
   public void storageTokensGoToTheEngineOfTheirType()
   {
      ReportEngines engines = new ReportEngines("token");
      try {
         // The test expects this token to be rejected with IllegalArgumentException before any
         // engine is looked up.
         engines.getServiceFromStorageToken("x1");
         fail();
      }
      catch (IllegalArgumentException e) {
      }
      // For "w1" the service lookup returns null rather than throwing.
      assertNull(engines.getServiceFromStorageToken("w1"));
      try {
         engines.getDocumentFromStorageToken("r1");
         fail();
      }
      catch (IllegalStateException e) {
         assertTrue(e.getMessage().startsWith("No ReportEngine"));
      }
      // After close, a document lookup fails with a message mentioning closed, even for the token
      // whose lookup gave null above.
      engines.close();
      try {
         engines.getDocumentFromStorageToken("w1");
         fail();
      }
      catch (IllegalStateException e) {
         assertTrue(e.getMessage().contains("closed"));
      }
   }
}
