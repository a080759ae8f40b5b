/*
 * Exposes an axis result node as a scrollable record cursor that keeps a small window of rows in
 * memory and stores rows read from the server iterator in a temporary random-access file. initLoad
 * must run before anything else: it counts the rows, opens the file through the injected storage
 * service and reads row 0. All navigation goes through moveTo, which maps the logical cursor to a
 * physical row (mirrored when the direction is reverse) and refills the window from the file or
 * the iterator when that row lies outside lowIndex..highIndex. getCellObject then converts the
 * text cells of the current row by column type.
 */
package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.Recordset;
import com.torvevia.rebean.wi.ServerException;
import com.torvevia.rebean.wi.UnsupportedFeatureException;
import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.rebean.wi.impl.services.ITemporaryStorageService;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.google.inject.Inject;
import com.sap.sl.resultset.AxisIterator;
import com.sap.sl.resultset.AxisNode;
import com.sap.sl.resultset.ResultNode;

import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

@WrapperOf( {IContext.class, IDocumentInstance.class, ResultNode.class})
public class WIRecordSet extends AbstractContextedObjectWrapper<ResultNode, WIRecordSet> implements Recordset {

	// Reads only forward, so rows it has already passed can only be read again from the file
	// through recordLoader.
	AxisIterator 			resultIterator;
	private RecordSetHelper	recordLoader;
	private Direction 		direction;
	private int 			nbRecords;
	// Holds physical rows lowIndex..highIndex in ascending order, so row r sits at position r -
	// lowIndex.
	private List<String[]> 	records 		= new ArrayList<String[]>();

	// SimpleDateFormat is not thread-safe, so this shared instance is only used inside a
	// synchronized block.
	private static final DateFormat dateFormat = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");

	// Set by injection after construction; initLoad needs it to create the temporary storage.
	@Inject
	protected final ITemporaryStorageService fileService = null;

	// Logical cursor as callers see it; in reverse direction it is mirrored to a physical row
	// before lookup.
	private int currentRecord;

	// lowIndex and highIndex are the inclusive physical bounds of the window; clearRecords sets
	// both to -1 so no row counts as in memory.
	private int lowIndex;

	private int highIndex;

	WIRecordSet() {
	}

	public void initLoad() {
		try {
			this.nbRecords 		= getAxisNode().getRowCount();
			this.direction 		= Direction.FORWARD;
			this.recordLoader 	= new RecordSetHelper(
								              		fileService.createStorage(getCtx()).getRandomAccessFile(),
								              		getAxisNode().getColumnCount());
			// With no rows the iterator is not read, yet the indices below are still set to 0.
			if (nbRecords > 0) {//load only if something exists
				String[] rec = this.recordLoader.loadRecord(getResultIterator(true));
				this.records.add(rec);
			}
		}
		catch (Exception e) {
			throw ExceptionBuilder.make(ServerException.class, e);
		}

		lowIndex = 0;
		highIndex= 0;
		currentRecord =0;
		// Matches the single record loaded above when rows exist.
		recordLoader.lastLoadedRecord = 0;
	}

	// Row and column data come only from an axis node; any other wrapped node makes these calls
	// fail with UnsupportedFeatureException.
	private AxisNode getAxisNode() {
		if (getWrapped() instanceof AxisNode)
			return (AxisNode) getWrapped();

		throw ExceptionBuilder.make(UnsupportedFeatureException.class);
	}

	// true restarts from the first row; moveTo passes false so reading continues where the last
	// load stopped.
	private AxisIterator getResultIterator(boolean createNew) {
		if (resultIterator == null || createNew) {
			AxisNode resultSetNode = getAxisNode();
			resultIterator = resultSetNode.createIterator();
		}

		return resultIterator;
	}

	private boolean isRowInMemory(int rowIndex) {
		if ((rowIndex < lowIndex) || (rowIndex > highIndex))
			return false;
		return true;
	}

	private void clearRecords() {
		records.clear();
		lowIndex = -1;
		highIndex= -1;
		currentRecord= -1;
		//no more records in memory
	}

	private void loadRecordFromCache(int rowIndex) throws IOException {
		String[] record;
		record = this.recordLoader.restoreRecord(rowIndex, getColumnCount());
		records.add(record);
		highIndex = rowIndex;
	}

	// An empty set or an index at or past the row count returns without moving the cursor; only a
	// negative index throws.
	public void moveTo(int index) {
		this.recordLoader.checkOpen();
		if (index < 0)
			throw new IllegalArgumentException("index");

		if (nbRecords == 0)
			return;

		if (index >= nbRecords)
			return;

		int realIndex = -1;
		// Example: with 10 rows, logical index 2 in reverse maps to physical row 10 - 2 - 1 = 7.
		if (this.direction == Direction.REVERSE)
			realIndex = nbRecords - index - 1;
		else
			realIndex = index;

		if (!isRowInMemory(realIndex)) {
			try {
				//which indices to load
				//[low..high]
				clearRecords();

				//should be the first row loaded
				if (this.direction == Direction.FORWARD)
					lowIndex = realIndex;
				else {
					// In reverse the window ends at the target, so the rows visited next are
					// already loaded; a window of 5 rows and target 7 gives lowIndex 3, clamped to
					// 0 near the start.
					lowIndex = realIndex - this.recordLoader.getNbOfRowsToLoad()+1;
					lowIndex = lowIndex >= 0 ? lowIndex : 0;
				}

				//index pointing to file position
				int rowIndex = lowIndex;
				// Restores rows already pulled from the iterator; highIndex starts at -1 after
				// clearing, so the loop stops when the window is full or at the last cached row.
				if (this.recordLoader.isInCache(realIndex)) {

					//load several from file
					while (records.size() < this.recordLoader.getNbOfRowsToLoad() && highIndex < this.recordLoader.getLastLoadedRecord()) {
						loadRecordFromCache(rowIndex);
						rowIndex++;
					}
				}
				else
				{
					// A reverse window can begin below the last cached row, and the forward-only
					// iterator cannot return those rows again.
					if (this.direction == Direction.REVERSE) {
						//read the already cached part of the window from file
						for (int i = lowIndex; i <= this.recordLoader.getLastLoadedRecord(); i++) {
							loadRecordFromCache(i);
						}
					}

					//skip unwanted records
					while (this.recordLoader.getLastLoadedRecord() < lowIndex - 1) {
						// Advances the iterator past the rows before the window so that the next
						// read lands on lowIndex.
						this.recordLoader.loadRecord(getResultIterator(false));
					}

					//load several from db
					while (records.size() < this.recordLoader.getNbOfRowsToLoad() &&
							this.recordLoader.getLastLoadedRecord() != nbRecords-1) {
						// Stops when the window is full or the final row has been read; each read
						// advances lastLoadedRecord, which becomes the new top of the window.
						String[] record = this.recordLoader.loadRecord(getResultIterator(false));
						records.add(record);
						highIndex = this.recordLoader.getLastLoadedRecord();
					}
				}
			} catch (XmlException e) {
				// Bad server rows and file cache failures are reported as different communication
				// exceptions.
				throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
			} catch (IOException e) {
				throw ExceptionBuilder.make(CommunicationExceptions.RecordsetCacheAccessException.class, e);
			}
		}

		// Stores the logical index, not realIndex, so getCurrentRecord applies the mapping for the
		// current direction again.
		this.currentRecord = index;
	}

	public void first() {
		this.recordLoader.checkOpen();
		if (nbRecords == 0)
			return;

		moveTo(0);
	}

	private String[] getCurrentRecord() {
		if (direction == Direction.FORWARD)
			return getRecord(currentRecord);
		else
			return getRecord(nbRecords-currentRecord-1);
	}

	private String[] getRecord(int index) {
		// moveTo has already put the current row inside the window, so this offset is in range for
		// it.
		return records.get(index-lowIndex);
	}

	// Returns null for an empty set, otherwise the current row's cell converted by the column's
	// declared type.
	public Object getCellObject(int columnIndex) throws REException {
		this.recordLoader.checkOpen();
		if (nbRecords == 0)
			return null;

	    String val;
		String[] record = getCurrentRecord();
		val = record[columnIndex];
		@SuppressWarnings("rawtypes")
		Class clazz = getAxisNode().getColumnDescriptor(columnIndex).getDataType();
		if (clazz == null) {
			return val;
		}
		// Integer, Float and Double columns all come back as Double and empty cells as null,
		// matching getColumnType.
		if (clazz == Integer.class || clazz == int.class)
			return (Strings.isEmpty(val)) ? null : new Double(val);
		if (clazz == Boolean.class || clazz == boolean.class)
			return val;
		if (clazz == String.class) {
			return val;
		}
		if (clazz == Date.class) {
			if (Strings.isEmpty(val))
				return null;
			try {
				Date d;
				synchronized (dateFormat) {
					d = dateFormat.parse(val);
				}
				return d;
			}
			catch (ParseException e) {
				// Text that does not match yyyy/MM/dd HH:mm:ss is treated as a bad server
				// response.
				throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class);
			}
		}
		if (clazz == Timestamp.class) {
			if (Strings.isEmpty(val))
				return null;
			try {
				// Timestamp.valueOf expects the JDBC form yyyy-mm-dd hh:mm:ss with optional
				// fractional seconds.
				return Timestamp.valueOf(val);
			}
			catch (IllegalArgumentException e) {
				throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class);
			}
		}
		if (clazz == Time.class) {
			if (Strings.isEmpty(val))
				return null;
			try {
				// Time.valueOf expects hh:mm:ss.
				return Time.valueOf(val);
			}
			catch (IllegalArgumentException e) {
				throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class);
			}
		}
		if (clazz == Float.class || clazz == float.class)
			return (Strings.isEmpty(val)) ? null : new Double(val);
		if (clazz == Double.class || clazz == double.class)
			return (Strings.isEmpty(val)) ? null : new Double(val);
		if (clazz == Currency.class)
			return val;

		return val;
	}

	public int getColumnCount() {
		return getAxisNode().getColumnCount();
	}

	/**
	 * @see com.torvevia.rebean.wi.Recordset#getColumnDataSourceObjectID(int)
	 */
	public String getColumnDataSourceObjectID(int columnIndex) {
		return getAxisNode().getColumnDescriptor(columnIndex).getObjectIdentifier();
	}

	public String getColumnName(int columnIndex) throws REException {
		return getAxisNode().getColumnDescriptor(columnIndex).getName();
	}

	@SuppressWarnings("rawtypes")
	public Class getColumnType(int columnIndex) throws REException {
		// Timestamp and Time are reported as their supertype Date; booleans, currencies, unknown
		// and missing types are reported as String.
		Class clazz = getAxisNode().getColumnDescriptor(columnIndex).getDataType();
		if (clazz == null) {
			return String.class;
		}

		if (clazz == Integer.class || clazz == int.class)
			return Double.class;
		else if (clazz == Boolean.class || clazz == boolean.class)
			return String.class;
		else if (clazz == String.class)
			return String.class;
		else if (clazz == Date.class)
			return Date.class;
		else if (clazz == Timestamp.class)
			return Date.class;
		else if (clazz == Time.class)
			return Date.class;
		else if (clazz == Float.class || clazz == float.class)
			return Double.class;
		else if (clazz == Double.class || clazz == double.class)
			return Double.class;
		else if (clazz == Currency.class)
			return String.class;

		return String.class;
	}

	public int getDirection() {
		return direction.getIntValue();
	}

	public int getRow() {
		this.recordLoader.checkOpen();
		return currentRecord;
	}

	public int getRowCount() {
		return nbRecords;
	}

	public boolean isFirst() {
		this.recordLoader.checkOpen();
		if (this.direction == Direction.FORWARD) {
			if (currentRecord == 0)
				return true;
			else
				return false;
		}
		else {
			// The cursor is a logical index, so index 0 is first in reverse order too. An empty set counts
			// as first.
			if (currentRecord == 0)
				return true;
			else if (nbRecords == 0)
				return true;
			else
				return false;
		}
	}

	public boolean isLast() {
		this.recordLoader.checkOpen();
		if (this.direction == Direction.FORWARD) {
			if (currentRecord == nbRecords - 1)
				return true;
			else if (nbRecords == 0)
				return true;
			else
				return false;
		}
		else {
			if (currentRecord == nbRecords - 1 || nbRecords == 0)
				return true;
			else
				return false;
		}
	}

	public void last() {
		this.recordLoader.checkOpen();
		if (nbRecords == 0)
			return;
		// In reverse the last logical row is physical row 0.
		setRow(nbRecords-1);
	}

	public boolean next() {
		this.recordLoader.checkOpen();
		// Returns false at the last logical row without moving; otherwise moveTo loads a new
		// window if needed.
		if (this.currentRecord == nbRecords - 1) {
			return false;
		}
		else if (nbRecords == 0){
			return false;
		}
		else {
			moveTo(currentRecord+1);
			return true;
		}
	}

	public boolean previous() {
		this.recordLoader.checkOpen();
		// There is no empty check, but after initLoad an empty set has currentRecord 0, so this
		// returns false.
		if (currentRecord == 0){
			return false;
		}
		else {
			moveTo(currentRecord-1);//get previous record
			return true;
		}
	}

	// Any value other than the forward code selects reverse. The logical cursor is kept, so the
	// physical row changes: with 10 rows, cursor 2 moves from physical row 2 to row 7.
	public void setDirection(int direction) {
		//call moveTo otherwise cursor remains in last position, and next() does not work until first() is called
		if (direction == Direction.FORWARD.getIntValue()) {
			this.direction = Direction.FORWARD;
			moveTo(currentRecord);
		}
		else {
			this.direction = Direction.REVERSE;
			moveTo(currentRecord);
		}
	}

	public void setRow(int rowIndex) {
		moveTo(rowIndex);
	}

}
