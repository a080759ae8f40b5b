package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

/**
 * Gives increasing ids, one per call, starting from the first id given (0 by default).
 */
public class IDGenerator
{
    private int nextId;

    public IDGenerator()
    {
        this(0);
    }

    public IDGenerator(int firstId)
    {
        this.nextId = firstId;
    }

    /**
     * @return the next id; the following call returns the id after it
     */
    public synchronized int getNextId()
    {
        return this.nextId++;
    }
}
