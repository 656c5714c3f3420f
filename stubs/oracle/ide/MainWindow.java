// Stand-in for the host IDE's main window: the toolbar at the top, the editor area below.
package oracle.ide;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import oracle.ide.controls.Toolbar;
import oracle.ide.view.View;

public final class MainWindow extends JFrame {
    private final Toolbar toolbar = new Toolbar();
    private final JTabbedPane editorArea = new JTabbedPane();
    private View lastActiveView;

    MainWindow() {
        super("IDE");
        toolbar.setFloatable(false);
        add(toolbar, BorderLayout.NORTH);
        add(editorArea, BorderLayout.CENTER);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setSize(900, 600);
    }

    Toolbar getToolbar() {
        return toolbar;
    }

    public JTabbedPane getEditorArea() {
        return editorArea;
    }

    /** The view that was last activated, null before any. */
    public View getLastActiveView() {
        return lastActiveView;
    }

    public void setLastActiveView(View view) {
        lastActiveView = view;
    }
}
