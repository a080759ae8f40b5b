// Stand-ins' plain PDF writer (no renderer is rebuilt): the PDF views of the processing-server and
// report-application-server stand-ins are a page per text, its lines written from the top in
// Helvetica, in the font's WinAnsi encoding ('?' for characters outside it).
package com.torvevia.webi.server;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class TextPdf
{
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    private TextPdf()
    {
    }

    /** A PDF file of one A4 page per text. */
    public static byte[] of(List<String> pages)
    {
        List<String> objects = new ArrayList<String>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++)
        {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++)
        {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 12 TL 40 812 Td");
            for (String line : pages.get(i).split("\n"))
            {
                // one character a byte, so that the stream's length counts bytes
                String oneByte = new String(line.getBytes(WIN_ANSI), WIN_ANSI);
                text.append(" (").append(oneByte.replaceAll("[\\\\()]", "\\\\$0").replace("\t", "   ")).append(") '");
            }
            String stream = text.append(" ET").toString();
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++)
        {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(WIN_ANSI);
    }
}
