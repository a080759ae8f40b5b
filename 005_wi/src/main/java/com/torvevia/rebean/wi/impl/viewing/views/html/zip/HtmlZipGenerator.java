/*
 * Turns a sequence of report outputs into a ZIP archive holding the generated HTML pages, the
 * images they reference, bundled icons, an optional index page and a script that lists the
 * reports. transform writes every page of every entry as entryPosition/pagePosition.html, with one
 * shared image set at the archive root. transformRayLight writes only the first page of each
 * entry, as id/report.html, with that entry's images beside it. Both drain the single ros iterator
 * and close the stream they are given, so an instance yields one archive with report pages.
 * Options are filtered once, in the constructor, and every page generator shares the filtered map.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.zip;

import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlPageGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlPartGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.IDHtmlGenerator;
import com.torvevia.rebean.wi.impl.viewing.views.html.ReportOutputXmlReader;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.IChartNameLocalizer;
import com.torvevia.rebean.wi.model.viewing.ICommentIdProvider;
import com.torvevia.rebean.wi.model.viewing.IResource;
import com.torvevia.rebean.wi.model.viewing.IResourceProvider;
import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HtmlZipGenerator {
    private static final ILogger LOGGER = LoggerFactory.getLogger(HtmlZipGenerator.class);

    private static final String RESOURCEPATH;
    static {
        // Package of this class as a class-loader path with a trailing slash, for example
        // com/torvevia/rebean/wi/impl/viewing/views/html/zip/; bundled index pages and
        // images are loaded from there.
        final String cname = HtmlZipGenerator.class.getName();
        // The + 1 keeps the last dot so that the replace turns it into the trailing slash;
        // replaceAll takes a regex, hence the escaped dot.
        final String pname = cname.substring(0, cname.lastIndexOf('.') + 1);
        RESOURCEPATH = pname.replaceAll("\\.", "/");
    }
    /**
     * Consumed entry by entry by whichever transform method runs first; a second call finds it
     * exhausted and writes an archive with no report pages.
     */
    private final Iterator<? extends ROEntry> ros;
    private final IChartNameLocalizer chartNameLocalizer;
    private final IResourceProvider resourceProvider;
    private final ICommentIdProvider commentContext;
    /**
     * A filtered copy of the caller's options, not the map that was passed in.
     */
    private final Map<String, String> arguments;
    private final ISanitizerHelper sanitizer;

    /**
     * Order matters: constructHtmlGenerationOptions maps positions 0 to 3 onto the no-descendant,
     * expanded, collapsed and drill-up icon URLs, and both transform methods copy these same names
     * from the class path into images/.
     */
    private final static String[] IMAGES = {"white.gif", "expand.png", "collapse.png", "drill_up.png"};

    /**
     * One report output to convert: id and name go into the index script, isReportPart chooses the
     * part or page generator, and the iterator yields one input stream per generated page.
     */
    public static class ROEntry {
        private final int id;
        private final String name;
        private final boolean isReportPart;
        /**
         * Each generated page calls next() once; transform keeps going until a page reports itself
         * as last, while transformRayLight takes only one stream.
         */
        private final Iterator<InputStream> iStream;


        public ROEntry(final int id, final String name, final boolean isReportPart,
                       final Iterator<InputStream> iStream) {
            this.id           = id;
            this.name         = name;
            this.isReportPart = isReportPart;
            this.iStream      = iStream;
        }

        public int getID() {
              return id;
        }

        public String getName() {
          return name;
        }

        public boolean isReportPart() {
          return isReportPart;
        }

        public Iterator<InputStream> getStreamIterator() {
          return iStream;
        }

    }

    /**
    * Main constructor.
    */
    public HtmlZipGenerator(final Iterator<? extends ROEntry> ros,
            final IChartNameLocalizer chartNameLocalizer,
            final IResourceProvider resourceProvider,
            final ICommentIdProvider commentContext,
            final Map<String, String> arguments,
            final ISanitizerHelper sanitizer) {
        // Only ros is checked here; arguments is read right away by
        // constructHtmlGenerationOptions, so a null map also fails in the constructor.
        Check.isNotNull(ros, "ros");
        this.ros              = ros;
        this.chartNameLocalizer = chartNameLocalizer;
        this.resourceProvider = resourceProvider;
        this.commentContext   = commentContext;
        this.arguments        = constructHtmlGenerationOptions(arguments);
        this.sanitizer        = sanitizer;
    }

    /**
     * Per-entry record filled while pages are generated and read afterwards by buildJSON or
     * buildRayLightJSON.
     */
    private static class EntryInfo {
        public int id;
        public String name;
        public List<HtmlGenerationInfo.PageInfo> pageinfos = new ArrayList<HtmlGenerationInfo.PageInfo>();

        public EntryInfo() { }
    }

    /***
     * Convert all the IROs to HTML.
     */
    public void transform(final ZipOutputStream zos) throws IOException {
        // Entries are recorded in iteration order, which is also the order of the reports array in
        // info.js.
        final List<EntryInfo> entryinfos  = new ArrayList<EntryInfo>();
        // One URL provider serves every entry, so each image is collected once and written at the
        // archive root after all the pages.
        final LocalUrlProvider urlProvider = new LocalUrlProvider(false);
        // Directories are named by position, not by ID: the first entry goes under 0/, the second
        // under 1/.
        int entryCount = 0;
        while (this.ros.hasNext()) {
            final ROEntry ro    = this.ros.next();
            final EntryInfo entryinfo = new EntryInfo();
            entryinfo.id              = ro.getID();
            entryinfo.name            = ro.getName();
            entryinfo.pageinfos       = new ArrayList<HtmlGenerationInfo.PageInfo>();
            entryinfos.add(entryinfo);
            boolean hasNextPage = true;
            int pageCount       = 0;
            // Runs at least once per entry and stops when the generated page says it is the last;
            // a new generator is built for each page.
            while (hasNextPage) {
                final IDHtmlGenerator htmlGenerator;
                if (ro.isReportPart()) {
                    htmlGenerator = new HtmlPartGenerator(
                            urlProvider, this.chartNameLocalizer,
                            this.commentContext, this.arguments, this.sanitizer);
                } else {
                    htmlGenerator = new HtmlPageGenerator(
                            urlProvider, this.chartNameLocalizer,
                            this.commentContext, this.arguments, this.sanitizer);
                }
                final ReportOutputXmlReader reader = HtmlHelper.getReader(
                        ro.getStreamIterator().next());
                final StringWriter sw = new StringWriter();
                // The page is rendered into memory first, because its page info decides whether
                // another page follows; the text is copied into its zip entry afterwards.
                final HtmlGenerationInfo.PageInfo pageinfo = htmlGenerator.generate(reader, sw).getPageInfo();
                entryinfo.pageinfos.add(pageinfo);
                hasNextPage = !pageinfo.isLastPage();

                // Example: the third page of the first entry becomes 0/2.html.
                final ZipEntry zipentry = new ZipEntry(entryCount + "/" + pageCount + ".html");
                zos.putNextEntry(zipentry);
                IOUtil.copy(new StringReader(sw.toString()), zos);
                zos.closeEntry();
                pageCount++;
            }
            entryCount++;
        }
        // Add the icons
        for (final Map.Entry<String, String> entry : urlProvider.getImageNames().entrySet()) {
            final IResource resource = this.resourceProvider.getResource(entry.getKey());
            final ZipEntry resentry = new ZipEntry(entry.getValue());
            zos.putNextEntry(resentry);
            // A failed copy is logged as a warning and the loop continues; the entry is still
            // closed and stays in the archive, empty or partly written.
            try {
                IOUtil.copy(resource.getInputStream(), zos);
            } catch (Exception e) {
                LOGGER.log(Level.WARN,
                        "Can't zip the resource \"" + entry.getKey() + "\".");
            }
            resource.getInputStream().close();
            zos.closeEntry();
        }

        for(final String imagename: IMAGES) {
          // Copy the images
          final ZipEntry indexEntry = new ZipEntry("images/" + imagename);
          zos.putNextEntry(indexEntry);
          // The icons are read from the class path next to this class, for example RESOURCEPATH +
          // white.gif.
          IOUtil.copy(this.getClass().getClassLoader().getResourceAsStream(RESOURCEPATH+imagename), zos);
          zos.closeEntry();
        }

        // The index is written unless the option is "false" in any letter case; when the option is
        // absent, get returns null and equalsIgnoreCase(null) is false, so the index is written.
        if (!"false".equalsIgnoreCase(arguments.get("writeDefaultIndexHtml"))) {
            // Copy the default index
            final ZipEntry indexEntry = new ZipEntry("index.html");
            zos.putNextEntry(indexEntry);
            final String indexpath = RESOURCEPATH + "defaultindex.html";
            final InputStream indexstream = getClass().getClassLoader().getResourceAsStream(indexpath);
            IOUtil.copy(indexstream, zos);
            zos.closeEntry();
        }
        // Add the js index file
        final String jsFile = "info.js";
        // info.js is built after all pages, so every entry's page list is complete.
        final String jsString = buildJSON(entryinfos);
        final ZipEntry jsEntry = new ZipEntry(jsFile);
        zos.putNextEntry(jsEntry);
        IOUtil.copy(new StringReader(jsString), zos);
        zos.closeEntry();
        // Closing finishes the archive and also closes the caller's stream, so nothing can be
        // added after this method returns.
        zos.close();
    }

    /**
     * Generate an archive for RayLight using the special generator.
     * @param zos Zip to feed
     * @throws IOException
     */
    public void transformRayLight(final ZipOutputStream zos) throws IOException {
        // Same flow as transform, with three differences: each entry gets its own URL provider,
        // only one page per entry is generated, and files go under the entry's ID rather than its
        // position.
        final List<EntryInfo> entryinfos  = new ArrayList<EntryInfo>();
        while (this.ros.hasNext()) {
          final ROEntry ro    = this.ros.next();
          final EntryInfo entryinfo = new EntryInfo();
          entryinfo.id              = ro.getID();
          entryinfo.name            = ro.getName();
          entryinfo.pageinfos       = new ArrayList<HtmlGenerationInfo.PageInfo>();
          entryinfos.add(entryinfo);

          // A fresh provider per entry means an image used by two entries is written once under
          // each entry's directory.
          final LocalUrlProvider urlProvider = new LocalUrlProvider(true);
          boolean hasNextPage = true;
          while (hasNextPage) {
           final IDHtmlGenerator htmlGenerator;
           if (ro.isReportPart()) {
             htmlGenerator = new HtmlPartGenerator(
                     urlProvider, this.chartNameLocalizer,
                     this.commentContext, this.arguments, sanitizer);
           } else {
             htmlGenerator = new HtmlPageGenerator(
                     urlProvider, this.chartNameLocalizer,
                     this.commentContext, this.arguments, sanitizer);
           }
           final ReportOutputXmlReader reader = HtmlHelper.getReader(
               ro.getStreamIterator().next());
           final StringWriter sw = new StringWriter();
           final HtmlGenerationInfo.PageInfo pageinfo = htmlGenerator.generate(reader, sw).getPageInfo();
           entryinfo.pageinfos.add(pageinfo);
           // Forces a single pass: only the entry's first stream is read, whatever the page info
           // says.
           hasNextPage = false;

           // Example: an entry with ID 42 becomes 42/report.html; two entries with the same ID
           // would give the same entry name, which ZipOutputStream rejects with a ZipException.
           final ZipEntry zipentry = new ZipEntry(ro.getID() + "/report.html");
           zos.putNextEntry(zipentry);
           IOUtil.copy(new StringReader(sw.toString()), zos);
           zos.closeEntry();
          }
          // Add the icons
          for (final Map.Entry<String, String> entry : urlProvider.getImageNames().entrySet()) {
              final IResource resource = this.resourceProvider.getResource(entry.getKey());
              // Images sit beside the entry's page, for example under 42/ followed by the path the
              // provider chose.
              final ZipEntry resentry = new ZipEntry(ro.getID() + "/" + entry.getValue());
              zos.putNextEntry(resentry);
              try {
                  IOUtil.copy(resource.getInputStream(), zos);
              } catch (Exception e) {
                  LOGGER.log(Level.WARN,
                          "Can't zip the resource \"" + entry.getKey() + "\".");
              }
              resource.getInputStream().close();
              zos.closeEntry();
          }
        }

        for(final String imagename: IMAGES) {
          // Copy the images
          final ZipEntry imageEntry = new ZipEntry("images/" + imagename);
          zos.putNextEntry(imageEntry);
          IOUtil.copy(this.getClass().getClassLoader().getResourceAsStream(RESOURCEPATH+imagename), zos);
          zos.closeEntry();
        }

        if (!"false".equalsIgnoreCase(arguments.get("writeDefaultIndexHtml"))) {
            // Copy the default index
            final ZipEntry indexEntry = new ZipEntry("index.html");
            zos.putNextEntry(indexEntry);
            // Same rule as in transform, but this branch writes the RayLight index page.
            final String indexpath = RESOURCEPATH + "raylightdefaultindex.html";
            final InputStream indexstream = getClass().getClassLoader().getResourceAsStream(indexpath);
            IOUtil.copy(indexstream, zos);
            zos.closeEntry();
        }
        // Add the js index file
        final String jsFile = "reports.js";
        final String jsString = buildRayLightJSON(entryinfos);
        final ZipEntry jsEntry = new ZipEntry(jsFile);
        zos.putNextEntry(jsEntry);
        IOUtil.copy(new StringReader(jsString), zos);
        zos.closeEntry();
        zos.close();
    }

    /**
     * Create the JavaScript listing the reports and their pages.
     * @param entryinfos A list of EntryInfos.
     * @return The content of the js index file.
     */
    private static String buildJSON(final List<EntryInfo> entryinfos) {
        // The output is a JavaScript assignment, not pure JSON, and every value, including the
        // numeric id, is written as a quoted string. Example: one entry with ID 7 named Sales
        // gives var reports = [, then {"id": "7", "name": "Sales", "pages": [...]}, then ]; on
        // separate lines. An empty list gives the two brackets with only a blank line between
        // them.
        final StringBuilder infoBuilder = new StringBuilder();
        boolean notFirst;

        infoBuilder.append("var reports = [\n");

        // The flag puts ",\n" before every entry except the first, so no trailing comma is
        // written.
        notFirst = false;
        for (final EntryInfo entryinfo : entryinfos) {
            if (notFirst) {
                infoBuilder.append(",\n");
            } else {
                notFirst = true;
            }
            infoBuilder.append("  {");
            infoBuilder.append("\"id\": \"").append(entryinfo.id).append("\", ");
            infoBuilder.append("\"name\": \"").append(escapeName(entryinfo.name)).append("\", ");
            infoBuilder.append("\"pages\": ");

            appendPages(infoBuilder, entryinfo.pageinfos);

            infoBuilder.append("}");
        }

        infoBuilder.append("\n];");
        return infoBuilder.toString();
    }

    /**
     * Create a JSON array of the page list.
     */
    private static void appendPages(final StringBuilder infoBuilder, final List<HtmlGenerationInfo.PageInfo> pageinfos) {
        // Writes one object per page, in generation order, with booleans and sizes as quoted
        // strings and null text fields as "", for example "px": "".
        boolean notFirst;

        infoBuilder.append("[\n");
        notFirst = false;
        for (final HtmlGenerationInfo.PageInfo pageinfo : pageinfos) {
            if (notFirst) {
                infoBuilder.append(",\n");
            } else {
                notFirst = true;
            }
            infoBuilder.append("    {");
            infoBuilder.append("\"hasReport\": \"").append(Boolean.toString(pageinfo.hasReport())).append("\", ");
            infoBuilder.append("\"hasPage\": \"").append(Boolean.toString(pageinfo.hasPage())).append("\", ");
            infoBuilder.append("\"isLastPage\": \"").append(Boolean.toString(pageinfo.isLastPage())).append("\", ");
            infoBuilder.append("\"width\": \"").append(Integer.toString(pageinfo.getWidth())).append("\", ");
            infoBuilder.append("\"height\": \"").append(Integer.toString(pageinfo.getHeight())).append("\", ");
            infoBuilder.append("\"px\": \"").append(emptyForNull(pageinfo.getPx())).append("\", ");
            infoBuilder.append("\"py\": \"").append(emptyForNull(pageinfo.getPy())).append("\", ");
            infoBuilder.append("\"lastpx\": \"").append(emptyForNull(pageinfo.getLastPx())).append("\", ");
            infoBuilder.append("\"lastpy\": \"").append(emptyForNull(pageinfo.getLastPy())).append("\", ");
            infoBuilder.append("\"num\": \"").append(emptyForNull(pageinfo.getNum())).append("\", ");
            infoBuilder.append("\"format\": \"").append(emptyForNull(pageinfo.getFormat())).append("\"");
            infoBuilder.append("}");
        }
        infoBuilder.append("]");
    }

    /**
     * If s is not null, return s. Otherwise, return an empty string.
     * @param s a string
     * @return s or ""
     */
    private static String emptyForNull(final String s) {
        return s == null ? "" : s;
    }

    /***
     * Create the JavaScript listing the reports and their order. It is
     * used for the RayLight generators
     * @param entryinfos A list of EntryInfos.
     * @return The content of the js index file.
     */
    private static String buildRayLightJSON(final List<EntryInfo> entryinfos) {
        // Builds two objects: reportIds maps each entry's ID to its encoded name, and order maps
        // positions 0, 1, 2 and so on to IDs in iteration order. Example: IDs 12 then 5 give "12":
        // {"name" : ...} and "5": ... in reportIds, and "0": "12", "1": "5" in order. A repeated
        // ID would repeat a key in reportIds.
        final StringBuilder reportsBuilder = new StringBuilder();
        final StringBuilder orderBuilder = new StringBuilder();
        boolean notFirst;

        reportsBuilder.append("var reportIds = {\n");
        orderBuilder.append("\n\nvar order = {\n");
        notFirst = false;
        int count = 0;
        for (final EntryInfo entryinfo : entryinfos) {
            if (notFirst) {
                reportsBuilder.append(",\n");
                orderBuilder.append(",\n");
            } else {
                notFirst = true;
            }
            reportsBuilder.append("  ");
            reportsBuilder.append('"').append(entryinfo.id) .append('"').append(": {\"name\" : \"")
                .append(escapeName(entryinfo.name)).append("\"}");
            orderBuilder.append(" ");
            orderBuilder.append('"').append(count).append('"').append(": \"").append(entryinfo.id).append("\"");

            count ++;
        }
        reportsBuilder.append("\n};");
        orderBuilder.append("\n};");
        // The two declarations are joined with a blank line between them, because orderBuilder
        // starts with two newlines.
        return reportsBuilder.toString() + orderBuilder.toString();
    }

    /**
     * Encodes a name as HTML character references, and null gives an empty string. For example,
     * A/B (x) becomes A&#x2F;B &#x28;x&#x29;. Quotes and backslashes are encoded too, so the
     * result cannot end the surrounding quoted string in the index script.
     */
    private static String escapeName(final String name) {
      if (name == null) {
        return "";
      }
      final StringBuilder sb = new StringBuilder();
      final int n = name.length();
      for (int i = 0 ; i < n ; i++) {
        final char c = name.charAt(i);
        switch (c) {
          case '&':
            sb.append("&amp;");
            break;
          case '<':
            sb.append("&lt;");
            break;
          case '>':
            sb.append("&gt;");
            break;
          case '"':
            sb.append("&quot;");
            break;
          // The following ones are meant to avoid cross-site scripting
          case '\'':
            sb.append("&#x27;");
            break;
          case '/':
            sb.append("&#x2F;");
            break;
          case '(':
            sb.append("&#x28;");
            break;
          case ')':
            sb.append("&#x29;");
            break;
          case '\\':
            sb.append("&#x5C;");
            break;
          // Every other character, including non-ASCII ones, is copied unchanged.
          default:
            sb.append(c);
        }
      }
      return sb.toString();
      }

    /**
     * Filter the source options to create the map used by the html generator.
     * @param useroptions The source options
     * @return The map used for html generation.
     */
    private static Map<String, String> constructHtmlGenerationOptions(final Map<String, String> useroptions) {
      // Copy only the known options
        final Map<String, String> options = new HashMap<String, String>(8);
        // Only the eight keys below are copied and any other caller option is dropped; a key
        // present with a null value is copied as null.
        if (useroptions.containsKey("userAgent")) {
            options.put("userAgent", useroptions.get("userAgent"));
        }
        if (useroptions.containsKey("w3c")) {
            options.put("w3c", useroptions.get("w3c"));
        }
        if (useroptions.containsKey("headExtension")) {
            options.put("headExtension", useroptions.get("headExtension"));
        }
        if (useroptions.containsKey("bodyAttributes")) {
            options.put("bodyAttributes", useroptions.get("bodyAttributes"));
        }
        if (useroptions.containsKey("forceRtl")) {
            options.put("forceRtl", useroptions.get("forceRtl"));
        }
        if (useroptions.containsKey("writeDefaultIndexHtml")) {
            options.put("writeDefaultIndexHtml", useroptions.get("writeDefaultIndexHtml"));
        }
        if (useroptions.containsKey("xelement.xml.object.usersupportedformat")) {
          options.put("xelement.xml.object.usersupportedformat", useroptions.get("xelement.xml.object.usersupportedformat"));
        }
        if (useroptions.containsKey("customelement.xml.object.usersupportedformat")) {
          options.put("customelement.xml.object.usersupportedformat", useroptions.get("customelement.xml.object.usersupportedformat"));
        }
        // These are always set after the copied keys. The ../ prefix climbs from an entry
        // directory such as 0/ or 42/ to the images/ folder at the archive root, where both
        // transform methods put these files.
        options.put("urlNoDescendant", "../images/" + IMAGES[0]);
        options.put("urlExpandedIcon", "../images/" + IMAGES[1]);
        options.put("urlCollapsedIcon", "../images/" + IMAGES[2]);
        options.put("urlDrillUp"     , "../images/" + IMAGES[3]);
        return options;
    }

}
