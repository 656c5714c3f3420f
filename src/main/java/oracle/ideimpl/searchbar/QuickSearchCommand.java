/*
 * Moves keyboard focus to the search field set through setSearchField whenever the command runs.
 * The field is static, so it is shared by all instances, and the command's id is looked up by name
 * from the IDE's registry.
 */
package oracle.ideimpl.searchbar;

import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.extension.RegisteredByExtension;
import oracle.javatools.ui.search.SearchField;

/**
 * <p>
 * Command that gives focus to the SearchField associated w/ it.
 */
@RegisteredByExtension("oracle.ide.searchbar")
public final class QuickSearchCommand extends Command
{  
  public QuickSearchCommand()
  {
    // Construction throws IllegalStateException if the quicksearch id is not registered.
    super(actionId(), 1);
  }
  
  @Override
  public int doit()
  {
    // Does nothing until a field has been set, yet still returns 0.
    if (searchField != null)
      searchField.requestFocus();
    return 0;
  }
  
  /**
   * The last call wins for every instance, and passing null turns doit into a no-op.
   */
  static void setSearchField(SearchField sf)
  {
    searchField = sf;
  }
 
  public static int actionId()
  {
    // Ide.findCmdID returns null when no command is registered under this name, and that case is
    // turned into an IllegalStateException.
    Integer cmdId = Ide.findCmdID("oracle.ideimpl.searchbar.quicksearch");
    if (cmdId == null)
    {
      throw new IllegalStateException("Action oracle.ideimpl.searchbar.quicksearch not found.");
    }
    return cmdId;
  }
  
  private static SearchField searchField;
}
