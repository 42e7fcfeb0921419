/*
 * Stand-in for the LWUIT XML parser (com.sun.lwuit.xml), which no package registry serves.
 * Only the members that the platform calls; the parsing itself is done by the JDK's XML parser.
 * Tag and attribute names are kept in lower case, as the callers expect.
 */
package com.sun.lwuit.xml;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLParser {

	/** Returns the root element, or null when the document is empty or cannot be read. */
	public Element parse(Reader reader) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setErrorHandler(null);
			return toElement(builder.parse(new InputSource(reader)).getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}

	private static Element toElement(org.w3c.dom.Element node) {
		Element element = new Element(node.getTagName().toLowerCase());
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			element.setAttribute(attribute.getNodeName().toLowerCase(), attribute.getNodeValue());
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE)
				element.addChild(toElement((org.w3c.dom.Element) child));
		}
		return element;
	}
}
