/*
 * Makes a document computation free of side effects by default. compute routes through a
 * state-restoring wrapper that snapshots the document with a DocStateRestorer and, depending on
 * two hooks, rolls it back after a failure (yes by default) or after success (no by default).
 * Subclasses implement doCompute and doMakeProcessor. The processor is built on the first
 * processor() call and then reused.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

abstract class DocStateLessComputation<ARG, RESULT, PROCESSOR>
	extends DocContextComputation<ARG, RESULT> {

	protected final PROCESSOR processor() { return this.lazyProcessor.get(); }

	protected DocStateLessComputation(final IContext ctx, final IDocumentInstance doc)
		{ super(ctx, doc); }

	protected abstract PROCESSOR doMakeProcessor();
	private final class ProcessorFactory implements Factory<PROCESSOR> {
		@Override
		public PROCESSOR make() { return DocStateLessComputation.this.doMakeProcessor(); }
	}
	private final Lazy<PROCESSOR> lazyProcessor = Lazy.Impl.of(new ProcessorFactory());

	//

	private Computation<ARG, RESULT> stateRestoringComputation()
		{ return this.stateRestoringComputation; }
	private final Computation<ARG, RESULT> stateRestoringComputation =
		new StateRestoringComputation();

	/**
	 * Final so subclasses cannot bypass the restoring wrapper; the actual work belongs in
	 * doCompute.
	 */
	@Override
	public final RESULT compute(final ARG arg) {
		return this.stateRestoringComputation().compute(arg);
	}

	protected boolean doShouldTryToRestoreStateAfterSuccess() { return false; }

	/**
	 * The thrown exception is passed in so a subclass can skip restoration for some failures.
	 */
	protected boolean doShouldTryToRestoreStateAfterFailure(final RuntimeException computeException) { return true; }

	protected abstract RESULT doCompute(final ARG arg);

	private final class StateRestoringComputation
		extends AbstractStateRestoringComputation<ARG, RESULT> {

		@Override
		protected StateRestorer makeStateRestorer() {
			return DocStateRestorer.of(DocStateLessComputation.this);
		}

		@Override
		protected RESULT doCompute(final ARG arg) {
			return DocStateLessComputation.this.doCompute(arg);
		}

		@Override
		public boolean doShouldTryToRestoreStateAfterSuccess() {
			return DocStateLessComputation.this.doShouldTryToRestoreStateAfterSuccess();
		}

		@Override
		public boolean doShouldTryToRestoreStateAfterFailure(final RuntimeException computeException) {
			return DocStateLessComputation.this.doShouldTryToRestoreStateAfterFailure(computeException);
		}
	}

	//

	private interface Factory<T> {
		T make();
	}

	private interface Lazy<T> {
		T get();

		final class Impl<T> implements Lazy<T> {
			private final Factory<T> factory;
			private T cache;

			private Impl(final Factory<T> factory) {
				this.factory = factory;
				this.cache = null;
			}
			public static <T> Lazy<T> of(final Factory<T> factory) { return new Impl<T>(factory); }

			private T make() { return this.factory.make(); }

			/**
			 * Caches the first non-null result. If the factory returns null, it is called again on
			 * the next get.
			 */
			@Override
			public final T get() {
				if (this.cache == null)
					this.cache = this.make();

				return this.cache;
			}
		}
	}
}
