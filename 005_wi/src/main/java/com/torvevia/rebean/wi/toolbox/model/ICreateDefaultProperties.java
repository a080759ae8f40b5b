package com.torvevia.rebean.wi.toolbox.model;

import java.util.Map;

/**
 * The settings of a default report or table creation, by name ("report.name", "report.title",
 * "show.report.title", "aggregate.duplicate.rows", "apply.query.sorts" ...). Every value is text.
 */
public interface ICreateDefaultProperties extends Map<String, String> {
}
