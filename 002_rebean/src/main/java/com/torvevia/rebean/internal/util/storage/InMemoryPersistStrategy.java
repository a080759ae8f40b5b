/*
 * Keeps serialized objects in a bounded in-memory queue keyed by token, as one link in a chain of
 * persistence strategies. Each store serializes the object to bytes, and each read deserializes
 * them. When the queue displaces an entry, the entry moves to an overflow map. Once that map
 * reaches the overflow threshold, processOverflow hands each entry's bytes to the next strategy,
 * if there is one, and removes it here. Lookups check the queue, then the overflow map, then the
 * next strategy, and the storage operations lock m_mapLock around queue and map access.
 */
package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;

/**
 * stores data in memory
 */

public class InMemoryPersistStrategy extends ClusterStorageManager.PersistStrategy {

	/**
	 * Public no-arg constructor, which Externalizable deserialization requires; it leaves the
	 * queue and overflow map null, so readExternal must run before the instance is used.
	 */
	public InMemoryPersistStrategy() {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("InMemoryPersistStrategy()");
		}
	}

	/**
	 * @param nextStrategy
	 * @param storageContext
	 * @param queueSize size of the in-memory LRU queue
	 * @param configPrefix
	 */
	public InMemoryPersistStrategy(ClusterStorageManager.PersistStrategy nextStrategy, ClusterStorageManager.StorageContext storageContext, int queueSize, String configPrefix) {
		super(nextStrategy, storageContext, configPrefix);

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("InMemoryPersistStrategy(" + nextStrategy + "," + storageContext + "," + queueSize + "," + configPrefix + ")");
		}
		s_queueSize = queueSize;
		// The queue size is taken as given, but the threshold comes from configuration under the
		// same prefix and is then clamped by checkParameters.
		s_overflowClean = ClusterStorageManager.Configuration.getOverflowThreshold(m_configPrefix);
		checkParameters();

		m_hashQueue = new HashQueue(s_queueSize);
		m_overFlowMap = new HashMap();
	}

	/**
	 * Keeps the overflow threshold no larger than the queue size; for example, a queue of 3 with a
	 * configured threshold of 5 ends up with a threshold of 3.
	 */
	private void checkParameters() {
		if (s_overflowClean > s_queueSize) {
			s_overflowClean = s_queueSize;
		}
	}

	void persistObject(Object token, Object stream) {

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.persistObject , token:" + token);
		}

		// The object is serialized at once, so the stored bytes are a copy that later changes to
		// the caller's object do not affect.
		byte[] persistedStream = null;
		try {

			try {
				persistedStream = PersistHelper.objectToBytes(stream);
			}
			catch (OutOfMemoryError e) { // try a best shot to deal with OOM exception

				if (m_logger.isWarnEnabled()) {
					m_logger.warn("InMemory.persistObject OutOfMemory thrown, trying to process overflow...");
				}

				// On OutOfMemoryError the overflow map is flushed down the chain to free its
				// bytes, and serialization is retried once; a second failure falls through to the
				// outer catch.
				synchronized (m_mapLock) {
					processOverflow();
				}
				persistedStream = PersistHelper.objectToBytes(stream);
			}

			synchronized (m_mapLock) {
				// persist

				HashQueue.HashQueueEntry entry = m_hashQueue.enqueue(token, new InMemoryPersistRecord(token.toString(), persistedStream));
				// A non-null entry is the one the queue displaced to make room. With a threshold
				// of 0 it is not kept in the overflow map, so it leaves this strategy without
				// reaching the next one.
				if (entry != null) {
					if (m_logger.isDebugEnabled()) {
						m_logger.debug("InMemory.persistObject: bumped entry:" + (String) entry.getKey());
					}
					if (s_overflowClean > 0) { // cleaning non-zero
					  m_overFlowMap.put(entry.getKey(), entry.getValue());
					}
				}

				if( s_overflowClean > 0 ){ // cleaning non-zero
					// Example: with a threshold of 5, the fifth displaced entry triggers
					// processOverflow, which moves all five down the chain at once.
					if (m_overFlowMap.size() >= s_overflowClean) {
						processOverflow();
					}
				}

			}

		}
		catch (Throwable e) {
			// Any failure, including one thrown by the next strategy during overflow, is rethrown
			// as an unchecked InternalStorageException of type INTERNAL_ERROR.
			throw new InternalStorageException("Could not persist Object with token:" + token, e);
		}
	}

	/**
	 * Returns true when the token is found here or the next strategy reports an update, and false
	 * when neither holds it or there is no next strategy.
	 */
	boolean updateObject(Object token, Object stream) {

		boolean updated = false;

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.updateObject , token:" + token);
		}

		byte[] persistedStream = null;
		try {

			try {
				persistedStream = PersistHelper.objectToBytes(stream);
			} catch (OutOfMemoryError e) { // try a best shot to deal with OOM exception

				if (m_logger.isWarnEnabled()) {
					m_logger.warn("InMemory.updateObject OutOfMemory thrown, trying to process overflow...");
				}

				synchronized (m_mapLock) {
					processOverflow();
				}
				persistedStream = PersistHelper.objectToBytes(stream);
			}

		  synchronized (m_mapLock) {
			
			InMemoryPersistRecord record = (InMemoryPersistRecord) m_hashQueue.get(token);

			if( record == null) {
				record = (InMemoryPersistRecord) m_overFlowMap.get(token);
			}

			if (record != null) {

				// release

				m_overFlowMap.remove(token);
				// The old record is cleared once it has been taken out of the overflow map, and
				// the new bytes are then enqueued under the same token.
				record.release();

				// put new stream
				HashQueue.HashQueueEntry entry = m_hashQueue.enqueue(token, new InMemoryPersistRecord(token.toString(), persistedStream));
				if (entry != null) {
					// A non-null return means enqueuing pushed out an entry. That entry goes to the
					// overflow map, which moves down the chain once it reaches the threshold.
					m_overFlowMap.put(entry.getKey(), entry.getValue());
					if (m_overFlowMap.size() >= s_overflowClean) {
						processOverflow();
					}
				}

				updated = true;

			} else {
				// not here, forward to next strategy
				if (m_nextStrategy != null) {
					// The next strategy receives the already serialized bytes, not the original
					// object.
					updated = m_nextStrategy.updateObject(token, persistedStream);
				}
			}
		  }
		} catch (Throwable e) {
			throw new InternalStorageException("Could not update Object with token:" + token, e);
		}

		return updated;
	}

	Object retrieveObject(Object token) {
		Object streamObj = null;

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.retrieveObject , token:" + token);
		}
		try {

		  synchronized (m_mapLock) {
			
			streamObj = m_hashQueue.get(token);

			if( streamObj == null ) {
				streamObj = m_overFlowMap.get(token);
			}

			// When the token is found here, its bytes are deserialized and returned while the lock
			// is still held.
			if (streamObj != null) {
				return PersistHelper.bytesToObject(((InMemoryPersistRecord) streamObj).get());

			}
		 }

			// The lock is released before the next strategy is asked; its result is treated as a
			// serialized byte array and deserialized here, and null comes back when no strategy
			// holds the token.
			if (streamObj == null && m_nextStrategy != null) {
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("InMemory.retrieveObject could not get object here, trying other strategy...");
				}
				streamObj = m_nextStrategy.retrieveObject(token);
			}

			if (streamObj != null) {
				return PersistHelper.bytesToObject((byte[]) streamObj);
			} else {
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("InMemory.retrieveObject no luck, returning null...");
				}
				return streamObj;
			}

		} catch (Throwable e) {
			throw new InternalStorageException("Could not retrieve Object with token:" + token, e);
		}

	}

	/**
	 * Answers from the queue and overflow map under the lock, then defers to the next strategy
	 * outside it; returns false at the end of the chain.
	 */
	boolean checkObject(Object token) {

		synchronized (m_mapLock) {

			if (m_hashQueue.containsKey(token) || m_overFlowMap.containsKey(token)) {
				return true;
			}

		 }

		// not here, forward to next strategy
		if (m_nextStrategy != null) {
			return m_nextStrategy.checkObject(token);
		}

		return false;

	}

	/**
	 * Objects from the rest of the chain come first, gathered before this lock is taken, followed
	 * by this queue's and then the overflow map's, all deserialized.
	 */
	List retrieveAllObjects() {
		try {
			List objects = new LinkedList();
			if (m_nextStrategy != null) {
				objects.addAll(m_nextStrategy.retrieveAllObjects());
			}
			synchronized (m_mapLock) {
				Iterator records = m_hashQueue.values().iterator();
				while (records.hasNext()) {
					InMemoryPersistRecord record = (InMemoryPersistRecord) records.next();
					objects.add(PersistHelper.bytesToObject(record.get()));
				}
				records = m_overFlowMap.values().iterator();
				while (records.hasNext()) {
					InMemoryPersistRecord record = (InMemoryPersistRecord) records.next();
					objects.add(PersistHelper.bytesToObject(record.get()));
				}
			}
			return objects;
		} catch (Throwable e) {
			throw new InternalStorageException("Could not retrieveAllObjects:", e);
		}
	}

	void purge() {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.purge");
		}

		synchronized (m_mapLock) {
			m_hashQueue.clear();
			m_overFlowMap.clear();
		}
	}

	/**
	 * Removes the token here only; the next strategy is not told.
	 */
	void delete(Object token) {
		synchronized (m_mapLock) {
			m_hashQueue.remove(token);
			m_overFlowMap.remove(token);
		}

	}

	void release() {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.release");
		}

		synchronized (m_mapLock) {
			// purge takes m_mapLock again, which is allowed because Java monitors are reentrant.
			purge();
		}

	}

	/**
		* overwrite Externalizable
		*/

	public void writeExternal(ObjectOutput out) throws IOException {
		// readExternal stores the value it reads as is, so each save and restore cycle raises
		// m_epoch by one.
		out.writeInt(m_epoch + 1);

		// Write order must match readExternal exactly. Overflow map entries are written after the
		// queue entries.
		out.writeObject(m_nextStrategy);
		out.writeObject(m_configPrefix);

		out.writeInt(s_queueSize);
		out.writeInt(s_overflowClean);

		synchronized (m_mapLock) {
			// Tokens and bytes go out as two parallel arrays in queue iteration order, followed by
			// the overflow map entries.
			Object[] objects = new Object[m_hashQueue.size() + m_overFlowMap.size()];
			Object[] tokens = new Object[m_hashQueue.size() + m_overFlowMap.size()];
			InMemoryPersistRecord pr = null;

			int index = 0;
			Iterator i = m_hashQueue.values().iterator();
			while (i.hasNext()) {
				pr = (InMemoryPersistRecord) i.next();
				tokens[index] = pr.getToken();
				objects[index++] = pr.get();
			}
			i = m_overFlowMap.values().iterator();
			while (i.hasNext()) {
				pr = (InMemoryPersistRecord) i.next();
				tokens[index] = pr.getToken();
				objects[index++] = pr.get();
			}

			out.writeObject(tokens);
			out.writeObject(objects);
		}
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("InMemoryPersistStrategy externalized");
		}
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_epoch = in.readInt();
		m_nextStrategy = (ClusterStorageManager.PersistStrategy) in.readObject();
		m_configPrefix = (String) in.readObject();

		// Sizes come from the stream, not from configuration, and the threshold is clamped again
		// against the restored queue size.
		s_queueSize = in.readInt();
		s_overflowClean = in.readInt();

		checkParameters();

		// The overflow map starts empty, and entries that were in it when saved are restored into
		// the queue.
		m_overFlowMap = new HashMap();
		m_mapLock = new InMemoryPersistLock();

		synchronized (m_mapLock) {
			Object[] tokens = (Object[]) in.readObject();
			Object[] objects = (Object[]) in.readObject();

			// make sure all restored entries fit in the queue
			m_hashQueue = new HashQueue(Math.max(tokens.length, s_queueSize));

			// Tokens are cast back to String because records hold token.toString(), so after a
			// restore the queue is keyed by the string form.
			for (int i = tokens.length - 1; i >= 0; i--) {
				m_hashQueue.enqueue(tokens[i], new InMemoryPersistRecord((String) tokens[i], (byte[]) objects[i]));
			}
		}

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("InMemoryPersistStrategy restored");
		}
	}

	/*

		private methods

	 */

	private void processOverflow() {

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("calling InMemory.processOverflow");
		}

		//move to next strategy

		InMemoryPersistRecord record;

		//synchronize
		synchronized (m_mapLock) {

			// Keys are copied to an array first so entries can be removed from the map during the
			// loop.
			Object[] objects = m_overFlowMap.keySet().toArray();
			for (int i = 0; i < objects.length; i++) {
				record = (InMemoryPersistRecord) m_overFlowMap.get(objects[i]);
				if (record != null) {
					// move
					if (m_nextStrategy == null) {
						if (m_logger.isInfoEnabled()) {
							m_logger.info("Unable to persist to next strategy, last persist strategy in chain");
						}
						m_overFlowMap.remove(record.getToken());
					} else {
						if (record.get() == null) {
							m_overFlowMap.remove(record.getToken()); // this is just an hack against potential null bytes
						} else {
							// The entry is removed and cleared only after the next strategy's call
							// returns, so an exception leaves it in the map.
							m_nextStrategy.persistObject(record.getToken(), record.get());

										  //remove
										  m_overFlowMap.remove(record.getToken());

										  // release
										  record.release();
							}
					}
				}
			}
		}

	}

	/*

		 private static members

	*/

	private static Logger m_logger = Logger.getInstance(InMemoryPersistStrategy.class.getName());

	private static final class InMemoryPersistLock {
	}

	/*

		private members

	 */

	private int s_queueSize; // LRU queue size
	private int s_overflowClean; // max number of objects we keep in overflow map before cleaning up

	private transient HashQueue m_hashQueue = null;
	private transient HashMap m_overFlowMap = null;

	private transient TimerTask m_queueMonTask = null;

	private transient InMemoryPersistLock m_mapLock = new InMemoryPersistLock();

	/**
	 * Timer callback that flushes the overflow map down the chain on each run; processOverflow
	 * takes the lock itself.
	 */
	private class QueueCheckTask extends TimerTask {
		public void run() {
			if (m_logger.isInfoEnabled()) {
				m_logger.info("In-memory Persist Strategy overflow process task polling");
			}
			processOverflow();
		}

	}

	/**
	* keeps track of the persisted objects
	*/
	private static class InMemoryPersistRecord implements Externalizable {

		private String m_token = null;
		private byte[] m_ref = null;

		public InMemoryPersistRecord() {
		}

		public InMemoryPersistRecord(String token, byte[] ref) {
			m_ref = ref;
			m_token = token;
		}

		public String getToken() {
			return m_token;
		}

		public byte[] get() {
			return m_ref;
		}

		public void release() {
			m_ref = null;
			m_token = null;

		}

		public long getSize() {
			return m_ref.length;
		}

		public void writeExternal(ObjectOutput out) throws IOException {
			out.writeUTF(m_token);
			out.writeObject(m_ref);
		}

		public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

			m_token = in.readUTF();
			m_ref = (byte[]) in.readObject();

		}

	}

}
