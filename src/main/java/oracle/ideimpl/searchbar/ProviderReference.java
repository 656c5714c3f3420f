/*
 * Holds a search provider's name and class, and creates the provider instance only on the first
 * call to provider(). The instance is then cached for every later call. If creation fails, a
 * NullProvider that finds nothing is cached instead, so a broken provider is logged once and never
 * retried.
 */
package oracle.ideimpl.searchbar;

import java.util.logging.Level;

import javax.ide.util.MetaClass;

import oracle.ide.ExtensionRegistry;
import oracle.ide.searchbar.Provider;
import oracle.ide.searchbar.Result;
import oracle.ide.searchbar.ResultContext;

/**
 * This is to lazily load the providers.
 */
public final class ProviderReference
{
  public ProviderReference(String name, MetaClass<Provider> providerClass)
  {
    _name = name;
    _providerClass = providerClass;
  }

  public String name()
  {
    return _name;
  }

  /**
   * Synchronized so that concurrent first calls create only one instance. Any Exception from
   * newInstance or the cast is logged as SEVERE with the class name and replaced by a cached
   * NullProvider. An Error is not caught and propagates.
   */
  public synchronized Provider provider()
  {
    try
    {
      if (_provider == null)
      {
        _provider = (Provider) _providerClass.newInstance();
      }
    }
    catch (Exception e)
    {
      ExtensionRegistry.getExtensionRegistry().getLogger().log(Level.SEVERE,
                                                               "Failed to create searchbar provider from class "+
                                                               _providerClass.getClassName(),
                                                               e);
      _provider = new NullProvider();
    }
    return _provider;
  }

  private class NullProvider extends Provider<Object>
  {
    @Override
    public void search(String searchText, ResultContext rc)
    {
    }
    
    @Override
    public void open(Result<Object> result)
    {
      throw new IllegalStateException();
    }
  }

  private final MetaClass<Provider>    _providerClass;
  private final String                 _name;
  /**
   * Null until the first provider() call, then never null again.
   */
  private       Provider               _provider;
}
