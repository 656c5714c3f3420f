// Stand-in for the host IDE's class of this name: a class name and its loader; the class is
// loaded and created on the first newInstance.
package javax.ide.util;

import java.lang.reflect.Constructor;

public final class MetaClass<T> {
    private final ClassLoader loader;
    private final String className;

    public MetaClass(ClassLoader loader, String className) {
        this.loader = loader;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /** Creates an instance through the no-argument constructor, even a package-private one. */
    @SuppressWarnings("unchecked")
    public T newInstance() throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName(className, true, loader).getDeclaredConstructor();
        constructor.setAccessible(true);
        return (T) constructor.newInstance();
    }
}
