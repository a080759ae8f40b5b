/*
 * Drives ClusterStorageManager through storing, updating, overflow and aging across its layers,
 * serialization and token checks. In the four-argument configuration, the comments and assertions
 * together expect two objects in memory, one waiting in an overflow map and two on the file layer
 * before the oldest are dropped. The assertions are the only record here of those sizes, so
 * changing the manager's limits means retracing these sequences.
 */
package com.torvevia.rebean.internal.util.storage;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClusterStorageManagerTest
{
   @Test
   public void storesInMemoryAndUpdates()
   {
      ClusterStorageManager m = new ClusterStorageManager("s1");
      String token = m.persistObject("first");
      // The one-argument constructor is expected to issue tokens of WID_TYPE, while the other
      // tests pass REP_TYPE explicitly.
      assertEquals(ClusterStorageManager.WID_TYPE, ClusterStorageManager.getStorageTokenType(token));
      assertEquals("first", m.retrieveObject(token));
      assertTrue(m.updateObject(token, "second"));
      assertEquals("second", m.retrieveObject(token));
      assertTrue(m.isStorageTokenValid(token));
   }

   @Test
   public void overflowGoesToFileLayerThenAges()
   {
      ClusterStorageManager m = new ClusterStorageManager("s2", false, false,
         ClusterStorageManager.REP_TYPE, "T2_");
      List<String> t = new ArrayList<String>();
      for (int i = 0; i < 4; i++)
      {
         t.add(m.persistObject("v" + i));
      }
      // v0, v1 were pushed to file, v2, v3 are in memory
      assertEquals("v0", m.retrieveObject(t.get(0)));
      t.add(m.persistObject("v4"));
      // v2 now waits in the overflow map
      assertTrue(m.isStorageTokenValid(t.get(2)));
      // An entry still sitting in the overflow map must be readable before it reaches the file
      // layer.
      assertEquals("v2", m.retrieveObject(t.get(2)));
      t.add(m.persistObject("v5"));
      // v2, v3 reached the file layer, which keeps 2: v0, v1 are gone
      assertEquals("v3", m.retrieveObject(t.get(3)));
      // An aged-out token is reported as invalid, and reading it throws OBSOLETE_TOKEN instead of
      // returning null.
      assertFalse(m.isStorageTokenValid(t.get(0)));
      try
      {
         m.retrieveObject(t.get(1));
         fail();
      }
      catch (InternalStorageException e)
      {
         assertEquals(InternalStorageException.OBSOLETE_TOKEN, e.getType());
      }
      // Removing a token makes it invalid at once, whichever layer held it.
      m.remove(t.get(4));
      assertFalse(m.isStorageTokenValid(t.get(4)));
      m.release();
   }

   @Test
   public void overflowEntriesSurviveUpdateAndRoundTrip() throws Exception
   {
      ClusterStorageManager m = new ClusterStorageManager("s4", false, false,
         ClusterStorageManager.REP_TYPE, "T2_");
      List<String> t = new ArrayList<String>();
      for (int i = 0; i < 5; i++)
      {
         t.add(m.persistObject("v" + i));
      }
      // v0, v1 are on file, v3, v4 in memory, v2 in the overflow map: updating v2 pushes out v3
      assertTrue(m.updateObject(t.get(2), "w2"));
      assertEquals("v3", m.retrieveObject(t.get(3)));
      // Objects are collected from memory, overflow and file together: five in total. Order is not
      // checked, hence containsAll.
      List<Object> all = m.retrieveAllObjects();
      assertEquals(5, all.size());
      assertTrue(all.containsAll(Arrays.asList("v0", "v1", "w2", "v3", "v4")));
      // v3 still waits in the overflow map when the manager is serialized
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(m);
      out.close();
      // Reading back a copy from the bytes shows the overflow entry is part of the serialized
      // state, not only of the live instance.
      ClusterStorageManager copy = (ClusterStorageManager) new ObjectInputStream(
         new ByteArrayInputStream(bytes.toByteArray())).readObject();
      assertEquals("v3", copy.retrieveObject(t.get(3)));
      m.release();
   }

   @Test
   public void malformedTokenRefused()
   {
      ClusterStorageManager m = new ClusterStorageManager("s3");
      try
      {
         // This token is expected to fail as malformed, which keeps the malformed case apart from
         // the obsolete one.
         m.retrieveObject("x0001");
         fail();
      }
      catch (InternalStorageException e)
      {
         assertEquals(InternalStorageException.MALFORMED_TOKEN, e.getType());
      }
   }
}
