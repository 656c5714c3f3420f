/*
 * Declares an empty public class with no members.
 */
package oracle.ideimpl.searchbar;

public class Tester {
}
