package ro.ixsanix.client;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ModuleDescriptor;

/**
 * Implements ModuleDescriptor with no pages and no configuration; both methods are final, so
 * subclasses cannot supply either.
 */
public class Module implements ModuleDescriptor {

  @Override
  public final Collection getPages() {
    return null;
  }

  @Override
  public final void configure(String[] strings, Hashtable hashtable) { }
}
