package com.torvevia.rebean.example;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.factory.OCCAReportEnginesFactory;
import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.ReportEngine;
import com.torvevia.rebean.wi.ReportEngines;
import com.torvevia.rebean.wi.Reports;

import java.io.File;

/**
 * Does the host's part and no more: makes a security session, gets the report engines from the
 * OCCA factory, asks for the full-client engine, opens the document whose id is given, prints the
 * names of its reports and the HTML view of its first report.
 * <p>
 * The documents are read from the folder named by the system property "ras.documents.dir"; when
 * it is not set, the example's own folder "example/documents" (or "documents" when started from
 * the example folder) is used.
 */
public final class FullClientExample
{
	public static void main(String[] args) throws Exception
	{
		if (args.length != 1)
		{
			System.err.println("usage: FullClientExample <docId>");
			System.exit(2);
		}
		if (System.getProperty("ras.documents.dir") == null)
			System.setProperty("ras.documents.dir",
				new File("example/documents").isDirectory() ? "example/documents" : "documents");

		ReportEngines engines = (ReportEngines) OCCAReportEnginesFactory.getFactory()
			.makeOCCA("localhost", new UserSecuritySession(1));
		try
		{
			ReportEngine engine = engines.getService(ReportEngines.ReportEngineType.FC_REPORT_ENGINE);
			DocumentInstance doc = engine.openDocument(Integer.parseInt(args[0]));
			Reports reports = doc.getReports();
			for (int i = 0; i < reports.getCount(); i++)
				System.out.println(reports.getItem(i).getName());
			CharacterView view = (CharacterView) reports.getItem(0).getView(OutputFormatType.HTML);
			System.out.println(view.getContent());
			doc.closeDocument();
		}
		finally
		{
			engines.close();
		}
	}
}
