// Stand-in for MSA's com.bun.miitmdid.interfaces.IIdentifierListener: receives the device ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
