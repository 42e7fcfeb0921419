/*
 * Stand-in for the LWUIT XML element (com.sun.lwuit.xml), which no package registry serves.
 * Only the members that the platform calls; children are elements only.
 */
package com.sun.lwuit.xml;

import java.util.Hashtable;
import java.util.Vector;

public class Element {
	private final String tagName;
	private final Hashtable attributes = new Hashtable();
	private final Vector children = new Vector();

	Element(String tagName) {
		this.tagName = tagName;
	}

	void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	void addChild(Element child) {
		children.addElement(child);
	}

	public String getTagName() {
		return tagName;
	}

	/** The attribute's value, or null when the element has none of that name. */
	public String getAttribute(String name) {
		return (String) attributes.get(name);
	}

	public int getNumChildren() {
		return children.size();
	}

	public Element getChildAt(int index) {
		return (Element) children.elementAt(index);
	}

	/** The first direct child with this tag name (any case), or null. */
	public Element getFirstChildByTagName(String name) {
		for (int i = 0; i < children.size(); i++) {
			if (getChildAt(i).tagName.equalsIgnoreCase(name))
				return getChildAt(i);
		}
		return null;
	}

	/** The direct children with this tag name (any case); null when the element has no children at all. */
	public Vector getChildrenByTagName(String name) {
		if (children.isEmpty())
			return null;
		Vector found = new Vector();
		for (int i = 0; i < children.size(); i++) {
			if (getChildAt(i).tagName.equalsIgnoreCase(name))
				found.addElement(getChildAt(i));
		}
		return found;
	}
}
