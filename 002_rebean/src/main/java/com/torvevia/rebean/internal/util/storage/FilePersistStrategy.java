package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stores data in temporary files, one file per token, in the storage temp directory. It sits
 * behind the in-memory layer and receives the objects already serialized (byte arrays); it hands
 * byte arrays back from retrieveObject, and deserialized objects from retrieveAllObjects.
 * <p>
 * It holds at most maxSize tokens (0: no limit); past that, the oldest token moves to the next
 * strategy, or is dropped when there is none. A shared layer's files may be used by a manager
 * restored elsewhere, so release() leaves them in place; when the layer is distributable and not
 * shared, externalizing it carries the files' contents instead of their paths.
 */
public class FilePersistStrategy extends ClusterStorageManager.PersistStrategy {

	private static Logger m_logger = Logger.getInstance(FilePersistStrategy.class.getName());

	private boolean m_distributable;
	private boolean m_shared;
	private int m_maxSize;

	/** token -> file, oldest first */
	private transient LinkedHashMap<Object, File> m_files = new LinkedHashMap<Object, File>();

	/**
	 * Public no-arg constructor required by Externalizable; the state is then filled in by
	 * readExternal.
	 */
	public FilePersistStrategy() {
	}

	/**
	 * @param nextStrategy the next, lower layer, or null
	 * @param storageContext
	 * @param distributable whether externalizing carries the files' contents
	 * @param shared whether the files are shared (kept on release, written out by path)
	 * @param maxSize the most tokens held here; 0 for no limit
	 * @param configPrefix
	 */
	public FilePersistStrategy(ClusterStorageManager.PersistStrategy nextStrategy,
			ClusterStorageManager.StorageContext storageContext, boolean distributable, boolean shared,
			int maxSize, String configPrefix) {
		super(nextStrategy, storageContext, configPrefix);
		m_distributable = distributable;
		m_shared = shared;
		m_maxSize = maxSize;
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("FilePersistStrategy(" + nextStrategy + "," + distributable + "," + shared + ","
					+ maxSize + "," + configPrefix + ")");
		}
	}

	void persistObject(Object token, Object stream) {
		try {
			File file = CachedFile.createCachedFile();
			PersistHelper.writeObjectToFile(stream, file);
			Map.Entry<Object, File> oldest = null;
			synchronized (this) {
				File previous = m_files.remove(token);
				if (previous != null) {
					previous.delete();
				}
				m_files.put(token, file);
				if (m_maxSize > 0 && m_files.size() > m_maxSize) {
					Iterator<Map.Entry<Object, File>> it = m_files.entrySet().iterator();
					oldest = it.next();
					it.remove();
				}
				// The bumped entry reaches the next layer before the lock is let go, and retrieve and
				// update hold the lock too, so no thread finds it in neither layer or uses its file
				// while it moves.
				if (oldest != null) {
					if (m_logger.isDebugEnabled()) {
						m_logger.debug("File.persistObject: bumped entry:" + oldest.getKey());
					}
					if (m_nextStrategy != null) {
						m_nextStrategy.persistObject(oldest.getKey(), PersistHelper.readObjectFromFile(oldest.getValue()));
					}
					oldest.getValue().delete();
				}
			}
		} catch (IOException e) {
			throw new InternalStorageException(InternalStorageException.FILESYSTEM_ERROR,
					"Could not persist Object with token:" + token, e);
		} catch (ClassNotFoundException e) {
			throw new InternalStorageException("Could not persist Object with token:" + token, e);
		}
	}

	synchronized boolean updateObject(Object token, Object stream) {
		File file;
		synchronized (this) {
			file = m_files.get(token);
		}
		if (file == null) {
			return m_nextStrategy != null && m_nextStrategy.updateObject(token, stream);
		}
		try {
			PersistHelper.writeObjectToFile(stream, file);
			return true;
		} catch (IOException e) {
			throw new InternalStorageException(InternalStorageException.FILESYSTEM_ERROR,
					"Could not update Object with token:" + token, e);
		}
	}

	synchronized Object retrieveObject(Object token) {
		File file;
		synchronized (this) {
			file = m_files.get(token);
		}
		if (file == null) {
			return m_nextStrategy != null ? m_nextStrategy.retrieveObject(token) : null;
		}
		try {
			return PersistHelper.readObjectFromFile(file);
		} catch (IOException e) {
			throw new InternalStorageException(InternalStorageException.FILESYSTEM_ERROR,
					"Could not retrieve Object with token:" + token, e);
		} catch (ClassNotFoundException e) {
			throw new InternalStorageException("Could not retrieve Object with token:" + token, e);
		}
	}

	boolean checkObject(Object token) {
		synchronized (this) {
			if (m_files.containsKey(token)) {
				return true;
			}
		}
		return m_nextStrategy != null && m_nextStrategy.checkObject(token);
	}

	/**
	 * Lower-tier objects first, then this layer's, oldest first; each one deserialized.
	 */
	List retrieveAllObjects() {
		List objects = new LinkedList();
		if (m_nextStrategy != null) {
			objects.addAll(m_nextStrategy.retrieveAllObjects());
		}
		List<File> files;
		synchronized (this) {
			files = new ArrayList<File>(m_files.values());
		}
		try {
			for (File file : files) {
				objects.add(PersistHelper.bytesToObject((byte[]) PersistHelper.readObjectFromFile(file)));
			}
		} catch (Exception e) {
			throw new InternalStorageException("Could not retrieveAllObjects:", e);
		}
		return objects;
	}

	void release() {
		if (!m_shared) {
			purge();
		}
	}

	void delete(Object token) {
		File file;
		synchronized (this) {
			file = m_files.remove(token);
		}
		if (file != null) {
			file.delete();
		}
	}

	void purge() {
		List<File> files;
		synchronized (this) {
			files = new ArrayList<File>(m_files.values());
			m_files.clear();
		}
		for (File file : files) {
			file.delete();
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Same epoch rule as the in-memory layer: the restored layer is one epoch later.
		out.writeInt(m_epoch + 1);
		out.writeObject(m_nextStrategy);
		out.writeObject(m_configPrefix);
		out.writeBoolean(m_distributable);
		out.writeBoolean(m_shared);
		out.writeInt(m_maxSize);

		boolean withContents = m_distributable && !m_shared;
		Object[] tokens;
		Object[] data;
		synchronized (this) {
			tokens = m_files.keySet().toArray();
			data = new Object[tokens.length];
			int i = 0;
			for (File file : m_files.values()) {
				try {
					data[i++] = withContents ? PersistHelper.readObjectFromFile(file) : file.getPath();
				} catch (ClassNotFoundException e) {
					throw new IOException(e);
				}
			}
		}
		out.writeBoolean(withContents);
		out.writeObject(tokens);
		out.writeObject(data);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_epoch = in.readInt();
		m_nextStrategy = (ClusterStorageManager.PersistStrategy) in.readObject();
		m_configPrefix = (String) in.readObject();
		m_distributable = in.readBoolean();
		m_shared = in.readBoolean();
		m_maxSize = in.readInt();

		boolean withContents = in.readBoolean();
		Object[] tokens = (Object[]) in.readObject();
		Object[] data = (Object[]) in.readObject();
		m_files = new LinkedHashMap<Object, File>();
		for (int i = 0; i < tokens.length; i++) {
			File file;
			if (withContents) {
				file = CachedFile.createCachedFile();
				PersistHelper.writeObjectToFile(data[i], file);
			} else {
				file = new File((String) data[i]);
			}
			m_files.put(tokens[i], file);
		}
	}
}
