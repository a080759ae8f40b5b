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
 * OCCA factory, asks for the engine named by the optional second argument ("fc", the full-client
 * engine, by default; "wi", the web engine), opens the document whose id is given, prints the
 * names of its reports and the view of its first report (HTML for the full client, DHTML for the
 * web engine).
 * <p>
 * The full client reads its documents from the folder named by the system property
 * "ras.documents.dir", the web engine from the one named by "processing.server.documents"; when
 * it is not set, the example's own folder "example/documents" or "example/webi-documents" (without
 * "example/" when started from the example folder) is used.
 */
public final class ReportEngineExample
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 1 || args.length > 2 || (args.length == 2 && !args[1].matches("fc|wi")))
		{
			System.err.println("usage: ReportEngineExample <docId> [fc|wi]");
			System.exit(2);
		}
		boolean web = args.length == 2 && args[1].equals("wi");
		String property = web ? "processing.server.documents" : "ras.documents.dir";
		String folder = web ? "webi-documents" : "documents";
		if (System.getProperty(property) == null)
			System.setProperty(property, new File("example", folder).isDirectory() ? "example/" + folder : folder);

		ReportEngines engines = (ReportEngines) OCCAReportEnginesFactory.getFactory()
			.makeOCCA("localhost", new UserSecuritySession(1));
		try
		{
			ReportEngine engine = engines.getService(web ? ReportEngines.ReportEngineType.WI_REPORT_ENGINE
				: ReportEngines.ReportEngineType.FC_REPORT_ENGINE);
			DocumentInstance doc = engine.openDocument(Integer.parseInt(args[0]));
			Reports reports = doc.getReports();
			for (int i = 0; i < reports.getCount(); i++)
				System.out.println(reports.getItem(i).getName());
			CharacterView view = (CharacterView) reports.getItem(0).getView(web ? OutputFormatType.DHTML : OutputFormatType.HTML);
			System.out.println(view.getContent());
			doc.closeDocument();
		}
		finally
		{
			engines.close();
		}
	}
}
