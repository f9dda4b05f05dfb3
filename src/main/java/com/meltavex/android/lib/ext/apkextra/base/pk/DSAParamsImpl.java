/*
 * Holds DSA domain parameters for code that expects java.security DSAParams. getG, getP and getQ
 * return the constructor's values unchanged.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;

public class DSAParamsImpl implements DSAParams {
    /**
     * generator
     */
    private BigInteger generator;
    /**
     * prime
     */
    private BigInteger prime;
    /**
     * subprime
     */
    private BigInteger subprime;

    /**
     * Arguments come in the order generator, prime, subprime. Swapping them makes getG, getP or
     * getQ return the wrong value, because nothing checks them.
     */
    public DSAParamsImpl(BigInteger generator,
            BigInteger prime, BigInteger subprime) {
        this.generator = generator;
        this.prime = prime;
        this.subprime = subprime;
    }

    @Override
    public BigInteger getG() {
        return this.generator;
    }

    @Override
    public BigInteger getP() {
        return this.prime;
    }

    @Override
    public BigInteger getQ() {
        return this.subprime;
    }
}
