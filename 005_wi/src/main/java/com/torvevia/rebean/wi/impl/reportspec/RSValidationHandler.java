package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;

/**
 * Validates the report spec of a session at one step of its life (load, submit).
 */
public interface RSValidationHandler
{
    /**
     * @return true when the report spec is valid for the step
     */
    boolean validate(IDocumentSession session);
}
