package oracle.ide.searchbar;

import java.util.Collections;
import java.util.Map;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * A simple representation of a search result. It holds the found data as well as a means of displaying
 * the result.
 * @param <T> The type of data that the Result contains.
 */
public final class Result<T> {

    /**
     * The raw Provider type lets a builder for any data type attach its provider without casts.
     */
    private final Provider provider;
    private final T data;
    private final String displayText;
    private final String displayLocation;
    private final Icon displayIcon;
    private final Map<String, Object> extraProperties;
    private final int weight;

    /**
     * Private constructor, called from the {@link ResultBuilder}.
     * @param provider Provider that provides this result.
     * @param data The found data by the provider.
     * @param displayText The text that will be displayed.
     * @param displayIcon The icon of the result.
     * @param displayLocation The location of the result, this will be displayed as additional text.
     * @param extraProperties User provider properties. An unmodifiable map will be used here.
     * @param weight The weight of result, similar to the weight of menu elements for ordering.
     * Higher value means lower in the list.
     * @see ResultBuilder
     */
    private Result(Provider provider, T data, String displayText, Icon displayIcon, String displayLocation, Map<String, Object> extraProperties, int weight) {
        this.provider = provider;
        this.data = data;
        this.displayText = displayText;
        this.displayLocation = displayLocation;
        this.displayIcon = displayIcon;
        // The map is wrapped, not copied, so changes the caller later makes to the original map
        // still show through the view returned by extraProperties.
        this.extraProperties = Collections.unmodifiableMap(extraProperties);
        this.weight = weight;
    }

    /**
     * @return The provider that provides the result.
     */
    public Provider provider() {
        return provider;
    }

    /**
     * @return The data of the result.
     */
    public T data() {
        return data;
    }

    /**
     * @return The text of the result to be displayed.
     */
    public String displayText() {
        return displayText;
    }

    /**
     * @return The location of the result to be displayed.
     */
    public String displayLocation() {
        return displayLocation;
    }

    /**
     * @return The icon to displayed with the result.
     */
    public Icon displayIcon() {
        return displayIcon;
    }

    /**
     * @return The property map for extra user information.
     */
    public Map<String, Object> extraProperties() {
        return extraProperties;
    }

    /**
     * @return The weight of this result.
     * @see #Result(oracle.ide.searchbar.Provider, java.lang.Object, java.lang.String, javax.swing.Icon,
     * java.lang.String, java.util.Map, int) 
     */
    public int weight() {
        return weight;
    }

    /**
     * Opens the result by using the {@link Provider#open(oracle.ide.searchbar.Result) opener} of the
     * {@link #provider() provider}.
     */
    public void open() {
        provider().open(this);
    }

    /**
     * Two results are equal only when their data are equal, whatever their provider, text, icon or
     * weight. Results holding the same data from different providers therefore count as duplicates
     * in sets and in remove calls.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Result) {
            // A result built with null data throws a NullPointerException here and in hashCode.
            return data.equals(((Result<?>) obj).data);
        }
        // For any object that is not a Result this falls back to identity, which is always false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the hash uses only the data.
        return data.hashCode();
    }

    /**
     * A simple builder class for building {@link Result results}.
     * <p><pre><code>
     *      Result r = new ResultBuilder(provider, data)
     *              .displayText(dataCast.getSomeName())
     *              .displayLocation(dataCast.getSomeLocation())
     *              .build();
     *
     * </code></pre></p>
     * @param <T> The type of data will be added to the result.
     * @see #ResultBuilder(oracle.ide.searchbar.Provider, java.lang.Object) 
     */
    public static class ResultBuilder<T> {

        private final Provider provider;
        private final T data;
        private String displayText;
        private String displayLocation;
        private Icon displayIcon;
        /**
         * The default is an empty immutable map, so Result always wraps a non-null map unless
         * extraProperties(null) was called, which makes the constructor throw.
         */
        private Map<String, Object> extraProperties = Collections.emptyMap();
        private int weight;

        /**
         * Constructs the builder for the provider and data specified.
         * @param provider The data provider.
         * @param data The data.
         */
        public ResultBuilder(Provider provider, T data) {
            this.provider = provider;
            this.data = data;
            // The data's toString is called right away, so null data fails here with a
            // NullPointerException, before build is reached.
            this.displayText = data.toString();
            this.displayLocation = null;
            // Every result gets this icon unless displayIcon is called, with null to show no icon
            // at all.
            this.displayIcon = OracleIcons.getIcon("file.png");
        }

        /**
         * The text to be displayed, <i>Default:</i> Calls the {@code toString()} for the data.
         * @param text The text to be displayed.
         * @return The instance of this {@code Builder}, allows chaining.
         */
        public ResultBuilder displayText(String text) {
            displayText = text;
            return this;
        }

        /**
         * The location to be displayed, <i>Default:</i> {@code null}
         * @param location The location to displayed.
         * @return The instance of this {@code Builder}, allows chaining.
         */
        public ResultBuilder displayLocation(String location) {
            this.displayLocation = location;
            return this;
        }

        /**
         * Icon to displayed with the result, <i>Default:</i> the icon {@code file.png}.
         * May be {@code null} if no icon is desired.
         * @param displayIcon The icon to be displayed.
         * @return The instance of this {@code Builder}, allows chaining.
         */
        public ResultBuilder displayIcon(Icon displayIcon) {
            this.displayIcon = displayIcon;
            return this;
        }

        /**
         * Additional properties that are attached to the result, <i>Default:</i> {@code Collections.emptyMap()}.
         * @param extraProperties See above for default values.
         * @return The instance of this {@code Builder}, allows chaining.
         */
        public ResultBuilder extraProperties(Map<String, Object> extraProperties) {
            this.extraProperties = extraProperties;
            return this;
        }

        /**
         * The weight of the result, <i>Default:</i> {@code 0}.
         * @param weight Used in sorting, higher values means lower in order.
         * @return The instance of this {@code Builder}, allows chaining.
         */
        public ResultBuilder weight(int weight) {
            this.weight = weight;
            return this;
        }

        /**
         * Returns a new result instance by using the specified values.
         * The {@code provider} and {@code data} must not be null.
         * @return A result instance.
         */
        public Result<T> build() {
            // The raw constructor call causes an unchecked conversion to Result<T>. A builder can
            // be built more than once, and each result shares the same extraProperties map.
            return new Result(provider, data, displayText, displayIcon, displayLocation, extraProperties, weight);
        }
    }
}
