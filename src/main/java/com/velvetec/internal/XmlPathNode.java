package com.velvetec.internal;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

/**
 * An absolute XPath and the paths kept beneath it. A node without child paths is kept whole;
 * otherwise only the listed children are kept.
 */
public final class XmlPathNode {

    private final String path;
    private final List<XmlPathNode> children;

    public XmlPathNode(String path, List<XmlPathNode> children) {
        this.path = path;
        this.children = children;
    }

    /**
     * Returns a copy of the first node at this path in source, reduced to the listed paths, or
     * null when source has no such node.
     */
    public final Node CancelReason(Node source, XPath xp) throws XPathExpressionException {
        Node node = (Node) xp.evaluate(path, source, XPathConstants.NODE);
        return node == null ? null : reduce(node, source, xp);
    }

    private Node reduce(Node node, Node source, XPath xp) throws XPathExpressionException {
        if (children == null || children.isEmpty()) {
            return node.cloneNode(true);
        }
        Node copy = node.cloneNode(false);
        for (XmlPathNode child : children) {
            NodeList matches = (NodeList) xp.evaluate(child.path, source, XPathConstants.NODESET);
            for (int i = 0; i < matches.getLength(); i++) {
                copy.appendChild(child.reduce(matches.item(i), source, xp));
            }
        }
        return copy;
    }
}
