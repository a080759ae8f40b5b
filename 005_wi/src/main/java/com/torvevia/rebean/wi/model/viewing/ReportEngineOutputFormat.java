/*
 * Eight report engine output formats, from XML and PDF to archives.
 */
package com.torvevia.rebean.wi.model.viewing;

public enum ReportEngineOutputFormat
{
  XML, PDF, XLS, XLSX, TXT, CSVRO, CSV_ARCHIVE, HTML_ARCHIVE;
}
