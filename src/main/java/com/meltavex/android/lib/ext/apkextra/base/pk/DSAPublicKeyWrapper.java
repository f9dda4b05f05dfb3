/*
 * Rebuilds a DSA public key from a Base64 string. Its decoded bytes hold, in order, the public
 * value y, then g, p and q, then the algorithm and format names, each length-prefixed as
 * EncodeOutputStream writes them. The constructor and load read that sequence through
 * EncodeInputStream and wrap g, p and q in a DSAParamsImpl. toEncodedString writes the same
 * sequence back, so the read order and the write order must stay identical.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import com.meltavex.android.lib.ext.apkextra.base.ApkExtraUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;

public class DSAPublicKeyWrapper implements DSAPublicKey {
    private String algorithm;
    private String format;
    private DSAParams keyParams;
    private BigInteger publicValue;
    
    /**
     * Each read takes the next length-prefixed field, so the order of these calls is the wire
     * order. If a length prefix is missing, EOFException is thrown before the object is complete.
     */
    public DSAPublicKeyWrapper(String encoded) throws IOException {
        byte[] bytes = ApkExtraUtils.base64Decode(encoded);
        EncodeInputStream stream = new EncodeInputStream(bytes);
        this.publicValue = stream.readBigInteger();
        BigInteger generator = stream.readBigInteger();
        BigInteger prime = stream.readBigInteger();
        BigInteger subprime = stream.readBigInteger();
        this.keyParams = new DSAParamsImpl(generator, prime, subprime);
        this.algorithm = stream.readString();
        this.format = stream.readString();
    }

    private DSAPublicKeyWrapper(DSAPublicKey key) {
        assert key != null;
        this.publicValue = key.getY();
        this.keyParams = key.getParams();
        this.algorithm = key.getAlgorithm();
        this.format = key.getFormat();
    }

    /**
     * Repeats the constructor's decoding into an existing instance and replaces every field.
     */
    private void load(String encoded) throws IOException {
        byte[] bytes = ApkExtraUtils.base64Decode(encoded);
        EncodeInputStream stream = new EncodeInputStream(bytes);
        this.publicValue = stream.readBigInteger();
        BigInteger generator = stream.readBigInteger();
        BigInteger prime = stream.readBigInteger();
        BigInteger subprime = stream.readBigInteger();
        this.keyParams = new DSAParamsImpl(generator, prime, subprime);
        this.algorithm = stream.readString();
        this.format = stream.readString();
    }

    /**
     * Writes the fields in exactly the order the constructor reads them (y, g, p, q, algorithm,
     * format), then Base64-encodes the buffer.
     */
    private String toEncodedString() throws IOException {
        EncodeOutputStream stream = new EncodeOutputStream();
        stream.writeBigInteger(this.publicValue);
        stream.writeBigInteger(this.keyParams.getG());
        stream.writeBigInteger(this.keyParams.getP());
        stream.writeBigInteger(this.keyParams.getQ());
        stream.write(this.algorithm);
        stream.write(this.format);
        return ApkExtraUtils.base64Encode(stream.toByteArray());
    }

    @Override
    public String getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }

    @Override
    public String getFormat() {
        return this.format;
    }

    @Override
    public DSAParams getParams() {
        return this.keyParams;
    }

    @Override
    public BigInteger getY() {
        return this.publicValue;
    }
}
