// Stand-in for the processing server's commentary service (a host, not rebuilt): keeps the
// comments of each document (by document id) in memory for the life of the process, and answers
// the COMMENT_COMMANDS of a call (add, update, delete, get/reload, duplicate) with the
// COMMENT_RESPONSES the engine reads. Texts are kept as sent (already escaped by the writer).
package com.torvevia.webi.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

final class CommentStore
{
    private static final CommentStore INSTANCE = new CommentStore();

    private static final String[] FIELDS = { "TEXT", "UIREF", "OWNER_CUID", "OWNER_NAME", "CREATION_TIME",
            "UPDATE_TIME", "LAST_USER_CUID", "LAST_USER_NAME", "OPTION1", "OPTION2", "OPTION3", "OPTION4" };

    /** Document id -> comment id -> the comment's fields. */
    private final Map<String, Map<Integer, Map<String, String>>> comments = new HashMap<String, Map<Integer, Map<String, String>>>();
    private int lastId;

    private CommentStore()
    {
    }

    static CommentStore get()
    {
        return INSTANCE;
    }

    /**
     * Applies the commands in order to the comments of the document, made by the user, and gives
     * one COMMENT_RESPONSE per command; IllegalArgumentException when the commands are no XML.
     */
    synchronized String process(String docId, String user, String commandsXml)
    {
        Element root = DocModel.parse(commandsXml.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
        Map<Integer, Map<String, String>> doc = comments.get(docId);
        if (doc == null)
        {
            doc = new LinkedHashMap<Integer, Map<String, String>>();
            comments.put(docId, doc);
        }
        StringBuilder sb = new StringBuilder(Xml.open("COMMENT_RESPONSES", "SERVICE_AVAILABLE", "true"));
        for (Element command : DocModel.children(root, "COMMENT_COMMAND"))
        {
            String type = command.getAttribute("TYPE");
            List<Element> given = DocModel.children(command, "COMMENT");
            Element c = given.isEmpty() ? null : given.get(0);
            List<Map<String, String>> answer = new ArrayList<Map<String, String>>();
            String now = String.valueOf(System.currentTimeMillis());
            String error = null;
            if ("add".equals(type) && c != null)
            {
                Map<String, String> added = new LinkedHashMap<String, String>();
                added.put("ID", String.valueOf(++lastId));
                copy(c, added, "TEXT", "UIREF", "OPTION1", "OPTION2", "OPTION3", "OPTION4");
                added.put("OWNER_CUID", user);
                added.put("OWNER_NAME", user);
                added.put("CREATION_TIME", now);
                stamp(added, user, now);
                doc.put(lastId, added);
                answer.add(added);
            }
            else if (("update".equals(type) || "delete".equals(type)) && c != null)
            {
                Map<String, String> found = doc.get(Integer.valueOf(c.getAttribute("ID")));
                if (found == null)
                {
                    error = "No comment " + c.getAttribute("ID") + " in document " + docId + ".";
                }
                else if ("delete".equals(type))
                {
                    doc.remove(Integer.valueOf(c.getAttribute("ID")));
                }
                else
                {
                    copy(c, found, "TEXT", "OPTION1", "OPTION2", "OPTION3", "OPTION4");
                    stamp(found, user, now);
                    answer.add(found);
                }
            }
            else if ("get".equals(type) || "reload".equals(type))
            {
                answer.addAll(doc.values());
            }
            else if ("duplicate".equals(type) && c != null)
            {
                // the comments of the document the given one was copied from go with it
                List<Element> owner = DocModel.children(c, "OWNER_CUID");
                Map<Integer, Map<String, String>> source = owner.isEmpty() ? null : comments.get(owner.get(0).getTextContent());
                if (source != null && source != doc)
                {
                    for (Map<String, String> s : new ArrayList<Map<String, String>>(source.values()))
                    {
                        Map<String, String> d = new LinkedHashMap<String, String>(s);
                        d.put("ID", String.valueOf(++lastId));
                        doc.put(lastId, d);
                    }
                }
            }
            else
            {
                error = "Unknown comment command '" + type + "'.";
            }
            sb.append(Xml.open("COMMENT_RESPONSE", "TYPE", type, "STATUS", error == null ? "0" : "1"));
            if (error != null)
            {
                sb.append("<error>").append(Xml.escape(error)).append("</error>");
            }
            else if (!answer.isEmpty())
            {
                sb.append("<COMMENTS>");
                for (Map<String, String> a : answer)
                {
                    sb.append(Xml.open("COMMENT", "ID", a.get("ID")));
                    for (String f : FIELDS)
                    {
                        sb.append('<').append(f).append('>').append(Xml.escape(a.get(f))).append("</").append(f).append('>');
                    }
                    sb.append("</COMMENT>");
                }
                sb.append("</COMMENTS>");
            }
            sb.append("</COMMENT_RESPONSE>");
        }
        return sb.append("</COMMENT_RESPONSES>").toString();
    }

    private static void copy(Element from, Map<String, String> to, String... names)
    {
        for (String n : names)
        {
            List<Element> e = DocModel.children(from, n);
            if (!e.isEmpty())
            {
                to.put(n, e.get(0).getTextContent());
            }
        }
    }

    private static void stamp(Map<String, String> comment, String user, String now)
    {
        comment.put("UPDATE_TIME", now);
        comment.put("LAST_USER_CUID", user);
        comment.put("LAST_USER_NAME", user);
    }
}
