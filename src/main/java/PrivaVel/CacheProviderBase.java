package PrivaVel;

/* Base of the metadata cache providers: they work for the connection whose settings they get. */
public abstract class CacheProviderBase {
  protected final Settings settings;

  protected CacheProviderBase(Settings settings) {
    this.settings = settings;
  }
}
