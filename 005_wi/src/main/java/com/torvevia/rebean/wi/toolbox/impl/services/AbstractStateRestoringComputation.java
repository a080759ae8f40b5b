/*
 * Base for computations that always try to put state back after running. compute first asks the
 * subclass for a StateRestorer, which captures the state. It then runs doCompute, and in a finally
 * block decides from the outcome whether to call restoreState on that restorer. Subclasses choose
 * through the two should-restore hooks, and a failed restore after a failed computation is turned
 * into a single exception by doubleFailure.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.sap.tracelog.TraceLog;

/**
 * Subclasses implement a computation that modifies the server state and/or the client state
 * (the PWE API model). The computation implements interface Computation, thereby offering 
 * the generic computation interface.
 * The state is saved before the computation and restored once it has finished, whether
 * it succeeded or failed.
 */
abstract class AbstractStateRestoringComputation<ARG, RESULT> implements Computation<ARG, RESULT>{

	/**
	 * Replaced at the start of every compute call, so one instance must not run overlapping
	 * computations.
	 */
	private StateRestorer stateRestorer = null;

	protected abstract StateRestorer makeStateRestorer();

	protected abstract RESULT doCompute(ARG arg);

	protected abstract boolean doShouldTryToRestoreStateAfterSuccess();

	protected abstract boolean doShouldTryToRestoreStateAfterFailure(RuntimeException computeException);

	private void saveState(){
		this.stateRestorer = makeStateRestorer();
	}

	private void restoreState(RuntimeException computeExceptionOrNull){
		if(computeExceptionOrNull != null){
			restoreStateAfterFailure(computeExceptionOrNull);
		}
		else{
			restoreStateAfterSuccess();
		}
	}

	/**
	 * If the subclass decision itself throws, the exception is logged and true is returned, so the
	 * state is still restored.
	 */
	private boolean shouldRestoreStateAfterSuccess() {
		try {
			return doShouldTryToRestoreStateAfterSuccess();
		}
		catch (Exception exc) {
			TraceLog.Warning(exc, "AbstractStateRestoringComputation.shouldRestoreStateAfterSuccess: Could not restore server and client state");
		}
		return true;
	}

	private boolean shouldRestoreStateAfterFailure(RuntimeException computeException) {
		try {
			return doShouldTryToRestoreStateAfterFailure(computeException);
		}
		catch (Exception exc) {
			TraceLog.Warning(exc, "AbstractStateRestoringComputation.shouldRestoreStateAfterFailure: Could not restore server and client state");
		}
		return true;
	}


	private void restoreState() {
		stateRestorer.restoreState();
	};

	private void restoreStateAfterSuccess() {
		if (shouldRestoreStateAfterSuccess()) {
			restoreState();
		}
	}

	/**
	 * Only restore errors that follow a failed computation are wrapped; a restore error after
	 * success propagates as is.
	 */
	private void restoreStateAfterFailure(RuntimeException computeException) {
		try {
			if (shouldRestoreStateAfterFailure(computeException)) {
				restoreState();
			}
		}
		catch (RuntimeException restoreException) {
			// Throwing here from the finally block of compute replaces the original compute
			// exception with the combined one.
			throw doubleFailure(computeException, restoreException);
		}
	}

	protected RuntimeException doubleFailure(RuntimeException computeException, RuntimeException restoreException) {
		return doubleFailureSkippingRestoreStateFailure(computeException, restoreException);
	}

	/**
	 * The returned exception carries computeException as its cause; restoreException is not
	 * attached to it.
	 */
	protected final RuntimeException doubleFailureSkippingRestoreStateFailure(RuntimeException computeException, RuntimeException restoreException) {
		return new RuntimeException("Could not restore state after failure (skipped restore failure)", computeException);
	}

	@Override
	public final RESULT compute ( ARG arg){
		// Saving happens outside the try, so if makeStateRestorer throws, no restore is attempted
		// and that exception propagates.
		saveState();
		RuntimeException computeExceptionOrNull = null;
		try {
			return doCompute( arg);
		}
		catch (RuntimeException computeException) {
			// Recording the exception is what makes the finally block take the failure path.
			// Errors that are not RuntimeExceptions leave it null, so the success path runs for
			// them.
			computeExceptionOrNull = computeException;
			throw computeException;
		}
		finally{
			restoreState( computeExceptionOrNull);
		}
	}

}
