// Stand-in for MSA's com.bun.miitmdid.interfaces.IdSupplier: the device ids handed to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
