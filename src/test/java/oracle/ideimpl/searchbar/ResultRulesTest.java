/*
 * Checks the result rules without the IDE's bar: the popup model's sort order and visible cap, how
 * the result panel shares its rows among groups, the selection after a delete, the result model's
 * batching, soft limit and per-provider counts, the result builder's defaults and equality, and
 * the Strings helpers. Providers here carry a fixed name, search for nothing and record opened
 * results in the shared OPENED list. Swing components are built inside edt so they are created on
 * the event thread.
 */
package oracle.ideimpl.searchbar;

import static oracle.ideimpl.searchbar.TestIde.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;

import org.junit.Test;

import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;
import oracle.ide.searchbar.Strings;

public class ResultRulesTest {
    /**
     * Shared by every provider made here; only the builder test opens a result and checks this
     * list.
     */
    private static final List<Result> OPENED = new ArrayList<Result>();

    /**
     * Its search adds nothing, so every result in these tests is added by hand.
     */
    private static Provider provider(final String name) {
        return new Provider<Object>() {
            @Override
            public void search(String text, ResultContext context) {
            }

            @Override
            public void open(Result<Object> result) {
                OPENED.add(result);
            }

            @Override
            public String name() {
                return name;
            }
        };
    }

    /**
     * The data joins provider name, text and location, so results differ in data whenever any of
     * them differ; a null location enters the string as "null", e.g. "Pbnull".
     */
    private static Result result(Provider p, String text, String location, int weight) {
        return new Result.ResultBuilder(p, p.name() + text + location).displayText(text).displayLocation(location)
            .weight(weight).build();
    }

    /**
     * n results named r0, r1 and so on, with no location and weight 0.
     */
    private static List<Result<?>> results(Provider p, int n) {
        List<Result<?>> list = new ArrayList<Result<?>>();
        for (int i = 0; i < n; i++) {
            list.add(result(p, "r" + i, null, 0));
        }
        return list;
    }

    @Test
    public void popupRowsGoByWeightThenTextThenLocation() {
        Provider p = provider("P");
        ResultListModel model = new ResultListModel();
        // Higher weight first: c with weight 5 leads, then the weight-0 rows by text, and the two
        // "a" rows by location, x before y; a null location prints as "null".
        for (Result r : Arrays.asList(result(p, "b", null, 0), result(p, "a", "y", 0), result(p, "a", "x", 0),
                                      result(p, "c", null, 5))) {
            model.add(r);
        }
        // This call puts the added results into the visible, sorted rows that getSize and resultAt
        // read.
        model.updateVisibleModel();
        List<String> order = new ArrayList<String>();
        for (int i = 0; i < model.getSize(); i++) {
            order.add(model.resultAt(i).displayText() + model.resultAt(i).displayLocation());
        }
        assertEquals(Arrays.asList("cnull", "ax", "ay", "bnull"), order);

        // Capping the visible rows at 2 shrinks getSize while getTotalSize still counts all 4.
        model.setMaxVisibleCount(2);
        assertEquals(2, model.getSize());
        assertEquals(4, model.getTotalSize());
    }

    @Test
    public void thirtyRowsAreSharedAmongTheGroupsAndSpareRowsGoToTheFullOnes() throws Exception {
        List<Integer> sizes = edt(() -> {
            ResultPanel panel = new ResultPanel(new ShowAllProvider(null));
            List<Result<?>> all = new ArrayList<Result<?>>(results(provider("A"), 1));
            // One result for A and 40 each for B, C and D, so three groups have more than their
            // share.
            for (String name : Arrays.asList("B", "C", "D")) {
                all.addAll(results(provider(name), 40));
            }
            panel.newResults(all);
            List<Integer> shown = new ArrayList<Integer>();
            // The lists come back in panel order: Show All's, then A, B, C and D.
            for (JList list : TestIde.findAll(panel, JList.class)) {
                shown.add(list.getModel().getSize());
            }
            return shown;
        });
        // Show All, A, B, C, D: 6 rows each; the 10 that Show All and A leave go to B, C and D in turn
        assertEquals(Arrays.asList(1, 1, 10, 9, 9), sizes);
    }

    @Test
    public void deletingTheSelectedResultLeavesNothingSelected() throws Exception {
        assertNull(edt(() -> {
            ResultPanel panel = new ResultPanel(new ShowAllProvider(null));
            List<Result<?>> two = results(provider("A"), 2);
            panel.newResults(two);
            // The second list is group A's, the first being Show All's; its row 0 holds
            // two.get(0).
            TestIde.findAll(panel, JList.class).get(1).setSelectedIndex(0);
            // Deleting the selected result is expected to leave no selection rather than move it
            // to the next row.
            panel.deletedResult(two.get(0));
            return panel.selection();
        }));
    }

    @Test
    public void theModelHandsResultsOnInBatchesKeepsToItsSoftLimitAndCountsEveryProvider() throws Exception {
        final Provider a = provider("A");
        final Provider b = provider("B");
        final List<Collection<Result<?>>> batches = new ArrayList<Collection<Result<?>>>();
        // SOFT_LIMIT is a mutable static, so it is lowered to 3 here and restored in finally so
        // that other tests see the usual value.
        int limit = ResultModel.SOFT_LIMIT;
        ResultModel.SOFT_LIMIT = 3;
        try {
            // Results are added on the event thread; the listener is expected to hear nothing
            // until the batch is due, which the first assertion checks as soon as edt returns.
            final ResultModel model = edt(() -> {
                ResultModel m = new ResultModel();
                m.addResultListener(new ResultModel.ResultListener() {
                    @Override
                    public void newResults(Collection<Result<?>> results) {
                        batches.add(results);
                    }

                    @Override
                    public void clearResults() {
                    }

                    @Override
                    public void runningChange(boolean isRunning) {
                    }

                    @Override
                    public void deletedResult(Result r) {
                    }

                    @Override
                    public void deletedResults(Collection<Result<?>> results) {
                    }
                });
                // Five results from A, a second r0 from A with the same data as the first, and one
                // from B: seven adds.
                List<Result<?>> added = results(a, 5);
                added.add(result(a, "r0", null, 0));
                added.add(result(b, "x", null, 0));
                for (Result<?> r : added) {
                    m.add(r);
                }
                return m;
            });
            assertTrue("nothing is handed on before the batch is due", batches.isEmpty());
            TestIde.waitFor("the batch", () -> !batches.isEmpty());
            // One batch of 3, and 3 kept results, because the soft limit is 3; counting goes on
            // past it: A has 5, not 6, since the repeated r0 equals the first by data, B has 1,
            // and the total is 6.
            assertEquals(1, batches.size());
            assertEquals(3, batches.get(0).size());
            assertEquals(3, (int) edt(() -> model.getAllResults().size()));
            assertEquals(5, (int) edt(() -> model.getCountForProvider(a)));
            assertEquals(1, (int) edt(() -> model.getCountForProvider(b)));
            assertEquals(6, (int) edt(() -> model.getTotalResultCount()));

            // Deleting A's results zeroes its count and empties the kept list, since all three
            // kept results were added by A.
            TestIde.run(() -> model.deleteAll(a));
            assertEquals(0, (int) edt(() -> model.getCountForProvider(a)));
            assertEquals(0, (int) edt(() -> model.getAllResults().size()));
        } finally {
            ResultModel.SOFT_LIMIT = limit;
        }
    }

    @Test
    public void aResultIsBuiltWithItsDefaultsAndEqualsAnotherOfTheSameData() {
        Provider p = provider("P");
        // Built with nothing but provider and data 42: the text falls back to the data's string
        // "42", with no location, a default icon, weight 0 and no extra properties.
        Result r = new Result.ResultBuilder(p, 42).build();
        assertEquals("42", r.displayText());
        assertNull(r.displayLocation());
        assertNotNull(r.displayIcon());
        assertEquals(0, r.weight());
        assertEquals(Collections.emptyMap(), r.extraProperties());
        // Equality and hash code follow the data: another provider, text and weight with the same
        // 42 still compare equal.
        Result same = new Result.ResultBuilder(provider("Q"), 42).displayText("other").weight(3).build();
        assertEquals(r, same);
        assertEquals(r.hashCode(), same.hashCode());

        // Opening a result calls its provider's open, which records it in OPENED.
        r.open();
        assertEquals(Arrays.asList(r), OPENED);
    }

    @Test
    public void stringsJoinPathsAndAddDetailsToLabels() {
        // The one-argument form drops the first element and joins the rest with " → ", so [a, b,
        // c] gives "b → c" and [a] gives ""; with false the first is kept, so [a, b] gives "a →
        // b".
        assertEquals("b \u2192 c", Strings.pathToString(Arrays.asList("a", "b", "c")));
        assertEquals("a \u2192 b", Strings.pathToString(false, Arrays.asList("a", "b")));
        assertEquals("", Strings.pathToString(Arrays.asList("a")));
        assertEquals("", Strings.pathToString(false, Collections.<String>emptyList()));
        // An empty detail gives the label alone; otherwise both go into HTML, the detail in a
        // smaller grey span.
        assertEquals("label", Strings.labelWithDetail("label", ""));
        assertEquals("<html>label <span style=\"font-size: 9pt; color: #808080; \">detail</span></html>",
                     Strings.labelWithDetail("label", "detail"));
    }
}
