package com.torvevia.rebean.wi.app.changesource.dictionary;

/**
 * Updates a dictionary variable.
 */
interface VariableUpdater {
    /**
     * Tries to update the variable wrapped by the updater.
     * @return {@code false} if it cannot update the variable, {@code true} if it can.
     */
    boolean tryToUpdate();
}
