package PrivaVel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

/**
 * Base of the XML handlers: parses the document given as reader (a Reader, InputStream, byte[] or
 * XML text) with the JDK's namespace-aware SAX parser and calls startElement and endElement with
 * the namespace URI, local name and qualified name of each element.
 */
class DefaultHandler {
  private final Object reader;
  private final Object encoding;
  private Attributes attributes;
  private StringBuilder text = new StringBuilder();
  private String lastText = "";

  public DefaultHandler(Object reader, Object encoding) {
    this.reader = reader;
    this.encoding = encoding;
  }

  public void startElement(String uri, String localName, String qname, boolean namespaces) {
  }

  public void endElement(String uri, String localName, String qname, boolean namespaces) {
  }

  // Text of the element that has just closed.
  protected String getText() {
    return lastText;
  }

  // Attribute of the element that has just opened, or null when it has none of that name.
  protected String getAttribute(String name) {
    return attributes == null ? null : attributes.getValue(name);
  }

  public void parse() {
    InputSource source;
    if (reader instanceof Reader) {
      source = new InputSource((Reader) reader);
    } else if (reader instanceof InputStream) {
      source = new InputSource((InputStream) reader);
    } else if (reader instanceof byte[]) {
      source = new InputSource(new ByteArrayInputStream((byte[]) reader));
    } else {
      source = new InputSource(new StringReader(String.valueOf(reader)));
    }
    if (encoding != null) {
      source.setEncoding(encoding.toString());
    }

    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.newSAXParser().parse(source, new org.xml.sax.helpers.DefaultHandler() {
        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) {
          attributes = atts;
          text.setLength(0);
          DefaultHandler.this.startElement(uri, localName, qName, true);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
          lastText = text.toString().trim();
          text.setLength(0);
          DefaultHandler.this.endElement(uri, localName, qName, true);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
          text.append(ch, start, length);
        }
      });
    } catch (DriverException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new DriverException(ex);
    }
  }
}
