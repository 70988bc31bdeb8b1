// Stand-in for the IronSource SDK's placement class, under the name the project's code uses
// (com.ironsource.mediationsdk.model.l).
package com.ironsource.mediationsdk.model;

public class l {
    public final String name;

    public l(String name) {
        this.name = name;
    }
}
