/*
 * Reads the search bar providers that extensions declare and tracks which of them the user has
 * disabled. providers() builds the list once from the "provider" entries, each holding a name and
 * a lazily resolved class. It then calls dispose() and loads the disabled set by matching provider
 * names against saved preferences. Each enable or disable call updates that set and writes every
 * disabled name back to preferences. The disabled set is created only inside providers(), so
 * isProviderEnabled and setProviderEnabled need a successful providers() call first.
 */
package oracle.ideimpl.searchbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.ide.extension.ElementName;
import javax.ide.util.MetaClass;

import oracle.ide.ExtensionRegistry;
import oracle.ide.config.Preferences;
import oracle.ide.extension.HashStructureHook;
import oracle.ide.extension.LazyClassAdapter;
import oracle.ide.extension.RegisteredByExtension;
import oracle.ide.searchbar.Provider;
import oracle.javatools.data.HashStructure;

@RegisteredByExtension("oracle.ide.searchbar")
public final class SearchBarHook extends HashStructureHook {

    /**
     * The hook is looked up in the extension registry under the searchbar element name and then
     * cast.
     */
    public static SearchBarHook get() {
        return (SearchBarHook) ExtensionRegistry.getExtensionRegistry().
            getHook(NAME);
    }

    Collection<ProviderReference> providers() {
        if (providers == null) {

            List providers = getHashStructure().getAsList("provider");
            // When no provider entries exist, an empty list is returned without caching, so the
            // disabled set is never created and later calls read the entries again.
            if (providers == null)
                return Collections.emptyList();
            Collection<ProviderReference> result =
                new ArrayList<ProviderReference>(providers.size());
            for (Object o : providers) {
                HashStructure hsProvider = (HashStructure) o;
                String name = hsProvider.getString("name");
                MetaClass<Provider> clazz =
                    LazyClassAdapter.getInstance(hsProvider).
                    <Provider>getMetaClass("class");
                result.add(new ProviderReference(name, clazz));
            }
            // The list is cached before dispose() runs, so later calls return it without reading
            // the hash structure.
            this.providers = result;
            dispose();
            createDisabledCollection();
        }
        return providers;
    }

    /**
     * Saved names that match no declared provider are ignored. A provider is disabled only when
     * its name appears in the saved list.
     */
    private void createDisabledCollection() {
        disabledProviders = new HashSet<ProviderReference>();
        Preferences p = Preferences.getPreferences();
        final List savedList = SearchBarPrefs.getInstance(p).getDisabledProviders();
        for (final ProviderReference ref : providers) {
            if (savedList.contains(ref.name())) {
                disabledProviders.add(ref);
            }
        }
    }

    /**
     * Matching compares instances with ==, so only the exact instance returned by a reference's
     * provider() is found. Any other instance throws.
     */
    public ProviderReference referenceFor(final Provider provider) {
        for (final ProviderReference ref : providers()) {
            if (provider == ref.provider())
                return ref;
        }
        throw new IllegalArgumentException("No ProviderReference for Provider " +
                                           provider);
    }

    public boolean isProviderEnabled(final ProviderReference provider) {
        return !disabledProviders.contains(provider);
    }

    public void setProviderEnabled(final ProviderReference provider,
                                   final boolean enabled) {
        if (enabled) {
            disabledProviders.remove(provider);
        } else if (!disabledProviders.contains(provider)) {
            disabledProviders.add(provider);
        }
        updatePrefs();
    }
    
    /**
     * The whole saved list is rewritten on every change, listing names in the set's iteration
     * order.
     */
    private void updatePrefs(){
        Preferences p = Preferences.getPreferences();
        final List list = new LinkedList();
        for (ProviderReference proRef : disabledProviders) {
            list.add(proRef.name());
        }
        SearchBarPrefs.getInstance(p).setDisabledProviders(list);
    }

    private Collection<ProviderReference> providers;
    private static final ElementName NAME =
        new ElementName("http://xmlns.oracle.com/ide/extension", "searchbar");

    // The set of providers that are disabled.
    private Collection<ProviderReference> disabledProviders;
}
