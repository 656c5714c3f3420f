// Stand-in for the host IDE's class of this name: a colour theme, known by its id.
package oracle.javatools.ui.themes;

public final class Theme {
    private final String id;

    public Theme(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
