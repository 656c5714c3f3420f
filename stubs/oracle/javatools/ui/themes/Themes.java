// Stand-in for the host IDE's class of this name: the active theme, set by the start.
package oracle.javatools.ui.themes;

public final class Themes {
    private static volatile Theme active;

    private Themes() {
    }

    public static Theme getActiveTheme() {
        return active;
    }

    public static void setActiveTheme(Theme theme) {
        active = theme;
    }
}
