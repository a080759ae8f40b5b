package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.sap.sl.resultset.AxisIterator;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the rows of a result one by one and keeps every row read in a file, so rows already read
 * can be read again without the result. Cells are kept as strings; dates as yyyy/MM/dd HH:mm:ss.
 */
class RecordSetHelper
{
    // rows held in memory by a recordset at one time
    private static final int NB_OF_ROWS_TO_LOAD = 50;

    private final RandomAccessFile file;
    private final int columnCount;
    // file position of each row read, by row index
    private final List<Long> offsets = new ArrayList<Long>();

    /** index of the last row read from the result, -1 before the first */
    int lastLoadedRecord = -1;

    RecordSetHelper(RandomAccessFile file, int columnCount)
    {
        this.file = file;
        this.columnCount = columnCount;
    }

    /**
     * Reads the next row of the result, writes it to the file and returns it.
     */
    String[] loadRecord(AxisIterator iterator) throws IOException
    {
        iterator.next();
        String[] record = new String[columnCount];
        for (int column = 0; column < columnCount; column++)
        {
            record[column] = toText(iterator.getValue(column));
        }
        long offset = file.length();
        file.seek(offset);
        for (String cell : record)
        {
            file.writeUTF(cell);
        }
        lastLoadedRecord++;
        // a row read again after a restart of the iterator keeps its first position
        if (offsets.size() <= lastLoadedRecord)
            offsets.add(Long.valueOf(offset));
        return record;
    }

    /**
     * Reads a row already read back from the file.
     */
    String[] restoreRecord(int rowIndex, int nbColumns) throws IOException
    {
        file.seek(offsets.get(rowIndex).longValue());
        String[] record = new String[nbColumns];
        for (int column = 0; column < nbColumns; column++)
        {
            record[column] = file.readUTF();
        }
        return record;
    }

    boolean isInCache(int rowIndex)
    {
        return rowIndex >= 0 && rowIndex <= lastLoadedRecord && rowIndex < offsets.size();
    }

    int getLastLoadedRecord()
    {
        return lastLoadedRecord;
    }

    int getNbOfRowsToLoad()
    {
        return NB_OF_ROWS_TO_LOAD;
    }

    /**
     * Fails when the file holding the rows read is closed.
     */
    void checkOpen()
    {
        if (!file.getChannel().isOpen())
            throw ExceptionBuilder.make(CommunicationExceptions.RecordsetCacheAccessException.class);
    }

    private static String toText(Object value)
    {
        if (value == null)
            return "";
        // Timestamp and Time before Date, their superclass: they keep their own text forms
        if (value instanceof Timestamp || value instanceof Time)
            return value.toString();
        if (value instanceof Date)
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format((Date) value);
        return String.valueOf(value);
    }
}
