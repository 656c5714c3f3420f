// Stand-in for the host IDE's class of this name: F1 on a registered component shows its help
// topic. The stand-in has no help pages; its help window shows the topic id.
package oracle.ide.help;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class HelpSystem {
    private static final HelpSystem INSTANCE = new HelpSystem();
    private JDialog window;

    private HelpSystem() {
    }

    public static HelpSystem getHelpSystem() {
        return INSTANCE;
    }

    public void registerTopic(final JComponent component, final String topicId) {
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F1"), "help");
        component.getActionMap().put("help", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showTopic(component, topicId);
            }
        });
    }

    /** Shows the topic in the help window. */
    private void showTopic(Component invoker, String topicId) {
        if (window != null) {
            window.dispose();
        }
        window = new JDialog(SwingUtilities.getWindowAncestor(invoker), "Help");
        JLabel label = new JLabel(topicId);
        label.setName("helpTopic");
        label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        window.add(label);
        window.pack();
        window.setLocationRelativeTo(invoker);
        window.setVisible(true);
    }
}
