package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's (com.bun.miitmdid, msa_mdid AAR, not served by any registry)
 * identifier supplier: only the member the app calls.
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
