/*
 * Keeps every result received in allResults and the subset passing the current provider filter in
 * filteredResults, which alone backs the rows. Each cell value is the whole Result, and
 * getColumnText and ResultComparator turn it into the column's text: display text, provider name
 * or location. filterProvider rebuilds the subset from allResults, so results hidden by one filter
 * come back when the filter changes.
 */
package oracle.ideimpl.searchbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.util.StringComparator;
import oracle.javatools.controls.nicetable.NiceTableModel;

/**
 * Table model holding the search results, filtered by provider.
 */
class ShowAllTableModel extends AbstractTableModel implements NiceTableModel {

    /**
     * Subset of allResults in arrival order; row i is element i.
     */
    private List<Result> filteredResults = new ArrayList<Result>();
    private List<Result> allResults = new ArrayList<Result>();
    private Provider filterProvider;
    static String[] columns = {Bundle.get("TABLE_COLUMN_NAME"), Bundle.get("TABLE_COLUMN_KIND"), Bundle.get("TABLE_COLUMN_LOCATION")};

    public int getRowCount() {
        return filteredResults.size();
    }

    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int colIndex) {
        return columns[colIndex];
    }

    /**
     * Ignores the column: every cell of a row holds the same Result.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return filteredResults.get(rowIndex);
    }

    public String getColumnText(Result result, int columnIndex) {
        switch (columnIndex) {
            case 0: return result.displayText();
            case 1: return result.provider().name();
            case 2: return result.displayLocation();
        }
        // Any column outside 0 to 2 gives empty text.
        return "";
    }


    public void clear() {
        filteredResults.clear();
        allResults.clear();
        fireTableDataChanged();
    }

    private boolean filter(Result r) {
        // A null filter or the ShowAllProvider lets every result through; otherwise only results
        // whose provider equals the filter pass.
        if (filterProvider != null && !(filterProvider instanceof ShowAllProvider))
            return filterProvider.equals(r.provider());
        return true;
    }

    public void addResults(Collection<Result<?>> newResults) {
        for (Result r : newResults) {
            // Every result is kept, even when filtered out, so a later filter change can show it.
            allResults.add(r);
            if (filter(r)) {
                filteredResults.add(r);
            }
        }
        fireTableDataChanged();
    }

    public void removeResults(Collection<Result<?>> deletedResults) {
        for (Result r : deletedResults) {
            // Removes the first occurrence from each list; a result absent from a list leaves that
            // list unchanged.
            allResults.remove(r);
            filteredResults.remove(r);
        }
        fireTableDataChanged();
    }

    public void removeResult(Result deletedResult) {
        // The index is taken before removal so the deletion event names the exact row; a result
        // that was filtered out fires no event.
        int i = filteredResults.indexOf(deletedResult);
        allResults.remove(deletedResult);
        filteredResults.remove(deletedResult);
        if (i >= 0)
            fireTableRowsDeleted(i,i);
    }




    void filterProvider(Provider provider) {
        this.filterProvider = provider;
        // Rebuilt from scratch in allResults order, so the rows keep arrival order under any
        // filter.
        filteredResults.clear();
        for (Result r : allResults) {
            if (filter(r))
                filteredResults.add(r);
        }

        fireTableDataChanged();
    }

    public int getColumnAlignment(int column) {
        return SwingConstants.LEFT;
    }

    public Comparator getColumnSortComparator(int column) {
        return new ResultComparator(column);
    }


    private class ResultComparator extends StringComparator {

        int column = 0;

        ResultComparator(int column) {
            this.column = column;
        }

        public int compare(Object p1, Object p2) {
            // Results are reduced to the text of the sorted column before the string comparison;
            // other values are compared as given.
            if (p1 instanceof Result && p2 instanceof Result) {
                switch (column) {
                    case 0:
                        p1 = ((Result) p1).displayText();
                        p2 = ((Result) p2).displayText();
                        break;
                    case 1:
                        p1 = ((Result) p1).provider().name();
                        p2 = ((Result) p2).provider().name();
                        break;
                    case 2:
                        p1 = ((Result) p1).displayLocation();
                        p2 = ((Result) p2).displayLocation();
                        break;
                }
            }
            return super.compare(p1, p2);
        }
    }


}
