/*
 * Holds text helpers: getXML drains any stream into a UTF-8 string, and HttpConnection also reads
 * response bodies with it. getDomElement parses such a string into a DOM, and getValue pulls one
 * child's text out of an element of that DOM.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Reads the soum list shipped in the assets: the stream's text, its DOM, and a child's text.
 */
public class XMLParserFromLocal {

    public static String getXML(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies 4 KB blocks until read returns -1, so streams of any length are read whole.
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        is.close();
        return out.toString("UTF-8");
    }

    public Document getDomElement(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getValue(Element item, String name) {
        // getElementsByTagName searches all descendants in document order. The first match's text,
        // nested text included, is returned, and the element needs at least one such descendant.
        return item.getElementsByTagName(name).item(0).getTextContent();
    }
}
