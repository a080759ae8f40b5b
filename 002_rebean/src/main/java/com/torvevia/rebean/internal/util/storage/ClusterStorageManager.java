package com.torvevia.rebean.internal.util.storage;

import com.torvevia.log.Logger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

/**
 * A persistence manager for storing object between requests in a clustered
 * or non clustered environment.
 * This manager polymorphically refers to several persistence strategy.
 * It uses an in memory persistence, optionally backed by a file system persistence.
 * <p>
 * Object are persisted to the topmost strategy in the strategy hierarchies;
 * the next strategies are reached through the chain of strategies.
 * <p>
 * It also contains a certain amount of information about the current session
 * in order to create the unique tokens associated with each object being persisted.
 * <p>
 * Configuration is taken from the current system.
 * <P>
 * A token is made of the type prefix, a revision number, the epoch of this
 * manager and random bytes. The epoch is incremented each time the manager is restored.
 */
public final class ClusterStorageManager implements IStorageManager, 
												    java.io.Externalizable {
	// type of token
    public static final int INVALID_TYPE = -1;
    public static final int REP_TYPE = 0;
    public static final int WID_TYPE = 1;
    /**
     * What would be a ReBean config entry
     */
    public static final String REP_TYPE_CONFIG = "REP_";
    public static final String WID_TYPE_CONFIG = "WID_";
	/**
	 * Also read by CachedFile's static initializer for the temp directory.
	 */
	public static StorageConfiguration Configuration = StorageConfiguration.getInstance();
	
	private static final char 	REP_TYPE_PREFIX = 'r';
	private static final char 	WID_TYPE_PREFIX = 'w';
	private static final char epoch_prefix = 'e';
	private static final char token_prefix = 'u';
	
	private static Logger m_logger = Logger.getInstance(ClusterStorageManager.class.getName());
	
	/**
	 * Transient, so it restarts at 0 after a restore. The epoch incremented in readExternal keeps
	 * the epoch and revision pair from repeating earlier tokens.
	 */
	private transient int m_revId = 0;
	/**
	 * Stays null if SHA1PRNG is unavailable. createToken then falls back to a new default
	 * SecureRandom on each call.
	 */
	private transient SecureRandom m_sr = null;

	/**
	 * The fixed part is 10 chars (type, 'e', 4-digit revision, 4-digit epoch). The 6 random bytes
	 * add 6 to 12 hex chars, so 22 is the longest possible.
	 */
	private static final int LENGTH_STORAGE_TOKEN = 22;
	// this secure key is made of 6 bytes (48 bits -> to hex -> up to 12 characters)
	private static final int LENGTH_SECURE_KEY = 6;
	
	
	// member
	private int m_epoch  = 0;
	private int m_iType = WID_TYPE;
	private char m_iType_prefix = WID_TYPE_PREFIX;
	
	private PersistStrategy m_persistStrategy = null;
	private boolean m_distributable;
	private String m_configPrefix = "";
	private int m_iFailoverSize = 0;
	private int m_iMaxStackSize = 0;
    /**
	 * Default constructor.
	 *
	 */
	public ClusterStorageManager(){
		// Required by Externalizable. The strategy chain stays null until readExternal runs.
		super(); 
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("ClusterStorageManager()");
		}
	}
	/**
	 * Construct an instance of the ClusterStorageManager
	 * @param sessionId should be a unique Id.
	 */
	public ClusterStorageManager(String sessionId) {
		this(sessionId,false,false,WID_TYPE,"");
	}
	
	/**
	 * Construct an instance of the ClusterStorageManager
	 * @param sessionId should be a unique Id.
	 * @param distributable is true if our object can be replicated in a cluster
	 * @param shared passed to the file persistence strategy.
	 * @param type type of storage token generation. REP_TYPE or WID_TYPE.
	 * @param configPrefix prefix to retrieve cluster manager parameters. 
	 */
	public ClusterStorageManager(String sessionId, boolean distributable,
			boolean shared,int type,String configPrefix) {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("ClusterStorageManager(" +  sessionId + ","+  distributable + "," +
					shared + "," + type + "," + 	configPrefix + ")");
		}
		
		if (sessionId == null) {
			throw new NullPointerException("Need a non null sesionId to use ClusterStorageManager");
		}
		// In a new manager the epoch is still 0, so the context and every strategy built from it
		// carry epoch 0.
		StorageContext ctx = createStorageContext(sessionId);		
		
		try {
			m_sr = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
        	if(m_logger.isErrorEnabled()) {
        		m_logger.error("cannot initialize random number generator " + e);
        	}
        }
		m_configPrefix = configPrefix;
		
		m_iMaxStackSize = Configuration.getMaxTokenStackSize(m_configPrefix);
		// m_iFailoverSize
		// Gets the maximum number of objects this
		// persistence manager can hold in memory before doing
		// fail-over to disk. 
		m_iFailoverSize = Configuration.getFailoverSize(m_configPrefix);
		
		//
		// Start buildup of stack
		// 
		if (m_iMaxStackSize == 0) {
			// A max stack size of 0 still adds a file layer behind memory. The memory layer holds
			// up to the failover size, and the file layer is passed 0.
			m_persistStrategy = new InMemoryPersistStrategy(
											new FilePersistStrategy(null, ctx, 
													distributable, shared, 
													0, m_configPrefix),
													ctx,
													m_iFailoverSize,
													m_configPrefix);
			
		} else if (m_iMaxStackSize <= m_iFailoverSize) {
			// Max stack within failover, for example 20 and 30: memory only, holding 20.
			m_persistStrategy = new InMemoryPersistStrategy(
											null,
												ctx,
												m_iMaxStackSize,
												m_configPrefix);

		} else {
			// Otherwise memory holds the failover size and the file layer holds the rest. For
			// example, 100 and 30 give 30 in memory and 70 on file.
			m_persistStrategy = new InMemoryPersistStrategy(
											new FilePersistStrategy(
												null, ctx, 
												distributable, shared,
												m_iMaxStackSize - m_iFailoverSize,
													m_configPrefix),
												ctx,
												m_iFailoverSize,
												m_configPrefix);
		}
		m_distributable = distributable;
		m_iType = type;
		// Any type other than REP_TYPE, INVALID_TYPE included, gets the 'w' prefix.
		if (m_iType == REP_TYPE) {
			m_iType_prefix = REP_TYPE_PREFIX;
		} else {
			m_iType_prefix = WID_TYPE_PREFIX;
		}	
	}
	
	public static int getStorageTokenType(String token) {
		// Method to determine the type of a token
		if (token == null) {
			return INVALID_TYPE;
		}
		if (token.length() < 1) {
			return INVALID_TYPE;
		}
		// Only the first character is checked. Length and the remaining chars are not validated.
		if (token.charAt(0) == REP_TYPE_PREFIX) {
			return REP_TYPE;
		} else if (token.charAt(0) == WID_TYPE_PREFIX) {
			return WID_TYPE;
		} else {
			return INVALID_TYPE;
		}

	}
	/**
	 * Method to externalize the token factory. 
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// readExternal must read these fields in exactly this order and with the same types.
		out.writeObject(m_persistStrategy);
		out.writeInt(m_epoch);
		
		// 
		out.writeBoolean(m_distributable);
		out.writeInt(m_iType);
		out.writeChar(m_iType_prefix);
		out.writeObject(this.m_configPrefix);
		out.writeInt(m_iMaxStackSize);
		out.writeInt(m_iFailoverSize);
		
		if (m_logger.isInfoEnabled()) {
			m_logger.info("ClusterStorageManager externalized");
		}
	}
	/**
	 * Restores the state of this token manager from the stream
	 * and increments its epoch.
	 */
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_persistStrategy = (PersistStrategy)in.readObject();
		// Each restore moves to a new epoch, so tokens made after a restore differ from those made
		// before.
		m_epoch = in.readInt()+1;
		//
		m_distributable = in.readBoolean();
		m_iType = in.readInt();
		m_iType_prefix = in.readChar();
		m_configPrefix = (String)in.readObject();
		m_iMaxStackSize = in.readInt();
		m_iFailoverSize = in.readInt();
		if (m_logger.isInfoEnabled()) {
			m_logger.info("ClusterStorageManager restored");
		}
		
		try {
			// The generator is transient and is rebuilt after every restore.
			m_sr = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException e) {
			if(m_logger.isErrorEnabled()) {
				m_logger.error("cannot initialize random number generator " + e);
			}
		}
	}

	// Pos: Nothing enforces that this list doesn't carry the
	//	original reference to the objects stored.
	// Aim: return a list of all objects managed by this storage manager.
	public List retrieveAllObjects() {
		return m_persistStrategy.retrieveAllObjects();
	}
	/**
	 * appends the bytes as hex text
	 * @param bytes
	 * @param sb
	 */
	private static void appendAsHex(byte[] bytes, StringBuffer sb) {
		for(int i = 0; i < bytes.length; i++) { 
			// The mask maps negative bytes to 0..255. There is no leading zero, so 0x05 becomes
			// "5" and each byte yields one or two digits.
			sb.append(Integer.toHexString(0xFF & bytes[i] )); 
		} 
	}

	/**
	 * Creates a string made of the prefixes, the token and epoch numbers and the
	 * hex signature of the bytes passed as input, filled with zeros to fit the
	 * desired amount of characters passed as a parameter. The numbers are kept
	 * on 16 bits.
	 * 
	 * @param totalLength - the number of characters that the returned string should be supposed to hold.
	 * @param typePrefix - the prefix to use when computing the token.
	 * @param epoch - the epoch of the manager, incremented each time it is restored
	 * @param token - the revision number of the token
	 * @param bytes - the bytes to faithfully convert to hex
	 * @return the string representing the supplied bytes
	 */
	private static String makeFixedLengthToken(int totalLength,
			char typePrefix, int epoch, int token,
			byte[] bytes) {
		StringBuffer sb = new StringBuffer(totalLength);
		// The epoch and revision wrap at 16 bits, so 65536 prints as "0000".
		String epochStr = Integer.toHexString(0xFFFF & epoch);
	    String epochPadding = null;
		switch(epochStr.length()) {
			case 0:
			    epochPadding = "0000";
				break;
			case 1:
			    epochPadding = "000";
				break;
			case 2:
			    epochPadding = "00";
				break;
			case 3:
			    epochPadding = "0";
				break;
			default:
			    epochPadding = "";
		}
		String tokenStr = Integer.toHexString(0xFFFF & token);
	    String tokenPadding = null;
		switch(tokenStr.length()) {
			case 0:
			    tokenPadding = "0000";
				break;
			case 1:
			    tokenPadding = "000";
				break;
			case 2:
			    tokenPadding = "00";
				break;
			case 3:
			    tokenPadding = "0";
				break;
			default:
			    tokenPadding = "";
		}

		// Layout is type, 'e', revision, epoch, random hex. Revision 3, epoch 1 and bytes 1f 05 a0
		// 00 7b ff give "we000300011f5a007bff00".
		sb.append(typePrefix);
        sb.append(epoch_prefix);
		sb.append(tokenPadding);
        sb.append(tokenStr);
		sb.append(epochPadding);
		sb.append(epochStr);
		appendAsHex(bytes, sb);
		
		int remaining = totalLength - sb.length();
		
		// With 6 random bytes the text is at most 22 chars. This throws only if those lengths
		// change.
		if(remaining<0) {
			throw new IllegalStateException("storage token too long");
		}
		// Zero padding makes every token exactly totalLength chars long.
		for(int i = 0; i < remaining; i++) {
			sb.append('0');
		}
		return sb.toString();
	}
	
    public String createToken() {
    	
        byte[] bytes = new byte[LENGTH_SECURE_KEY];
		int canim = 0;
		// Shadows the static token_prefix. Tokens use the manager's type prefix.
		char token_prefix = m_iType_prefix;
		// Secure key creation
		// when the SHA1PRNG generator is not available,
		// a default secure random generator is used instead.
		int lrevision, lepoch;// to force the int atomicity, we lock id generation
		if (m_sr == null) {
			if (m_logger.isErrorEnabled()) {
				m_logger.error("Cannot initialize random number generator. The system will operatate at lower security.");
			}
			new SecureRandom().nextBytes(bytes);

			synchronized(this) {
				lrevision = m_revId;
				lepoch = m_epoch;
				m_revId++;
			}
		} else {
			// Reading and incrementing under one lock gives each call a distinct revision paired
			// with the current epoch.
			synchronized(this) {
				lrevision = m_revId;
				lepoch = m_epoch;
				m_revId++;
				m_sr.nextBytes(bytes);
			}
		}
		
		return makeFixedLengthToken(LENGTH_STORAGE_TOKEN, 
				                    token_prefix,
									lepoch,
									lrevision,
									bytes);
    }
    
	private StorageContext createStorageContext(String sessionId) {
		return new StorageContext( sessionId,
                                   m_epoch);
	}
	
	/**
	 * Deletes all objects persisted in this manager.
	 *
	 */
	public void purge() {
		// sync on sub-components
		PersistStrategy ps = m_persistStrategy;
		// Walks the chain from the top layer down. A null link ends it.
		while(ps != null) {
			ps.purge();
			ps = ps.m_nextStrategy;
		}
		// Revision numbering restarts at 0 for later tokens.
		m_revId = 0;
	}
	/**
	 * Deletes an object persisted for this state reference.
	 *
	 */
	public void remove(String ref) {
		m_persistStrategy.delete(ref);
	}
	/**
	 * Notifies this manager to release all resources associated with it.
	 * This implementation needs to run the release of each sub components.
	 */
	public void release() {
		// sync on sub-components
		PersistStrategy ps = m_persistStrategy;
		// Each layer is released, from the top down.
		while(ps != null) {
			ps.release();
			ps = ps.m_nextStrategy;
		}
	}
	/**
	 * return a boolean stating if we should be persisting the 
	 * object itself, or else depending on our knowledge of the specific 
	 * session model
	 * 
	 * @return true is we are distributable.
	 */
	public boolean isDistributable() {
		return m_distributable;
	}
	
	/**
	 * persist the given object, and return the token to be used to
	 * retrieve it.
	 * 
	 *
	 */
	public String persistObject(Object obj) {
		String token = createToken();
		m_persistStrategy.persistObject(token,obj);
		
		return token;
	}
	
	/**
	 * Retrieve the persisted object given the token.
	 * 
	 * @param token
	 * @return the persisted object
	 */
	public Object retrieveObject(String token) {
		Object ret =  m_persistStrategy.retrieveObject(token);
		// This method never returns null. Code 1 means the first char is not 'r' or 'w' (a null
		// token included), and code 2 means a well-formed token was not found.
		if(ret == null) {
			if (getStorageTokenType(token) == INVALID_TYPE) {
				throw new InternalStorageException(1, "malformed token:" + token);
			} else {
				throw new InternalStorageException(2, "token:" + token +
						" is probably too old, could not be found in token history...");
			}
			
		}
		return ret;
	}
	
	
	/**
	 * update the object persisted under the given token.
	 * @param token unique token to identify which object should be persisted.
	 * @param obj object to persist
	 * return the result of the persistence strategy update.
	 *
	 */
	public boolean updateObject(String token, Object obj)
		throws InternalStorageException {
		return m_persistStrategy.updateObject(token,obj);
	}
	/**
	 * The maximum number of persisting object allowed 
	 * in this this manager. 
	 * @return the maximum number of objects this manager 
	 * will hold.
	 */
	public int getStorageTokenMaxStackSize() {
		return m_iMaxStackSize;
	}
	
	/**
	 * Gets the maximum number of objects this
	 * persistence manager can hold in memory before doing
	 * fail-over to disk. 
	 * @return the biggest sized size for the persistence
	 * manager to be splitted with a second layer like
	 * file system persistence.
	 */	
	public  int getStorageTokenMaxFailoverSize(){
		return m_iFailoverSize;
	}
	
	/**
	 * checks the existence of the token.
	 * @param token the token to check
	 * @return true if the persistence strategy knows the token
	 */
	public boolean isStorageTokenValid(String token) {
		return  m_persistStrategy.checkObject(token);
	}
	/**
	 * AbstractPersist manage token attached to their model, and decides which
	 * one to keep open at any given time.
	 * 
	 * 
	 */
	static abstract class PersistStrategy  implements Externalizable {
		/**
		 * The next, lower layer (the constructor's "parent"). Null means this is the last layer.
		 */
		protected PersistStrategy m_nextStrategy;
		// epoch of the storage context
		protected int m_epoch;
		
		protected String m_configPrefix ="";
		
		abstract void persistObject(Object obj,Object state);
		abstract boolean updateObject(Object obj,Object state);
		abstract Object retrieveObject(Object obj);
		abstract boolean checkObject(Object obj);
		abstract List retrieveAllObjects();
		abstract void release();
		abstract void delete(Object obj);
		abstract void purge();
		/**
		 * Needed so subclasses can be rebuilt through Externalizable.
		 */
		PersistStrategy(){
			super() ;
		    
		}
		PersistStrategy(PersistStrategy parent, StorageContext ctx,
							String configPrefix)  {
			super();
		    this.m_nextStrategy = parent;
			// The epoch is taken from the context when the layer is built.
			this.m_epoch = ctx.getEpoch();
			this.m_configPrefix = configPrefix;
		}
		
	} // PersistStrategy
	
	static class StorageContext { 
		private String m_sessionID;
		private int m_epoch;
		
		/**
		 * Private, so only ClusterStorageManager creates contexts. It holds the epoch current at
		 * that time.
		 */
		private StorageContext(String sessionID, int epoch) {
			m_sessionID = sessionID;
			m_epoch = epoch;
		}
		
		public String getSessionID() {
			return m_sessionID;
		}

		public int getEpoch() {
			return m_epoch;
		}
		
	}
}
