/*
 * Proxy selector that connects http and socket URIs with no proxy and passes every other scheme to
 * the selector it wraps.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

// Connects "http" and "socket" URIs directly; everything else goes to the wrapped selector.
public class HttpDirectProxySelector extends ProxySelector {
   ProxySelector delegate = null;

   HttpDirectProxySelector(ProxySelector delegate) {
      this.delegate = delegate;
   }

   /**
    * Failures are ignored, so the wrapped selector never hears about them.
    */
   @Override
   public void connectFailed(URI uri, SocketAddress address, IOException e) {
   }

   @Override
   public List<Proxy> select(URI uri) {
      if (!"http".equalsIgnoreCase(uri.getScheme()) && !"socket".equalsIgnoreCase(uri.getScheme())) {
         return this.delegate.select(uri);
      } else {
         // A new list is built on each call, holding only NO_PROXY.
         List<Proxy> proxies = new ArrayList<>();
         proxies.add(Proxy.NO_PROXY);
         return proxies;
      }
   }
}
