/*
 * Adds the quick search field to the IDE's main toolbar once the main window has opened, unless
 * the ide.searchbar.disabled system property is true. initialize loads the keyboard accelerators
 * and updates UIManager colors at once, while the toolbar work waits for the main-window event and
 * is skipped when the hook has no providers. The field gets a category menu with one checkbox per
 * provider, sorted by name; toggling one flips that provider's enabled state in the hook and
 * reruns the search. A SearchBarController is built on the field, and an editor is registered for
 * ShowAllNode.
 */
package oracle.ideimpl.searchbar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.extension.RegisteredByExtension;
import oracle.ide.help.HelpSystem;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;

/**
 * Adds a SearchField to the main toolbar.
 */
@RegisteredByExtension("oracle.ide.searchbar")
final class SearchBarAddin
  implements Addin {

  public SearchBarAddin() {
    super();
  }

  /**
   * Boolean.getBoolean is true only when the system property equals "true", ignoring case; any
   * other or missing value keeps the search bar.
   */
  public void initialize() {

    // allow a stressed user to disable the search bar in case something is
    // horribly wrong
    if (Boolean.getBoolean("ide.searchbar.disabled")) {
      return;
    }

    // post-initial-window
    Ide.addIdeListener(new IdeListener() {

        @Override
        public void addinsLoaded(IdeEvent ideEvent) {
        }

        @Override
        public void mainWindowClosing(IdeEvent ideEvent) {
        }

        @Override
        public void mainWindowOpened(IdeEvent ideEvent) {
          initializeAfterMainWindowOpens();
        }
      });

    initializeAccelerators();

    ColorProvider.updateUIManager();
  }

  private void initializeAccelerators() {
    KeyStrokeContextRegistry r = Ide.getKeyStrokeContextRegistry();
    r.addAcceleratorDefinitionFile(SearchBarAddin.class.getClassLoader(),
                                   "oracle/ideimpl/searchbar/accelerators.xml");
  }

  private void initializeAfterMainWindowOpens() {

    SearchBarHook hook = SearchBarHook.get();

    // safe to do dubious null-checking here
    if (hook == null) {
      return;
    }
    if (hook.providers() == null) {
      return;
    }
    if (hook.providers().isEmpty()) {
      return;
    }

    SearchField searchField = createSearchField();

    // The glue before the field pushes it to the trailing end of the toolbar.
    Ide.getToolbar().add(Box.createHorizontalGlue());
    Ide.getToolbar().add(searchField);

    // construct the quick search controller
    new SearchBarController(searchField, hook.providers());

    EditorManager.getEditorManager().register(new ShowAllEditorAddin(),
                                              new Class[] { ShowAllNode.class });

  }

  private SearchField createSearchField() {
    SearchField searchField = new SearchField();
    searchField.setStyle(SearchField.Style.FILTER);
    QuickSearchCommand.setSearchField(searchField);
    searchField.getTextField().setColumns(15);
    searchField.setPrompt(Bundle.get("SEARCH_PROMPT"));
    // Capping the maximum size at the preferred size keeps the toolbar from stretching the field.
    searchField.setMaximumSize(searchField.getPreferredSize());
    HelpSystem.getHelpSystem().registerTopic(searchField,
                                             "f1_globalsearch_html");
    createSearchDropMenu(searchField);
    return searchField;
  }

  static void createSearchDropMenu(SearchField searchField) {
    // Sorting a copy leaves the hook's own provider order unchanged.
    List<ProviderReference> refs = new ArrayList<ProviderReference>(SearchBarHook.get().providers());
    Collections.sort(refs, new Comparator<ProviderReference>() {
        @Override
        public int compare(ProviderReference o1, ProviderReference o2) {
          return o1.name().compareTo(o2.name());
        }
      });
    for (ProviderReference pro : refs) {
      DisableProviderAction a =
        new DisableProviderAction(pro.name(), pro, searchField);
      JCheckBoxMenuItem item = new JCheckBoxMenuItem(a);
      item.setState(SearchBarHook.get().isProviderEnabled(pro));
      searchField.addCategoryMenuItem(item);
    }

    searchField.getCategoriesPopup().addPopupMenuListener(new PopupMenuListener() {

        // Each time the popup opens, every checkbox is resynced with the hook's enabled state; the
        // casts require every popup component to be a JCheckBoxMenuItem driven by a
        // DisableProviderAction.
        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
          Component[] items =
            ((JPopupMenu)e.getSource()).getComponents();
          for (Component item : items) {
            JCheckBoxMenuItem cbItem = (JCheckBoxMenuItem)item;
            DisableProviderAction action =
              (DisableProviderAction)cbItem.getAction();
            cbItem.setSelected(SearchBarHook.get().isProviderEnabled(action.proRef));
          }
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
      });
  }

  /**
   * Menu action for one provider's checkbox; the popup listener also reads proRef to resync the
   * checkbox.
   */
  private static class DisableProviderAction
    extends AbstractAction {

    ProviderReference proRef;
    SearchField searchField;

    public DisableProviderAction(String name, ProviderReference proRef,
                                 SearchField searchField) {
      super(name);
      this.proRef = proRef;
      this.searchField = searchField;
    }

    public void actionPerformed(ActionEvent e) {
      // The checkbox has already toggled when the action fires, so isSelected gives the new state.
      boolean enabled = ((JCheckBoxMenuItem)e.getSource()).isSelected();
      SearchBarHook.get().setProviderEnabled(proRef, enabled);
      // Reruns the search with the current text so the results reflect the changed provider set at
      // once.
      searchField.doSearch(null, searchField.getText(),
                           SearchEvent.Direction.FORWARD, true);
    }

  }

}
