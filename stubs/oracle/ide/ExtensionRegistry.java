// Stand-in for the host IDE's class of this name: reads every META-INF/extension.xml on the class
// path, creates the hook handlers, and feeds each element that a handler claims into its data.
package oracle.ide;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ide.extension.ElementName;
import javax.ide.util.MetaClass;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import oracle.ide.controller.Command;
import oracle.ide.extension.HashStructureHook;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

public final class ExtensionRegistry {
    private static ExtensionRegistry instance;

    private final ClassLoader loader;
    private final Logger logger = Logger.getLogger("oracle.ide.extension");
    private final Map<ElementName, Object> hooks = new HashMap<>();
    private final Map<String, Integer> actionIds = new HashMap<>();
    private final Map<String, String> commandClasses = new HashMap<>();
    private final List<String> addinClasses = new ArrayList<>();

    private ExtensionRegistry(ClassLoader loader) {
        this.loader = loader;
    }

    public static ExtensionRegistry getExtensionRegistry() {
        return instance;
    }

    /** Reads the manifests that the loader sees and makes the result the registry. */
    static ExtensionRegistry load(ClassLoader loader) throws Exception {
        ExtensionRegistry registry = new ExtensionRegistry(loader);
        List<Element> hookElements = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/extension.xml"))) {
            for (Element e : children(parse(url))) {
                String tag = e.getLocalName();
                if (tag.equals("hook-handler")) {
                    registry.hooks.put(new ElementName(e.getAttribute("namespace"), e.getAttribute("tag-name")),
                                       registry.create(e.getAttribute("handler-class")));
                } else if (tag.equals("action")) {
                    registry.actionIds.put(e.getAttribute("id"), 1000 + registry.actionIds.size());
                    registry.commandClasses.put(e.getAttribute("id"), e.getAttribute("command-class"));
                } else if (tag.equals("addin")) {
                    registry.addinClasses.add(e.getAttribute("class"));
                } else {
                    hookElements.add(e);
                }
            }
        }
        // Handlers may be declared in a manifest read after the elements they take.
        for (Element e : hookElements) {
            Object hook = registry.hooks.get(new ElementName(e.getNamespaceURI(), e.getLocalName()));
            // Elements with no handler, or whose handler is not a HashStructureHook, are dropped
            // in this stub. The JSR-198 registry instead passes each hook's elements to its
            // handler as an element visitor.
            if (hook instanceof HashStructureHook) {
                merge(e, ((HashStructureHook) hook).getHashStructure());
            }
        }
        instance = registry;
        return registry;
    }

    /** Attributes become strings, child elements a list of structures under their tag. */
    private static void merge(Element element, HashStructure into) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            if (!"xmlns".equals(a.getPrefix()) && !"xmlns".equals(a.getNodeName())) {
                into.putString(a.getLocalName(), a.getNodeValue());
            }
        }
        for (Element child : children(element)) {
            ListStructure list = into.getListStructure(child.getLocalName());
            if (list == null) {
                list = ListStructure.newInstance();
                into.putListStructure(child.getLocalName(), list);
            }
            HashStructure h = HashStructure.newInstance();
            merge(child, h);
            list.add(h);
        }
    }

    /** The root element of an XML file, read with namespaces. */
    public static Element parse(URL url) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try (InputStream in = url.openStream()) {
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        }
    }

    public static List<Element> children(Element parent) {
        List<Element> elements = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                elements.add((Element) n);
            }
        }
        return elements;
    }

    private <T> T create(String className) throws ReflectiveOperationException {
        return new MetaClass<T>(loader, className).newInstance();
    }

    List<Addin> createAddins() throws ReflectiveOperationException {
        List<Addin> addins = new ArrayList<>();
        for (String className : addinClasses) {
            addins.add(create(className));
        }
        return addins;
    }

    Integer findCmdID(String actionId) {
        return actionIds.get(actionId);
    }

    /** A new command of a declared action. */
    public Command createCommand(String actionId) throws ReflectiveOperationException {
        String className = commandClasses.get(actionId);
        if (className == null) {
            throw new IllegalArgumentException("Unknown action " + actionId);
        }
        return create(className);
    }

    public Object getHook(ElementName name) {
        return hooks.get(name);
    }

    public Logger getLogger() {
        return logger;
    }
}
