package ro.ixsanix.client;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.RestModule;

/**
 * Implements RestModule with no pages and no configuration; both methods are final, so
 * subclasses cannot supply either.
 */
public class Module implements RestModule {

  @Override
  public final Collection getPanelDescriptors() {
    return null;
  }

  @Override
  public final void initialize(String[] args, Hashtable services) { }
}
