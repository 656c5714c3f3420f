/*
 * English locale bundle; inherits all its keys and strings from Bundle.
 */
package oracle.ideimpl.searchbar;

public class Bundle_en extends Bundle {
}
