/*
 * Pairs a request context with a document instance. The nested Abstract base stores both in final
 * fields, so subclasses can be built from another DocContext and share its context and document.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

interface DocContext {
	public IContext getContext();

	public IDocumentInstance getDocument();

	abstract class Abstract implements DocContext {
		Abstract(final DocContext docContext) { this(docContext.getContext(), docContext.getDocument()); }
		Abstract(final IContext ctx, final IDocumentInstance doc) { this.ctx = ctx; this.doc = doc; }

		@Override
		public final IContext getContext() {
			return this.ctx;
		}

		@Override
		public final IDocumentInstance getDocument() {
			return this.doc;
		}

		private final IContext ctx;
		private final IDocumentInstance doc;
	}
}
