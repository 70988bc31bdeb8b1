// Stand-in for the IronSource SDK's banner listener, under the name the project's code uses
// (com.ironsource.mediationsdk.sdk.b): b() loaded, a(error) load failed, a() clicked.
package com.ironsource.mediationsdk.sdk;

public interface b {
    void b();

    void a(com.ironsource.mediationsdk.logger.b error);

    void a();
}
