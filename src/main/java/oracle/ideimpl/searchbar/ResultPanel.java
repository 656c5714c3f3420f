/*
 * Shows quick-search results as a two-column grid of provider name labels and per-provider JLists,
 * fed through the ResultModel.ResultListener callbacks. A list is created on a provider's first
 * result and destroyed when its model empties. A Show All list is added ahead of the first
 * provider list and dropped once it is the only list left. After each change a fixed budget of
 * rows is split among all lists and the status label is updated. Keyboard actions and mouse
 * listeners shared by every list keep one selection across them, tracked in selectedListModel, and
 * a click on a selected result is reported to the registered ActionListeners.
 */
package oracle.ideimpl.searchbar;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;

final class ResultPanel
  extends JPanel
  implements ResultModel.ResultListener {

  // one result list per provider, kept in the order the providers were added
  private final Map<Provider, JList> listMap = new LinkedHashMap<Provider, JList>();

  // map a JList to it's header JLabel
  private final Map<JList, JLabel> labelMap = new LinkedHashMap<JList, JLabel>();

  // the ListSelectionModel of the list that currently has selection
  private ListSelectionModel selectedListModel;

  // listener that tracks the last list that the use used
  private final ListSelectionListener selectionTracker =
    new SelectionTracker();

  // the selectNextRow action binded to quick search
  private final Action selectNextRow =
    new SelectNextRow();

  // the selectPreviousRow action binded to quick search
  private final Action selectPreviousRow =
    new SelectPreviousRow();

  // listener to auto select the tuple underneath the mouse
  private final MouseMotionListener autoSelectListener =
    new MouseAutoSelect();

  // listener that fires an action when a result is clicked
  private final MouseListener mouseClick =
    new MouseClick();

  // listener that revalidates the panel when a list model changes
  private final ListDataListener listDataListener =
    new RevalidateOnUpdateListener();

  // is a search running?
  private boolean isRunning = false;

  /**
   * Copy-on-write storage lets a listener add or remove listeners while fireActionPerformed is
   * iterating, without a ConcurrentModificationException.
   */
  private final Collection<ActionListener> actionListeners =
    new CopyOnWriteArrayList<ActionListener>();

  // the GridBagLayout for this panel
  private GridBagLayout gbl;

  // the label that shows the search status when there are no results
  private JLabel statusLabel;

  // the show all provider (makes one search for all providers)
  private ShowAllProvider showAllProvider;

  /**
   * Total rows shared by all result lists; updateVisibleCount splits it among them.
   */
  private final int MAX_RESULTS = 30;


  /**
   * showAllProvider must be set before any result arrives, since addProviderList uses it when the
   * first list is created.
   */
  ResultPanel(final ShowAllProvider showAllProvider) {

    this.showAllProvider = showAllProvider;

    init();
  }

  private void init() {

    setBackground(UIManager.getColor("List.background"));

    gbl = new GridBagLayout();
    setLayout(gbl);

    statusLabel = new JLabel(Bundle.get("SEARCHING_RESULTS"));
    statusLabel.setBorder(BorderFactory.createEmptyBorder(7, 0, 9, 0));

    // just add some fill to avoid the layout 'shaking' when results rows are added
    add(Box.createHorizontalStrut(40));
    // The strut and this label are components 0 and 1, so relayout places them together in row 0,
    // and every label/list pair added later starts at component 2.
    add(statusLabel);
  }


  /**
   * Adds results to their provider lists, creating a list the first time a provider is seen;
   * listsToUpdate records each touched list once so its visible model is refreshed only once.
   */
  public void newResults(final Collection<Result<?>> results) {

    List<JList> listsToUpdate = new ArrayList<JList>();
    for (Result result : results) {
      JList list = listMap.get(result.provider());
      if (list == null) {
        list = this.addProviderList(result.provider());
      }

      if (!listsToUpdate.contains(list)) {
        listsToUpdate.add(list);
      }

      model(list).add(result);
    }

    // Row limits are recomputed after all additions and before updateVisibleModel, so each touched
    // list rebuilds its visible rows with the new limit.
    updateVisibleCount();

    updateStatus();

    for (JList list : listsToUpdate) {
      model(list).updateVisibleModel();
    }

  }

  /**
   * Removes one result; when its list's model size drops to zero the list and its label are
   * destroyed, which may also remove the Show All list. A provider without a list is ignored.
   */
  public void deletedResult(final Result result) {

    JList list = listMap.get(result.provider());

    if (list != null) {
      model(list).remove(result);
      if (model(list).getSize() == 0) {
        this.destroyList(result.provider());
      }

      updateVisibleCount();

      updateStatus();

    }

  }

  /**
   * Works like deletedResult, but recomputes row limits and status once after the whole batch.
   */
  public void deletedResults(Collection<Result<?>> results) {
    for (Result result : results) {
      JList list = listMap.get(result.provider());

      if (list != null) {
        model(list).remove(result);
        if (model(list).getSize() == 0) {
          this.destroyList(result.provider());
        }
      }
    }

    updateVisibleCount();

    updateStatus();

  }

  /**
   * Two steps: an equal share per list, then a round-robin of the rows that under-filled lists did
   * not need.
   */
  private void updateVisibleCount() {
    List<JList> listOfLists = new ArrayList<JList>(listMap.values());

    // update visible row count based on the max visible results,
    // returns the number of spare rows
    int spareCapacity = updateVisibleCount(listOfLists, MAX_RESULTS);

    // if there is spare capacity (i.e.: one of the lists that does not
    // display all it's results yet), allocate (loop) items among all JLists
    allocateSpareCapacity(listOfLists, spareCapacity);
  }

  /**
   * Returns the rows left unused by lists holding fewer items than their share. Example with
   * totalCount 30 and three lists holding 1, 25 and 4 items: rowsPerList is 10 and the spare is 9
   * + 0 + 6 = 15. The remainder of the integer division is not counted, so with four lists each
   * gets 7 rows and 2 rows stay unassigned.
   */
  private int updateVisibleCount(final List<JList> listOfLists,
                                 final int totalCount) {

    if (listOfLists.size() == 0) {
      return 0;
    }

    // on ONE list, it shows all of its available items
    if (listOfLists.size() == 1) {
      // The single list gets the whole budget as its JList visible row count; its model's max
      // visible count is not changed here.
      listOfLists.get(0).setVisibleRowCount(totalCount);
      return 0;
    }

    // distribute max items among all lists and take note of spare
    // capacity

    int remainingListsCount = listOfLists.size();
    int rowsPerList = totalCount / remainingListsCount;
    int spareRows = 0;

    for (JList list : listOfLists) {
      model(list).setMaxVisibleCount(rowsPerList);

      int totalItems = model(list).getTotalSize();

      int spareCapacity = rowsPerList - totalItems;

      // if there are more items than spare rows, the spare count will
      // be 0 or less
      if (spareCapacity > 0) {
        spareRows += spareCapacity;
      }

    }

    return spareRows;

  }

  /**
   * Each pass gives one extra row to every list that still has hidden items, until the spare rows
   * run out or a pass finds no such list. Continuing the example, only the 25-item list qualifies,
   * so 15 passes take it from 10 to 25 and spareCount reaches 0.
   */
  private void allocateSpareCapacity(final List<JList> listOfLists,
                                     int spareCount) {

    boolean stillUpdating = true;
    while (spareCount > 0 && stillUpdating) {
      stillUpdating = false;

      for (JList list : listOfLists) {

        ResultListModel model = model(list);

        // this model has more items than it can show, increase the
        // max visible to add that spare capacity while spare rows are left
        if (spareCount > 0 && model.getTotalSize() > model.getMaxVisibleCount()) {

          // increase max visible by one item
          model.setMaxVisibleCount(model.getMaxVisibleCount() + 1);

          // A pass that grows no list ends the loop, so rows that no list can use are dropped
          // instead of looping forever.
          stillUpdating = true;

          spareCount--;

        }

      }

    }

  }


  public void addActionListener(final ActionListener al) {
    actionListeners.add(al);
  }

  public void removeActionListener(final ActionListener al) {
    actionListeners.remove(al);
  }

  /**
   * The event carries no command string; listeners read the chosen result through selection().
   */
  private void fireActionPerformed() {
    ActionEvent e =
      new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
    for (ActionListener l : actionListeners) {
      l.actionPerformed(e);
    }
  }


  /**
   * Gathers the results of every list in provider insertion order, including the Show All entry,
   * using each model's getSize as the count.
   */
  public Collection<Result> results() {
    Collection<Result> results = new ArrayList<Result>();
    for (JList list : listMap.values()) {
      ResultListModel model = model(list);
      for (int i = 0; i < model.getSize(); i++) {
        results.add(model.resultAt(i));
      }
    }
    return results;
  }

  /**
   * Finds the list that owns the tracked selection model and returns its selected element; returns
   * null when nothing is selected or the tracked model belongs to no current list.
   */
  public Result selection() {
    if (selectedListModel == null) {
      return null;
    }
    for (JList list : listMap.values()) {
      if (selectedListModel == list.getSelectionModel()) {
        return (Result)list.getModel().getElementAt(selectedListModel.getMinSelectionIndex());
      }
    }
    return null;

  }

  /**
   * Providers are copied to an array because destroyList removes entries from listMap during the
   * loop; the null check covers the Show All list, which destroyList removes on its own once it is
   * the only list left.
   */
  public void clearResults() {
    Provider[] providers =
      listMap.keySet().toArray(new Provider[listMap.keySet().size()]);
    for (Provider p : providers) {
      JList list = listMap.get(p);
      if (list != null) {
        destroyList(p);
      }
    }
    updateStatus();
    revalidate();
  }

  /**
   * Called through runningChange; the status label is updated at once.
   */
  void setRunning(final boolean isRunning) {
    this.isRunning = isRunning;
    updateStatus();
  }

  /**
   * The running state only picks the label text while no provider list exists: searching text
   * while running, no-results text otherwise; any list hides the label.
   */
  private void updateStatus() {
    if (!isRunning) {
      if (listMap.size() == 0) {
        statusLabel.setText(Bundle.get("NO_RESULTS"));
        statusLabel.setVisible(true);
      }
      else {
        statusLabel.setVisible(false);
      }
    }
    else {
      if (listMap.size() == 0) {
        statusLabel.setText(Bundle.get("SEARCHING_RESULTS"));
        statusLabel.setVisible(true);
      }
      else {
        statusLabel.setVisible(false);
      }
    }
  }

  /**
   * Shared with callers so the same cross-list navigation can be triggered from outside the lists,
   * which are not focusable.
   */
  Action selectNextRowAction() {
    return selectNextRow;
  }

  Action selectPreviousRowAction() {
    return selectPreviousRow;
  }


  private ResultListModel model(JList list) {
    return (ResultListModel)list.getModel();
  }

  /**
   * Undoes each hook that createList installed and removes the label and list from the panel and
   * from both maps; p must have a list in listMap. Setting a DefaultListModel detaches the old
   * result model from the JList.
   */
  private void destroyList(final Provider p) {
    JList list = listMap.get(p);
    // stop listening for model changes
    list.getModel().removeListDataListener(listDataListener);
    list.setModel(new DefaultListModel());
    list.setCellRenderer(null);
    list.getSelectionModel().removeListSelectionListener(selectionTracker);
    list.getActionMap().remove("selectNextRow");
    list.getActionMap().remove("selectNextRowExtendSelection");
    list.getActionMap().remove("selectNextRowChangeLead");
    list.getActionMap().remove("selectPreviousRow");
    list.getActionMap().remove("selectPreviousRowExtendSelection");
    list.getActionMap().remove("selectPreviousRowChangeLead");
    list.removeMouseMotionListener(autoSelectListener);
    list.removeMouseListener(mouseClick);

    remove(labelMap.remove(list));
    remove(list);
    listMap.remove(p);

    // special case for "Show All"
    if (listMap.size() == 1 &&
        listMap.get(showAllProvider) != null) {
      destroyList(showAllProvider);
    }

    // relayout reassigns grid rows so the remaining pairs close the gap.
    relayout();
  }

  /**
   * When listMap is empty, the Show All list is created first with its single result, so it takes
   * the first label/list row and the provider's list follows.
   */
  private JList addProviderList(final Provider provider) {

    // special case for "Show All"
    if (this.listMap.size() == 0) {
      JList showAllList = createList(showAllProvider);
      model(showAllList).add(showAllProvider.createShowAllResult(this));
      model(showAllList).updateVisibleModel();
    }

    JList list = createList(provider);
    relayout();
    return list;
  }

  /**
   * Builds one provider's list and header label, records both maps, and appends the label and then
   * the list so they land in the same grid row.
   */
  private JList createList(final Provider provider) {

    JList list = new JList();
    Border border =
      BorderFactory.createEmptyBorder(4, 2, 0, 2);
    list.setModel(new ResultListModel());
    list.setCellRenderer(ResultListRenderer.getInstance());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.getSelectionModel().addListSelectionListener(selectionTracker);
    // Mapping the standard list navigation action names to the shared actions makes the arrow keys
    // cross from one provider list to the next instead of stopping at a list edge.
    list.getActionMap().put("selectNextRow", selectNextRow);
    list.getActionMap().put("selectNextRowExtendSelection", selectNextRow);
    list.getActionMap().put("selectNextRowChangeLead", selectNextRow);
    list.getActionMap().put("selectPreviousRow", selectPreviousRow);
    list.getActionMap().put("selectPreviousRowExtendSelection",
                            selectPreviousRow);
    list.getActionMap().put("selectPreviousRowChangeLead", selectPreviousRow);
    list.addMouseMotionListener(autoSelectListener);
    list.addMouseListener(mouseClick);
    list.setOpaque(false);
    list.setFocusable(false);
    // this triggers a re-layout
    list.getModel().addListDataListener(listDataListener);
    list.setBorder(border);

    // add a label to the new list
    JLabel label = new JLabel(provider.name());
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setOpaque(false);
    label.setForeground(UIManager.getColor(ColorProvider.PROVIDER_FOREGROUND));
    label.setBorder(BorderFactory.createEmptyBorder(6, 2, 4, 2));
    labelMap.put(list, label);
    add(label);
    add(list);
    listMap.put(provider, list);
    return list;
  }

  int getListsVisibleCount() {
    return listMap.size();
  }

  /**
   * Walks all components in order, putting even positions in column 0 and odd ones in column 1,
   * one row per pair: strut and status label in row 0, then each label/list pair. Reusing gbc
   * works because GridBagLayout.setConstraints stores a clone.
   */
  private void relayout() {

    GridBagConstraints gbc =
      new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.LINE_START,
                             GridBagConstraints.BOTH,
                             new Insets(0, 0, 0, 0), 2, 0);
    int x = 0;
    int y = 0;
    for (Component c : getComponents()) {
      gbc.ipady = 4;

      gbc.gridx = x;
      gbc.gridy = y;

      // the label column gets no extra space, the list column gets it all
      gbc.weightx = (x == 0 ? 0.0d : 10.0d);

      x++;
      if (x > 1) {
        x = 0;
        y++;
      }
      gbl.setConstraints(c, gbc);
    }
  }

  /**
   * Components 5, 9, 13 and so on are the lists of every second label/list pair, starting with the
   * second pair; filling their rows across the full width before the children paint gives
   * alternating striped rows.
   */
  protected void paintChildren(Graphics g) {
    for (int i = 5; i < getComponentCount(); i += 4) {
      Component c = getComponent(i);
      g.setColor(UIManager.getColor(ColorProvider.STRIPE_BACKGROUND));
      g.fillRect(0, c.getY(), getWidth(), c.getHeight());
    }
    super.paintChildren(g);
  }

  /**
   * ResultListener callback; forwards the running state to setRunning.
   */
  public void runningChange(final boolean isRunning) {
    setRunning(isRunning);
  }

  /**
   * Revalidating on any model change lets the grid resize as rows are added or removed.
   */
  private class RevalidateOnUpdateListener
    implements ListDataListener {
    public RevalidateOnUpdateListener() {
      super();
    }

    public void intervalAdded(ListDataEvent listDataEvent) {
      revalidate();
    }

    public void intervalRemoved(ListDataEvent listDataEvent) {
      revalidate();
    }

    public void contentsChanged(ListDataEvent listDataEvent) {
      revalidate();
    }
  }

  /**
   * Keeps at most one selection across all lists. Clearing the previous list's selection fires
   * valueChanged again, and lock makes that nested call return at once so selectedListModel keeps
   * the new source.
   */
  private class SelectionTracker
    implements ListSelectionListener {

    private boolean lock = false;

    public SelectionTracker() {
      super();
    }

    public void valueChanged(ListSelectionEvent e) {
      // Events that are still adjusting are skipped; only the final value is acted on.
      if (e.getValueIsAdjusting()) {
        return;
      }
      if (lock) {
        return;
      }
      lock = true;
      try {
        if (e.getSource() != selectedListModel &&
            selectedListModel != null) {
          selectedListModel.clearSelection();
        }
        // An empty selection, as when the selected result is deleted, leaves no list tracked as
        // selected.
        if (((ListSelectionModel)e.getSource()).isSelectionEmpty()) {
          selectedListModel = null;
        }
        else {
          selectedListModel = (ListSelectionModel)e.getSource();
        }
      }
      finally {
        lock = false;
      }
    }
  }

  /**
   * Moves selection to the previous result, across all provider lists
   */
  private class SelectPreviousRow
    extends AbstractAction {

    /**
     * Within a list it moves up one row; from row 0 it selects the last row of the nearest
     * non-empty list before the current one, and from the top row of the first list it stops. With
     * no selection the loop never matches, so lastList ends as the last non-empty list and its
     * last row is selected.
     */
    public void actionPerformed(ActionEvent e) {
      if (listMap.isEmpty()) {
        return;
      }


      int currentSelection =
        (selectedListModel == null ? -1 : selectedListModel.getMinSelectionIndex());

      if (currentSelection > 0 &&
          selectedListModel != null) {
        selectedListModel.setSelectionInterval(currentSelection - 1,
                                               currentSelection - 1);
        return;
      }

      JList lastList = null;

      for (JList list : listMap.values()) {

        if (list.getSelectionModel() == selectedListModel) {
          if (lastList != null) {
            lastList.setSelectedIndex(lastList.getModel().getSize() -
                                      1);
            return;
          }
          return;
        }
        if (list.getModel().getSize() > 0) {
          lastList = list;
        }
      }

      if (lastList != null) {
        lastList.setSelectedIndex(lastList.getModel().getSize() - 1);
      }

    }
  }

  /**
   * Moves selection to the next result, across all provider lists
   */
  private class SelectNextRow
    extends AbstractAction {

    /**
     * With no selection, the first non-empty list gets row 0. Otherwise it moves down one row in
     * the current list; past its end candidateList is set so the next non-empty list gets row 0.
     * At the end of the last list nothing changes.
     */
    public void actionPerformed(ActionEvent e) {
      if (listMap.isEmpty()) {
        return;
      }

      int currentSelection =
        (selectedListModel == null ? -1 : selectedListModel.getMinSelectionIndex());

      boolean candidateList = false;

      for (JList list : listMap.values()) {

        if ((candidateList || currentSelection == -1) &&
            list.getModel().getSize() > 0) {
          list.setSelectedIndex(0);
          return;
        }

        if (list.getSelectionModel() == selectedListModel) {
          int newSelection = currentSelection + 1;
          if (newSelection < list.getModel().getSize()) {
            selectedListModel.setSelectionInterval(newSelection,
                                                   newSelection);
            return;
          }

          candidateList = true;
          continue;
        }

      }
    }
  }

  /**
   * Automatically select the item that the mouse is currently over
   */
  private class MouseAutoSelect
    extends MouseMotionAdapter {

    public void mouseMoved(MouseEvent e) {
      JList list = (JList)e.getSource();
      // locationToIndex returns the nearest cell even when the pointer is below the last row, so
      // the bounds check limits selection to pointer positions inside a cell.
      int location = list.locationToIndex(e.getPoint());
      if (list.getCellBounds(location, location).contains(e.getPoint())) {
        list.setSelectedIndex(location);
        Object element = list.getModel().getElementAt(location);
        if (element instanceof Result) {
          Component c =
            list.getCellRenderer().getListCellRendererComponent(list, element,
                                                                location,
                                                                true, false);
          // A renderer preferred width larger than the list width means the row is clipped, so
          // only then are the full text and location shown as a tooltip.
          if (c.getPreferredSize().width > list.getWidth()) {
            Result result = (Result)element;
            list.setToolTipText(result.displayText() + " - " +
                                result.displayLocation());
          }

          else {
            list.setToolTipText(null);
          }
        }
      }
      else {
        list.setToolTipText(null);
      }
    }
  }

  /**
   * Listener to handle a mouse click on a search result
   */
  private class MouseClick
    extends MouseAdapter {

    /**
     * Fires only when the clicked list has a selected result, which mouse movement normally sets
     * through MouseAutoSelect.
     */
    public void mouseClicked(MouseEvent e) {
      if (e.getSource() instanceof JList) {
        JList list = (JList)e.getSource();
        Result result = (Result)list.getSelectedValue();
        if (result == null) {
          return;
        }

        fireActionPerformed();
      }
    }
  }


}
